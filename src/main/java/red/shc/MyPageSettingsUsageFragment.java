/*
 * Shows the device's internal storage figures and the app's own usage on a settings page, and
 * passes taps on two option rows to separate touch and click listeners. onCreateView inflates the
 * layout only once and keeps it in mView. initComponents then fills the three text views from
 * StorageUtils, and later calls reuse the cached view after detaching it from its old parent. The
 * static showDialog builds a two-button dialog whose listeners all receive this fragment. onUpdate
 * copies download-progress intents onto the hosting activity and clears them when a download
 * finishes.
 */
package red.shc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import brirolix.grasys.utils.StorageUtils;

import red.shc.cache.DownloadHistoryDBAdapter;
import red.shc.cache.UploadHistoryDBAdapter;

import unnamed.DialogMessageClickListener;
import unnamed.DialogNegativeClickListener;
import unnamed.DialogNegativeTouchListener;
import unnamed.DialogPositiveTouchListener;
import unnamed.FirstOptionClickListener;
import unnamed.FirstOptionTouchListener;
import unnamed.SecondOptionClickListener;
import unnamed.SecondOptionTouchListener;
import unnamed.UsageMessageHandler;

public class MyPageSettingsUsageFragment extends BaseFragment
{
    public Handler mHandler = new UsageMessageHandler(this);
    
    public View mView;
    
    public static final int initialValue = 0;
    
    @SuppressWarnings("unused")
    public Cursor downloadCursor;
    
    @SuppressWarnings("unused")
    public Cursor uploadCursor;
    
    /**
     * Both history adapters start null, and the close methods below skip a null adapter.
     */
    public DownloadHistoryDBAdapter downloadHistoryAdapter = null;
    
    public UploadHistoryDBAdapter uploadHistoryAdapter = null;
    
    public RelativeLayout firstOptionLayout, secondOptionLayout;
    
    public TextView totalMemoryView, availableMemoryView, usedSpaceView;
    
    /**
     * Closes the upload history adapter when one is set; any exception from close is swallowed, so
     * callers never see a failure.
     */
    public final void closeUploadHistory()
    {
        try
        {
            if (uploadHistoryAdapter != null)
                uploadHistoryAdapter.close();
        }
        catch (final Exception e)
        {
        }
    }
    
    /**
     * Same pattern as closeUploadHistory, applied to the download history adapter.
     */
    public final void closeDownloadHistory()
    {
        try
        {
            if (downloadHistoryAdapter != null)
                downloadHistoryAdapter.close();
        }
        catch (final Exception e)
        {
        }
    }
    
    /**
     * Inflates with attachToRoot false, so the returned view is the layout's own root, and the
     * fragment manager, not this call, adds it to the container.
     */
    public final View createView(final LayoutInflater inflater, final ViewGroup parent)
    {
        return inflater.inflate(R.layout.fragment_mypage_settings_usage, parent, false);
    }
    
    /**
     * Expects mView to be set already. All five views are looked up before any text is set, so if
     * a StorageUtils call throws, the option layouts are still assigned and onCreateView can
     * attach their listeners. An exception stops the method at the failing step and leaves later
     * text views unchanged.
     */
    public void initComponents()
    {
        try
        {
            totalMemoryView = (TextView) mView.findViewById(R.id.total_memory_txt);
            availableMemoryView = (TextView) mView.findViewById(R.id.available_memory_txt);
            usedSpaceView = (TextView) mView.findViewById(R.id.manager_used_space_txt);
            
            firstOptionLayout = (RelativeLayout) mView.findViewById(R.id.first_option_container);
            secondOptionLayout = (RelativeLayout) mView.findViewById(R.id.second_option_container);
            
            totalMemoryView.setText(brirolix.grasys.utils.StorageUtils
                    .getTotalInternalMemorySize(mActivity));
            
            availableMemoryView.setText(brirolix.grasys.utils.StorageUtils
                    .getAvailableInternalMemorySize(mActivity));
            
            usedSpaceView.setText(brirolix.grasys.utils.StorageUtils.getUsedMyApp(mActivity));
        }
        catch (Exception e)
        {
        }
        
    }
    
    /**
     * Static, with the fragment passed explicitly. pos_title and pos_msg are Gravity flags for the
     * title and message, txtHighlight labels the OK button and txtToast labels the cancel button.
     * The OK click listener receives position, and the cancel touch listener receives both
     * buttons. Each view is null-checked, so a layout lacking one simply omits it. Any exception
     * before show() means no dialog appears.
     */
    public static void showDialog(MyPageSettingsUsageFragment fragment, Context context, String title,
            String msg, String txtHighlight, String txtToast, int pos_title, int pos_msg, int position)
    {
        try
        {
            final Dialog dialog = new Dialog(context);
            
            // Must run before setContentView, because a window feature request is only accepted
            // before the content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            
            dialog.setContentView(R.layout.dialog_chuyenmucluster_layout);
            
            TextView titleTxt = (TextView) dialog.findViewById(R.id.dialog_title_txt);
            
            TextView msgTxt = (TextView) dialog.findViewById(R.id.dialog_msg_txt);
            
            if (titleTxt != null)
            {
                titleTxt.setText(title);
                titleTxt.setGravity(pos_title);
            }
            if (msgTxt != null)
            {
                msgTxt.setText(msg);
                msgTxt.setGravity(pos_msg);
            }
            Button okBtn = (Button) dialog.findViewById(R.id.dialog_ok_btn);
            Button cancelBtn = (Button) dialog.findViewById(R.id.dialog_cancel_btn);
            if (okBtn != null)
            {
                okBtn.setText(txtHighlight);
                okBtn.setOnTouchListener(new DialogPositiveTouchListener(fragment, okBtn));
                okBtn.setOnClickListener(new DialogMessageClickListener(fragment, dialog, position));
            }
            if (cancelBtn != null)
            {
                cancelBtn.setText(txtToast);
                cancelBtn.setOnClickListener(new DialogNegativeClickListener(fragment, dialog));
                cancelBtn.setOnTouchListener(new DialogNegativeTouchListener(fragment, cancelBtn,
                        okBtn));
            }
            
            dialog.show();
        }
        catch (Exception e)
        {
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        try
        {
            // The tab selection runs on every call, including when the cached view is reused.
            mActivity.setCurrentTab(AppConstant.TAB_MY_OPTION_IDX);
            mActivity.setmCurrentTab("tab_my_option_identifier");
            if (mView == null)
            {
                mView = createView(inflater, container);
                
                initComponents();
                
                // The touch listeners get their own try block, so a failure there still lets the
                // click listeners below be attached.
                try
                {
                    if (firstOptionLayout != null)
                        firstOptionLayout.setOnTouchListener(new FirstOptionTouchListener(this));
                    
                    if (secondOptionLayout != null)
                        secondOptionLayout.setOnTouchListener(new SecondOptionTouchListener(
                                this));
                }
                catch (Exception e)
                {
                }
                
                if (firstOptionLayout != null)
                    firstOptionLayout.setOnClickListener(new FirstOptionClickListener(this));
                if (secondOptionLayout != null)
                    secondOptionLayout.setOnClickListener(new SecondOptionClickListener(this));
                
            }
            else
            {
                try
                {
                    // A View can have only one parent; detaching the cached view from its old
                    // container prevents the IllegalStateException the framework raises when the
                    // view is added again.
                    if (mView.getParent() != null)
                        ((ViewGroup) mView.getParent()).removeView(mView);
                }
                catch (Exception e)
                {
                }
            }
            
        }
        catch (Exception e)
        {
            // Errors are only printed; mView is returned as it stands, which is null if inflation
            // failed.
            e.printStackTrace();
        }
        return mView;
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
    
    @Override
    public void onUpdate(String update, Intent intent)
    {
        super.onUpdate(update, intent);
        // getAction() may return null, which makes equals throw. The catch turns that into a
        // no-op, just as any action other than the two matched ones is ignored.
        if (intent != null)
        {
            try
            {
                if (intent.getAction().equals("red.shc.DOWNLOAD.INPROGRESS.ACTION"))
                {
                    // An in-progress broadcast is stored on the activity and replaces its current
                    // intent; a finished one clears that intent to null.
                    mActivity.setIntent(intent);
                }
                else if (intent.getAction().equals("red.shc.DOWNLOAD.FINISHED.ACTION"))
                {
                    mActivity.setIntent(null);
                }
            }
            catch (Exception e)
            {
            }
        }
    }
    
}
