package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the shared database for the download_history table. The database file is shared with the
 * other history helpers, so only the first one to open it gets onCreate; every open therefore
 * creates the table when it is missing.
 */
public class DownloadHistoryOpenHelper extends SQLiteOpenHelper {

    public DownloadHistoryOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS download_history (" +
                "_id TEXT PRIMARY KEY NOT NULL, " +
                "password TEXT NOT NULL," +
                "download_total INTEGER NOT NULL DEFAULT 0," +
                "thumbnail_path TEXT," +
                "file_paths TEXT," +
                "file_paths_delete TEXT," +
                "file_urls TEXT," +
                "file_total INTEGER NOT NULL DEFAULT 0," +
                "allow_friend_add INTEGER NOT NULL DEFAULT 0," +
                "download_type INTEGER NOT NULL DEFAULT 0," +
                "point_total INTEGER NOT NULL DEFAULT 0," +
                "messages_unread INTEGER NOT NULL DEFAULT 0," +
                "limited_time_file_exists TEXT," +
                "limited_time_free_download TEXT," +
                "total_size INTEGER NOT NULL DEFAULT 0," +
                "download_time TEXT," +
                "uploaded_time TEXT," +
                "is_new INTEGER NOT NULL DEFAULT 0," +
                "using_key_for_download INTEGER NOT NULL DEFAULT 0," +
                "number_key_need_to_download INTEGER DEFAULT 1," +
                "average_rating REAL DEFAULT 0," +
                "rating REAL DEFAULT 0)");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        createTable(db);
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        createTable(db);
    }
}
