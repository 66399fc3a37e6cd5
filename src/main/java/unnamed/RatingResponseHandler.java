/*
 * Handles the HTTP response to a rating submission for a FolderDetailFragment, keeping the rating
 * and password that were sent. onStart and onFinish post two message codes to the fragment's
 * handler around the request. On failure a connection-error dialog is shown. On success the JSON
 * status decides whether to record the rating, set a result intent and update the download
 * history, or to show a failure toast.
 */
package unnamed;

import android.content.Intent;
import android.os.Message;
import android.view.Gravity;

import com.loopj.android.http.TextHttpResponseHandler;

import brirolix.grasys.alert.MyToast;

import org.apache.http.Header;
import org.json.JSONObject;

import red.shc.FolderDetailFragment;
import red.shc.R;

public class RatingResponseHandler extends TextHttpResponseHandler {
    public final FolderDetailFragment fragment;
    public final float rating;
    public final String password;

    public RatingResponseHandler(FolderDetailFragment fragment, float rating, String password) {
        this.fragment = fragment;
        this.rating = rating;
        this.password = password;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        try {
            // Every failure, whatever its status code, shows the same centered dialog, and any
            // exception while building it is swallowed.
            fragment.customAlertDialog(fragment.mActivity.getString(R.string.connection_error),
                    fragment.mActivity.getString(R.string.connection_error_try_to_update),
                    fragment.mActivity.getString(R.string.menu_settings_title_leaderboard_OK),
                    Gravity.CENTER, Gravity.CENTER);
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onFinish() {
        try {
            // Posts the code that pairs with the one sent from onStart, and does so before
            // delegating to super.
            Message msg = Message.obtain();
            msg.what = 1423040515;
            fragment.mHandler.sendMessage(msg);
        } catch (Exception ex) {
        }
        super.onFinish();
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        super.onProgress(bytesWritten, totalSize);
    }

    @Override
    public void onStart() {
        super.onStart();
        // show spinner
        try {
            Message msg = Message.obtain();
            msg.what = 1421040515;
            fragment.mHandler.sendMessage(msg);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject objectResults = new JSONObject(responseString);
            // A response without "status" falls through to the generic failure toast. A body that
            // is not JSON throws, the exception is swallowed, and nothing is shown.
            if (objectResults.has("status")) {
                String statusString = objectResults.getString("status");
                // Only the status "1" counts as success.
                if ("1".equalsIgnoreCase(statusString)) {
                    if (fragment.progressDialog != null) {
                        fragment.progressDialog.dismiss();
                    }
                    // The download entity may be null, in which case only the intent and the
                    // history are updated.
                    if (fragment.downloadEntity != null) {
                        fragment.downloadEntity.setRating(rating);
                    }

                    //create intent
                    Intent resultIntent = new Intent("red.shc.RATING.REQUEST.ACTION");
                    // The result intent carries the password and the rating under these extra keys
                    // and replaces the activity's current intent.
                    resultIntent.putExtra("red.shc.rating.password", password);
                    resultIntent.putExtra("red.shc.rating.value", rating);
                    fragment.mActivity.setIntent(resultIntent);

                    //update download history
                    try {
                        // The history adapter is created lazily, then opened and updated for this
                        // password. It is closed in finally even if the update throws.
                        if (fragment.downloadHistoryAdapter == null) {
                            fragment.createDownloadHistory();
                        }
                        fragment.openDownloadHistory();
                        fragment.downloadHistoryAdapter.update(password, rating);
                    } catch (Exception e) {
                    } finally {
                        fragment.closeDownloadHistory();
                    }

                    //show alert that send request is completed
                    MyToast.showToast(fragment.mActivity,
                            fragment.mActivity
                                    .getString(R.string.server_response_success_to_send_rating), 0,
                            Gravity.CENTER, 0, 0);
                } else if ("2".equalsIgnoreCase(statusString)) {
                    // Status "2" reports a payment failure, and any other status reports a failed
                    // rating send.
                    MyToast.showToast(fragment.mActivity,
                            fragment.mActivity.getString(R.string.server_response_fail_to_payment),
                            0, Gravity.CENTER, 0, 0);
                } else {
                    MyToast.showToast(fragment.mActivity, fragment.mActivity
                            .getString(R.string.server_response_fail_to_send_rating), 0,
                            Gravity.CENTER, 0, 0);
                }
            } else {
                MyToast.showToast(fragment.mActivity, fragment.mActivity
                        .getString(R.string.server_response_fail_to_send_rating), 0,
                        Gravity.CENTER, 0, 0);
            }
        } catch (Exception e) {
        }
    }
}
