/*
 * Keeps the upload_file_history table, one row per uploaded file keyed by _id, with a password
 * value that groups files, the local path, the original and thumbnail URLs, the size and the
 * upload time. open() sets the database and openHelper fields that every instance method uses, and
 * close() releases them. Rows are added one at a time or as a batch built from
 * UploadFileResultJsonEntity results. Files can be found by id or by password, and deleted singly,
 * by a where clause or by a list of ids. The static deleteAll(Context) clears the table over its
 * own connection.
 */
package red.shc.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import red.shc.AppConstant;
import red.shc.model.UploadFileResultJsonEntity;

import unnamed.UploadFileHistoryOpenHelper;

public class UploadFileHistoryDBAdapter {

    public static final String TAG = "UploadFileHistoryDBAdapter";

    public static final String ID_KEY = "_id";
    public static final String PASSWORD_KEY = "password";
    public static final String FILE_PATHS_KEY = "file_path";
    public static final String FILE_URL_KEY = "file_url";
    public static final String FILE_URL_THUMBNAIL_KEY = "file_url_thumbnail";
    public static final String MEDIA_SIZE_KEY = "media_size";
    public static final String UPLOAD_TIME_KEY = "upload_time";

    public static final String TABLE_NAME = "upload_file_history";

    public final Context context;

    /**
     * Both fields stay null until open(); exists and existsByPassword refresh database from
     * openHelper whenever the helper is set.
     */
    public SQLiteDatabase database;
    public UploadFileHistoryOpenHelper openHelper;

    public UploadFileHistoryDBAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does nothing if open() was never called; the database is closed only if closing the helper
     * left it open.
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
     * The argument order differs from the column order: media_size is the fourth argument and url
     * the fifth. Returns the new rowid, or -1 if the insert fails.
     */
    public long create(String id, String password, String path, String media_size, String url, String url_thumbnail, String uploaded_time) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(ID_KEY, id);
        initialValues.put(PASSWORD_KEY, password);
        initialValues.put(FILE_PATHS_KEY, path);
        initialValues.put(FILE_URL_KEY, url);
        initialValues.put(FILE_URL_THUMBNAIL_KEY, url_thumbnail);
        initialValues.put(MEDIA_SIZE_KEY, media_size);
        initialValues.put(UPLOAD_TIME_KEY, uploaded_time);
        return database.insert(TABLE_NAME, null, initialValues);
    }

    /**
     * Inserts each entity with its upload id as _id, its local name as the path, its original and
     * thumbnail URLs, and "0" for both size and upload time. Only the last insert's result is
     * returned, and an empty list returns the starting value 1. For three files, the result is the
     * rowid or -1 from the third insert alone.
     */
    public long create(ArrayList<UploadFileResultJsonEntity> files, String password){
        long tmp = 1;
        for (int i = 0; i < files.size(); i++){
            UploadFileResultJsonEntity file = files.get(i);
            tmp = create(file.getUpload_id(), password, file.getLocal_name(), "0", file.getUrl_original(), file.getUrl_thumbs(), "0");
        }
        return tmp;
    }

    /**
     * Rewrites password, path, both URLs, size and time for the row whose _id matches, leaving _id
     * itself unchanged.
     */
    public long updateByIndex(String id, String password, String path, String media_size, String url, String url_thumbnail, String uploaded_time, String video_link) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(PASSWORD_KEY, password);
        initialValues.put(FILE_PATHS_KEY, path);
        initialValues.put(FILE_URL_KEY, url);
        initialValues.put(FILE_URL_THUMBNAIL_KEY, url_thumbnail);
        initialValues.put(MEDIA_SIZE_KEY, media_size);
        initialValues.put(UPLOAD_TIME_KEY, uploaded_time);

        String where = ID_KEY + " = ?";
        return database.update(TABLE_NAME, initialValues, where, new String[]{id});
    }

    public long update(String id, int messages_unread) {
        return -1983;
    }

    /**
     * Writes only upload_time from uploadedTime.
     */
    public long updateTime(String id, String uploadedTime, String deletedAt) {
        ContentValues updateValues = new ContentValues();
        updateValues.put(UPLOAD_TIME_KEY, uploadedTime);
        String where = ID_KEY + " = ?";
        return database.update(TABLE_NAME, updateValues, where, new String[]{id});
    }

    public boolean delete(String id) {
        return database.delete(TABLE_NAME, ID_KEY + "=?", new String[]{id}) > 0;
    }

    public boolean delete(String where, String[] args) {
        return database.delete(TABLE_NAME, where, args) > 0;
    }

    public boolean delete(String[] ids) {
        // Builds one placeholder per id. For 3 ids, new char[2] gives two NUL characters, each NUL
        // is replaced by "?,", and the trailing "?" completes "_id IN (?,?,?)". An empty array
        // makes new char[-1] throw NegativeArraySizeException, so at least one id is required.
        String placeholder = new String(new char[ids.length - 1]).replace("\0", "?,");
        String where = ID_KEY +" IN (" +placeholder +"?)" ;
        return database.delete(TABLE_NAME , where, ids) > 0;
    }

    public void deleteAll() {
        try {
            database.execSQL("DELETE FROM " + TABLE_NAME);

        } catch (Exception ignored) {
        }
    }

    public void deleteByWhere(String sql) {
        try {
            // Executes any statement text as given, and errors are swallowed without a signal.
            database.execSQL(sql);

        } catch (Exception ignored) {
        }
    }

    public UploadFileHistoryDBAdapter open() {
        // Uses version 3, the same as the static deleteAll; getWritableDatabase may create or
        // upgrade the database through the helper.
        openHelper = new UploadFileHistoryOpenHelper(context, AppConstant.DATABASE_NAME, null, 3);
        database = openHelper.getWritableDatabase();
        return this;
    }

    public Cursor getAll() {
        // Projects all seven columns, in no set order.
        return database.query(TABLE_NAME, new String[]{
                        ID_KEY,
                        PASSWORD_KEY,
                        FILE_PATHS_KEY,
                        FILE_URL_KEY,
                        FILE_URL_THUMBNAIL_KEY,
                        MEDIA_SIZE_KEY,
                        UPLOAD_TIME_KEY,
                },
                null, null, null, null, null);
    }

    public Cursor rawByWhere(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public Cursor findByWhere(String whereClause, String[] whereArgs, String groupBy, String having, String orderBy) {
        return database.query(TABLE_NAME, new String[]{
                        ID_KEY,
                        PASSWORD_KEY,
                        FILE_PATHS_KEY,
                        FILE_URL_KEY,
                        FILE_URL_THUMBNAIL_KEY,
                        MEDIA_SIZE_KEY,
                        UPLOAD_TIME_KEY
                },
                whereClause, whereArgs, groupBy, having, orderBy);
    }

    public Cursor exists(String id) {
        // When the helper is set, database is fetched from it again before the query. The
        // projection holds five columns in this order and leaves out the thumbnail URL and the
        // size.
        if (openHelper != null) {
            database = openHelper.getWritableDatabase();
        }
        return database.query(TABLE_NAME, new String[]{
                        ID_KEY,
                        PASSWORD_KEY,
                        FILE_PATHS_KEY,
                        UPLOAD_TIME_KEY,
                        FILE_URL_KEY
                },
                /*WHERE*/
                ID_KEY + " = ?",
                /*VALUES*/
                new String[]{id}, null, null, null);
    }

    /**
     * Despite the parameter name, this matches the password column, so the cursor can hold every
     * file that shares that value.
     */
    public Cursor existsByPassword(String id) {
        if (openHelper != null) {
            database = openHelper.getWritableDatabase();
        }
        return database.query(TABLE_NAME, new String[]{
                        ID_KEY,
                        PASSWORD_KEY,
                        FILE_PATHS_KEY,
                        FILE_URL_KEY,
                        FILE_URL_THUMBNAIL_KEY
                },
                /*WHERE*/
                PASSWORD_KEY + " = ?",
                /*VALUES*/
                new String[]{id}, null, null, null);
    }

    /**
     * Sets only password and media_size.
     */
    public long update(String id, String password, String media_size) {
        ContentValues updateValues = new ContentValues();
        updateValues.put(PASSWORD_KEY, password);
        updateValues.put(MEDIA_SIZE_KEY, media_size);
        String where = ID_KEY + " = ?";
        return database.update(TABLE_NAME, updateValues, where, new String[]{id});
    }

    /**
     * Writes the same two columns as the three-argument overload.
     */
    public long update(String id, String password, String media_size, int messages_unread) {
        ContentValues updateValues = new ContentValues();
        updateValues.put(PASSWORD_KEY, password);
        updateValues.put(MEDIA_SIZE_KEY, media_size);
        String where = ID_KEY + " = ?";
        return database.update(TABLE_NAME, updateValues, where, new String[]{id});
    }

    /**
     * Adds upload_time to password and media_size.
     */
    public long update(String id, String password, String media_size, String uploaded_time, String delete_at, int messages_unread) {
        ContentValues updateValues = new ContentValues();
        updateValues.put(PASSWORD_KEY, password);
        updateValues.put(MEDIA_SIZE_KEY, media_size);
        updateValues.put(UPLOAD_TIME_KEY, uploaded_time);
        String where = ID_KEY + " = ?";
        return database.update(TABLE_NAME, updateValues, where, new String[]{id});
    }

    /**
     * Writes password, the path, both URLs and the size for the row whose _id matches.
     */
    public long update(String id, String password, String file_name, String file_original, String file_thumbnail, String media_size, int is_new) {
        ContentValues updateValues = new ContentValues();
        updateValues.put(PASSWORD_KEY, password);
        updateValues.put(FILE_PATHS_KEY, file_name);
        updateValues.put(FILE_URL_KEY, file_original);
        updateValues.put(FILE_URL_THUMBNAIL_KEY, file_thumbnail);
        updateValues.put(MEDIA_SIZE_KEY, media_size);
        String where = ID_KEY + " = ?";
        return database.update(TABLE_NAME, updateValues, where, new String[]{id});
    }

    /**
     * Deletes every row of the table through a short-lived helper.
     */
    public static void deleteAll(Context ctx) {
        try {
            // Uses its own helper and connection, closes both before return, and leaves the
            // instance fields untouched; exceptions are printed and not rethrown.
            SQLiteOpenHelper openHelper = new UploadFileHistoryOpenHelper(ctx, AppConstant.DATABASE_NAME, null, 3);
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
}
