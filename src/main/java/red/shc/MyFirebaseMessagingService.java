/*
 * Turns incoming data messages into one status-bar notification that opens AppMain.
 * onMessageReceived reads "type", checks the push and exchange switches and the app-running flags
 * in the notification settings preferences, then passes the message, feedback ID and unread count
 * to showNotificationWhenExchangeCompleteNotifCfg. That method picks the text by type, builds the
 * launch intent and posts under ID 0, so each new notification replaces the previous one.
 * appRunning reports whether this package owns the top task.
 */
package red.shc;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import brirolix.grasys.utils.StringUtils;

import java.util.List;

@SuppressWarnings("unused")
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * API 21 (Lollipop) and above get push_icon_21; older versions get push_icon.
     */
    public static int getNotificationIcon(NotificationCompat.Builder notificationBuilder) {
        int notificationIcon;
        notificationIcon = R.drawable.push_icon;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationIcon = R.drawable.push_icon_21;
        }

        return notificationIcon;
    }

    /**
     * A missing key defaults to "ON", so the switch is on until it is explicitly set otherwise;
     * any read error counts as off.
     */
    public final boolean isExchangeNotifEnabled() {
        try {
            if("ON".equalsIgnoreCase(StringUtils.nullToEmpty(getSharedPreferences(getString(R.string.sc_notification_settings_pn), Context.MODE_PRIVATE).getString(getString(R.string.sc_notification_settings_en),     "ON")))) {
                return true;
            }
        }catch(Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public final boolean isPushNotifEnabled() {
        try {
            if("ON".equalsIgnoreCase(StringUtils.nullToEmpty(getSharedPreferences(getString(R.string.sc_notification_settings_pn), Context.MODE_PRIVATE).getString(getString(R.string.sc_notification_settings_ps),     "ON")))) {
                return true;
            }
        }catch(Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only messages with a data payload are handled; messages without data produce nothing
        // here.
        if (remoteMessage.getData().size() > 0) {
            String notifType = remoteMessage.getData().get("type");
            try {
                // A missing type becomes "", so it matches none of the named types below.
                notifType = remoteMessage.getData().get("type") != null ? remoteMessage.getData().get("type") : "";
                boolean notEnable = true;
                boolean isPushNotifEnabled = isPushNotifEnabled();
                boolean isExchangeNotifEnabled = isExchangeNotifEnabled();
                // Despite its name, notEnable true means "show". It turns false only when both
                // switches are off and the type is neither "other" nor "feedback". For example,
                // with both switches off, "convert" is dropped but "feedback" still goes through.
                if (!isPushNotifEnabled && !isExchangeNotifEnabled && !"other".equalsIgnoreCase(notifType) && !"feedback".equalsIgnoreCase(notifType)) {
                    notEnable = false;
                }
                boolean isExchangeRunning = false;
                try {
                    isExchangeRunning = getSharedPreferences(getString(R.string.sc_notification_settings_pn), Context.MODE_PRIVATE).getBoolean(getString(R.string.app_is_running), false);
                }
                catch(Exception ex) {
                    ex.printStackTrace();
                }

                // While the app-running flag is set, feedback messages are dropped unless the
                // feedback flag is true; other types pass unchanged.
                if(isExchangeRunning) {
                    boolean isMessageNotifEnabled = false;
                    try {
                        isMessageNotifEnabled = getSharedPreferences(getString(R.string.sc_notification_settings_pn), Context.MODE_PRIVATE).getBoolean(getString(R.string.app_is_pn_feedback_enabled), false);
                    }
                    catch(Exception ex) {
                        ex.printStackTrace();
                    }

                    if(!isMessageNotifEnabled && "feedback".equalsIgnoreCase(notifType)) {
                        return;
                    }
                }

                if(notEnable) {
                    CharSequence fMsg = "";
                    String id = "";
                    String totalUnread = "";
                    // Missing keys leave "", and the display method then returns early on an empty
                    // message.
                    if (remoteMessage.getData().containsKey("message")) {
                        fMsg = remoteMessage.getData().get("message");
                    }

                    if (remoteMessage.getData().containsKey("feedback_id")) {
                        id = remoteMessage.getData().get("feedback_id");
                    }

                    if (remoteMessage.getData().containsKey("total_unread")) {
                        totalUnread = remoteMessage.getData().get("total_unread");
                    }

                    showNotificationWhenExchangeCompleteNotifCfg(fMsg, notifType, id, totalUnread);
                }
            }catch(Exception ex) {

            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showNotificationWhenExchangeCompleteNotifCfg(CharSequence fMessage, String notifType, String mFeedBackId, String mFeedbackTotalUnread) {
        try {
            // An empty message suppresses the notification even for types whose text is replaced
            // further down.
            if(StringUtils.isEmptyOrNull(fMessage)) {
                return;
            }

            String message = StringUtils.nullToEmpty(fMessage);
            boolean isPushNotifEnabled = isPushNotifEnabled();
            boolean isExchangeNotifEnabled = isExchangeNotifEnabled();

            // The same gate as in onMessageReceived, so direct callers of this method are filtered
            // too.
            if(!isPushNotifEnabled && !isExchangeNotifEnabled && !"other".equalsIgnoreCase(notifType) && !"feedback".equalsIgnoreCase(notifType)) {
                return;
            }

            Intent       mNotificationIntent = new Intent(Intent.ACTION_MAIN);
            mNotificationIntent.setComponent(new ComponentName(getPackageName(), AppMain.class.getName()));
            mNotificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK is required to start an activity from a service context; CLEAR_TOP reuses
            // an existing AppMain by clearing the activities above it.
            mNotificationIntent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle extraBundle = new Bundle();
            extraBundle.putBoolean("startFromNotifIfExchangeComplete", true);
            // The running state is captured when the notification is built, not when it is tapped.
            extraBundle.putBoolean("appRunning", appRunning(MyFirebaseMessagingService.this));
            extraBundle.putBoolean("startFromNotifOfFeedback", "feedback".equalsIgnoreCase(notifType));
            extraBundle.putBoolean("startFromNotifOfConvert", "convert".equalsIgnoreCase(notifType));
            if("feedback".equalsIgnoreCase(notifType)) {
                extraBundle.putString("feedbackId", mFeedBackId);
                extraBundle.putString("totalUnread", mFeedbackTotalUnread);
            }
            mNotificationIntent.putExtras(extraBundle);

            // A random five-digit request code keeps each PendingIntent distinct, so
            // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification. Five
            // digits are at most 99999, which fits in an int.
            int notifyID       = Integer.parseInt(StringUtils.randNumberString(5));
            PendingIntent mContentIntent = PendingIntent.getActivity(this, notifyID, mNotificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            //Message handle.
            if("purchase".equalsIgnoreCase(notifType)) {
                // Purchase and feedback replace the server text with fixed strings, convert
                // inserts it into a format string, other keeps it as sent, and any other type uses
                // a fixed string resource.
                message = getString(R.string.message_notif_purchase);
            }
            else if("convert".equalsIgnoreCase(notifType)) {
                message = String.format(getString(R.string.message_notif_convert),message);
            }
            else if("other".equalsIgnoreCase(notifType)) {
            }
            else if("feedback".equalsIgnoreCase(notifType)) {
                message = getString(R.string.message_notif_feedback_total_unread);
            }
            else {
                message = getString(2131493289);
            }

            NotificationManager mNotificationManager;
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist from Android O; registering an existing channel ID again
            // does not reset the settings the user has changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Low importance with no sound, so the posted notification appears without an
                // audible alert on O and above.
                final int _importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel notificationChannel = new NotificationChannel("sc_notification_channel_1", "sc_notification_channel_1", _importance);
                notificationChannel.setSound(null, null);
                notificationChannel.setDescription("sc_notification_channel_1");
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setShowBadge(false);

                mNotificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "sc_notification_channel_1");
            notificationBuilder
                    .setSmallIcon(getNotificationIcon(notificationBuilder))
                    .setContentTitle(getString(R.string.app_name))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setContentIntent(mContentIntent)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setColor(getResources().getColor(R.color.teal))
                    .setContentText(message);

            Notification notification = notificationBuilder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // The fixed ID 0 makes each new notification replace the one already shown.
            mNotificationManager.notify(0, notificationBuilder.build());
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Finds the first running process with a fixed name, sends it SIGNAL_KILL and asks the system
     * to kill its background processes. Any error is ignored.
     */
    public void killProcesses() {
        try {
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procInfos = manager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
                if ("aplusplus.chat".equalsIgnoreCase(procInfo.processName)) {
                    Process.sendSignal(procInfo.pid, Process.SIGNAL_KILL);
                    manager.killBackgroundProcesses(procInfo.processName);
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    public boolean appRunning (Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the most recent; a null or empty list reads as not running.
        List<ActivityManager.RunningTaskInfo> ar = activityManager.getRunningTasks(1);
        if (ar != null && !ar.isEmpty()) {
            int length = ar.size();
            for (int i = 0; i < length; i++) {
                ComponentName appon = ar.get(i).topActivity;
                if (appon.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onNewToken(String token) {
    }
}
