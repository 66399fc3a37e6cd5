/*
 * Handles touch-down on the right tab of the feedback fragment. It swaps tab backgrounds and label
 * colours, hides the empty layout and shows the feedback list. It then resets selection:
 * selectedCount and the adapter's count go to zero, each entity is deselected, selectedItems is
 * emptied, the count text is hidden and delete mode is turned off. It returns false so the touch
 * is not consumed, and it swallows any exception.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import red.shc.MyPageFeedbackFragment;
import red.shc.R;
import red.shc.model.FeedbackEntity;

public class TopicRightLayoutTouchListener implements View.OnTouchListener {

	/** A reference to the parent fragment */
    public final MyPageFeedbackFragment fragment;
    
    // Class Constructor
    public TopicRightLayoutTouchListener(MyPageFeedbackFragment paramMyPageFeedbackFragment)
    {
      fragment = paramMyPageFeedbackFragment;
    }
    
    /**
     * When the user clicks the tab we update the tab selection indicator
     */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		 if (event.getAction() == MotionEvent.ACTION_DOWN) {
			 try{
				 this.fragment.tabRightLayout.setBackgroundResource(R.drawable.action_tab_menu_bg_selected);
				 this.fragment.tabLeftLayout.setBackgroundResource(R.drawable.action_tab_menu_bg);
				 	this.fragment.tabRightLabel.setTextColor(this.fragment.mActivity.getResources().getColor(R.color.white));
					 this.fragment.tabLeftLabel.setTextColor(this.fragment.mActivity.getResources().getColor(R.color.black_opaque));
					 this.fragment.emptyLayout.setVisibility(View.GONE);
					 this.fragment.feedbackList.setVisibility(View.VISIBLE);
					
					 // The action text is shown only when the entity list exists.
					 if( this.fragment.feedbackEntities != null)
					 {
						 this.fragment.actionText.setVisibility(View.VISIBLE);
						 this.fragment.actionText.setText(this.fragment.mActivity.getString(R.string.edit));
					 }
					  // selectedCount is reset even without an adapter; the rest of the reset
					  // below needs the adapter.
					  this.fragment.selectedCount = 0;
					 if( this.fragment.feedbackAdapter != null)
					 {
						 this.fragment.feedbackAdapter.setNumberSelected( 0 );
						 this.fragment.actionText.setText(this.fragment.mActivity.getString(R.string.edit));
						 if( this.fragment.feedbackEntities!= null)
						 {
							 // The list is cast to ArrayList<FeedbackEntity>; null entries are
							 // skipped.
							 for( final FeedbackEntity entity : (ArrayList<FeedbackEntity>) this.fragment.feedbackEntities )
							 { 
								if( entity != null)
								{
									entity.setSelected(false);
								}
							 }
						 }
						 this.fragment.selectedItems.clear();
						 this.fragment.countText.setText(this.fragment.mActivity.getString(R.string.no_state_upload));
						 this.fragment.countText.setVisibility(View.GONE);
						 this.fragment.feedbackAdapter.setDeleteAction( false );
						 // The notify call comes last so the list redraws only after deselection
						 // and the delete-mode change are both in place.
						 this.fragment.feedbackAdapter.notifyDataSetChanged();
					 }
			 }catch(Exception e)
			 {
				 
			 }
         }
		return false;
	}
}
