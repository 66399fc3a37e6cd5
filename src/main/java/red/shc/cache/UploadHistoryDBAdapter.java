package red.shc.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import red.shc.AppConstant;

import unnamed.UploadHistoryDbHelper;

/**
 * Adapter over the upload_history table. Call open() before any other instance method and
 * close() when done.
 */
public class UploadHistoryDBAdapter {

	public static final String TAG = "UploadHistoryDBAdapter";

	public static final String ID_KEY = "_id";
	public static final String PASSWORD_KEY = "password";
	public static final String DOWNLOAD_KEY = "download_total";
	public static final String THUMBNAIL_KEY = "thumbnail_path";
	public static final String VIDEO_THUMB_PATHS_KEY = "video_thumb_paths";
	public static final String FILE_PATHS_KEY = "file_paths";
	public static final String FILE_URL_KEY = "file_urls";
	public static final String FILE_TOTAL_KEY = "file_total";
	public static final String UPLOAD_TIME_KEY = "upload_time";
	public static final String POINT_KEY = "point_total";
	public static final String MSG_UNREAD_KEY = "messages_unread";
	public static final String LIMIT_TIME_FREE_DOWNLOAD_KEY = "limited_time_free_download";
	public static final String LIMIT_TIME_FILE_EXISTS_KEY = "limited_time_file_exists";
	public static final String ALLOW_FRIEND_ADD_KEY = "allow_friend_add";
	public static final String UPLOAD_TYPE_KEY = "upload_type";
	public static final String NUMBER_KEY_NEED_TO_DOWNLOAD_KEY = "number_key_need_to_download";

	public static final String TABLE_NAME = "upload_history";

	public final Context context;

	public SQLiteDatabase database;
	public UploadHistoryDbHelper openHelper;

	public UploadHistoryDBAdapter(Context context) {
		this.context = context;
	}

	public UploadHistoryDBAdapter open() {
		openHelper = new UploadHistoryDbHelper(context, AppConstant.DATABASE_NAME, null, 3);
		database = openHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		if (openHelper != null) {
			openHelper.close();
		}
		if (database != null && database.isOpen()) {
			database.close();
		}
	}

	private ContentValues values(String password, String download_total, String thumbnail_path, String video_thumb_paths, String file_paths,
			String file_urls, String file_total, String upload_time, String point_total, String messages_unread,
			String limited_time_free_download, String limited_time_file_exists, String allow_friend_add, String upload_type, int number_key_need_to_download) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(PASSWORD_KEY, password);
		initialValues.put(DOWNLOAD_KEY, download_total);
		initialValues.put(THUMBNAIL_KEY, thumbnail_path);
		initialValues.put(VIDEO_THUMB_PATHS_KEY, video_thumb_paths);
		initialValues.put(FILE_PATHS_KEY, file_paths);
		initialValues.put(FILE_URL_KEY, file_urls);
		initialValues.put(FILE_TOTAL_KEY, file_total);
		initialValues.put(UPLOAD_TIME_KEY, upload_time);
		initialValues.put(POINT_KEY, point_total);
		initialValues.put(MSG_UNREAD_KEY, messages_unread);
		initialValues.put(LIMIT_TIME_FREE_DOWNLOAD_KEY, limited_time_free_download);
		initialValues.put(LIMIT_TIME_FILE_EXISTS_KEY, limited_time_file_exists);
		initialValues.put(ALLOW_FRIEND_ADD_KEY, allow_friend_add);
		initialValues.put(UPLOAD_TYPE_KEY, upload_type);
		initialValues.put(NUMBER_KEY_NEED_TO_DOWNLOAD_KEY, number_key_need_to_download);
		return initialValues;
	}

	public long create(String id, String password, String download_total, String thumbnail_path, String video_thumb_paths, String file_paths,
			String file_urls, String file_total, String upload_time, String point_total, String messages_unread,
			String limited_time_free_download, String limited_time_file_exists, String allow_friend_add, String upload_type, int number_key_need_to_download) {
		ContentValues initialValues = values(password, download_total, thumbnail_path, video_thumb_paths, file_paths, file_urls, file_total,
				upload_time, point_total, messages_unread, limited_time_free_download, limited_time_file_exists, allow_friend_add, upload_type,
				number_key_need_to_download);
		initialValues.put(ID_KEY, id);
		return database.insert(TABLE_NAME, null, initialValues);
	}

	public long updateByIndex(String id, String password, String download_total, String thumbnail_path, String video_thumb_paths, String file_paths,
			String file_urls, String file_total, String upload_time, String point_total, String messages_unread,
			String limited_time_free_download, String limited_time_file_exists, String allow_friend_add, String upload_type, int number_key_need_to_download) {
		ContentValues initialValues = values(password, download_total, thumbnail_path, video_thumb_paths, file_paths, file_urls, file_total,
				upload_time, point_total, messages_unread, limited_time_free_download, limited_time_file_exists, allow_friend_add, upload_type,
				number_key_need_to_download);
		return database.update(TABLE_NAME, initialValues, ID_KEY + " = ?", new String[]{id});
	}

	public long update(String id, String total_download, String point_total, int messages_unread) {
		ContentValues updateValues = new ContentValues();
		updateValues.put(DOWNLOAD_KEY, total_download);
		updateValues.put(POINT_KEY, point_total);
		updateValues.put(MSG_UNREAD_KEY, messages_unread);
		return database.update(TABLE_NAME, updateValues, ID_KEY + " = ?", new String[]{id});
	}

	public long updateTotalFile(String id, int file_total, String file_paths) {
		ContentValues updateValues = new ContentValues();
		updateValues.put(FILE_TOTAL_KEY, file_total);
		updateValues.put(FILE_PATHS_KEY, file_paths);
		return database.update(TABLE_NAME, updateValues, ID_KEY + " = ?", new String[]{id});
	}

	public long updateTime(String id, String limited_time_free_download, String limited_time_file_exists) {
		ContentValues updateValues = new ContentValues();
		updateValues.put(LIMIT_TIME_FREE_DOWNLOAD_KEY, limited_time_free_download);
		updateValues.put(LIMIT_TIME_FILE_EXISTS_KEY, limited_time_file_exists);
		return database.update(TABLE_NAME, updateValues, ID_KEY + " = ?", new String[]{id});
	}

	public boolean delete(String id) {
		return database.delete(TABLE_NAME, ID_KEY + "=?", new String[]{id}) > 0;
	}

	public Cursor rawByWhere(String sql, String[] selectionArgs) {
		return database.rawQuery(sql, selectionArgs);
	}

	public Cursor exists(String id) {
		return database.query(TABLE_NAME, new String[]{ID_KEY, PASSWORD_KEY, FILE_PATHS_KEY, FILE_URL_KEY}, ID_KEY + " = ?", new String[]{id},
				null, null, null);
	}
}
