/*
 * Merges a parsed upload-history response into a folder fragment's upload list and its local
 * history database, then re-sorts the list and refreshes the adapter. It creates the entry list
 * and the database helper if they are null and opens the database. Items with status "1" update
 * the matching in-memory entry, and also the stored counters when a row for the password exists.
 * The finally block calls closeUploadHistoryDb on every path, including the early returns.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import red.shc.FolderFragment;
import red.shc.model.UploadHistoryEntity;
import red.shc.parser.UploadHistoryParser;

public class UploadHistoryRunnable implements Runnable {
    public final FolderFragment folderFragment;
    public final UploadHistoryParser parser;

    public UploadHistoryRunnable(FolderFragment folderFragment, UploadHistoryParser uploadHistoryParser) {
        this.folderFragment = folderFragment;
        this.parser = uploadHistoryParser;
    }

    @Override
    public void run() {
        try {
            // Returning here, before open, still runs the finally block, so closeUploadHistoryDb
            // is called without a matching open.
            if (this.parser == null || this.parser.getItems() == null) return;
            if (this.folderFragment.uploadEntries == null) {
                this.folderFragment.uploadEntries = new ArrayList();
            }
            if (this.folderFragment.uploadHistoryDb == null) {
                this.folderFragment.createUploadHistoryDb();
            }
            this.folderFragment.openUploadHistoryDb();
            JSONArray items = this.parser.getItems();
            if (items == null || items.length() < 1) return;
            int size = items.length();
            for (int i = 0; i < size; i++) {
                JSONObject item = items.getJSONObject(i);
                UploadHistoryEntity uploadHistoryEntity = new UploadHistoryEntity(item);
                // Only items whose status is "1" (case-insensitive) are applied. The password is
                // the database key, and existing rows are updated but never inserted, so an
                // unknown password changes only the in-memory entry.
                if ("1".equalsIgnoreCase(uploadHistoryEntity.getStatus())) {
                    FolderFragment.updateUploadEntryFromHistory(this.folderFragment, uploadHistoryEntity);
                    Cursor exists = this.folderFragment.uploadHistoryDb.exists(uploadHistoryEntity.getPassword());
                    if (exists != null && exists.getCount() > 0) {
                        this.folderFragment.uploadHistoryDb.update(uploadHistoryEntity.getPassword(), uploadHistoryEntity.getDownloadTotal(), uploadHistoryEntity.getPointTotal(), uploadHistoryEntity.getMsgUnreadTotal());
                    }
                    // The cursor is closed whether or not a row matched, so no cursor is left open
                    // per item.
                    if (exists != null) exists.close();
                }
            }
            if (this.folderFragment.uploadEntries != null) {
                // Sorting once after the loop lets the comparator see every updated value before
                // notifyDataSetChanged redraws the list.
                Collections.sort(this.folderFragment.uploadEntries, new UploadEntryComparator(this.folderFragment));
            }
            if (this.folderFragment.uploadAdapter != null) {
                this.folderFragment.uploadAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // The loop sits inside the single try, so a bad item stops all later items and skips
            // the sort and refresh.
            e.printStackTrace();
        } finally {
            this.folderFragment.closeUploadHistoryDb();
        }
    }
}
