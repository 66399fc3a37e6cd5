package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import red.shc.AppConstant;
import red.shc.FolderFragment;
import red.shc.model.UploadEntity;

/**
 * On a status "1" reply the upload row's stored history is deleted and message 19 removes the
 * row from the list.
 */
public class UploadActionResponseHandler extends TextHttpResponseHandler {
    public final FolderFragment fragment;
    public final int action;
    public final int position;

    public UploadActionResponseHandler(FolderFragment fragment, int action, int position) {
        this.fragment = fragment;
        this.action = action;
        this.position = position;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            if (!"1".equals(new JSONObject(response).optString("status")) || position >= fragment.uploadEntries.size()) {
                return;
            }
            UploadEntity entity = fragment.uploadEntries.get(position);
            if (fragment.uploadHistoryDb == null) {
                fragment.createUploadHistoryDb();
            }
            fragment.openUploadHistoryDb();
            fragment.uploadHistoryDb.delete(entity.getTitleItem());
            fragment.closeUploadHistoryDb();

            Message msg = Message.obtain();
            msg.what = AppConstant.UPLOAD_DELETE;
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            msg.setData(bundle);
            fragment.mHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
    }
}
