package red.shc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import brirolix.numberpicker.NumberPicker;
import red.shc.cache.DownloadHistoryDBAdapter;
import red.shc.cache.UploadFileHistoryDBAdapter;
import red.shc.cache.UploadHistoryDBAdapter;
import server.ReplacementServer;
import server.ServerState;

/** A folder's content, full-screen viewer, video player, info screen and re-request, from the folder tab. */
@RunWith(RobolectricTestRunner.class)
public class FolderDetailTest {

    private ReplacementServer server;
    private ActivityController<AppMain> controller;
    private AppMain app;
    private String uiid;

    @Before
    public void setUp() {
        server = ReplacementServer.start();
        controller = Robolectric.buildActivity(AppMain.class).setup();
        app = controller.get();
        uiid = app.getDeviceInfo().getImei();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 8000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            idle();
        }
    }

    private ServerState.Folder serverFolder(String password, String owner, String... names) throws Exception {
        synchronized (server.state) {
            ServerState.Folder folder = server.state.newFolder(password, owner);
            folder.storeMinutes = 600;
            folder.freeMinutes = 60;
            for (String name : names) {
                folder.files.add(server.state.storeFile(name, ("bytes of " + name).getBytes()));
            }
            return folder;
        }
    }

    private static File localFile(String password, String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), ".ShareClub/" + password + "/" + password + "_" + name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(("local " + name).getBytes());
        }
        return file;
    }

    /** A downloaded folder as the download history keeps it (type 0 images, 1 videos), files on storage. */
    private void seedDownload(String password, int type, String... names) throws Exception {
        StringBuilder paths = new StringBuilder();
        StringBuilder urls = new StringBuilder();
        synchronized (server.state) {
            for (int i = 0; i < names.length; i++) {
                paths.append('|').append(localFile(password, names[i]).getPath());
                urls.append('|').append(server.state.folders.get(password).files.get(i).url);
            }
        }
        DownloadHistoryDBAdapter db = new DownloadHistoryDBAdapter(app).open();
        db.create(password, password, "1", "/none.jpg", paths.toString(), urls.toString(), "" + names.length, "10",
                jst("yyyy-MM-dd'T'HH:mm:ssZ"), jst("yyyy-MM-dd HH:mm:ss"), "0", 0, "01:00", "10:00", "1", "" + type, 0, 1, 1, 0f, 0f);
        db.close();
    }

    private static String jst(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        return format.format(new Date());
    }

    private void post(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url(path)).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.getBytes("UTF-8"));
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    /** Opens the folder tab's download (or upload) list and taps the row of the folder. */
    private FolderFragment openFolderTab(boolean uploads) {
        app.tabViews[AppConstant.TAB_FOLDER_IDX].performClick();
        idle();
        FolderFragment folderTab = (FolderFragment) app.mStacks.get("tab_folder_identifier").firstElement();
        (uploads ? folderTab.uploadTab : folderTab.downloadTab).performClick();
        idle();
        return folderTab;
    }

    private FolderDetailFragment openFolder(String password, boolean uploads) throws Exception {
        FolderFragment folderTab = openFolderTab(uploads);
        ListView list = uploads ? folderTab.uploadListView : folderTab.downloadListView;
        tapRow(list, password);
        waitFor(() -> app.mStacks.get("tab_folder_identifier").peek() instanceof FolderDetailFragment);
        return (FolderDetailFragment) app.mStacks.get("tab_folder_identifier").peek();
    }

    private static void tapRow(ListView list, String password) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(password + "|")) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row for " + password);
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static View cell(FolderDetailFragment detail, int position) {
        GridView grid = detail.gridView;
        return grid.getAdapter().getView(position, null, grid);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void ownFolderGridSelectsAndDeletesFilesOnTheServer() throws Exception {
        String password = "dup" + System.nanoTime() % 100000;
        ServerState.Folder folder = serverFolder(password, uiid, "a.jpg", "b.jpg");
        UploadFileHistoryDBAdapter files = new UploadFileHistoryDBAdapter(app);
        files.open();
        StringBuilder paths = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            ServerState.StoredFile stored = folder.files.get(i);
            String path = localFile(password, stored.name).getPath();
            paths.append('|').append(path);
            files.create("" + stored.id, password, path, "0", stored.url, stored.url, "0");
        }
        files.close();
        UploadHistoryDBAdapter uploads = new UploadHistoryDBAdapter(app).open();
        uploads.create(password, password, "0", "/none.jpg", "", paths.toString(), "", "2", jst("yyyy-MM-dd'T'HH:mm:ssZ"),
                "0", "0", "01:00", "10:00", "1", "8", 1);
        uploads.close();

        FolderDetailFragment detail = openFolder(password, true);
        assertEquals(password, detail.titleView.getText().toString());
        assertEquals(2, detail.gridView.getAdapter().getCount());
        assertEquals(folder.files.get(1).url, detail.fileUrls.get(1));

        // The action sheet copies the password.
        detail.leftButton.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btnCopyPass);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(password, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Long press selects the first photo; delete on the server removes it there and here.
        cell(detail, 0).performLongClick();
        idle();
        assertEquals(View.VISIBLE, detail.deleteButton.getVisibility());
        detail.deleteButton.performClick();
        idle();
        click(ShadowDialog.getLatestDialog(), R.id.btnDeleteFiles);
        waitFor(() -> detail.filePaths.size() == 1);
        synchronized (server.state) {
            assertEquals(1, folder.files.size());
            assertEquals("b.jpg", folder.files.get(0).name);
        }
        assertEquals(1, detail.fileUrls.size());
        assertTrue(((String) detail.fileUrls.get(0)).endsWith("/b.jpg"));
        assertEquals(View.GONE, detail.deleteButton.getVisibility());
    }

    @Test
    public void fullScreenSavesThePhotoAndReportsAViolation() throws Exception {
        String password = "dfs" + System.nanoTime() % 100000;
        serverFolder(password, "uploader", "p1.jpg", "p2.jpg");
        seedDownload(password, 0, "p1.jpg", "p2.jpg");
        FolderDetailFragment detail = openFolder(password, false);

        cell(detail, 1).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FolderDetailFullScreenActivity.class.getName(), intent.getComponent().getClassName());
        FolderDetailFullScreenActivity viewer = Robolectric.buildActivity(FolderDetailFullScreenActivity.class, intent).setup().get();
        assertEquals(1, viewer.viewPager.getCurrentItem());
        View page = (View) viewer.adapter.instantiateItem(viewer.viewPager, 1);

        page.findViewById(R.id.albumBtn).performClick();
        idle();
        click(ShadowDialog.getLatestDialog(), R.id.btnSavePhoto);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "ShareClub/" + password + "/" + password + "_p2.jpg");
        waitFor(saved::exists);

        page.findViewById(R.id.albumBtn).performClick();
        idle();
        click(ShadowDialog.getLatestDialog(), R.id.btnReportViolation);
        assertTrue(viewer.isFinishing());

        // Back in the app, the folder detail opens the report on My page, once.
        controller.pause().resume();
        idle();
        assertTrue(app.mStacks.get("tab_my_option_identifier").peek() instanceof MyPageReportFragment);
        assertEquals("", app.getSharedPreferences("ViolationConfig", Activity.MODE_PRIVATE)
                .getString("report.user.violation.terms.password", ""));
    }

    @Test
    public void videoPlaysAndTheMovPlayerFallsBack() throws Exception {
        String password = "dvd" + System.nanoTime() % 100000;
        serverFolder(password, "uploader", "clip.mp4", "clip2.mov");
        seedDownload(password, 1, "clip.mp4", "clip2.mov");
        FolderDetailFragment detail = openFolder(password, false);

        cell(detail, 0).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoViewPlayer.class.getName(), intent.getComponent().getClassName());
        VideoViewPlayer player = Robolectric.buildActivity(VideoViewPlayer.class, intent).setup().get();
        VideoView video = (VideoView) player.findViewById(R.id.vVPlayer);
        assertEquals(detail.filePaths.get(0), shadowOf(video).getVideoURIString());

        cell(detail, 1).performClick();
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoViewPlayerMOV.class.getName(), intent.getComponent().getClassName());
        VideoViewPlayerMOV mov = Robolectric.buildActivity(VideoViewPlayerMOV.class, intent).setup().get();
        shadowOf((VideoView) mov.findViewById(R.id.vVPlayer)).getOnErrorListener().onError(null, 1, 0);
        Intent back = shadowOf(mov).getNextStartedActivity();
        assertEquals(VideoViewPlayerBack.class.getName(), back.getComponent().getClassName());
        assertEquals(detail.filePaths.get(1), back.getStringExtra("videoPaths"));
        assertTrue(mov.isFinishing());
        VideoViewPlayerBack fallback = Robolectric.buildActivity(VideoViewPlayerBack.class, back).setup().get();
        assertEquals(detail.filePaths.get(1), shadowOf((VideoView) fallback.findViewById(R.id.vVPlayer)).getVideoURIString());
    }

    @Test
    public void infoChangesTheOwnFolderTimesAndRatesADownload() throws Exception {
        String password = "din" + System.nanoTime() % 100000;
        String rated = "drt" + System.nanoTime() % 100000;
        serverFolder(rated, "uploader", "r.jpg");
        post("/api/download_complete", "uiid=" + uiid + "&password=" + rated + "&status=1");
        seedDownload(rated, 0, "r.jpg");
        ServerState.Folder folder = serverFolder(password, uiid, "a.jpg");
        String path = localFile(password, "a.jpg").getPath();
        UploadHistoryDBAdapter uploads = new UploadHistoryDBAdapter(app).open();
        uploads.create(password, password, "0", path, "", "|" + path, "", "1", jst("yyyy-MM-dd'T'HH:mm:ssZ"),
                "0", "0", "02:00", "10:00", "1", "8", 1);
        String video = "dvi" + System.nanoTime() % 100000;
        ServerState.Folder clip = serverFolder(video, uiid, "v.mp4");
        String clipPath = localFile(video, "v.mp4").getPath();
        // Uploaded 100 h ago, with 10 h of its 110 h storage left.
        SimpleDateFormat tokyo = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        tokyo.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        uploads.create(video, video, "0", clipPath, "", "|" + clipPath, "", "1",
                tokyo.format(new Date(System.currentTimeMillis() - 100 * 3600000L)), "0", "0", "02:00", "110:00", "1", "9", 1);
        uploads.close();
        FolderDetailFragment detail = openFolder(password, true);
        detail.leftButton.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btnFolderDetail);
        final FolderInfoDetailFragment info = (FolderInfoDetailFragment) app.mStacks.get("tab_folder_identifier").peek();
        waitFor(() -> info.storeTimeView.getText().toString().startsWith("01:59"));
        assertTrue(info.freeTimeView.getText().toString().startsWith("09:59"));

        // Key time 3 h 30 min, storage time 20 h, apply, confirm.
        pick(info.storeTimeButton, 3, 30);
        pick(info.freeTimeButton, 20, 0);
        info.deleteButton.performClick();
        idle();
        click(ShadowDialog.getLatestDialog(), R.id.alertBtnOk);
        waitFor(() -> info.storeRemainMillis > 9000000L);
        synchronized (server.state) {
            assertEquals(210, folder.freeMinutes);
            assertEquals(1200, folder.storeMinutes);
        }
        UploadHistoryDBAdapter db = new UploadHistoryDBAdapter(app).open();
        Cursor row = db.rawByWhere("SELECT limited_time_free_download, limited_time_file_exists FROM upload_history WHERE _id = ?",
                new String[]{password});
        assertTrue(row.moveToFirst());
        assertTrue(row.getString(0), row.getString(0).contains("3:30"));
        assertTrue(row.getString(1), row.getString(1).contains("20:00"));
        row.close();
        db.close();

        // A video folder's storage time is held to the server's max_life_time too: 100 h since the
        // upload and 30 h more pass the 120 h of max_free_time.
        app.popFragments("tab_folder_identifier", true, true);
        app.popFragments("tab_folder_identifier", true, true);
        openFolder(video, true).leftButton.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btnFolderDetail);
        final FolderInfoDetailFragment clipInfo = (FolderInfoDetailFragment) app.mStacks.get("tab_folder_identifier").peek();
        waitFor(() -> clipInfo.freeTimeView.getText().toString().startsWith("09:59"));
        pick(clipInfo.storeTimeButton, 1, 0);
        pick(clipInfo.freeTimeButton, 30, 0);
        clipInfo.deleteButton.performClick();
        idle();
        click(ShadowDialog.getLatestDialog(), R.id.alertBtnOk);
        waitFor(() -> { synchronized (server.state) { return clip.storeMinutes == 1800; } });
        // Another tab and back: the storage countdown still runs.
        String storage = clipInfo.freeTimeView.getText().toString();
        app.tabViews[AppConstant.TAB_DOWNLOAD_IDX].performClick();
        idle();
        app.tabViews[AppConstant.TAB_FOLDER_IDX].performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNotEquals(storage, clipInfo.freeTimeView.getText().toString());

        // A downloaded folder is rated from its sheet.
        app.popFragments("tab_folder_identifier", true, true);
        app.popFragments("tab_folder_identifier", true, true);
        FolderDetailFragment ratedDetail = openFolder(rated, false);
        ratedDetail.leftButton.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btnRating);
        Dialog rating = ShadowDialog.getLatestDialog();
        ((android.widget.RatingBar) rating.findViewById(R.id.ratingBarDetail)).setRating(4);
        click(rating, R.id.rating_ok);
        waitFor(() -> app.getString(R.string.server_response_success_to_send_rating).equals(ShadowToast.getTextOfLatestToast()));
        DownloadHistoryDBAdapter downloads = new DownloadHistoryDBAdapter(app).open();
        Cursor down = downloads.rawByWhere("SELECT rating FROM download_history WHERE _id = ?", new String[]{rated});
        assertTrue(down.moveToFirst());
        assertEquals(4f, down.getFloat(0), 0.01);
        down.close();
        downloads.close();

        // The downloaded folder's info counts both times down from its own times.
        ratedDetail.leftButton.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btnFolderDetail);
        final FolderInfoDetailFragment ratedInfo = (FolderInfoDetailFragment) app.mStacks.get("tab_folder_identifier").peek();
        waitFor(() -> ratedInfo.freeTimeView.getText().toString().startsWith("09:59"));
        assertTrue(ratedInfo.storeTimeView.getText().toString().startsWith("59:"));

        // The history's refresh brings the server's average rating.
        app.popFragments("tab_folder_identifier", true, true);
        app.popFragments("tab_folder_identifier", true, true);
        final FolderFragment folderTab = (FolderFragment) app.mStacks.get("tab_folder_identifier").peek();
        folderTab.tabTextFour.performClick();
        waitFor(() -> folderTab.downloadEntries.get(0).getAverageRating() == 4f);
    }

    private static void pick(View button, int hours, int minutes) {
        button.performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.number_picker_left)).setValue(hours);
        ((NumberPicker) picker.findViewById(R.id.number_picker_right)).setValue(minutes);
        click(picker, R.id.time_picker_ok_txt);
    }

    @Test
    public void aFolderWithNewFilesIsFetchedAgain() throws Exception {
        String password = "dnw" + System.nanoTime() % 100000;
        ServerState.Folder folder = serverFolder(password, "uploader", "n1.jpg");
        post("/api/download_complete", "uiid=" + uiid + "&password=" + password + "&status=1");
        seedDownload(password, 0, "n1.jpg");
        synchronized (server.state) {
            folder.files.add(server.state.storeFile("n2.jpg", "bytes of n2".getBytes()));
        }
        final FolderFragment folderTab = openFolderTab(false);
        folderTab.tabTextFour.performClick();
        waitFor(() -> {
            for (Object entry : folderTab.downloadEntries) {
                red.shc.model.DownloadEntity e = (red.shc.model.DownloadEntity) entry;
                if (password.equals(e.getTitleItem()) && e.getAddedNew() == 1) return true;
            }
            return false;
        });
        tapRow(folderTab.downloadListView, password);
        click(ShadowDialog.getLatestDialog(), R.id.alert_positive_button);
        File second = new File(Environment.getExternalStorageDirectory(), ".ShareClub/" + password + "/" + password + "_n2.jpg");
        waitFor(second::exists);
    }
}
