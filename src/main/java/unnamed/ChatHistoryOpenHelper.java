package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import red.shc.cache.ChatHistoryDBAdapter;

/**
 * Opens the chat history table. The database file is shared with the other history tables, so the
 * file may already exist at this version without the table: every open creates it when missing.
 */
public class ChatHistoryOpenHelper extends SQLiteOpenHelper {

    public ChatHistoryOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(ChatHistoryDBAdapter.createTableSql);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.execSQL(ChatHistoryDBAdapter.createTableIfNotExistsSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(ChatHistoryDBAdapter.createTableIfNotExistsSql);
    }
}
