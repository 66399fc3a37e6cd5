package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the shared database for the upload_file_history table. The database file is shared with the
 * other history helpers, so only the first one to open it gets onCreate; every open therefore
 * creates the table when it is missing.
 */
public class UploadFileHistoryOpenHelper extends SQLiteOpenHelper {

    public UploadFileHistoryOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS upload_file_history (" +
                "_id TEXT PRIMARY KEY NOT NULL, " +
                "password TEXT NOT NULL," +
                "file_path TEXT," +
                "file_url TEXT," +
                "file_url_thumbnail TEXT," +
                "media_size TEXT," +
                "upload_time TEXT)");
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
