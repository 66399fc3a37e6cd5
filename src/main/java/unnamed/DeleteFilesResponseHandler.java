package unnamed;

import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.ArrayList;

import red.shc.FolderDetailFragment;
import red.shc.R;
import red.shc.model.UploadFileEntity;

/**
 * Answer to the deletion of an own folder's files on the server: status "1" removes them here too
 * (deleteSelectedFiles); anything else tells that they could not be deleted.
 */
public class DeleteFilesResponseHandler extends TextHttpResponseHandler {
    public final FolderDetailFragment fragment;
    public final ArrayList<UploadFileEntity> files;

    public DeleteFilesResponseHandler(FolderDetailFragment fragment, ArrayList<UploadFileEntity> files) {
        this.fragment = fragment;
        this.files = files;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            if ("1".equals(new JSONObject(response).optString("status"))) {
                FolderDetailFragment.deleteSelectedFiles(fragment, files);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(fragment.mActivity, fragment.mActivity.getString(R.string.folder_detail_delete_failed), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        Toast.makeText(fragment.mActivity, fragment.mActivity.getString(R.string.folder_detail_delete_failed), Toast.LENGTH_LONG).show();
    }
}
