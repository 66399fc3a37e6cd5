/*
 * Keeps a local SQLite table of chat messages, each row keyed by a text _id and tagged with a
 * device serial, folder owner and room. An instance works only after open(), which sets the
 * database and openHelper fields that every insert, update, delete and query reads; close()
 * releases both. Writes build ContentValues from the column-name constants, and reads return
 * Cursors that the caller must close. The static deleteAll(Context) works over its own helper and
 * connection, apart from any instance.
 */
package red.shc.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import red.shc.AppConstant;

import unnamed.ChatHistoryOpenHelper;

public class ChatHistoryDBAdapter {

	public static final String TAG = "ChatHistoryDBAdapter";

	public static final String TABLE_NAME = "ChatHistory";
	public static final String ID_KEY = "_id";
	public static final String USER_KEY = "user";
	public static final String CONTENT_TYPE_KEY = "contentType";
	public static final String COMMENT_KEY = "message";
	public static String RESENDING_KEY = "resending";
	public static final String EVENT_TIME_KEY = "timeCreated";

	public static final String FOLDER_OWNER_KEY = "folderOwner";
	public static final String DEVICE_SERIAL_KEY = "uiid";
	public static final String ROOM_SERIAL_KEY = "room";

	/**
	 * Fails if the table already exists. The uiid, folderOwner, room and message columns are NOT
	 * NULL, so an insert that leaves any of them null is rejected, while contentType falls back to
	 * 0 and resending falls back to the text 'false'.
	 */
	public static final String createTableSql = "CREATE TABLE "
			+ TABLE_NAME + " ("
			+ ID_KEY + " TEXT PRIMARY KEY NOT NULL,"
			+ DEVICE_SERIAL_KEY + " TEXT NOT NULL,"
			+ FOLDER_OWNER_KEY + " TEXT NOT NULL,"
			+ ROOM_SERIAL_KEY + " TEXT NOT NULL,"
			+ COMMENT_KEY + " TEXT NOT NULL,"
			+ CONTENT_TYPE_KEY + " INTEGER DEFAULT 0,"
			+ USER_KEY + " TEXT,"
			+ EVENT_TIME_KEY + " TEXT,"
			+ RESENDING_KEY + " TEXT DEFAULT 'false');";

	/**
	 * Has the same columns as createTableSql, but the statement does nothing when the table is
	 * already present.
	 */
	public static final String createTableIfNotExistsSql = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME + " ("
			+ ID_KEY + " TEXT PRIMARY KEY NOT NULL,"
			+ DEVICE_SERIAL_KEY + " TEXT NOT NULL,"
			+ FOLDER_OWNER_KEY + " TEXT NOT NULL,"
			+ ROOM_SERIAL_KEY + " TEXT NOT NULL,"
			+ COMMENT_KEY + " TEXT NOT NULL,"
			+ CONTENT_TYPE_KEY + " INTEGER DEFAULT 0,"
			+ USER_KEY + " TEXT,"
			+ EVENT_TIME_KEY + " TEXT,"
			+ RESENDING_KEY + " TEXT DEFAULT 'false');";
	public final Context context;

	/**
	 * Both fields stay null until open(), so any data method called before it throws a
	 * NullPointerException.
	 */
	public SQLiteDatabase database;
	public ChatHistoryOpenHelper openHelper;

	public ChatHistoryDBAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Does nothing on an adapter that was never opened; the database is closed only if closing the
	 * helper left it open.
	 */
	public void close() {
		if (openHelper != null) {
			openHelper.close();
		}
		if(database != null && database.isOpen()){
			database.close();
		}
	}

	/**
	 * Every column is set, so resending is stored as given rather than taking its 'false' default.
	 * Returns the new rowid, or -1 when the insert fails.
	 */
	public long create(String uuid, String deviceSerial, String folderOwner, String roomSerial, String comment, int typeContent, String user, String timeCreated, String resending) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(ID_KEY, uuid);
		initialValues.put(DEVICE_SERIAL_KEY, deviceSerial);
		initialValues.put(FOLDER_OWNER_KEY, folderOwner);
		initialValues.put(ROOM_SERIAL_KEY, roomSerial);

		initialValues.put(COMMENT_KEY, comment);
		initialValues.put(CONTENT_TYPE_KEY, typeContent);
		initialValues.put(USER_KEY, user);
		initialValues.put(EVENT_TIME_KEY, timeCreated);

		initialValues.put(RESENDING_KEY, resending);

		return database.insert(TABLE_NAME, null, initialValues);
	}

	/**
	 * Rewrites all columns of the row whose _id equals id, writing the same id back, and returns
	 * the count of changed rows, which is 0 when no row has that id.
	 */
	public long update(String id, String deviceSerial, String folderOwner, String roomSerial, String comment, int typeContent, String user, String timeCreated, String resending) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(ID_KEY, id);
		initialValues.put(DEVICE_SERIAL_KEY, deviceSerial);
		initialValues.put(FOLDER_OWNER_KEY, folderOwner);
		initialValues.put(ROOM_SERIAL_KEY, roomSerial);

		initialValues.put(COMMENT_KEY, comment);
		initialValues.put(CONTENT_TYPE_KEY, typeContent);
		initialValues.put(USER_KEY, user);
		initialValues.put(EVENT_TIME_KEY, timeCreated);

		initialValues.put(RESENDING_KEY, resending);

		String where = ID_KEY + " = ?";
		return database.update(TABLE_NAME, initialValues, where, new String[]{id});
	}

	/**
	 * Puts each keys[i] as a column with values[i] as its text value, for the rows matched by
	 * where and args. Returns -1 if either array is null, -2 if their lengths differ, -99999 if
	 * the update throws, and otherwise the changed-row count. For example, empty keys and values
	 * arrays pass both checks, but the empty ContentValues makes the update throw, so the result
	 * is -99999.
	 */
	public long update(String where, String args[], String[] keys, String[] values) {
		ContentValues contentValues;

		if(keys == null || values == null) {
			return -1;
		}

		try {
			if (keys.length != values.length) {
				return -2;
			}

			contentValues = new ContentValues();

			for (int i = 0; i < keys.length; i++) {
				String key = keys[i];
				String value = values[i];
				contentValues.put(key, value);
			}

			return database.update(TABLE_NAME, contentValues, where, args);

		} catch (Exception e) {
			e.printStackTrace();

			return -99999;
		}

	}

	public boolean delete(String id) {
		return database.delete(TABLE_NAME, ID_KEY + "=?", new String[]{id}) > 0;
	}

	public void deleteAll() {
		try {

			// Any SQL error is swallowed, so the caller gets no sign of failure.
			database.execSQL("DELETE FROM " + TABLE_NAME);

		} catch (Exception ignored) {
		}
	}

	public ChatHistoryDBAdapter open() {
		// Passes version 3 to the helper, and getWritableDatabase may run the helper's create or
		// upgrade step on first use. Returning this allows new ChatHistoryDBAdapter(ctx).open() in
		// a single expression.
		openHelper = new ChatHistoryOpenHelper(context, AppConstant.DATABASE_NAME, null, 3);
		database = openHelper.getWritableDatabase();
		return this;
	}

	public Cursor getAll() {
		return database.query(TABLE_NAME, new String[]{
				ID_KEY,
				DEVICE_SERIAL_KEY,
				FOLDER_OWNER_KEY,
				ROOM_SERIAL_KEY,

				COMMENT_KEY,
				USER_KEY,
				EVENT_TIME_KEY,
				RESENDING_KEY,
				CONTENT_TYPE_KEY
		}, null, null, null, null, null);
	}

	public Cursor rawByWhere(String sql, String[] selectionArgs) {
		// Runs the SQL text as given, so the query is not limited to this table.
		return database.rawQuery(sql, selectionArgs);
	}

	public Cursor findByWhere(String whereClause, String[] whereArgs, String groupBy, String having, String orderBy) {
		return database.query(TABLE_NAME, new String[]{
				ID_KEY,
				DEVICE_SERIAL_KEY,
				FOLDER_OWNER_KEY,
				ROOM_SERIAL_KEY,

				COMMENT_KEY,
				USER_KEY,
				EVENT_TIME_KEY,
				RESENDING_KEY,
				CONTENT_TYPE_KEY
		}, whereClause, whereArgs, groupBy, having, orderBy);
	}

	/**
	 * Returns a Cursor rather than a boolean, so the caller tests getCount() or moveToFirst() and
	 * must close the cursor.
	 */
	public Cursor exists(String uuid) {
		return database.query(TABLE_NAME, new String[]{
				ID_KEY,
				DEVICE_SERIAL_KEY,
				FOLDER_OWNER_KEY,
				ROOM_SERIAL_KEY,

				COMMENT_KEY,
				USER_KEY,
				EVENT_TIME_KEY,
				RESENDING_KEY,
				CONTENT_TYPE_KEY
		}, ID_KEY + " = ?", new String[]{uuid}, null, null, null);
	}

	/**
	 * Matches only when the id belongs to the given room, so an id stored under another room gives
	 * an empty cursor.
	 */
	public Cursor exists(String uuid, String roomSerial) {
		return database.query(TABLE_NAME, new String[]{
				ID_KEY,
				DEVICE_SERIAL_KEY,
				FOLDER_OWNER_KEY,
				ROOM_SERIAL_KEY,

				COMMENT_KEY,
				USER_KEY,
				EVENT_TIME_KEY,
				RESENDING_KEY,
				CONTENT_TYPE_KEY

		},
				/*WHERE*/
				ID_KEY + " = ? AND "
						+ ROOM_SERIAL_KEY + " = ? ",
				/*VALUES*/
				new String[]{uuid, roomSerial}, null, null, null);
	}

	/**
	 * Deletes every row of the table through a short-lived helper.
	 */
	public static void deleteAll(Context ctx) {
		try {
			// Uses the same database name and version as open(), but the helper and connection are
			// local and both are closed before return, so the instance fields stay untouched.
			SQLiteOpenHelper openHelper = new ChatHistoryOpenHelper(ctx, AppConstant.DATABASE_NAME, null, 3);
			final SQLiteDatabase mDatabase = openHelper.getWritableDatabase();
			if (mDatabase != null && mDatabase.isOpen()) {
				// A null where clause makes delete remove every row.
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

}
