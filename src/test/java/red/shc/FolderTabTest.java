package red.shc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import red.shc.cache.DownloadHistoryDBAdapter;
import red.shc.cache.UploadHistoryDBAdapter;
import red.shc.model.DownloadEntity;
import red.shc.model.UploadEntity;
import server.ReplacementServer;
import server.Reply;
import server.ServerState;

/** The history lists, transfers handed to the folder tab with their row actions, and the completion notification. */
@RunWith(RobolectricTestRunner.class)
public class FolderTabTest {

    private ReplacementServer server;
    private AppMain app;

    @Before
    public void setUp() {
        server = ReplacementServer.start();
        app = Robolectric.buildActivity(AppMain.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            idle();
        }
    }

    private FolderFragment openFolderTab() {
        app.tabViews[AppConstant.TAB_FOLDER_IDX].performClick();
        idle();
        return (FolderFragment) app.mStacks.get("tab_folder_identifier").firstElement();
    }

    private ServerState.Folder serverFolder(String password, String owner, String... names) throws Exception {
        synchronized (server.state) {
            ServerState.Folder folder = server.state.newFolder(password, owner);
            folder.storeMinutes = 600;
            for (String name : names) {
                folder.files.add(server.state.storeFile(name, ("bytes of " + name).getBytes()));
            }
            return folder;
        }
    }

    /** Hands a download over as DownloadFragment does, to the folder tab when it exists, else to a new one. */
    private FolderFragment handDownload(String password, String... moreUrls) throws Exception {
        ArrayList<String> urls = new ArrayList<String>(Arrays.asList(moreUrls));
        long size = 0;
        synchronized (server.state) {
            for (ServerState.StoredFile file : server.state.folders.get(password).files) {
                urls.add(file.url);
                size += file.file.length();
            }
        }
        DownloadEntity entity = new DownloadEntity(0, "7", urls.get(0), new ArrayList<String>(), urls, urls, "" + urls.size(),
                password, "", "", "0", "0", -1, 0, 0, size, 1, 0, "uploader", "01:00", "10:00", "0", 0, 0f, 0f, 1, 0, false);
        Bundle args = new Bundle();
        args.putInt("up_down_request_code_identifier", 25);
        args.putParcelable("downloadEntity", entity);
        ArrayList<DownloadEntity> list = new ArrayList<DownloadEntity>();
        list.add(entity);
        FolderFragment folderTab = new FolderFragment();
        folderTab.setArguments(args);
        if (app.tabExistsInStack("tab_folder_identifier")) {
            folderTab = (FolderFragment) app.popFragments("tab_folder_identifier", args);
            folderTab.addNewDownloadToEntryList(list);
        }
        app.pushFragments("tab_folder_identifier", folderTab, true, true);
        idle();
        return folderTab;
    }

    /** Hands an upload over as UploadSettingFragment does when the folder tab exists. */
    private FolderFragment handUpload(String password, String... names) throws Exception {
        ArrayList<String> paths = new ArrayList<String>();
        for (String name : names) {
            File file = new File(app.getFilesDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(("photo " + name).getBytes());
            }
            paths.add(file.getPath());
        }
        UploadEntity entity = new UploadEntity(0, "42", paths.get(0), "", password, "2024-01-02T03:04:05+0900", "0", "0",
                "01:30", "10:00", -1, 1, 8, new ArrayList<String>(), paths, new ArrayList<String>(), 3);
        Bundle bundle = new Bundle();
        bundle.putInt("up_down_request_code_identifier", 26);
        bundle.putInt("request_code_identifier", 8);
        bundle.putParcelable("uploadEntity", entity);
        ArrayList<UploadEntity> list = new ArrayList<UploadEntity>();
        list.add(entity);
        FolderFragment folderTab = (FolderFragment) app.popFragments("tab_folder_identifier", bundle);
        folderTab.addNewUploadToEntryList(list, 8, false);
        app.pushFragments("tab_folder_identifier", folderTab, true, true);
        idle();
        return folderTab;
    }

    private static File downloaded(String password, String name) {
        return new File(Environment.getExternalStorageDirectory(), ".ShareClub/" + password + "/" + password + "_" + name);
    }

    private static String rowTexts(ListView list) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), texts);
        }
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void historyListsShowAndTheServerRefreshesTheCounters() throws Exception {
        final String up = "fup" + System.nanoTime() % 100000;
        String down = "fdn" + System.nanoTime() % 100000;
        final ServerState.Folder mine = serverFolder(up, app.getDeviceInfo().getImei(), "a.jpg");
        synchronized (server.state) {
            mine.downloads = 4;
        }
        UploadHistoryDBAdapter uploads = new UploadHistoryDBAdapter(app).open();
        uploads.create(up, up, "0", "/none.jpg", "", "|/sdcard/a.jpg", "|http://x/a.jpg", "1", "2024-01-02T03:04:05+0900",
                "0", "0", "01:00", "10:00", "1", "8", 2);
        uploads.close();
        DownloadHistoryDBAdapter downloads = new DownloadHistoryDBAdapter(app).open();
        downloads.create(down, down, "3", "/none.jpg", "|/sdcard/x.jpg|/sdcard/y.jpg", "|u1|u2", "2", "10",
                "2024-01-02T03:04:05+0900", "", "0", 0, "", "", "0", "0", 0, 0, 1, 0f, 0f);
        downloads.close();

        final FolderFragment folderTab = openFolderTab();
        assertEquals(View.VISIBLE, folderTab.downloadListView.getVisibility());
        String downloadRows = rowTexts(folderTab.downloadListView);
        assertTrue(downloadRows, downloadRows.contains(down + "|") && downloadRows.contains("2 files"));

        folderTab.uploadTab.performClick();
        idle();
        assertEquals(View.GONE, folderTab.downloadListView.getVisibility());
        assertEquals(View.VISIBLE, folderTab.uploadListView.getVisibility());
        String uploadRows = rowTexts(folderTab.uploadListView);
        assertTrue(uploadRows, uploadRows.contains(up + "|") && uploadRows.contains("|0 downloads|"));

        // "Refresh" asks the server for this device's uploads and merges their counters.
        folderTab.tabTextFour.performClick();
        waitFor(() -> rowTexts(folderTab.uploadListView).contains("|4 downloads|"));
        uploads.open();
        Cursor row = uploads.rawByWhere("SELECT download_total FROM upload_history WHERE _id = ?", new String[]{up});
        assertTrue(row.moveToFirst());
        assertEquals("4", row.getString(0));
        row.close();
        uploads.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anUploadHandedToTheTabReachesTheServer() throws Exception {
        final String password = "fupl" + System.nanoTime() % 100000;
        final String queued = "fupq" + System.nanoTime() % 100000;
        // The server holds the first upload until the second one is queued behind it.
        Field routes = ReplacementServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        final ReplacementServer.Endpoint upload = ((Map<String, ReplacementServer.Endpoint>) routes.get(server)).get("/api/folder_upload");
        final CountDownLatch arrived = new CountDownLatch(1);
        final CountDownLatch queuedIn = new CountDownLatch(1);
        server.route("/api/folder_upload", request -> {
            arrived.countDown();
            queuedIn.await(10, TimeUnit.SECONDS);
            return upload.handle(request);
        });
        final FolderFragment folderTab;
        try {
            openFolderTab();
            handUpload(password, "p1.jpg", "p2.jpg");
            assertTrue(arrived.await(10, TimeUnit.SECONDS));
            folderTab = handUpload(queued, "q1.jpg");
            queuedIn.countDown();
            waitFor(() -> folderTab.uploadEntries.get(0).getUploadStatus() == 3 && folderTab.uploadEntries.get(1).getUploadStatus() == 3);
        } finally {
            server.route("/api/folder_upload", upload);
        }
        assertEquals(2, folderTab.uploadEntries.size());
        assertEquals(queued, folderTab.uploadEntries.get(0).getTitleItem());
        assertEquals(password, folderTab.uploadEntries.get(1).getTitleItem());
        synchronized (server.state) {
            assertEquals("photo q1.jpg", new String(Files.readAllBytes(server.state.folders.get(queued).files.get(0).file.toPath())));
            ServerState.Folder folder = server.state.folders.get(password);
            assertNotNull(folder);
            assertEquals(app.getDeviceInfo().getImei(), folder.ownerUiid);
            assertEquals(2, folder.files.size());
            assertEquals("photo p2.jpg", new String(Files.readAllBytes(folder.files.get(1).file.toPath())));
            assertEquals(90, folder.freeMinutes);
            assertEquals(3, folder.keysForDownload);
        }
        assertEquals(2, folderTab.uploadEntries.get(1).getFileUrl().size());
        assertTrue(((String) folderTab.uploadEntries.get(1).getFilePaths().get(0)).endsWith("p1.jpg"));
    }

    @Test
    public void aDownloadHandedToTheTabLandsOnStorageAndDeleteRemovesIt() throws Exception {
        final String password = "fdl" + System.nanoTime() % 100000;
        final ServerState.Folder folder = serverFolder(password, "uploader", "d1.jpg", "d2.jpg");
        final String queued = "fdq" + System.nanoTime() % 100000;
        serverFolder(queued, "uploader", "e1.jpg");
        // big.jpg comes first, from a file server that holds back its second half until the stop is in.
        final byte[] big = new byte[1 << 20];
        new java.util.Random(7).nextBytes(big);
        final CountDownLatch stopped = new CountDownLatch(1);
        HttpServer files = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        files.setExecutor(Executors.newCachedThreadPool());
        files.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, big.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(big, 0, big.length / 2);
                out.flush();
                stopped.await(10, TimeUnit.SECONDS);
                out.write(big, big.length / 2, big.length / 2);
            } catch (Exception ignored) {
            }
        });
        files.start();
        // The first download goes to a new folder tab, as when the tab was never opened.
        handDownload(password, "http://localhost:" + files.getAddress().getPort() + "/big.jpg");
        final File bigFile = downloaded(password, "big.jpg");

        // A second download queues in front of the running one while big.jpg is half written; a stop of the running
        // row (its control, then OK) lets the queued one run, then the stopped row resumes.
        waitFor(() -> bigFile.length() == big.length / 2);
        final FolderFragment folderTab = handDownload(queued);
        assertEquals(0, folderTab.downloadEntries.get(1).getDownloadStatus());
        ListView list = folderTab.downloadListView;
        list.getAdapter().getView(1, null, list).findViewById(R.id.download_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alertBtnOk).performClick();
        idle();
        stopped.countDown();
        waitFor(() -> folderTab.downloadEntries.get(0).getDownloadStatus() == 3);
        assertEquals("bytes of e1.jpg", new String(Files.readAllBytes(downloaded(queued, "e1.jpg").toPath())));
        assertEquals(4, folderTab.downloadEntries.get(1).getDownloadStatus());
        list.getAdapter().getView(1, null, list).findViewById(R.id.download_action).performClick();
        waitFor(() -> folderTab.downloadEntries.get(1).getDownloadStatus() == 3);
        files.stop(0);
        assertEquals(2, folderTab.downloadEntries.size());
        assertEquals(queued, folderTab.downloadEntries.get(0).getTitleItem());
        assertTrue(Arrays.equals(big, Files.readAllBytes(bigFile.toPath())));
        assertEquals("bytes of d2.jpg", new String(Files.readAllBytes(downloaded(password, "d2.jpg").toPath())));
        assertTrue(downloaded(password, "d1.jpg").exists());
        waitFor(() -> {
            synchronized (server.state) {
                return folder.downloads == 1;
            }
        });

        // The row's menu shares the folder link made from the server's template.
        waitFor(() -> folderTab.getmUrlShareParser() != null);
        list.getAdapter().getView(1, null, list).findViewById(R.id.download_delete_layout).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnShareLink).performClick();
        idle();
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://downloads.example/?p=" + password + "&author=jdoe"));

        // Delete: select all downloads; Cancel leaves the select mode, so rows show Menu again; then confirm.
        folderTab.downloadTab.performClick();
        idle();
        long now = SystemClock.uptimeMillis();
        folderTab.emptyStateText.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        folderTab.emptyStateText.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_negative_button).performClick();
        idle();
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.download_delete_layout).getVisibility());
        folderTab.emptyStateText.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        folderTab.emptyStateText.performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.alert_positive_button).performClick();
        waitFor(() -> folderTab.downloadEntries.isEmpty());
        assertFalse(downloaded(password, "d1.jpg").exists());
        assertFalse(folderTab.deleteDownloadHistory(password));

        // The next download shows its own row only.
        handDownload(queued);
        waitFor(() -> folderTab.downloadEntries.get(0).getDownloadStatus() == 3);
        assertEquals(1, folderTab.downloadEntries.size());
    }

    @Test
    public void theCompletionNotificationOpensTheFolderTabWithTheRow() throws Exception {
        final String password = "fnt" + System.nanoTime() % 100000;
        ServerState.Folder folder = serverFolder(password, "uploader", "n1.jpg");
        // The file comes once the user has gone on to another tab.
        final CountDownLatch left = new CountDownLatch(1);
        final File file = folder.files.get(0).file;
        server.route(new java.net.URL(folder.files.get(0).url).getPath(), request -> {
            left.await(10, TimeUnit.SECONDS);
            return Reply.bytes("image/jpeg", Files.readAllBytes(file.toPath()));
        });
        openFolderTab();
        final FolderFragment folderTab = handDownload(password);
        app.tabViews[AppConstant.TAB_DOWNLOAD_IDX].performClick();
        idle();
        left.countDown();
        waitFor(() -> folderTab.downloadEntries.get(0).getDownloadStatus() == 3);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)).contains(password)) {
                shown = notification;
            }
        }
        assertNotNull(shown);
        Intent opened = shadowOf(shown.contentIntent).getSavedIntent();
        AppMain reopened = Robolectric.buildActivity(AppMain.class, opened).setup().get();
        idle();
        assertEquals("tab_folder_identifier", reopened.getmCurrentTab());
        FolderFragment root = (FolderFragment) reopened.mStacks.get("tab_folder_identifier").peek();
        assertEquals(password, root.downloadEntries.get(0).getTitleItem());
        assertEquals(1, root.downloadEntries.size());
        assertEquals(View.VISIBLE, root.downloadListView.getVisibility());
    }
}
