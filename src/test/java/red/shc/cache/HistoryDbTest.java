package red.shc.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import red.shc.model.UploadFileResultJsonEntity;

/** The folder tab's history tables in the shared database: each helper makes its own table, columns by name. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDbTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void uploadHistoryRowsKeepEachValueInItsColumnWhenAnotherHelperMadeTheDatabase() {
        // The download helper opens the shared file first, so only its onCreate runs.
        new DownloadHistoryDBAdapter(context).open().close();
        UploadHistoryDBAdapter db = new UploadHistoryDBAdapter(context).open();
        db.create("pw", "pw", "3", "/t.jpg", "|/v.jpg", "|/a.jpg|/b.jpg", "|u1|u2", "2", "2024-01-02T03:04:05+0900",
                "7", "1", "01:00", "10:00", "1", "9", 4);
        String select = "SELECT password,download_total,thumbnail_path,video_thumb_paths,file_paths,file_urls,file_total,"
                + "upload_time,point_total,messages_unread,limited_time_free_download,limited_time_file_exists,"
                + "allow_friend_add,upload_type,number_key_need_to_download FROM upload_history WHERE _id = ?";
        Cursor row = db.rawByWhere(select, new String[]{"pw"});
        assertTrue(row.moveToFirst());
        String[] expected = {"pw", "3", "/t.jpg", "|/v.jpg", "|/a.jpg|/b.jpg", "|u1|u2", "2", "2024-01-02T03:04:05+0900",
                "7", "1", "01:00", "10:00", "1", "9", "4"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(select.split(",")[i], expected[i], row.getString(i));
        }
        row.close();

        db.update("pw", "5", "8", 2);
        db.updateTime("pw", "02:00", "20:00");
        db.updateTotalFile("pw", 1, "|/a.jpg");
        row = db.rawByWhere(select, new String[]{"pw"});
        assertTrue(row.moveToFirst());
        assertEquals("5", row.getString(1));
        assertEquals("|/a.jpg", row.getString(4));
        assertEquals("1", row.getString(6));
        assertEquals("8", row.getString(8));
        assertEquals("2", row.getString(9));
        assertEquals("02:00", row.getString(10));
        assertEquals("20:00", row.getString(11));
        row.close();
        assertEquals(1, db.exists("pw").getCount());
        assertTrue(db.delete("pw"));
        assertEquals(0, db.exists("pw").getCount());
        db.close();
    }

    @Test
    public void uploadedFilesAreStoredWithTheirServerUrl() throws Exception {
        ArrayList<UploadFileResultJsonEntity> files = new ArrayList<UploadFileResultJsonEntity>();
        UploadFileResultJsonEntity file = new UploadFileResultJsonEntity(
                "{\"url_original\":\"http://h/f/1/a.jpg\",\"url_thumbs\":\"/sd/a.jpg\",\"upload_id\":\"11\",\"local_name\":\"/sd/a.jpg\"}");
        files.add(file);
        UploadFileHistoryDBAdapter db = new UploadFileHistoryDBAdapter(context).open();
        db.create(files, "pw");
        Cursor row = db.rawByWhere("SELECT file_path,file_url,file_url_thumbnail FROM upload_file_history WHERE _id = ?", new String[]{"11"});
        assertTrue(row.moveToFirst());
        assertEquals("/sd/a.jpg", row.getString(0));
        assertEquals("http://h/f/1/a.jpg", row.getString(1));
        assertEquals("/sd/a.jpg", row.getString(2));
        row.close();
        db.close();
    }
}
