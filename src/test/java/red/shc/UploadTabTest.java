package red.shc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import brirolix.numberpicker.NumberPicker;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import red.shc.cache.UploadHistoryDBAdapter;
import red.shc.model.UploadEntity;
import red.shc.model.VideoAlbumEntity;
import server.ReplacementServer;
import server.ServerState;
import unnamed.ImageViewHolder;
import unnamed.VideoViewHolder;

/** Uploading photos, uploading videos and adding photos to an existing folder, from AppMain's Upload tab. */
@RunWith(RobolectricTestRunner.class)
public class UploadTabTest {

    private ReplacementServer server;
    private AppMain app;
    private File storage;
    private long taken = 1500000000000L;

    @Before
    public void setUp() {
        server = ReplacementServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(UploadMediaProvider.class, "media");
        storage = Environment.getExternalStorageDirectory();
        app = Robolectric.buildActivity(AppMain.class).setup().get();
        idle();
    }

    /** A small file on the device's storage, listed in the MediaStore (Images or Video) under its folder. */
    private File media(Uri table, String folder, String name, int bucket) throws Exception {
        File file = new File(storage, folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("content of " + name).getBytes());
        }
        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("bucket_id", bucket);
        row.put("bucket_display_name", new File(folder).getName());
        row.put("datetaken", ++taken);
        long id = ContentUris.parseId(app.getContentResolver().insert(table, row));
        if (table.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
            File thumb = new File(app.getCacheDir(), name + ".jpg");
            new FileOutputStream(thumb).close();
            ContentValues t = new ContentValues();
            t.put("_data", thumb.getAbsolutePath());
            t.put("video_id", id);
            app.getContentResolver().insert(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, t);
        }
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's tasks posted with a short delay (the grids load 100 ms after they start). */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            // the clock moves with real time, so layout passes and delayed posts run too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private Fragment top() {
        return app.mStacks.get("tab_upload_identifier").peek();
    }

    private ServerState.Folder folder(String password) {
        synchronized (server.state) {
            return server.state.folders.get(password);
        }
    }

    /** The folder tab shows the upload of that folder password, and the server ends up holding its files. */
    private void waitForFiles(final String password, final int count) throws Exception {
        waitFor(() -> {
            if (!app.tabExistsInStack("tab_folder_identifier")) {
                return false;
            }
            FolderFragment folderTab = (FolderFragment) app.mStacks.get("tab_folder_identifier").peek();
            return folderTab.uploadEntries != null && !folderTab.uploadEntries.isEmpty()
                    && password.equals(folderTab.uploadEntries.get(0).getTitleItem());
        });
        waitFor(() -> {
            synchronized (server.state) {
                ServerState.Folder folder = server.state.folders.get(password);
                return folder != null && folder.files.size() == count;
            }
        });
    }

    /** Selects the first photos of the album at the top of the list (the latest taken) and taps done. */
    private void pickPhotos(int count) {
        AlbumFragment albums = (AlbumFragment) top();
        ListView list = albums.listView;
        list.getAdapter().getView(0, null, list).performClick();
        idle();
        later();
        CustomGalleryFragment grid = (CustomGalleryFragment) top();
        assertEquals(View.GONE, grid.emptyImageView.getVisibility());
        for (int i = 0; i < count; i++) {
            ((ImageViewHolder) grid.imageAdapter.getView(i, null, grid.gridView).getTag()).thumbView.performClick();
            idle();
        }
        assertEquals(View.VISIBLE, grid.emptyImageView.getVisibility());
        grid.emptyImageView.performClick();
        idle();
    }

    private UploadSettingFragment submit(String password) {
        UploadSettingFragment settings = (UploadSettingFragment) top();
        settings.titleEditText.setText(password);
        settings.buttonThree.performClick();
        return settings;
    }

    @Test
    public void photosOfAnAlbumUploadWithTheirSettings() throws Exception {
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Other", "p0.jpg", 12);
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "p1.jpg", 11);
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "p2.jpg", 11);
        app.tabViews[1].performClick();
        idle();
        ((UploadFragment) top()).primaryButton.performClick();
        idle();
        assertEquals(2, ((AlbumFragment) top()).listView.getAdapter().getCount());
        pickPhotos(2);

        UploadSettingFragment settings = (UploadSettingFragment) top();
        settings.flagCheckBox.setChecked(true);
        settings.buttonOne.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.numberPicker1HH)).setValue(5);
        ((NumberPicker) picker.findViewById(R.id.numberPicker2MM)).setValue(30);
        picker.findViewById(R.id.textOk_id).performClick();
        idle();
        assertEquals("05:30", settings.keyLockTimeText.getText().toString());

        String password = "photo" + System.nanoTime() % 100000;
        submit(password);
        waitForFiles(password, 2);
        ServerState.Folder folder = folder(password);
        assertTrue(folder.shared);
        assertEquals(5 * 60 + 30, folder.freeMinutes);
        assertEquals(app.getDeviceInfo().getImei(), folder.ownerUiid);

        // A download after the upload shows its row once on the folder tab.
        String other = "after" + System.nanoTime() % 100000;
        synchronized (server.state) {
            ServerState.Folder shared = server.state.newFolder(other, "another-device");
            shared.freeMinutes = 60;
            shared.files.add(server.state.storeFile("s.jpg", "s".getBytes()));
        }
        app.tabViews[AppConstant.TAB_DOWNLOAD_IDX].performClick();
        idle();
        ((EditText) app.findViewById(R.id.input_password_popup)).setText(other);
        final FolderFragment folderTab = (FolderFragment) app.mStacks.get("tab_folder_identifier").firstElement();
        waitFor(() -> !folderTab.downloadEntries.isEmpty() && folderTab.downloadEntries.get(0).getDownloadStatus() == 3);
        assertEquals(1, folderTab.downloadEntries.size());
    }

    @Test
    public void videosOfAFolderUploadAndATakenPasswordIsRefused() throws Exception {
        media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "v1.mp4", 21);
        media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "v2.mp4", 21);
        String used = "taken" + System.nanoTime() % 100000;
        synchronized (server.state) {
            server.state.newFolder(used, "another-device");
        }
        app.tabViews[1].performClick();
        idle();
        ((UploadFragment) top()).secondaryButton.performClick();
        idle();
        final AlbumVideoFragment albums = (AlbumVideoFragment) top();
        waitFor(() -> albums.listView.getAdapter() != null);
        assertEquals(1, albums.listView.getAdapter().getCount());
        assertEquals("Movies", ((VideoAlbumEntity) albums.listView.getAdapter().getItem(0)).getDirectory().getName());
        albums.listView.getAdapter().getView(0, null, albums.listView).performClick();
        idle();
        later();
        CustomGalleryVideoFragment grid = (CustomGalleryVideoFragment) top();
        for (int i = 0; i < 2; i++) {
            ((VideoViewHolder) grid.adapter.getView(i, null, grid.videoGrid).getTag()).mIcon.performClick();
            idle();
        }
        assertEquals(View.VISIBLE, grid.actionImageView.getVisibility());
        grid.actionImageView.performClick();
        idle();

        UploadSettingFragment settings = submit(used);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.upload_password_in_use),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        assertSame(settings, top());
        ShadowDialog.getLatestDialog().dismiss();

        String password = "video" + System.nanoTime() % 100000;
        submit(password);
        waitForFiles(password, 2);
        assertTrue(folder(password).video);
        assertEquals(0, folder(used).files.size());
    }

    @Test
    public void addPhotosGoesIntoTheExistingFolder() throws Exception {
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "n1.jpg", 31);
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "n2.jpg", 31);
        String password = "addto" + System.nanoTime() % 100000;
        synchronized (server.state) {
            ServerState.Folder folder = server.state.newFolder(password, app.getDeviceInfo().getImei());
            folder.storeMinutes = 600;
            folder.files.add(server.state.storeFile("old.jpg", "old".getBytes()));
        }
        // The folder tab shows the folder's row from its history.
        UploadHistoryDBAdapter history = new UploadHistoryDBAdapter(app).open();
        history.create(password, password, "0", "/none.jpg", "", "|/sdcard/old.jpg", "|http://x/old.jpg", "1",
                "2024-01-01T10:00:00+0900", "0", "0", "01:00", "10:00", "1", "8", 2);
        history.close();
        app.tabViews[AppConstant.TAB_FOLDER_IDX].performClick();
        idle();
        final FolderFragment folderTab = (FolderFragment) app.mStacks.get("tab_folder_identifier").peek();
        folderTab.uploadTab.performClick();
        idle();
        // The folder's row opens its content; its menu's "add photos" opens the albums.
        folderTab.uploadListView.getAdapter().getView(0, null, folderTab.uploadListView).performClick();
        idle();
        ((FolderDetailFragment) app.mStacks.get("tab_folder_identifier").peek()).leftButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddPhotos).performClick();
        idle();
        pickPhotos(2);

        waitForFiles(password, 3);
        assertEquals("tab_folder_identifier", app.getmCurrentTab());
        // One row for the folder, which keeps its own storage time.
        waitFor(() -> folderTab.uploadEntries.get(0).getUploadStatus() == 3);
        int rows = 0;
        for (UploadEntity entry : folderTab.uploadEntries) {
            rows += password.equals(entry.getTitleItem()) ? 1 : 0;
        }
        assertEquals(1, rows);
        // The listed row, which the folder's info screen reads, keeps the folder's times too.
        assertEquals("10:00", folderTab.uploadEntries.get(0).getLimitTimeFileExists());
        history.open();
        Cursor row = history.rawByWhere("SELECT limited_time_file_exists, file_total FROM upload_history WHERE _id = ?",
                new String[]{password});
        assertTrue(row.moveToFirst());
        assertEquals("10:00", row.getString(0));
        assertEquals("3", row.getString(1));
        row.close();
        history.close();
    }
}
