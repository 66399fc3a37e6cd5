/*
 * Validates the store and free durations chosen on a folder info screen, then asks the user to
 * confirm them. Hours and minutes held on the fragment are converted to seconds and checked in
 * order. First, store time must not exceed free time. Then each time that still has remaining time
 * is added to the seconds elapsed since upload and compared with a cap from the activity's config
 * entity, or a default. The cap is chosen by contentType, where 1 or 9 uses the video settings and
 * anything else the image settings. The first failed check shows an alert and returns; if all
 * pass, a two-button confirmation dialog is shown.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import brirolix.grasys.utils.DateUtils;
import brirolix.grasys.utils.StringUtils;

import java.util.Locale;
import java.util.TimeZone;

import red.shc.FolderInfoDetailFragment;

public class FolderInfoExpiryClickListener implements View.OnClickListener {
    public final FolderInfoDetailFragment fragment;

    public FolderInfoExpiryClickListener(FolderInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // With no upload entity there is no upload time to measure from, so the click is ignored.
        if (this.fragment.uploadEntity == null) return;
        // For example, 2 hours 30 minutes gives 2*3600 + 30*60 = 9000 seconds. The free total
        // below is computed the same way.
        int totalTimeStore = (this.fragment.storeHour * 3600) + (this.fragment.storeMinute * 60);
        int totalTimeFree = (this.fragment.freeHour * 3600) + (this.fragment.freeMinute * 60);

        // This compares hours first, then minutes. Store 3:00 against free 2:59 is rejected, while
        // 2:59 against 2:59 passes. The trailing 17 is the numeric value of Gravity.CENTER.
        if (this.fragment.storeHour > this.fragment.freeHour || (this.fragment.storeHour == this.fragment.freeHour && this.fragment.storeMinute > this.fragment.freeMinute)) {
            this.fragment.customAlertDialog(this.fragment.mActivity.getString(2131493538), this.fragment.mActivity.getString(2131493475), this.fragment.mActivity.getString(2131493297), Gravity.CENTER, 17);
            return;
        }

        // The upload time and the current time are parsed with the same pattern, zone and locale,
        // so the subtraction below gives whole seconds.
        String datetime = this.fragment.uploadEntity.getDateTime();
        // Seconds elapsed since the upload time
        long timeLongDifference = DateUtils.getTodayTimeLongSeconds("yyyy-MM-dd'T'HH:mm:ssZ", TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN) - DateUtils.getTimeLongSeconds(datetime, "yyyy-MM-dd'T'HH:mm:ssZ", TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN);
        // The store cap applies only while store time remains (storeRemainMillis > 0). Otherwise
        // the store request is not range-checked here.
        if ((this.fragment.storeRemainMillis > 0) && (this.fragment.contentType != 1 && this.fragment.contentType != 9)) {
            // The default is 432000 seconds, which is 120 hours. It is used when the config entity
            // is null or its value is not an integer.
            int maxImgLive = 432000;
            if (this.fragment.mActivity.getmConfigEntity() != null) {
                if (StringUtils.isInteger(this.fragment.mActivity.getmConfigEntity().getImgMaxFreeTime()))
                    maxImgLive = Integer.parseInt(this.fragment.mActivity.getmConfigEntity().getImgMaxFreeTime());
            }
            int finalTimeWant = totalTimeStore;
            // The int and the long add as a long. For example, with a cap of 432000, an elapsed
            // time of 400000 and a request of 36000, the total is 436000 > 432000, so the alert is
            // shown and nothing is saved.
            if (maxImgLive < finalTimeWant + timeLongDifference) {
                // The cap is split for the message. For example, 5400 seconds gives 1 hour and
                // (5400 % 3600) / 60 = 30 minutes, and any leftover seconds are dropped.
                int maxHour = maxImgLive / 3600;
                int maxMinutes = (maxImgLive % 3600) / 60;
                String title = this.fragment.mActivity.getString(2131493538);
                String message = String.format(this.fragment.mActivity.getString(2131493252), maxHour, maxMinutes);
                String btnText = this.fragment.mActivity.getString(2131493297);
                this.fragment.customAlertDialog(title, message, btnText, Gravity.CENTER, Gravity.CENTER);
                return;
            }

        } else if ((this.fragment.storeRemainMillis > 0) && (this.fragment.contentType == 1 || this.fragment.contentType == 9)) {
            int maxVideoLive = 432000;
            if (this.fragment.mActivity.getmConfigEntity() != null) {
                if (StringUtils.isInteger(this.fragment.mActivity.getmConfigEntity().getVideoMaxFreeTime()))
                    maxVideoLive = Integer.parseInt(this.fragment.mActivity.getmConfigEntity().getVideoMaxFreeTime());
            }
            int finalTimeWant = totalTimeStore;
            if (maxVideoLive < finalTimeWant + timeLongDifference) {
                int maxHour = maxVideoLive / 3600;
                int maxMinutes = (maxVideoLive % 3600) / 60;
                String title = this.fragment.mActivity.getString(2131493538);
                String message = String.format(this.fragment.mActivity.getString(2131493252), maxHour, maxMinutes);
                String btnText = this.fragment.mActivity.getString(2131493297);
                this.fragment.customAlertDialog(title, message, btnText, Gravity.CENTER, Gravity.CENTER);
                return;
            }


        }
        // The free-time check runs even when the store check passed. It uses a larger default of
        // 2419200 seconds (672 hours) and a different message, and applies only while free time
        // remains.
        if ((this.fragment.freeRemainMillis > 0) && (this.fragment.contentType != 1 && this.fragment.contentType != 9)) {
            int maxImLive = 2419200;
            if (this.fragment.mActivity.getmConfigEntity() != null) {
                if (StringUtils.isInteger(this.fragment.mActivity.getmConfigEntity().getImgMaxLifeTime()))
                    maxImLive = Integer.parseInt(this.fragment.mActivity.getmConfigEntity().getImgMaxLifeTime());
            }
            int finalTimeFree = totalTimeFree;
            // This is the same rule as the store check: elapsed seconds plus the requested free
            // seconds must not exceed the cap.
            if (maxImLive < timeLongDifference + finalTimeFree) {
                int maxHour = maxImLive / 3600;
                int maxMinutes = (maxImLive % 3600) / 60;
                String title = this.fragment.mActivity.getString(2131493538);
                String message = String.format(this.fragment.mActivity.getString(2131493254), maxHour, maxMinutes);
                String btnText = this.fragment.mActivity.getString(2131493297);
                this.fragment.customAlertDialog(title, message, btnText, Gravity.CENTER, Gravity.CENTER);
                return;
            }
        } else if ((this.fragment.freeRemainMillis > 0) && (this.fragment.contentType == 1 || this.fragment.contentType == 9)) {
            int maxVideoLive = 2419200;
            if (this.fragment.mActivity.getmConfigEntity() != null) {
                if (StringUtils.isInteger(this.fragment.mActivity.getmConfigEntity().getVideoMaxLifeTime()))
                    maxVideoLive = Integer.parseInt(this.fragment.mActivity.getmConfigEntity().getVideoMaxLifeTime());
            }
            int finalTimeFree = totalTimeFree;
            if (maxVideoLive < timeLongDifference + finalTimeFree) {
                int maxHour = maxVideoLive / 3600;
                int maxMinutes = (maxVideoLive % 3600) / 60;
                String title = this.fragment.mActivity.getString(2131493538);
                String message = String.format(this.fragment.mActivity.getString(2131493254), maxHour, maxMinutes);
                String btnText = this.fragment.mActivity.getString(2131493297);
                this.fragment.customAlertDialog(title, message, btnText, Gravity.CENTER, Gravity.CENTER);
                return;
            }
        }

        // Ask for confirmation before applying the settings
        FolderInfoDetailFragment fragment = this.fragment;
        // This point is reached only when every applicable limit check passed.
        Activity activity = fragment.mActivity;
        String title = activity.getString(2131493018);
        String message = this.fragment.mActivity.getString(2131493019);
        String okText = this.fragment.mActivity.getString(2131493297);
        String cancelText = this.fragment.mActivity.getString(2131492964);
        // If any step of building the dialog throws, the error is swallowed and no confirmation
        // appears.
        try {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(2131361831);
            TextView titleView = (TextView) dialog.findViewById(2131230756);
            TextView messageView = (TextView) dialog.findViewById(2131230755);
            if (titleView != null) {
                titleView.setText(title);
                titleView.setGravity(Gravity.CENTER);
            }
            if (messageView != null) {
                messageView.setText(message);
                messageView.setGravity(Gravity.CENTER);
            }
            Button buttonOk = (Button) dialog.findViewById(2131230754);
            Button buttonCancel = (Button) dialog.findViewById(2131230753);
            if (buttonOk != null) {
                buttonOk.setText(okText);
                // The OK click listener receives this dialog, and the cancel touch listener also
                // receives the OK button, which may be null if the layout lacks it.
                buttonOk.setOnTouchListener(new ExpiryConfirmTouchListener(fragment, buttonOk));
                buttonOk.setOnClickListener(new ExpiryConfirmClickListener(fragment, dialog));
            }
            if (buttonCancel != null) {
                buttonCancel.setText(cancelText);
                buttonCancel.setOnClickListener(new ExpiryCancelClickListener(fragment, dialog));
                buttonCancel.setOnTouchListener(new ExpiryCancelTouchListener(fragment, buttonCancel, buttonOk));
            }
            dialog.show();
        } catch (Exception e) {
        }
    }
}
