/*
 * Adds one feedback conversation message to the end of the fragment's list. It first builds a
 * batch of entries. A message with selected images gives one entry per image path; otherwise the
 * message itself is used. A date header entry (uiid plus "NEWGROUP") goes before them when the
 * creation time is positive. In resend mode the old copy of the message is removed from the list
 * first. The batch is then appended, the adapter is created or refreshed and the list scrolls to
 * the newest row.
 */
package unnamed;

import brirolix.grasys.utils.DateUtils;
import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;

import red.shc.FeedbackConversationBoxFragment;
import red.shc.adapter.FeedbackConversationAdapter;
import red.shc.model.AlbumEntity;
import red.shc.model.FeedbackConversationEntity;

public class UpdateRunnable implements Runnable {
	
	public final FeedbackConversationBoxFragment fragment;
	public final FeedbackConversationEntity entity;
	public UpdateRunnable(FeedbackConversationBoxFragment paramFeedbackConversationBoxFragment, FeedbackConversationEntity paramFeedbackConversationEntity)
	  {
	    fragment = paramFeedbackConversationBoxFragment;
	    entity = paramFeedbackConversationEntity;
	  }
	@Override
	public void run()
	  {
	 	ArrayList<AlbumEntity> selectedAlbum;
	 	AlbumEntity entity;
	 	FeedbackConversationEntity dumpFeedbackConversationEntity = null;
		FeedbackConversationEntity dateFeedbackConversationEntity = null;
		// Without a message there is nothing to add.
		if ( this.entity == null)
		{
			return;
		}
		// resending is true only when getResending equals "true", ignoring case.
		boolean resending = "true".equalsIgnoreCase( this.entity.getResending())?true : false;
		ArrayList<FeedbackConversationEntity> insertedEntities = new ArrayList<FeedbackConversationEntity>();
		String preDate = "";
		try
		{
			// The fragment's list is created on first use so the indexOf and addAll calls below
			// have a list to work on.
			if( this.fragment.entities == null)
			{
				this.fragment.entities = new ArrayList<FeedbackConversationEntity>();
			}
			selectedAlbum = this.entity.getmSelectedImagesEntity();
			
			if( selectedAlbum != null && !selectedAlbum.isEmpty())
				{
					int count = selectedAlbum.size();
					
					for( int i = 0; i < count; i++)
					{
						entity = selectedAlbum.get(i);
						// Images with a null or empty path are skipped and add nothing to the
						// batch.
						if( entity != null && !StringUtils.isEmptyOrNull(entity.getPhotoPath()))
						{
							// Each image entry copies the message's id, uiid, content type, room,
							// time and resend state, with the photo path in place of the text.
							dumpFeedbackConversationEntity = new FeedbackConversationEntity(this.entity.get_id(),this.entity.getUiid(), entity.getPhotoPath(), this.entity.getContentType(),this.entity.getRoom(),this.entity.getTimeCreated(), this.entity.getResending() );
							
							if( this.entity != null && this.entity != null && this.entity.getTimeCreated() > 0)
							{
								String newTime = DateUtils.convertJapanTimestampToLocal(this.entity.getTimeCreated(), "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ssZ");
								// preDate holds the part before 'T' of the last header's converted
								// time. Every image shares the message's creation time, so only
								// the first image gets a header. If the converted text has no 'T',
								// substring throws and the outer catch stops batch building.
								if( !preDate.equalsIgnoreCase(newTime.substring(0, newTime.indexOf("T"))))
								{
									preDate = newTime.substring(0, newTime.indexOf("T"));
									// The header carries the message's uiid with "NEWGROUP"
									// appended and the state "sent".
									dateFeedbackConversationEntity = new FeedbackConversationEntity( this.entity.get_id(), this.entity.getUiid()+"NEWGROUP", entity.getPhotoPath(), this.entity.getContentType(),this.entity.getRoom(),this.entity.getTimeCreated(), "sent");
									insertedEntities.add( dateFeedbackConversationEntity );
								}
							}
							int position = this.fragment.entities.indexOf( this.entity );
							if( resending )
							{
								// On resend, the old copy of the message is removed from the list
								// so the rebuilt entries take its place; this happens only once an
								// adapter exists.
								if( this.fragment.entities != null && this.fragment.adapter != null && this.fragment.entities.indexOf( this.entity ) > -1 )
								{
									position = this.fragment.entities.indexOf( this.entity);
									this.fragment.entities.remove( position );
								}
							}	
							insertedEntities.add( dumpFeedbackConversationEntity );
						}
				}
			}else
			{
				if( this.entity != null && this.entity.getTimeCreated() > 0)
				{
					String newTime = DateUtils.convertJapanTimestampToLocal(this.entity.getTimeCreated(), "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ssZ");
					// Here the date part is checked only for being non-empty, so a plain message
					// always brings its own header candidate; duplicates are handled below.
					if( !"".equalsIgnoreCase(newTime.substring(0, newTime.indexOf("T"))))
					{
						dateFeedbackConversationEntity = new FeedbackConversationEntity( this.entity.get_id(),this.entity.getUiid()+"NEWGROUP", this.entity.getMessage(), this.entity.getContentType(),this.entity.getRoom(),this.entity.getTimeCreated(), "sent");
						insertedEntities.add( dateFeedbackConversationEntity );
					}
				}
				int position = this.fragment.entities.indexOf( this.entity );
				if( resending )
				{
					if( this.fragment.entities != null && this.fragment.adapter != null && this.fragment.entities.indexOf( this.entity ) > -1 )
					{
						position = this.fragment.entities.indexOf( this.entity );
						this.fragment.entities.remove( position );
					}
				}
				// The message itself follows its header in the batch.
				insertedEntities.add( this.entity );
			}
		}catch ( Exception e) {
			// A failure leaves a partial batch, which is still appended below.
			e.printStackTrace();
		}
		{
			// DEFAULT_POSITION remains only if findSameDayIndex throws.
			int insertedPosition = FeedbackConversationBoxFragment.DEFAULT_POSITION;
			try
			{
				// dateFeedbackConversationEntity may still be null here if no header was built.
				insertedPosition = this.fragment.findSameDayIndex( dateFeedbackConversationEntity, insertedEntities );
				int oldPos = this.fragment.findSameDayIndex( dateFeedbackConversationEntity, this.fragment.entities );
				// When findSameDayIndex returns an index in both the batch and the existing list,
				// the batch entry at that index is dropped before appending.
				if( insertedPosition > -1 && oldPos > -1 )
				{
					insertedEntities.remove( insertedPosition );
				}
				 
				// Both branches append at the end; addAll(count, ...) with count equal to the size
				// inserts after the last element.
				int count = this.fragment.entities.size();
				if( count > 0 )
				 {
					 this.fragment.entities.addAll(count, insertedEntities);
				 }else{
					 this.fragment.entities.addAll(insertedEntities);
				 }
				// The first run creates the adapter over fragment.entities and attaches it; later
				// runs only notify, since the adapter is built over the same list that was just
				// extended.
				if( this.fragment.adapter == null )
				{
					this.fragment.adapter = new FeedbackConversationAdapter(this.fragment.mActivity, this.fragment.mActivity, this.fragment, this.fragment.entities, this.fragment.mHandler);
					this.fragment.listView.setAdapter( this.fragment.adapter );
				}else
				{
					this.fragment.adapter.notifyDataSetChanged();
				}
				
				// Stacking from the bottom and selecting the position equal to the count moves the
				// view to the newest rows.
				this.fragment.listView.setStackFromBottom(true);
				if( this.fragment.adapter.getCount()> 0 )
				{
					this.fragment.listView.setSelection( this.fragment.adapter.getCount() );
				}
				
			}catch ( Exception e) {
				e.printStackTrace();
			}
		}
	  }
}
