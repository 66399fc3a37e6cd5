/*
 * Merges server download-history items into the fragment's local database. It opens the database
 * and walks the parser's JSON items, keeping only entries with status "1" whose password already
 * has a stored row. Each kept entry is applied to the fragment and its row is updated. Afterwards
 * the fragment's entry list is sorted and its adapter refreshed. The database is closed in finally
 * whatever happens, and any exception is only printed.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import red.shc.CopyOfFolderFragment;
import red.shc.model.DownloadHistoryEntity;
import red.shc.parser.DownloadHistoryParser;

public class DownloadHistoryTask implements Runnable {

	public final CopyOfFolderFragment fragment;
	public final DownloadHistoryParser parser;
	
	public DownloadHistoryTask(CopyOfFolderFragment folderFragment, DownloadHistoryParser downloadHistoryParser) {
		this.fragment = folderFragment;
		this.parser = downloadHistoryParser;
	}
	
	@Override
	public void run() {
		try {
			if (parser == null || parser.getItems() == null) {
				return;
			}

			parser.getItems().length();

			if (fragment.downloadEntries == null) {
				fragment.downloadEntries = new ArrayList<DownloadHistoryEntity>();
			}

			// The database object is created once when needed and then opened on every run; the
			// finally block closes it again.
			if (fragment.downloadHistoryDb == null) {
				fragment.createDownloadDb();
			}
			
			fragment.openDownloadDb();

			JSONArray jsonArr = parser.getItems();

			if (jsonArr == null || jsonArr.length() < 1) {
				return;
			}

			int count = jsonArr.length();

			for (int i = 0; i < count; i++) {

				JSONObject jsonObject = jsonArr.getJSONObject(i);
				
				DownloadHistoryEntity downloadEntity = new DownloadHistoryEntity(jsonObject);

				if (!"1".equalsIgnoreCase(downloadEntity.getStatus())) {
					continue;
				}
				
				// The cursor only tests whether a matching row exists, and it is closed at once so
				// it is not left open against the database.
				Cursor cursor = fragment.downloadHistoryDb.exists(downloadEntity.getPassword());

				boolean found = cursor != null && cursor.getCount() > 0;
				if (cursor != null) {
					cursor.close();
				}

				if (!found) {
					continue;
				}

				CopyOfFolderFragment.applyDownloadHistory(fragment, downloadEntity);
				downloadEntity.getPassword();
				downloadEntity.getPassword();
				downloadEntity.getFreeDownloadTime();
				downloadEntity.getFileExistsTime();
				
				// Both branches pass the same arguments, so an is-video value of "0" and any other
				// value update the row in the same way.
				if ("0".equalsIgnoreCase(downloadEntity.getIsVideo())) {

					fragment.downloadHistoryDb.update(downloadEntity.getPassword(), downloadEntity.getDownloadTotal(), downloadEntity.getPointTotal(),
							downloadEntity.getFreeDownloadTime(), downloadEntity.getFileExistsTime(), downloadEntity.getMsgUnreadTotal(),
							downloadEntity.getNumberFiles(), downloadEntity.getIsVideo(), downloadEntity.getAverageRating());

				} else {
					fragment.downloadHistoryDb.update(downloadEntity.getPassword(), downloadEntity.getDownloadTotal(),
							downloadEntity.getPointTotal(), downloadEntity.getFreeDownloadTime(), downloadEntity.getFileExistsTime(),
							downloadEntity.getMsgUnreadTotal(), downloadEntity.getNumberFiles(), downloadEntity.getIsVideo(),
							downloadEntity.getAverageRating());
				}
			}
			
			if (fragment.downloadEntries != null) {
				// Sorting once after the loop orders the whole list with DownloadComparator before
				// the adapter is told to redraw.
				Collections.sort(fragment.downloadEntries, new DownloadComparator(fragment));
			}
			
			if (fragment.downloadAdapter != null) {
				fragment.downloadAdapter.notifyDataSetChanged();
			}

		} catch (Exception excp) {
			excp.printStackTrace();
			
		} finally {
			
			fragment.closeDownloadDb();
		}
	}
}
