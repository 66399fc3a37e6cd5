/*
 * Binds a list of DownloadEntity records to list rows, reusing recycled row views through a
 * DownloadHolder kept in each view's tag. getView decides what a row shows from the entity's
 * download type, download status, new flags and selection, plus the device language and whether
 * the device reports itself as a tablet. It gives listener objects this adapter so they can read
 * and change the shared fields deleteAction, downloading and numberSelected. getView reads
 * deleteAction and downloading each time it binds a row, so a change appears only on rows bound
 * afterwards. notifySelectionChanged posts a selection count to the owning Handler, and the two
 * confirm methods show yes/no dialogs whose buttons call back through listener classes.
 */
package red.shc.adapter;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import brirolix.grasys.utils.DateUtils;
import brirolix.grasys.utils.FileUtils;
import brirolix.grasys.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;

import red.shc.AppConstant;
import red.shc.AppMain;
import red.shc.R;
import red.shc.model.DownloadEntity;

import unnamed.ConfirmDeleteCancelListener;
import unnamed.ConfirmDeleteOkListener;
import unnamed.ConfirmStopCancelListener;
import unnamed.ConfirmStopOkListener;
import unnamed.CheckBoxClickListener;
import unnamed.DebugLog;
import unnamed.DeleteClickListener;
import unnamed.DownloadCancelListener;
import unnamed.DownloadHolder;
import unnamed.DownloadTouchListener;
import unnamed.ItemClickListener;
import unnamed.ResumeClickListener;
import unnamed.RetryClickListener;
import unnamed.StopClickListener;

public class DownloadAdapter extends BaseAdapter {

    /**
     * Set by the constructor to the application context; it is used for inflating rows and for
     * Glide loads, not for dialogs.
     */
    public Context context;
    public LayoutInflater inflater;
    public AppMain app;
    /**
     * Holds the caller's list reference, so the adapter sees changes the caller makes to that
     * list.
     */
    public ArrayList<DownloadEntity> items;
    /**
     * When true, rows with status 5 or 3 show a selection checkbox instead of the delete button.
     */
    public boolean deleteAction = false;
    /**
     * Changed in this class only through setNumberSelected; getView never reads it.
     */
    public int numberSelected = 0;
    /**
     * When true, getView does not restart the wheel animation on the checkbox or the delete
     * button.
     */
    public boolean downloading = false;
    /**
     * Receives the messages built by notifySelectionChanged; a null handler makes that method
     * throw.
     */
    public Handler handler;

    /**
     * Any exception here is swallowed, so the adapter is still created with only the fields
     * assigned before the failure.
     */
    public DownloadAdapter(AppMain app, Handler handler, ArrayList<DownloadEntity> items) {
        try {
            this.app = app;
            this.context = app.getApplicationContext();
            this.handler = handler;
            this.items = items;
            inflater = LayoutInflater.from(context);

        } catch (Exception e) {
        }
    }

    /**
     * Uses a pooled Message whose what is NUMBER_ITEM_SELECTED and whose bundle holds the count
     * under "numberSelected"; the handler processes it later on its own thread, not inside this
     * call.
     */
    public void notifySelectionChanged(int numberSelected) {
        Message message = Message.obtain();
        message.what = AppConstant.NUMBER_ITEM_SELECTED;
        Bundle bundle = new Bundle();
        bundle.putInt("numberSelected", numberSelected);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Returns null for a null or empty list; otherwise ArrayList.get throws for a position outside
     * 0..size-1.
     */
    @Override
    public DownloadEntity getItem(int position) {
        return items != null && !items.isEmpty() ? items.get(position) : null;
    }

    /**
     * Shows a delete confirmation, passing the position and confirmType on to
     * ConfirmDeleteOkListener. The context must have a window, such as an activity, because
     * Android does not show a Dialog from an application context. Any failure is swallowed, and
     * then no dialog appears.
     */
    public void confirmDelItemDownload(final Context context, final int position, final int confirmType, String title,
                                       String message, String okText, String cancelText, int gravityTitle, int gravityContent) {
        try {
            final Dialog dialog = new Dialog(context);
            // requestWindowFeature must run before setContentView; Android throws if the order is
            // reversed.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(2131361831);
            TextView titleView = (TextView) dialog.findViewById(R.id.alertTitle);
            TextView contentView = (TextView) dialog.findViewById(R.id.alertMessage);
            // A view the layout lacks is skipped rather than stopping the dialog.
            if (titleView != null) {
                titleView.setText(title);
                titleView.setGravity(gravityTitle);
            }
            if (contentView != null) {
                contentView.setText(message);
                contentView.setGravity(gravityContent);
            }

            Button okButton = (Button) dialog.findViewById(R.id.alertBtnOk);
            Button cancelButton = (Button) dialog.findViewById(R.id.alertBtnCancel);
            if (okButton != null) {
                okButton.setText(okText);
                okButton.setOnClickListener(new ConfirmDeleteOkListener(this, dialog, position, confirmType));
            }
            if (cancelButton != null) {
                cancelButton.setText(cancelText);
                cancelButton.setOnClickListener(new ConfirmDeleteCancelListener(this, dialog));
            }
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Works like confirmDelItemDownload with the same layout, but passes only the position to
     * ConfirmStopOkListener and has no confirm type.
     */
    public void confirmStopDownload(final Context context, final int position, String title,
                                    String message, String okText, String cancelText, int gravityTitle, int gravityContent) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(2131361831);
            TextView titleView = (TextView) dialog.findViewById(R.id.alertTitle);
            TextView contentView = (TextView) dialog.findViewById(R.id.alertMessage);
            if (titleView != null) {
                titleView.setText(title);
                titleView.setGravity(gravityTitle);
            }
            if (contentView != null) {
                contentView.setText(message);
                contentView.setGravity(gravityContent);
            }

            Button okButton = (Button) dialog.findViewById(R.id.alertBtnOk);
            Button cancelButton = (Button) dialog.findViewById(R.id.alertBtnCancel);
            if (okButton != null) {
                okButton.setText(okText);
                okButton.setOnClickListener(new ConfirmStopOkListener(this, dialog, position));
            }
            if (cancelButton != null) {
                cancelButton.setText(cancelText);
                cancelButton.setOnClickListener(new ConfirmStopCancelListener(this, dialog));
            }
            dialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    public int getCount() {
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    /**
     * Finds the entity whose stored getPosition() equals position. It tries index position first,
     * then index 0, then scans from the last index down to index 1. Example: stored positions
     * [3,0,1,2] and position 2 give a miss at index 2 (stored 1), a miss at index 0 (stored 3),
     * then a hit at index 3. A position outside the list makes get throw, and a null element at
     * index position returns null.
     */
    public DownloadEntity getItemByPosition(int position) {
        DownloadEntity downloadEntity = null;
        if (null != items) {
            downloadEntity = items.get(position);
        }

        if (downloadEntity == null) {
            return null;
        }
        if (position == downloadEntity.getPosition()) {
            return downloadEntity;
        }
        downloadEntity = items.get(0);
        if (position == downloadEntity.getPosition()) {
            return downloadEntity;
        }

        int itemNumber = items.size() - 1;
        downloadEntity = items.get(itemNumber);
        // If no break happens, the loop ends with index 0 loaded, which already failed to match,
        // so the check after the loop is true only after a break.
        while (itemNumber > 0) {

            if (position == downloadEntity.getPosition()) {
                break;
            }
            itemNumber--;
            downloadEntity = items.get(itemNumber);
        }
        if (position == downloadEntity.getPosition()) {
            return downloadEntity;
        }

        return null;
    }

    /**
     * The id is just the position, so ids change when rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getNumberSelected() {
        return numberSelected;
    }

    public boolean isDeleteAction() {
        return deleteAction;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDeleteAction(boolean deleteAction) {
        this.deleteAction = deleteAction;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public void setNumberSelected(int numberSelected) {
        this.numberSelected = numberSelected;
    }

    /**
     * Every row element is set again on each call, because a recycled convertView still carries
     * the previous row's text, visibility, images and listeners. The position must be within
     * getCount(), since downloadItem is used without a null check after the thumbnail block.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DownloadHolder holder;
        DownloadEntity downloadItem = getItem(position);
        // Child lookups happen only when the layout is first inflated; later calls take them from
        // the holder stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(2131361857, parent, false);
            holder = new DownloadHolder(this, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.download_thumbnail);
            holder.titleView = (TextView) convertView.findViewById(R.id.download_title);
            holder.dateView = (TextView) convertView.findViewById(R.id.download_date);
            holder.downloadTotalView = (TextView) convertView.findViewById(R.id.download_total);
            holder.fileNumberView = (TextView) convertView.findViewById(R.id.download_file_number);
            holder.newBadge = (ImageView) convertView.findViewById(R.id.download_new_badge);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.download_type_icon);
            holder.unreadView = (TextView) convertView.findViewById(R.id.download_unread_badge);
            holder.ratingLayout = (RelativeLayout) convertView.findViewById(R.id.download_rating);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.download_rating_bar);
            holder.numberView = (TextView) convertView.findViewById(R.id.download_number);
            holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.download_select);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.download_status);
            holder.actionLayout = (RelativeLayout) convertView.findViewById(R.id.download_action);
            holder.resumeIcon = (ImageView) convertView.findViewById(R.id.download_action_resume);
            holder.stopLayout = (RelativeLayout) convertView.findViewById(R.id.download_stop);

            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.download_progress);
            holder.progressLayout = (RelativeLayout) convertView.findViewById(R.id.download_progress_layout);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.download_delete_icon);
            holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.download_delete_layout);
            convertView.setTag(holder);
        } else {
            holder = (DownloadHolder) convertView.getTag();
        }
        // Listeners are replaced on every bind so clicks refer to this row's entity, position and
        // holder and not to the recycled one's.
        convertView.setOnTouchListener(new DownloadTouchListener(this));
        convertView.setOnClickListener(new ItemClickListener(this, downloadItem, position, convertView, holder));
        try {
            // Thumbnail choice: an existing thumbnail file is loaded directly; otherwise types 1,
            // 9 and 20 load from the first file path; otherwise the thumbnail string itself is
            // handed to Glide. Types 1, 9 and 20 use one placeholder and all other types use
            // another. A null thumbnail path makes new File throw, and the outer catch then leaves
            // the image unchanged.
            if (null != holder.thumbnail) {
                if (new File(downloadItem.getThumbnail()).exists()) {

                    if (downloadItem.getDownloadType() == 1 || downloadItem.getDownloadType() == 9 || downloadItem.getDownloadType() == 20) {

                        // image loading failures are ignored silently
                        try {
                            // thumbnail(0.1f) makes Glide show a version at one tenth of the size
                            // while the full image loads.
                            Glide.with(context).load(new File(downloadItem.getThumbnail())).thumbnail(0.1f)
                                    .centerCrop()
                                    .placeholder(2131165506)
                                    .error(2131165506)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(holder.thumbnail);
                        } catch (Exception loadError) {
                        }
                    } else {
                        try {
                            Glide.with(context).load(new File(downloadItem.getThumbnail())).thumbnail(0.1f)
                                    .centerCrop()
                                    .placeholder(2131165504)
                                    .error(2131165504)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(holder.thumbnail);
                        } catch (Exception loadError) {
                        }
                    }

                } else {
                    // Starts empty so that types other than 1, 9 and 20 always fall through to
                    // loading the thumbnail string.
                    ArrayList<String> filePaths = new ArrayList<>();
                    if (downloadItem.getDownloadType() == 1 || downloadItem.getDownloadType() == 9 || downloadItem.getDownloadType() == 20) {
                        filePaths = downloadItem.getFilePaths();
                    }

                    if (null != filePaths && !filePaths.isEmpty()) {
                        // Only the first file path is used, turned into a Uri by FileUtils for
                        // Glide to load.
                        Uri uriVideo = FileUtils.getUriVideoFromFile(app, new File(filePaths.get(0)));
                        try {
                            Glide.with(context).load(uriVideo).thumbnail(0.1f)
                                    .centerCrop()
                                    .placeholder(2131165506)
                                    .error(2131165506)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(holder.thumbnail);
                        } catch (Exception loadError) {
                        }
                    } else {

                        try {
                            Glide.with(context).load(downloadItem.getThumbnail()).thumbnail(0.1f)
                                    .centerCrop()
                                    .placeholder(2131165504)
                                    .error(2131165504)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(holder.thumbnail);
                        } catch (Exception loadError) {
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only types 20 and 1 show the type icon; type 9 shares their thumbnail rules but not this
        // icon.
        if (20 == downloadItem.getDownloadType() || downloadItem.getDownloadType() == 1) {
            holder.typeIcon.setVisibility(View.VISIBLE);

        } else {
            holder.typeIcon.setVisibility(View.GONE);
        }

        holder.titleView.setText(downloadItem.getTitleItem());

        try {

            // Converts the stored time from the offset pattern into a local time. If the result is
            // empty or null, the raw string is shown instead, with null turned into an empty
            // string. The date view is hidden below except for statuses 5 and 3.
            String dateTime = DateUtils.convertJapanTimeToLocal(downloadItem.getDateTime(), "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd HH:mm:ss");
            if (StringUtils.isEmptyOrNull(dateTime)) {
                dateTime = StringUtils.nullToEmpty(downloadItem.getDateTime());
            }

            holder.dateView.setText(String.format(app.getString(2131493473), dateTime));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clears progress so a recycled row never shows another download's percentage; only status
        // 0 sets it again.
        if (null != holder.progressBar) {
            holder.progressBar.setProgress(0);
            holder.progressBar.setSecondaryProgress(0);
        }

        // isNew == 1 takes priority over addedNew == 1. For addedNew, the badge image depends on
        // whether the language is "ja". With neither flag set, the badge stays hidden.
        if (null != holder.newBadge) {
            holder.newBadge.setVisibility(View.GONE);

            if (downloadItem.getIsNew() == 1) {
                holder.newBadge.setImageResource(2131165438);
                holder.newBadge.setVisibility(View.VISIBLE);
            } else if (downloadItem.getAddedNew() == 1) {

                try {

                    String lang = app.getResources().getConfiguration().locale.getLanguage();
                    if ("ja".equalsIgnoreCase(lang)) {
                        holder.newBadge.setImageResource(2131165269);
                    } else {
                        holder.newBadge.setImageResource(2131165268);
                    }
                    holder.newBadge.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            }

        }

        // Returns every optional part to its default before the status branches below show the
        // parts each status needs. progressBarDownloadBox is looked up on each bind because the
        // holder does not cache it.
        holder.progressLayout.setVisibility(View.GONE);
        convertView.findViewById(R.id.progressBarDownloadBox).setVisibility(View.VISIBLE);
        holder.stopLayout.setVisibility(View.GONE);
        holder.dateView.setVisibility(View.GONE);
        holder.deleteLayout.setVisibility(View.GONE);
        holder.ratingLayout.setVisibility(View.GONE);
        holder.numberView.setVisibility(View.VISIBLE);
        // Each resource string is a format with one argument: the total for the first and the file
        // count for the second.
        holder.downloadTotalView.setText(String.format(app.getString(2131493490), downloadItem.getDownloadTotal()));

        holder.fileNumberView.setText(String.format(app.getString(2131493492), downloadItem.getFileNumber()));

        // The checkbox starts hidden; only statuses 5 and 3 in delete mode show it.
        holder.selectCheckBox.setVisibility(View.GONE);
        holder.selectCheckBox.setOnClickListener(new CheckBoxClickListener(this, holder, convertView));

        // Statuses 5 and 3 show the entity's average rating.
        if (downloadItem.getDownloadStatus() == 5 || downloadItem.getDownloadStatus() == 3) {
            holder.ratingLayout.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(downloadItem.getAverageRating());
        }

        if (null != holder.unreadView) {
            holder.unreadView.setVisibility(View.GONE);
            // The count is turned into a String first, because TextView.setText(int) would treat
            // an int as a resource id.
            if (downloadItem.getMsgUnreadTotal() > 0) {
                holder.unreadView.setText("" + downloadItem.getMsgUnreadTotal());
                holder.unreadView.setVisibility(View.VISIBLE);
            }
        }

        if (null != holder.newBadge) {
            holder.newBadge.setVisibility(View.GONE);

            if (downloadItem.getIsNew() == 1) {
                holder.newBadge.setImageResource(2131165438);
                holder.newBadge.setVisibility(View.VISIBLE);
            } else if (downloadItem.getAddedNew() == 1) {

                try {

                    String lang = app.getResources().getConfiguration().locale.getLanguage();
                    if ("ja".equalsIgnoreCase(lang)) {
                        holder.newBadge.setImageResource(2131165269);
                    } else {
                        holder.newBadge.setImageResource(2131165268);
                    }
                    holder.newBadge.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            }

        }

        // Statuses -2, -1 and 0 show the progress area. The action icon and listener are set for
        // every such row so a recycled view never keeps another row's state.
        if (downloadItem.getDownloadStatus() == -2 || downloadItem.getDownloadStatus() == -1 || downloadItem.getDownloadStatus() == 0) {
            holder.numberView.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.VISIBLE);
            // Statuses -2 and -1 get the same status icon and a resume action; status 0 shows the
            // download percent and gets a retry action.
            if (downloadItem.getDownloadStatus() == -2 || downloadItem.getDownloadStatus() == -1) {
                holder.statusIcon.setImageResource(2131165396);

                holder.actionLayout.setOnClickListener(new ResumeClickListener(this, downloadItem));
            } else if (downloadItem.getDownloadStatus() == 0) {

                // Logs the entity's stored position beside the adapter position, the status and
                // the title currently in the row.
                DebugLog.i("--> downloadItem.getPosition()=").append(downloadItem.getPosition()).append("|position=").append(position).append("|getDownloadStatus=").append(downloadItem.getDownloadStatus()).append("|holder.mTitle=").append(holder.titleView.getText()).toString();

                holder.numberView.setVisibility(View.GONE);
                if (null != holder.progressBar) {
                    holder.progressBar.setProgress(downloadItem.getDownloadPercent());
                    // The secondary band runs five points ahead of the primary; for example, 40
                    // gives 45. ProgressBar clamps both values to its range.
                    holder.progressBar.setSecondaryProgress(downloadItem.getDownloadPercent() + 5);
                }
                holder.statusIcon.setImageResource(2131165528);

                holder.actionLayout.setOnClickListener(new RetryClickListener(this, downloadItem));
            }

        } else if (downloadItem.getDownloadStatus() == 5 || downloadItem.getDownloadStatus() == 3) {
            // For statuses 5 and 3, the number and date are shown and the progress area is hidden.
            // Delete mode swaps the delete button for the checkbox. clearAnimation runs before
            // setAnimation so a recycled view does not keep a previous animation.
            holder.numberView.setVisibility(View.VISIBLE);
            if (isDeleteAction()) {

                try {
                    holder.deleteLayout.setVisibility(View.GONE);
                    holder.selectCheckBox.setVisibility(View.VISIBLE);
                    if (!isDownloading()) {
                        holder.selectCheckBox.clearAnimation();
                        holder.selectCheckBox.setAnimation(AnimationUtils.loadAnimation(app, R.anim.anim_wheel));
                    }

                } catch (Exception e) {
                }
            } else {

                holder.deleteIcon.setImageResource(2131165559);
                if (!isDownloading()) {
                    holder.deleteLayout.clearAnimation();
                    holder.deleteLayout.setAnimation(AnimationUtils.loadAnimation(app, R.anim.anim_wheel));
                }
                holder.deleteLayout.setVisibility(View.VISIBLE);
            }
            // The delete listener is attached even in delete mode, when the delete layout is
            // hidden.
            holder.deleteLayout.setOnClickListener(new DeleteClickListener(this, downloadItem));

            holder.dateView.setVisibility(View.VISIBLE);

            holder.progressLayout.setVisibility(View.GONE);


        } else if (downloadItem.getDownloadStatus() == 4) {
            // Status 4 clears the progress, shows both the stop area and the progress area, and
            // sets the action area to a cancel listener.
            holder.numberView.setVisibility(View.GONE);
            if (null != holder.progressBar) {
                holder.progressBar.setProgress(0);
                holder.progressBar.setSecondaryProgress(0);
            }
            holder.resumeIcon.setImageResource(2131165396);

            holder.stopLayout.setVisibility(View.VISIBLE);
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(2131165527);
            try {

                holder.actionLayout.setOnClickListener(new DownloadCancelListener(this, downloadItem));
            } catch (Exception e) {
            }

        } else {
            // Any other status changes only the status icon; everything else keeps the defaults
            // set above.
            holder.statusIcon.setImageResource(2131165528);
        }

        // Only rows whose stop area was made visible above, which here means status 4, get a stop
        // listener.
        if (null != holder.stopLayout && holder.stopLayout.getVisibility() == View.VISIBLE) {
            holder.stopLayout.setOnClickListener(new StopClickListener(this, downloadItem));
        }

        // For Japanese, the count is passed to a format string. For other languages, the count is
        // put in front of one of two strings chosen by whether it is above 1; for example, 3 uses
        // the first string and 1 uses the second.
        String lang = app.getResources().getConfiguration().locale.getLanguage();
        if ("ja".equalsIgnoreCase(lang)) {
            holder.numberView.setText(String.format(app.getString(2131492875), downloadItem.getNumberKeyForDownload()));
        } else if (downloadItem.getNumberKeyForDownload() > 1) {
            holder.numberView.setText(downloadItem.getNumberKeyForDownload() + app.getString(2131492875));
        } else {
            holder.numberView.setText(downloadItem.getNumberKeyForDownload() + app.getString(2131492874));
        }

        // The tag carries the entity, so code that receives the checkbox can reach the row's
        // entity.
        holder.selectCheckBox.setChecked(downloadItem.isSelected());
        holder.selectCheckBox.setTag(downloadItem);

        // Picks one of four backgrounds from selection and whether getIsTablet() equals "true" in
        // any letter case.
        if (downloadItem.isSelected()) {
            if ("true".equalsIgnoreCase(app.getDeviceInfo().getIsTablet())) {
                convertView.setBackgroundResource(2131165341);
            } else {
                convertView.setBackgroundResource(2131165338);
            }

        } else {
            if ("true".equalsIgnoreCase(app.getDeviceInfo().getIsTablet())) {
                convertView.setBackgroundResource(2131165340);
            } else {
                convertView.setBackgroundResource(2131165337);
            }

        }

        return convertView;
    }

}
