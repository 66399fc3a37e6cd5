/*
 * SQLiteOpenHelper for the upload_history table. onCreate builds the full table. onOpen recreates
 * the table if an existing database file lacks it, then adds the two columns that older schemas
 * may lack. onUpgrade only adds those columns, so existing rows are kept. The checks use hasTable,
 * which looks the name up in sqlite_master, and hasColumn, which treats a failed SELECT of the
 * column as absence. Exceptions from these repairs are caught, so opening the database goes on.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import red.shc.AppConstant;

public class UploadHistoryDbHelper extends SQLiteOpenHelper {
    public final Context context;
    public final String databaseName;
    public final SQLiteDatabase.CursorFactory cursorFactory;
    public final int databaseVersion;

    public UploadHistoryDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The factory argument is not passed on: the superclass gets null, and the cursorFactory
        // field is set to null.
        super(context, name, (SQLiteDatabase.CursorFactory) null, version);
        this.context = context;
        this.databaseName = name;
        this.cursorFactory = null;
        this.databaseVersion = version;
    }

    public final void addMissingColumns(Context currentContext, SQLiteDatabase db) {
        try {
            // Checks the file for AppConstant.DATABASE_NAME. When that file does not exist, no
            // column is added.
            File dbFile = currentContext.getDatabasePath(AppConstant.DATABASE_NAME);
            if (dbFile.exists()) {
                try {
                    // Each column is checked and added on its own, so a table that lacks only one
                    // of them gets just that one. Existing rows then read the column default: 1
                    // for number_key_need_to_download and NULL for video_thumb_paths.
                    if (hasTable(db, "upload_history") && !hasColumn(db, "upload_history", "number_key_need_to_download")) {
                        db.execSQL("ALTER TABLE " + "upload_history" + " ADD COLUMN " + "number_key_need_to_download" + " INTEGER DEFAULT 1");
                    }
                    if (hasTable(db, "upload_history") && !hasColumn(db, "upload_history", "video_thumb_paths")) {
                        db.execSQL("ALTER TABLE " + "upload_history" + " ADD COLUMN " + "video_thumb_paths" + " TEXT");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    // Returns true whenever the column can be selected, even from an empty table
    public boolean hasColumn(SQLiteDatabase db, String table, String column) {
        try {
            // Table and column are concatenated into the SQL rather than bound, because SQLite
            // binds only values, not identifiers. A missing column or table makes rawQuery throw,
            // and the catch turns that into false.
            Cursor cursor = db.rawQuery(new StringBuilder().append("SELECT ").append(column).append(" FROM ").append(table).toString(), null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.close();
                    return true;
                }
                cursor.close();
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean hasTable(SQLiteDatabase db, String tableName) {
        try {
            // The table name is bound as a parameter. A missing table gives an empty cursor and
            // false, and any query error also gives false.
            Cursor cursor = db.rawQuery("SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = ?", new String[]{tableName});
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.close();
                    return true;
                }
                cursor.close();
                return false;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A new database already has both later columns, so the checks that run on open find
        // nothing to add.
        db.execSQL("CREATE TABLE " + "upload_history" + " (" +
                "_id" + " TEXT PRIMARY KEY NOT NULL, " +
                "password" + " TEXT NOT NULL," +
                "thumbnail_path" + " TEXT NOT NULL," +
                "video_thumb_paths" + " TEXT," +
                "file_paths" + " TEXT NOT NULL," +
                "file_urls" + " TEXT," +
                "file_total" + " INTEGER NOT NULL," +
                "upload_time" + " TEXT," +
                "download_total" + " INTEGER NOT NULL DEFAULT 0," +
                "point_total" + " INTEGER NOT NULL DEFAULT 0," +
                "messages_unread" + " INTEGER NOT NULL DEFAULT 0," +
                "limited_time_free_download" + " TEXT," +
                "limited_time_file_exists" + " TEXT," +
                "allow_friend_add" + " INTEGER NOT NULL DEFAULT 0," +
                "upload_type" + " INTEGER NOT NULL DEFAULT 0," +
                "number_key_need_to_download" + " INTEGER DEFAULT 1)");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        Context currentContext = this.context;
        try {
            // hasTable also returns false on a query error, so IF NOT EXISTS keeps the CREATE from
            // failing when the table is in fact there.
            if (currentContext.getDatabasePath(AppConstant.DATABASE_NAME).exists()) {
                if (!hasTable(db, "upload_history")) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + "upload_history" + " (" +
                            "_id" + " TEXT PRIMARY KEY NOT NULL, " +
                            "password" + " TEXT NOT NULL," +
                            "thumbnail_path" + " TEXT NOT NULL," +
                            "video_thumb_paths" + " TEXT," +
                            "file_paths" + " TEXT NOT NULL," +
                            "file_urls" + " TEXT," +
                            "file_total" + " INTEGER NOT NULL," +
                            "upload_time" + " TEXT," +
                            "download_total" + " INTEGER NOT NULL DEFAULT 0," +
                            "point_total" + " INTEGER NOT NULL DEFAULT 0," +
                            "messages_unread" + " INTEGER NOT NULL DEFAULT 0," +
                            "limited_time_free_download" + " TEXT," +
                            "limited_time_file_exists" + " TEXT," +
                            "allow_friend_add" + " INTEGER NOT NULL DEFAULT 0," +
                            "upload_type" + " INTEGER NOT NULL DEFAULT 0," +
                            "number_key_need_to_download" + " INTEGER DEFAULT 1)");
                }
            }
        } catch (Exception e) {
        }
        // Runs after the table repair, so the column checks see a table created just above. Any
        // exception from that repair is swallowed, and this still runs.
        addMissingColumns(this.context, db);
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Whatever oldVersion and newVersion are, an upgrade only adds missing columns and never
        // drops or copies rows.
        addMissingColumns(this.context, db);
    }
}
