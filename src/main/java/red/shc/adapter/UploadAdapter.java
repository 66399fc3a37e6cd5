/*
 * Binds a list of UploadEntity rows to the list_uploadresult layout, choosing the thumbnail, text
 * and controls from each item's upload type and status code. getView reuses views through
 * UploadViewHolder. It first resets every status-dependent control, then shows only the ones the
 * current status needs, and attaches listener objects that receive this adapter and the item.
 * sendPositionMessage and sendItemMessage pass work to the owner's Handler as Messages.
 * showConfirmDialog builds a confirmation dialog wired to listeners that are given this adapter.
 * The deleteAction and uploading flags are read while binding, so rows show a change only when
 * they are rebound.
 */
package red.shc.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import brirolix.grasys.utils.DateUtils;
import brirolix.grasys.utils.RoundedCornerTransform;
import brirolix.grasys.utils.StringUtils;
import brirolix.grasys.utils.VideoThumbLoader;

import java.io.File;
import java.util.ArrayList;

import red.shc.AppConstant;
import red.shc.AppMain;
import red.shc.R;
import red.shc.model.UploadEntity;

import unnamed.UploadViewHolder;
import unnamed.DebugLog;
import unnamed.ConfirmClickListener;
import unnamed.UploadDismissListener;
import unnamed.ItemTouchListener;
import unnamed.ItemClickListener;
import unnamed.ThumbLoadListener;
import unnamed.RetryClickListener2;
import unnamed.ResumeClickListener;
import unnamed.ReuploadClickListener;
import unnamed.DeleteClickListener;
import unnamed.SelectClickListener;
import unnamed.DetailClickListener;

public class UploadAdapter extends BaseAdapter {
    public Context context;
    /**
     * Raw list; every element is cast to UploadEntity when read, so an element of another type
     * fails with ClassCastException.
     */
    public ArrayList items;
    public AppMain app;
    public Handler handler;
    public LayoutInflater inflater;
    public VideoThumbLoader thumbLoader;
    /**
     * When true, rows with status 5 or 3 show the delete control instead of the select control.
     */
    public boolean deleteAction = false;
    /**
     * When true, the wheel animation is not set on rows with status 5 or 3.
     */
    public boolean uploading = false;

    /**
     * Keeps the AppMain for resources and image loading, but gives the inflater the application
     * context. Any exception is swallowed, which leaves the later fields null.
     */
    public UploadAdapter(final AppMain context, final Handler handler, final ArrayList listItem) {
        try {
            app = context;
            this.context = context.getApplicationContext();
            this.handler = handler;
            items = listItem;
            inflater = LayoutInflater.from(this.context);
            thumbLoader = new VideoThumbLoader(app);
        } catch (Exception e) {

        }

    }

    @Override
    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public UploadEntity getItem(int position) {
        return (items != null) ? (UploadEntity) items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Finds the item whose own getPosition() equals mPosition, which need not match its list
     * index. It tries index mPosition first, then index 0, then scans from the last index down to
     * 0. It returns null when nothing matches or when the slot at mPosition is null. mPosition
     * must be a valid index, because it is read directly first. Example: stored positions [2, 0,
     * 1] and mPosition 1: index 1 holds 0, index 0 holds 2, and the scan finds 1 at index 2.
     */
    public UploadEntity getItemByPosition(int mPosition){
        UploadEntity uploadResult = null;
        uploadResult = (items != null) ? (UploadEntity) items.get(mPosition) : null;
        if(uploadResult == null){return null;}
        if(mPosition == uploadResult.getPosition()){return uploadResult;}
        uploadResult = (UploadEntity) items.get(0);
        if(mPosition == uploadResult.getPosition()){return (UploadEntity) items.get(0);}
        int count = items.size()-1;
        uploadResult = (UploadEntity) items.get(count);
        // The loop ends at count 0 after loading index 0, so the check after the loop covers that
        // last candidate.
        while (count > 0){
            if(mPosition == uploadResult.getPosition())break;
            count--;
            uploadResult = (UploadEntity) items.get(count);
        }
        if(mPosition == uploadResult.getPosition()){return uploadResult;}
        return null;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final  UploadEntity uploadItem = getItem(position);
        UploadViewHolder holder;
        // New rows inflate the layout and cache every child view in the holder; recycled rows
        // reuse the holder stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_uploadresult, parent, false);
            holder = new UploadViewHolder(this, null);
            holder.mThumb = (ImageView) convertView.findViewById(R.id.upload_result_thumb);
            holder.mTitle = (TextView) convertView.findViewById(R.id.title_item_title);
            holder.mDatetime = (TextView) convertView.findViewById(R.id.title_item_datetime);
            holder.mDownloadLimit = (TextView) convertView.findViewById(R.id.title_item_downloadlimit);
            holder.mPoint = (TextView) convertView.findViewById(R.id.title_item_point);
            holder.mFilecnt = (TextView) convertView.findViewById(R.id.title_item_filecnt);
            holder.mIsVideo = (ImageView)convertView.findViewById(R.id.upload_result_elm_video);
            holder.mProgress = (ProgressBar) convertView.findViewById(R.id.upload_result_progress);
            holder.mQueuingLayout = (RelativeLayout)convertView.findViewById(R.id.upload_result_state);
            holder.mMsgNumb = (TextView) convertView.findViewById(R.id.upload_result_msg_numb);
            holder.mStatusLayout = (RelativeLayout)convertView.findViewById(2131231133);
            holder.mIconStatus = (ImageView)convertView.findViewById(R.id.upload_result_status);
            holder.mStatusImg = (RelativeLayout)convertView.findViewById(R.id.upload_result_status_img);
            holder.mIconM = (ImageView)convertView.findViewById(R.id.upload_grip);
            holder.mSelectItem = (RelativeLayout)convertView.findViewById(R.id.select_item);
            holder.mReuploadLayout = (RelativeLayout)convertView.findViewById(R.id.upload_result_reupload);
            holder.mReloadStringDist = (TextView)convertView.findViewById(R.id.upl_title_item_reload_dist);
            convertView.setTag(holder);
        } else {
            holder = (UploadViewHolder) convertView.getTag();
        }
        // Listeners are replaced on every bind, so a recycled row never acts on the item it showed
        // before.
        convertView.setOnTouchListener(new ItemTouchListener(this));
        convertView.setOnClickListener(new ItemClickListener(this,uploadItem));
        try {
            //loading thumbnail bitmap through picasso library
            if(holder.mThumb!= null){
                // A local thumbnail file is decoded by Picasso, with the video placeholder for
                // upload types 9 and 1 and the picture placeholder for other types. Without a
                // file, types 9 and 1 go through VideoThumbLoader, and other types are loaded by
                // Picasso from the path string, with the picture drawable on error.
                if((new File(uploadItem.getThumbnail())).exists()){
                    Picasso.with(app).load(new File(uploadItem.getThumbnail()))
                            .config(Bitmap.Config.ARGB_8888).placeholder(((uploadItem.getUploadType() == 9)||(uploadItem.getUploadType() == 1)) ? R.drawable.bar_img_default_video : R.drawable.bar_img_default_pics)
                            .fit().centerCrop().transform(new RoundedCornerTransform(0, 2))
                            .into(holder.mThumb, new ThumbLoadListener(this,uploadItem, holder));
                }else{
                    if((uploadItem.getUploadType() == 9)||(uploadItem.getUploadType() == 1)){
                        thumbLoader.DisplayThumb(uploadItem.getThumbnail(),holder.mThumb);
                    }else{
                        Picasso.with(app).load(uploadItem.getThumbnail())
                            .config(Bitmap.Config.ARGB_8888).placeholder((R.drawable.bar_img_default_pics))
                            .error(R.drawable.bar_img_default_pics).fit().centerCrop()
                            .transform(new RoundedCornerTransform(0,2)).into(holder.mThumb);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Only type 9 shows the video badge; type 1 gets the video placeholder but no badge.
        if(9 == uploadItem.getUploadType()){
            holder.mIsVideo.setVisibility(View.VISIBLE);
        }else{
            holder.mIsVideo.setVisibility(View.GONE);
        }

        String titleString = uploadItem.getTitleItem();
        holder.mTitle.setText(titleString);
        try {
            String datetime = uploadItem.getDateTime();
            // For status 5 or 3, DateUtils.convertJapanTimeToLocal converts the stored time from
            // the "yyyy-MM-dd'T'HH:mm:ssZ" pattern to "yyyy-MM-dd HH:mm:ss". If the conversion
            // yields an empty or null result, the raw value is shown, with null becoming an empty
            // string.
            if(uploadItem.getUploadStatus()==5 || uploadItem.getUploadStatus() == 3) {
                datetime = DateUtils.convertJapanTimeToLocal(uploadItem.getDateTime(),"yyyy-MM-dd'T'HH:mm:ssZ","yyyy-MM-dd HH:mm:ss");
                if (StringUtils.isEmptyOrNull(datetime)) {
                    datetime = StringUtils.nullToEmpty(uploadItem.getDateTime());
                }
            }
            holder.mDatetime.setText(String.format(app.getString(R.string.format_created),datetime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The badge is hidden first and shown only for a positive unread count, so a recycled row
        // drops a stale number.
        if(holder.mMsgNumb != null){
            holder.mMsgNumb.setVisibility(View.GONE);
            if(uploadItem.getMsgUnreadTotal() > 0){
                holder.mMsgNumb.setText("" + uploadItem.getMsgUnreadTotal());
                holder.mMsgNumb.setVisibility(View.VISIBLE);
            }
        }

        // In a Japanese locale the count is formatted into format_keys. Other locales append
        // format_key for counts of 1 or less and format_keys above 1; for example, 3 gives "3"
        // followed by the format_keys text.
        if("ja".equalsIgnoreCase(app.getResources().getConfiguration().locale.getLanguage())){
            holder.mReloadStringDist.setText(String.format(app.getString(R.string.format_keys),uploadItem.getNumberKeyForDownload()));
        }else {
            if(uploadItem.getNumberKeyForDownload() > 1){
                holder.mReloadStringDist.setText(uploadItem.getNumberKeyForDownload()+ app.getString(R.string.format_keys));
            }else{
                holder.mReloadStringDist.setText(uploadItem.getNumberKeyForDownload()+ app.getString(R.string.format_key));
            }
        }

        holder.mReloadStringDist.setVisibility(View.VISIBLE);

        // The date starts hidden and is shown again only in the status 5 or 3 branch below.
        holder.mDatetime.setVisibility(View.GONE);

        holder.mDownloadLimit.setText(String.format(app.getString(2131493490),uploadItem.getDownloadTotal()));
        holder.mPoint.setText(String.format(app.getString(R.string.format_rqstpoint),uploadItem.getPointTotal()));
        holder.mFilecnt.setText(String.format(app.getString(R.string.askto_cnt_files),uploadItem.getFileNumberString()));
        // These resets clear whatever a recycled row showed before, so the status branch below
        // only has to turn the needed controls back on.
        holder.mSelectItem.setVisibility(View.GONE);
        holder.mReuploadLayout.setVisibility(View.GONE);
        holder.mStatusImg.setVisibility(View.GONE);
        convertView.findViewById(R.id.progressBarBox).setVisibility(View.VISIBLE);
        if(holder.mProgress!=null){
            holder.mProgress.setProgress(0);
            holder.mProgress.setSecondaryProgress(0);
        }

        // Status 5 or 3 hides the queue state and the progress bar; every other status shows them.
        if(uploadItem.getUploadStatus()==5 || uploadItem.getUploadStatus() == 3){
            holder.mReloadStringDist.setVisibility(View.VISIBLE);
            holder.mQueuingLayout.setVisibility(View.GONE);
            holder.mProgress.setVisibility(View.GONE);
        }else {
            holder.mQueuingLayout.setVisibility(View.VISIBLE);
            holder.mProgress.setVisibility(View.VISIBLE);
        }
        // Status -1 shows the pause icon and wires a retry listener to the status area. Status 0
        // shows progress and wires a resume listener. Both hide the key count.
        if(uploadItem.getUploadStatus() == -1 || uploadItem.getUploadStatus() == 0){
            holder.mReloadStringDist.setVisibility(View.GONE);
            if(uploadItem.getUploadStatus() == -1) {
                holder.mIconStatus.setImageResource(R.drawable.bar_icon_u_pause);
                holder.mStatusLayout.setOnClickListener(new RetryClickListener2(this, uploadItem));
            } else if(uploadItem.getUploadStatus() == 0){
                DebugLog.i("--> uploadItem.getPosition()=").append(uploadItem.getPosition()).append("|position=").append(position)
                        .append("-->holder.mProgress=").append(holder.mProgress.getProgress())
                        .append("|uploadItem.getUploadPercent()=").append(uploadItem.getUploadPercent())
                        .append("|holder.mTitle=").append(holder.mTitle.getText()).toString();
                if(holder.mProgress!=null){
                    // Secondary progress runs 5 ahead of the primary; for example, 40 percent
                    // gives 40 and 45.
                    holder.mProgress.setProgress(uploadItem.getUploadPercent());
                    holder.mProgress.setSecondaryProgress(uploadItem.getUploadPercent() + 5);
                }
                holder.mIconStatus.setImageResource(2131165528);
                holder.mStatusLayout.setOnClickListener(new ResumeClickListener(this, uploadItem));
            }
        }else if (uploadItem.getUploadStatus() == 4){
            // Status 4 clears the progress, shows the reupload layout and puts a reupload listener
            // on the status area.
            holder.mReloadStringDist.setVisibility(View.GONE);
            if(holder.mProgress!=null){
                holder.mProgress.setProgress(0);
                holder.mProgress.setSecondaryProgress(0);
            }
            holder.mReuploadLayout.setVisibility(View.VISIBLE);
            holder.mIconStatus.setImageResource(R.drawable.bar_icon_uploadresult_reupload);
            try {
                holder.mStatusLayout.setOnClickListener(new ReuploadClickListener(this, uploadItem));
            } catch (Exception ex) {
            }
        }else if(uploadItem.getUploadStatus() == 5 || uploadItem.getUploadStatus() == 3){
            // Status 5 or 3: in delete mode the delete control is shown with a
            // DeleteClickListener, otherwise the select control is shown with a
            // SelectClickListener. In either mode the wheel animation is set only while uploading
            // is false.
            holder.mReloadStringDist.setVisibility(View.VISIBLE);
            if (isDeleteAction()) {
                if(!isUploading()){
                    holder.mIconM.clearAnimation();
                    holder.mIconM.setAnimation(AnimationUtils.loadAnimation(app, R.anim.anim_wheel));
                }
                holder.mStatusImg.setVisibility(View.VISIBLE);
                holder.mStatusImg.setOnClickListener(new DeleteClickListener(this, uploadItem));
            } else {
                holder.mSelectItem.setVisibility(View.VISIBLE);
                holder.mSelectItem.setOnClickListener(new SelectClickListener(this,uploadItem));
                if(!isUploading()){
                    holder.mSelectItem.clearAnimation();
                    holder.mSelectItem.setAnimation(AnimationUtils.loadAnimation(app, R.anim.anim_wheel));
                }
            }
            holder.mDatetime.setVisibility(View.VISIBLE);

        }else{
            // Any other status gets a fixed icon and no click action on the status area.
            holder.mIconStatus.setImageResource(2131165528);
            holder.mStatusLayout.setOnClickListener(null);
        }

        // Only status 4 makes the reupload layout visible in this method, so only those rows get a
        // detail listener on it.
        if(holder.mReuploadLayout != null && holder.mReuploadLayout.getVisibility() == View.VISIBLE){
            holder.mReuploadLayout.setOnClickListener(new DetailClickListener(this, uploadItem));
        }

        return convertView;
    }

    /**
     * Sends the clicked position and keep flag to the handler.
     * @param position
     * @param keep
     */
    public void sendPositionMessage(final int position, final int keep){
        // The receiver finds the two ints under the keys "position" and "keep" in the data bundle
        // of an UPLOADED_DELETE message.
        Message msg = Message.obtain();
        msg.what = AppConstant.UPLOADED_DELETE;
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putInt("keep",keep);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
    /**
     * Sends the whole item as a Parcelable under "uploadItem" with SHOW_OPTION_OF_FOLDER. Any
     * exception while building or sending is dropped, and then nothing reaches the handler.
     */
    public void sendItemMessage(final UploadEntity item){
        try {
            Message msg = Message.obtain();
            msg.what = AppConstant.SHOW_OPTION_OF_FOLDER;
            Bundle bundle = new Bundle();
            bundle.putParcelable("uploadItem",item);
            msg.setData(bundle);
            handler.sendMessage(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Builds a non-cancellable confirmation dialog from dialog_confirm_item_upload. OK triggers a
     * ConfirmClickListener holding the adapter, the dialog and the position; Cancel triggers an
     * UploadDismissListener. Missing views are skipped, and any exception is swallowed, so the
     * dialog may simply not appear.
     */
    public static void showConfirmDialog(final UploadAdapter adapter,Context context, final int position,
                                          String titleTxt,String messageTxt, String bOkText,String bCancelText,
                                          int titleGravity,int messageGravity){
        try {
        final Dialog dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm_item_upload);
        dialog.setCancelable(false);

        TextView mTitle = dialog.findViewById(R.id.title_dialog);
        TextView mMessage = dialog.findViewById(R.id.message);
        if (mTitle != null) {
            mTitle.setText(titleTxt);
            mTitle.setGravity(titleGravity);
        }
        if (mMessage != null) {
            mMessage.setText(messageTxt);
            mMessage.setGravity(messageGravity);
        }
            Button bOk =  dialog.findViewById(R.id.b_ok);
            Button bCancel =  dialog.findViewById(R.id.b_canel);
            if (bOk != null) {
                bOk.setText(bOkText);
                bOk.setOnClickListener(new ConfirmClickListener(adapter,dialog, position));
            }
            if (bCancel != null) {
                bCancel.setText(bCancelText);
                bCancel.setOnClickListener(new UploadDismissListener(adapter,dialog));
            }

        dialog.show();
        } catch (Exception ex) {
        }
    }

    public boolean isDeleteAction() {
        return deleteAction;
    }

    public boolean isUploading() {
        return uploading;
    }

    /**
     * Takes effect on a row only when getView next binds it.
     */
    public void setDeleteAction(boolean deleteAction) {
        this.deleteAction = deleteAction;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }
}
