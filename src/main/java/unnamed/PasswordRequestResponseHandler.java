package unnamed;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;

import java.util.ArrayList;

import red.shc.FolderFragment;
import red.shc.model.DownloadEntity;
import red.shc.model.DownloadResponseJsonEntity;

/**
 * Answer to the re-request of a folder that has new files. A status "1" reply refreshes the row's
 * file list and queues it again (status -1); anything else marks the row failed (status 4).
 */
public class PasswordRequestResponseHandler extends TextHttpResponseHandler {
    public final FolderFragment fragment;
    public final int position;

    public PasswordRequestResponseHandler(FolderFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            DownloadResponseJsonEntity result = new DownloadResponseJsonEntity(response);
            JSONArray urls = result.getUrlList();
            if ("1".equalsIgnoreCase(result.getStatus()) && urls != null && urls.length() > 0
                    && position < fragment.downloadEntries.size()) {
                ArrayList<String> fileUrls = new ArrayList<String>();
                for (int i = 0; i < urls.length(); i++) {
                    fileUrls.add(urls.getJSONObject(i).getString("url_original"));
                }
                DownloadEntity entity = fragment.downloadEntries.get(position);
                entity.setFileUrl(fileUrls);
                entity.setFileNumber(result.getNumberFiles());
                entity.setTotalSize(result.getTotalSize());
                fragment.sendDownloadStatusMessage(-1, position);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.sendDownloadStatusMessage(4, position);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
        fragment.sendDownloadStatusMessage(4, position);
    }
}
