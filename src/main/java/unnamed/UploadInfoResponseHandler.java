package unnamed;

import android.database.Cursor;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;

import red.shc.FolderFragment;
import red.shc.model.DownloadHistoryEntity;
import red.shc.parser.DownloadHistoryParser;

/**
 * Download twin of UploadHistoryResponseHandler: merges the counters of the fetched download
 * history (status "1" items) into the listed rows and their stored rows.
 */
public class UploadInfoResponseHandler extends TextHttpResponseHandler {
    public final FolderFragment fragment;

    public UploadInfoResponseHandler(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            JSONArray items = new DownloadHistoryParser(response, null).getItems();
            if (items == null) {
                return;
            }
            if (fragment.downloadHistoryDb == null) {
                fragment.createDownloadHistoryDb();
            }
            fragment.openDownloadHistoryDb();
            for (int i = 0; i < items.length(); i++) {
                DownloadHistoryEntity entity = new DownloadHistoryEntity(items.getJSONObject(i));
                if ("1".equalsIgnoreCase(entity.getStatus())) {
                    FolderFragment.updateDownloadEntryFromHistory(fragment, entity);
                    Cursor exists = fragment.downloadHistoryDb.exists(entity.getPassword());
                    if (exists != null && exists.getCount() > 0) {
                        fragment.downloadHistoryDb.update(entity.getPassword(), entity.getDownloadTotal(), entity.getPointTotal(), entity.getMsgUnreadTotal());
                    }
                    if (exists != null) exists.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            fragment.closeDownloadHistoryDb();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
    }
}
