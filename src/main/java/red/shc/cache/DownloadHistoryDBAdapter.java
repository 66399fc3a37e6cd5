/*
 * Keeps the download_history table, one row per download keyed by _id, holding counters, file
 * paths and URLs, time limits, flags and ratings, most of them as text. Instance methods share the
 * database field, which open() sets and close() releases, so open() must come first. Most update
 * overloads rewrite a fixed subset of columns for the row whose _id matches and leave the other
 * columns untouched; updateFilePathsDelete matches on the password column instead. The read
 * methods return Cursors over 16 of the 22 named columns, and the static deleteAll(Context) clears
 * the table over a connection of its own.
 */
package red.shc.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import red.shc.AppConstant;

import unnamed.DownloadHistoryOpenHelper;

public class DownloadHistoryDBAdapter {

	public static final String TAG = "DownloadHistoryDBAdapter";

	public static final String ID_KEY = "_id";
	public static final String PASSWORD_KEY = "password";
	public static final String DOWNLOAD_KEY = "download_total";
	public static final String THUMBNAIL_KEY = "thumbnail_path";
	public static final String FILE_PATHS_KEY = "file_paths";
	public static final String FILE_PATHS_DELETE_KEY = "file_paths_delete";
	public static final String FILE_URL_KEY = "file_urls";
	public static final String FILE_TOTAL_KEY = "file_total";
	public static final String ALLOW_FRIEND_ADD_KEY = "allow_friend_add";
	public static final String DOWNLOAD_TYPE_KEY = "download_type";
	public static final String POINT_KEY = "point_total";
	public static final String MSG_UNREAD_KEY = "messages_unread";
	public static final String LIMIT_TIME_FILE_EXISTS_KEY = "limited_time_file_exists";
	public static final String LIMIT_TIME_FREE_DOWNLOAD_KEY = "limited_time_free_download";
	public static final String TOTAL_SIZE_KEY = "total_size";
	public static final String DOWNLOAD_TIME_KEY = "download_time";
	public static final String UPLOADED_TIME_KEY = "uploaded_time";
	public static final String IS_NEW_KEY = "is_new";
	public static final String USING_KEY_FOR_DOWNLOAD_KEY = "using_key_for_download";
	public static final String NUMBER_KEY_NEED_TO_DOWNLOAD_KEY = "number_key_need_to_download";
	public static final String AVERAGE_RATING_KEY = "average_rating";
	public static final String RATING_KEY = "rating";

	public static final String TABLE_NAME = "download_history";

	public final Context context;

	/**
	 * Both fields stay null until open(), and every data method reads database without checking
	 * it.
	 */
	public SQLiteDatabase database;
	public DownloadHistoryOpenHelper openHelper;

	public DownloadHistoryDBAdapter(Context context) {
		this.context = context;
	}

	public void close() {
		if (openHelper != null) {
			openHelper.close();
		}
		// Does nothing if open() was never called; the database is closed only if closing the
		// helper left it open.
		if(database != null && database.isOpen()){
			database.close();
		}
	}

	/**
	 * Inserts one row with 21 columns and leaves file_paths_delete unset. Arguments map to columns
	 * by position, not by name: file_total goes into download_total, total goes into file_total,
	 * downoaded goes into download_type, and usingKeyForDownload goes into
	 * number_key_need_to_download. Returns the new rowid, or -1 if the insert fails.
	 */
	public long create(String id, String password, String file_total, String thumbnail_path, String file_paths, String file_urls, String total, String total_size,
			String download_time, String uploaded_time,
						   String point_total, int messages_unread, String limited_time_free_download, String limited_time_file_exists, String allow_friend_add, String downoaded, int is_new_download, int using_key_for_download, int usingKeyForDownload, float averageRating, float rating) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(ID_KEY, id);
		initialValues.put(PASSWORD_KEY, password);
		initialValues.put(DOWNLOAD_KEY, file_total);
		initialValues.put(THUMBNAIL_KEY, thumbnail_path);
		initialValues.put(FILE_PATHS_KEY, file_paths);
		initialValues.put(FILE_URL_KEY, file_urls);
		initialValues.put(FILE_TOTAL_KEY, total);
		initialValues.put(TOTAL_SIZE_KEY, total_size);
		initialValues.put(DOWNLOAD_TIME_KEY, download_time);
		initialValues.put(UPLOADED_TIME_KEY, uploaded_time);
		initialValues.put(POINT_KEY, point_total);
		initialValues.put(MSG_UNREAD_KEY, messages_unread);
		initialValues.put(LIMIT_TIME_FREE_DOWNLOAD_KEY, limited_time_free_download);
		initialValues.put(LIMIT_TIME_FILE_EXISTS_KEY, limited_time_file_exists);
		initialValues.put(ALLOW_FRIEND_ADD_KEY, allow_friend_add);
		initialValues.put(DOWNLOAD_TYPE_KEY, downoaded);
		initialValues.put(IS_NEW_KEY, is_new_download);
		initialValues.put(USING_KEY_FOR_DOWNLOAD_KEY, using_key_for_download);
		initialValues.put(NUMBER_KEY_NEED_TO_DOWNLOAD_KEY, usingKeyForDownload);
		initialValues.put(AVERAGE_RATING_KEY, averageRating);
		initialValues.put(RATING_KEY, rating);
		return database.insert(TABLE_NAME, null, initialValues);
	}

	/**
	 * Takes the same arguments in the same order as create and maps them to the same columns, but
	 * it leaves _id as it is and uses it to pick the row. Returns how many rows changed.
	 */
	public long updateByIndex(String id, String password, String file_total, String thumbnail_path, String file_paths, String file_urls, String total, String total_size,
							  String download_time, String uploaded_time,
						   String point_total, int messages_unread, String limited_time_free_download, String limited_time_file_exists, String allow_friend_add, String downoaded, int is_new_download, int using_key_for_download, int usingKeyForDownload, float averageRating, float rating) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(PASSWORD_KEY, password);
		initialValues.put(DOWNLOAD_KEY, file_total);
		initialValues.put(THUMBNAIL_KEY, thumbnail_path);
		initialValues.put(FILE_PATHS_KEY, file_paths);
		initialValues.put(FILE_URL_KEY, file_urls);
		initialValues.put(FILE_TOTAL_KEY, total);
		initialValues.put(TOTAL_SIZE_KEY, total_size);
		initialValues.put(DOWNLOAD_TIME_KEY, download_time);
		initialValues.put(UPLOADED_TIME_KEY, uploaded_time);
		initialValues.put(POINT_KEY, point_total);
		initialValues.put(MSG_UNREAD_KEY, messages_unread);
		initialValues.put(LIMIT_TIME_FREE_DOWNLOAD_KEY, limited_time_free_download);
		initialValues.put(LIMIT_TIME_FILE_EXISTS_KEY, limited_time_file_exists);
		initialValues.put(ALLOW_FRIEND_ADD_KEY, allow_friend_add);
		initialValues.put(DOWNLOAD_TYPE_KEY, downoaded);
		initialValues.put(IS_NEW_KEY, is_new_download);
		initialValues.put(USING_KEY_FOR_DOWNLOAD_KEY, using_key_for_download);
		initialValues.put(NUMBER_KEY_NEED_TO_DOWNLOAD_KEY, usingKeyForDownload);
		initialValues.put(AVERAGE_RATING_KEY, averageRating);
		initialValues.put(RATING_KEY, rating);

		String where = ID_KEY + " = ?";
		return database.update(TABLE_NAME, initialValues, where, new String[]{id});
	}

	/**
	 * Picks rows by the password column, not by _id, so every row sharing that value gets the new
	 * paths. files_total is stored as text, so 3 becomes "3".
	 */
	public long updateFilePathsDelete(String referral_id, String paths, String paths_delete, int files_total) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(FILE_PATHS_DELETE_KEY, paths_delete);
		contentValues.put(FILE_PATHS_KEY, paths);
		contentValues.put(FILE_TOTAL_KEY, ""+ files_total);
		return database.update(TABLE_NAME, contentValues,  PASSWORD_KEY + " = ?", new String[]{referral_id});
	}

	/**
	 * Changes only is_new. Because update(String, float) also exists, update(id, 1) lands here,
	 * while update(id, 1f) sets rating instead.
	 */
	public long update(String id, int is_new_download) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(IS_NEW_KEY, is_new_download);
		String where = ID_KEY + " = ?";
		return database.update(TABLE_NAME, initialValues, where, new String[]{id});
	}

	/**
	 * Sets only download_total and point_total.
	 */
	public long update(String id, String total_download, String point_total) {
		ContentValues updateValues = new ContentValues();
		updateValues.put(DOWNLOAD_KEY, total_download);
		updateValues.put(POINT_KEY, point_total);
		String where = ID_KEY + " = ?";
		return database.update(TABLE_NAME, updateValues, where, new String[]{id});
	}

	/**
	 * Same as the two-value overload, plus messages_unread.
	 */
	public long update(String id, String total_download, String point_total, int messages_unread) {
		ContentValues updateValues = new ContentValues();
		updateValues.put(DOWNLOAD_KEY, total_download);
		updateValues.put(POINT_KEY, point_total);
		updateValues.put(MSG_UNREAD_KEY, messages_unread);
		String where = ID_KEY + " = ?";
		return database.update(TABLE_NAME, updateValues, where, new String[]{id});
	}

	/**
	 * Adds file_total to the columns of the previous overload.
	 */
	public long update(String id, String total_download, String point_total, int messages_unread, String file_total) {
		ContentValues updateValues = new ContentValues();
		updateValues.put(DOWNLOAD_KEY, total_download);
		updateValues.put(POINT_KEY, point_total);
		updateValues.put(MSG_UNREAD_KEY, messages_unread);
		updateValues.put(FILE_TOTAL_KEY, file_total);
		String where = ID_KEY + " = ?";
		return database.update(TABLE_NAME, updateValues, where, new String[]{id});
	}

	/**
	 * Adds download_type to the columns of the previous overload.
	 */
	public long update(String id, String total_download, String point_total, int messages_unread, String file_total, String type) {
		ContentValues updateValues = new ContentValues();
		updateValues.put(DOWNLOAD_KEY, total_download);
		updateValues.put(POINT_KEY, point_total);
		updateValues.put(MSG_UNREAD_KEY, messages_unread);
		updateValues.put(FILE_TOTAL_KEY, file_total);
		updateValues.put(DOWNLOAD_TYPE_KEY, type);
		String where = ID_KEY + " = ?";
		return database.update(TABLE_NAME, updateValues, where, new String[]{id});
	}

	/**
	 * With nine arguments it writes the counters and the type, plus the free-download limit and
	 * the file-exists limit in that argument order, plus average_rating; thumbnail_path is left
	 * unchanged.
	 */
	public long update(String id, String total_download, String point_total, String limited_time_free_download, String limited_time_file_exists, int messages_unread,
	                   String file_total, String type, float averageRating) {
		ContentValues updateValues = new ContentValues();
		updateValues.put(DOWNLOAD_KEY, total_download);
		updateValues.put(POINT_KEY, point_total);
		updateValues.put(LIMIT_TIME_FREE_DOWNLOAD_KEY, limited_time_free_download);
		updateValues.put(LIMIT_TIME_FILE_EXISTS_KEY, limited_time_file_exists);
		updateValues.put(MSG_UNREAD_KEY, messages_unread);
		updateValues.put(FILE_TOTAL_KEY, file_total);
		updateValues.put(DOWNLOAD_TYPE_KEY, type);
		updateValues.put(AVERAGE_RATING_KEY, averageRating);
		String where = ID_KEY + " = ?";
		return database.update(TABLE_NAME, updateValues, where, new String[]{id});
	}

	/**
	 * Writes the same columns as the nine-argument overload plus thumbnail_path, which comes right
	 * after id. Both overloads take a String second parameter, so only the argument count tells
	 * them apart.
	 */
	public long update(String id, String thumbnail_path, String total_download, String point_total, String limited_time_free_download, String limited_time_file_exists, int messages_unread,
	                   String file_total, String type, float averageRating) {
		ContentValues updateValues = new ContentValues();
		updateValues.put(THUMBNAIL_KEY, thumbnail_path);
		updateValues.put(DOWNLOAD_KEY, total_download);
		updateValues.put(POINT_KEY, point_total);
		updateValues.put(LIMIT_TIME_FREE_DOWNLOAD_KEY, limited_time_free_download);
		updateValues.put(LIMIT_TIME_FILE_EXISTS_KEY, limited_time_file_exists);
		updateValues.put(MSG_UNREAD_KEY, messages_unread);
		updateValues.put(FILE_TOTAL_KEY, file_total);
		updateValues.put(DOWNLOAD_TYPE_KEY, type);
		updateValues.put(AVERAGE_RATING_KEY, averageRating);
		String where = ID_KEY + " = ?";
		return database.update(TABLE_NAME, updateValues, where, new String[]{id});
	}

	public boolean delete(String id) {
		// Returns true only if at least one row with that id was removed.
		return database.delete(TABLE_NAME, ID_KEY + "=?", new String[]{id}) > 0;
	}

	public boolean delete(String where, String[] args) {
		// A null where deletes every row; returns true if any row was removed.
		return database.delete(TABLE_NAME, where, args) > 0;
	}

	public void deleteAll() {
		try {
			database.execSQL("DELETE FROM " + TABLE_NAME);
		} catch (Exception ignored) {
		}
	}

	public void deleteByWhere(String sql) {
		try {
			// Runs any statement text as given, so it is not limited to deletes or to this table,
			// and errors are swallowed without a signal.
			database.execSQL(sql);
		} catch (Exception ignored) {
		}
	}

	public DownloadHistoryDBAdapter open() {
		// Asks for version 3 of the shared database name, the same as the static deleteAll;
		// getWritableDatabase may create or upgrade the database through the helper.
		openHelper = new DownloadHistoryOpenHelper(context, AppConstant.DATABASE_NAME, null, 3);
		database = openHelper.getWritableDatabase();
		return this;
	}

	public Cursor getAll() {
		// Projects 16 columns and leaves out file_paths_delete, is_new, using_key_for_download,
		// number_key_need_to_download, average_rating and rating, so reading those columns needs
		// rawByWhere.
		return database.query(TABLE_NAME, new String[]{
				ID_KEY,
				PASSWORD_KEY,
				DOWNLOAD_KEY,
				THUMBNAIL_KEY,
				FILE_PATHS_KEY,
				FILE_TOTAL_KEY,
				DOWNLOAD_TIME_KEY,
				POINT_KEY,
				MSG_UNREAD_KEY,
				LIMIT_TIME_FREE_DOWNLOAD_KEY,
				LIMIT_TIME_FILE_EXISTS_KEY,
				ALLOW_FRIEND_ADD_KEY,
				DOWNLOAD_TYPE_KEY,
				FILE_URL_KEY,
				TOTAL_SIZE_KEY,
				UPLOADED_TIME_KEY
		}, null, null, null, null, null);
	}

	public Cursor rawByWhere(String sql, String[] selectionArgs) {
		return database.rawQuery(sql, selectionArgs);
	}

	public Cursor findByWhere(String whereClause, String[] whereArgs, String groupBy, String having, String orderBy) {
		// Uses the same projection as getAll, with the filter, grouping and ordering passed
		// straight to query; a null argument means that clause is omitted.
		return database.query(TABLE_NAME, new String[]{
				ID_KEY,
				PASSWORD_KEY,
				DOWNLOAD_KEY,
				THUMBNAIL_KEY,
				FILE_PATHS_KEY,
				FILE_TOTAL_KEY,
				DOWNLOAD_TIME_KEY,
				POINT_KEY,
				MSG_UNREAD_KEY,
				LIMIT_TIME_FREE_DOWNLOAD_KEY,
				LIMIT_TIME_FILE_EXISTS_KEY,
				ALLOW_FRIEND_ADD_KEY,
				DOWNLOAD_TYPE_KEY,
				FILE_URL_KEY,
				TOTAL_SIZE_KEY,
				UPLOADED_TIME_KEY
		}, whereClause, whereArgs, groupBy, having, orderBy);
	}

	public Cursor exists(String id) {
		// Returns a Cursor of the rows with this _id rather than a boolean; the caller tests it
		// for rows and closes it.
		return database.query(TABLE_NAME, new String[]{
				ID_KEY,
				PASSWORD_KEY,
				DOWNLOAD_KEY,
				THUMBNAIL_KEY,
				FILE_PATHS_KEY,
				FILE_TOTAL_KEY,
				DOWNLOAD_TIME_KEY,
				POINT_KEY,
				MSG_UNREAD_KEY,
				LIMIT_TIME_FREE_DOWNLOAD_KEY,
				LIMIT_TIME_FILE_EXISTS_KEY,
				ALLOW_FRIEND_ADD_KEY,
				DOWNLOAD_TYPE_KEY,
				FILE_URL_KEY,
				TOTAL_SIZE_KEY,
				UPLOADED_TIME_KEY
		}, ID_KEY + " = ?", new String[]{id}, null, null, null);
	}

	/**
	 * Deletes every row of the table through a short-lived helper.
	 */
	public static void deleteAll(Context ctx) {
		try {
			// Builds its own helper and connection and closes both before returning, so it works
			// without open() and leaves the instance fields alone. Exceptions are printed and not
			// rethrown.
			SQLiteOpenHelper openHelper = new DownloadHistoryOpenHelper(ctx, AppConstant.DATABASE_NAME, null, 3);
			final SQLiteDatabase mDatabase = openHelper.getWritableDatabase();
			if (mDatabase != null && mDatabase.isOpen()) {
				mDatabase.delete(TABLE_NAME, null, null);
			}

			if (openHelper != null) {
				openHelper.close();
			}
			if (mDatabase != null && mDatabase.isOpen()) {
				mDatabase.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets only rating, and matches the argument against _id despite its name; the float parameter
	 * is what separates this overload from update(String, int).
	 */
	public long update(String referral_id, float rating) {
		ContentValues updateValues = new ContentValues();
		updateValues.put(RATING_KEY, rating);
		String where = ID_KEY + " = ?";
		return database.update(TABLE_NAME, updateValues, where, new String[]{referral_id});
	}
}
