package brirolix.grasys.alert;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.Timer;

import red.shc.R;

import unnamed.DialogDismissListener;
import unnamed.IntentDismissClickListener;
import unnamed.DialogNegativeListener;
import unnamed.IntentTimedClickListener;
import unnamed.DialogPositiveListener;
import unnamed.DialogDismissTask;

/**
 * @name AlertDialog cho toàn bộ ứng dụng
 * @description Tạo các AlertDialog linh hoạt cho toàn bộ ứng dụng
 */
public class MyAlertDialog extends AlertDialog {

    public MyAlertDialog(Context context) {
        super(context);
    }

    /**
     * @fn alertAutoDimissByTime
     * @brief Đưa ra một thông báo như một Dialog
     * @param context Context của Activity
     * @param intent Intent để chuyển sang màn hình khác
     * @param title Tiêu đề của Dialog hiển thị
     * @param message Thông điệp của Dialog hiển thị
     * @param positiveName Tên nút button
     * @param negativeName Tên nút button
     * @param timer Thời gian tự ẩn
     * @param titleGravity Vị trí của title
     * @param messageGravity Vị trí của message
     */
    public static void alertAutoDimissByTime(Context context, Intent intent,
                                             String title, String message,
                                             String positiveName, String negativeName,
                                             long timer,
                                             int titleGravity, int messageGravity) {
        // Builds a custom Dialog rather than using this AlertDialog subclass; the title bar is
        // removed so the layout's own title view is the only one shown.
        try {
            final Dialog dialog = new Dialog(context);
            // requestWindowFeature must run before setContentView, otherwise the framework throws
            // once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_multi_dialog);
            // Views are looked up after setContentView; if the layout lacks an id the lookup gives
            // null and that part is skipped rather than failing.
            TextView dialog_title = (TextView) dialog
                    .findViewById(R.id.dialog_title);
            TextView dialog_msg = (TextView) dialog.findViewById(R.id.dialog_msg);

            // Set thiết lập title và alignment của title
            if (dialog_title != null) {
                dialog_title.setText(title);
                dialog_title.setGravity(titleGravity);
            }

            // Set thiết lập message nội dung và alignment của nội dung
            if (dialog_msg != null) {
                dialog_msg.setText(message);
                dialog_msg.setGravity(messageGravity);
            }

            // button2 carries the positive label and the intent action, button1 the negative
            // label, so the layout's left/right order decides which side each appears on.
            Button btn2 = (Button) dialog.findViewById(R.id.button2);
            Button btn1 = (Button) dialog.findViewById(R.id.button1);
            if (btn2 != null) {
                btn2.setText(positiveName);
                // The positive button gets the context, intent and dialog so its click can act on
                // the intent and close this same dialog.
                btn2.setOnClickListener(new IntentTimedClickListener(context, intent, dialog));
            }

            if (btn1 != null) {
                btn1.setText(negativeName);
                btn1.setOnClickListener(new DialogPositiveListener(dialog));
            }

            // Show the dialog
            dialog.show();

            // Delay một khoảng thời gian để tự ẩn Dialog
            try {
                // A fresh Timer per call; the task receives the Timer too so it can be ended once
                // the dialog is dismissed. The delay is in milliseconds, e.g. 3000 closes the
                // dialog after three seconds.
                Timer timerTask = new Timer();
                // schedule rejects a negative delay, which ends up in the inner catch and leaves
                // the dialog open with no auto-dismiss.
                timerTask.schedule(new DialogDismissTask(dialog, timerTask), timer);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * @fn alertMessage
     * @brief Đưa ra một thông báo như một Dialog
     * @param context Context của Activity
     * @param title Tiêu đề của Dialog hiển thị
     * @param message Thông điệp của Dialog hiển thị
     * @param positiveName Tên nút button
     */
    public static void alertMessage(Context context, String title,
                                    String message, String positiveName,
                                    int titleGravity, int messageGravity) {
        // Any failure while building or showing the dialog is swallowed silently, so callers get
        // no sign that nothing appeared.
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_alert_dialog);
            TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
            TextView dialog_msg = (TextView) dialog.findViewById(R.id.dialog_msg);

            // Set thiết lập title và alignment của title
            if (dialog_title != null) {
                dialog_title.setText(title);
                dialog_title.setGravity(titleGravity);
            }

            // Set thiết lập message nội dung và alignment của nội dung
            if (dialog_msg != null) {
                dialog_msg.setText(message);
                dialog_msg.setGravity(messageGravity);
            }

            // Only button2 exists in the single-button layout; its click just dismisses the
            // dialog.
            Button btn1 = (Button) dialog.findViewById(R.id.button2);
            if (btn1 != null) {
                btn1.setText(positiveName);
                btn1.setOnClickListener(new DialogDismissListener(dialog));
            }

            // Show the dialog
            dialog.show();
        } catch (Exception ex) {

        }
    }

    /**
     * @fn alertMessage
     * @brief Đưa ra một thông báo như một Dialog
     * @param context Context của Activity
     * @param intent Intent để chuyển sang màn hình khác
     * @param title Tiêu đề của Dialog hiển thị
     * @param message Thông điệp của Dialog hiển thị
     * @param positiveName Tên nút button
     * @param negativeName Tên nút button
     * @param titleGravity Vị trí của title
     * @param messageGravity Vị trí của message
     */
    public static void alertMessage(Context context, Intent intent,
                                    String title, String message,
                                    String positiveName, String negativeName, int titleGravity,
                                    int messageGravity) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Same two-button layout as the timed variant, but no timer is scheduled, so the
            // dialog stays until a button is pressed.
            dialog.setContentView(R.layout.custom_multi_dialog);
            TextView dialog_title = (TextView) dialog
                    .findViewById(R.id.dialog_title);
            TextView dialog_msg = (TextView) dialog.findViewById(R.id.dialog_msg);

            // Set thiết lập title và alignment của title
            if (dialog_title != null) {
                dialog_title.setText(title);
                dialog_title.setGravity(titleGravity);
            }

            // Set thiết lập message nội dung và alignment của nội dung
            if (dialog_msg != null) {
                dialog_msg.setText(message);
                dialog_msg.setGravity(messageGravity);
            }

            Button btn2 = (Button) dialog.findViewById(R.id.button2);
            Button btn1 = (Button) dialog.findViewById(R.id.button1);
            if (btn2 != null) {
                btn2.setText(positiveName);
                // The positive button's listener gets the intent, so it is the only path that uses
                // it; the negative button only closes the dialog.
                btn2.setOnClickListener(new IntentDismissClickListener(context, intent, dialog));
            }

            if (btn1 != null) {
                btn1.setText(negativeName);
                btn1.setOnClickListener(new DialogNegativeListener(dialog));
            }

            // Show the dialog
            dialog.show();
        } catch (Exception ex) {

        }
    }

    public MyAlertDialog(Context context, boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public MyAlertDialog(Context context, int theme) {
        super(context, theme);
    }
}
