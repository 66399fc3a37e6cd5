/*
 * Handles the server reply to a request that changes a folder's time limits. onStart and onFinish
 * bracket the request: they send START_REQUEST and FINISH_REQUEST messages to the fragment's
 * handler and turn the delete button off and then back on. onFinish also clears the fragment's
 * changeInProgress and freeTimeSet flags. When the reply has status "1", onSuccess does several
 * things with the fragment's state. It works out new remaining times, writes them to the local
 * upload history and restarts the existing countdown timers. It then passes the new values to the
 * activity through onReload and shows a dialog. The other replies only show a dialog.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;

import brirolix.grasys.alert.MyToast;
import brirolix.grasys.utils.DateUtils;
import brirolix.grasys.utils.TimeUtils;

import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.Header;
import org.json.JSONObject;

import red.shc.AppConstant;
import red.shc.FolderInfoDetailFragment;
import red.shc.cache.UploadHistoryDBAdapter;

public class ChangeTimeResponseHandler extends TextHttpResponseHandler {
    public final String folderKey;
    public final FolderInfoDetailFragment fragment;
    /**
     * Requested limits arrive as separate hour and minute counts; the file* pair is handled the
     * same way for the second limit.
     */
    public final int limitHours;
    public final int limitMinutes;
    public final int fileHours;
    public final int fileMinutes;

    public ChangeTimeResponseHandler(FolderInfoDetailFragment fragment, int limitHours, int limitMinutes, int fileHours, int fileMinutes, String folderKey) {
        this.fragment = fragment;
        this.limitHours = limitHours;
        this.limitMinutes = limitMinutes;
        this.fileHours = fileHours;
        this.fileMinutes = fileMinutes;
        this.folderKey = folderKey;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        try {
            // Any transport or HTTP failure only shows a long toast; the fragment's times are left
            // unchanged.
            MyToast.showToast(fragment.mActivity,
                    fragment.mActivity.getString(2131493282),
                    Toast.LENGTH_LONG);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFinish() {

        super.onFinish();

        Message isRefresh = Message.obtain();
        isRefresh.what = AppConstant.FINISH_REQUEST;
        // This runs whether the request succeeded or failed, so the fragment's handler always
        // receives FINISH_REQUEST after START_REQUEST.
        fragment.mHandler.sendMessage(isRefresh);

        // Clearing these flags lets the fragment start another change once this one has ended.
        fragment.changeInProgress = false;
        fragment.freeTimeSet = false;
        if (fragment.deleteButton != null) {
            fragment.deleteButton.setEnabled(true);
            fragment.deleteButton.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        super.onProgress(bytesWritten, totalSize);
    }

    @Override
    public void onStart() {
        // Initiated the request
        super.onStart();
        Message isRefresh = Message.obtain();
        isRefresh.what = AppConstant.START_REQUEST;
        fragment.mHandler.sendMessage(isRefresh);

        if (fragment.deleteButton != null) {
            fragment.deleteButton.setEnabled(false);
            fragment.deleteButton.setTextColor(Color.GRAY);
        }
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {

        try {
            JSONObject mainObject = new JSONObject(response);

            if (mainObject.has("status")) {


                // The status is compared as a string, so a JSON number 1 matches only if getString
                // renders it as "1".
                if ("1".equalsIgnoreCase(mainObject.getString("status"))) {
                    //success
                    try {
                        // The folder's stored date-time string is parsed with the same pattern,
                        // zone and locale as the current time, so both values are on one scale.
                        String modifiedTimeFromServer = fragment.uploadEntity.getDateTime();
                        long dateTimeFromServer =
                                DateUtils.getTodayTimeLong(
                                        "yyyy-MM-dd'T'HH:mm:ssZ",
                                        TimeZone.getTimeZone("Asia/Tokyo"),
                                        Locale.JAPAN
                                );
                        long modifiedTime = DateUtils.getTimeLong(
                                modifiedTimeFromServer,
                                "yyyy-MM-dd'T'HH:mm:ssZ",
                                TimeZone.getTimeZone("Asia/Tokyo"),
                                Locale.JAPAN
                        );

                        //Calculate new options
                        long timeDiff = dateTimeFromServer - modifiedTime;
                        // Example: 2 h 30 min gives 9,000,000 ms, plus the time already elapsed.
                        long limitTime = limitHours * 60L * 60 * 1000 + limitMinutes * 60L * 1000 + timeDiff;
                        // The multiplications use long literals, so large hour counts do not
                        // overflow int arithmetic.
                        long limitTimeExists = fileHours * 60L * 60 * 1000 + fileMinutes * 60L * 1000 + timeDiff;


                        String limitTimeStr = TimeUtils.convertMillisToHourMinuteString(limitTime);
                        String limitTimeExistsStr = TimeUtils.convertMillisToHourMinuteString(limitTimeExists);

                        fragment.uploadEntity.setLimitKeyTime(limitTimeStr);
                        fragment.uploadEntity.setLimitTimeFileExists(limitTimeExistsStr);

                        // Store the new times in the local upload history
                        try {
                            // If the adapter cannot be created it stays null; the call below then
                            // throws, and the surrounding catch skips the history update.
                            if (fragment.historyDbAdapter == null) {
                                try {
                                    fragment.historyDbAdapter = new UploadHistoryDBAdapter(fragment.mActivity);
                                } catch (Exception ex) {
                                }
                            }
                            try {
                                if (fragment.historyDbAdapter != null) {
                                    fragment.historyDbAdapter.open();
                                }
                            } catch (Exception ex) {
                            }
                            fragment.historyDbAdapter.updateTime(folderKey, limitTimeStr, limitTimeExistsStr);
                        } catch (Exception ex) {
                        } finally {
                            // The history database is closed on every path, including after a
                            // failed open or update.
                            fragment.closeHistoryDb();
                        }

                        //New TimeCountDown

                        long newExpiryLimitTime = limitTime + modifiedTime;
                        // Adding modifiedTime cancels the timeDiff added above, so each new
                        // deadline equals the current time plus the requested duration.
                        long newFreeLimitTime = limitTimeExists + modifiedTime;

                        // Because of that cancellation, storeRemainMillis is just the requested
                        // duration, or 0 if that is not positive. For example, limitHours 1 and
                        // limitMinutes 15 give 4,500,000 ms.
                        if (newExpiryLimitTime > dateTimeFromServer) {
                            fragment.storeRemainMillis = newExpiryLimitTime - dateTimeFromServer;
                        } else {
                            fragment.storeRemainMillis = 0;
                        }

                        if (newFreeLimitTime > dateTimeFromServer) {
                            fragment.freeRemainMillis = newFreeLimitTime - dateTimeFromServer;
                        } else {
                            fragment.freeRemainMillis = 0;
                        }

                        // Timers are replaced only when one already exists. The old timer is
                        // cancelled first so that two timers never tick for the same field.
                        if (fragment.storeCountDown != null) {
                            fragment.storeCountDown.cancel();
                            fragment.storeCountDown = new KeyTimeCountDownTimer(fragment, fragment.storeRemainMillis, 1000L);
                            fragment.storeCountDown.start();
                        }
                        if (fragment.freeCountDown != null) {
                            fragment.freeCountDown.cancel();
                            fragment.freeCountDown = new FolderInfoCountdownTimer(fragment, fragment.freeRemainMillis, 1000L);
                            fragment.freeCountDown.start();
                        }

                        // The intent carries the folder key and both formatted limits under keys
                        // read from string resources.
                        Intent changeTimeIntent = new Intent("red.shc.CHANGE.TIME.SUCCESS.ACTION");
                        changeTimeIntent.putExtra(fragment.mActivity.getString(2131492987), folderKey);
                        changeTimeIntent.putExtra(fragment.mActivity.getString(2131492976), limitTimeStr);
                        changeTimeIntent.putExtra(fragment.mActivity.getString(2131492986), limitTimeExistsStr);

                        fragment.mActivity.onReload("ChangeSettingTime", changeTimeIntent);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // This dialog appears whenever the status is "1", even if the update steps
                    // above threw and were only logged.
                    fragment.customAlertDialog(fragment.mActivity.getString(2131493538),
                            fragment.mActivity.getString(2131493444),
                            fragment.mActivity.getString(2131493297), Gravity.CENTER, Gravity.CENTER);
                } else if ("5".equalsIgnoreCase(mainObject.getString("error_code"))) {
                    fragment.customAlertDialog(fragment.mActivity.getString(2131493538),
                            fragment.mActivity.getString(2131493255),
                            fragment.mActivity.getString(2131493297), Gravity.CENTER, Gravity.CENTER);
                } else if ("6".equalsIgnoreCase(mainObject.getString("error_code"))) {
                    fragment.customAlertDialog(fragment.mActivity.getString(2131493538),
                            fragment.mActivity.getString(2131493253),
                            fragment.mActivity.getString(2131493297), Gravity.CENTER, Gravity.CENTER);
                }

            } else {

                fragment.customAlertDialog(fragment.mActivity.getString(2131493538),
                        fragment.mActivity.getString(2131493443),
                        fragment.mActivity.getString(2131493297), Gravity.CENTER, Gravity.CENTER);
            }
        } catch (Exception ex) {

        }
    }
}
