package unnamed;

import android.os.Message;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import red.shc.AppConstant;
import red.shc.FolderInfoDetailFragment;

/**
 * Answer to the limit-file-time request of the folder info: {"status":"1","list":[{password,
 * password_free, time_store}]} with the device's own folders; the shown upload folder takes its key
 * time and storage time from its entry. The spinner shows while the request runs.
 */
public class DownloadInfoResponseHandler extends TextHttpResponseHandler {
    public final FolderInfoDetailFragment fragment;

    public DownloadInfoResponseHandler(FolderInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.mHandler.sendMessage(Message.obtain(fragment.mHandler, AppConstant.START_REQUEST));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.mHandler.sendMessage(Message.obtain(fragment.mHandler, AppConstant.FINISH_REQUEST));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            JSONObject reply = new JSONObject(response);
            if (!"1".equals(reply.optString("status")) || fragment.uploadEntity == null) {
                return;
            }
            JSONArray list = reply.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                if (item.optString("password").equals(fragment.uploadEntity.getTitleItem())) {
                    fragment.uploadEntity.setLimitKeyTime(item.optString("password_free"));
                    fragment.uploadEntity.setLimitTimeFileExists(item.optString("time_store"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
    }
}
