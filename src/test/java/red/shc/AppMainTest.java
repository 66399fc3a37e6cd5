package red.shc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.ReplacementServer;
import server.StartApi;

/** The start through AppMain: tabs and back key, push and token, the download link, a new version. */
@RunWith(RobolectricTestRunner.class)
public class AppMainTest {

    private ReplacementServer server;

    @Before
    public void setUp() {
        server = ReplacementServer.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(30);
            idle();
        }
    }

    private static Dialog versionDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = (TextView) dialog.findViewById(R.id.dialog_message);
            if (dialog.isShowing() && message != null && message.getText().toString().contains("1.0.24")) return dialog;
        }
        return null;
    }

    private static Fragment top(AppMain app, String tab) {
        return app.mStacks.get(tab).peek();
    }

    @Test
    public void tabsKeepTheirStacksAndBackPopsThenAsksToExit() throws Exception {
        final AppMain app = Robolectric.buildActivity(AppMain.class).setup().get();
        idle();
        assertEquals(AppConstant.TAB_DOWNLOAD, app.getmCurrentTab());
        assertTrue(top(app, AppConstant.TAB_DOWNLOAD).isResumed());
        // the account, config and sale info come from the server
        waitFor(() -> app.getmConfigEntity() != null);
        assertEquals("30", app.getmConfigEntity().getImgNumberFileAllowUpload());
        assertEquals("1", app.getmAccountEntity().getStatus());

        ViewGroup bar = (ViewGroup) app.findViewById(R.id.tab_bar);
        assertEquals(4, bar.getChildCount());
        bar.getChildAt(AppConstant.TAB_FOLDER_IDX).performClick();
        idle();
        assertEquals(AppConstant.TAB_FOLDER, app.getmCurrentTab());
        assertTrue(top(app, AppConstant.TAB_FOLDER) instanceof FolderFragment);
        assertTrue(bar.getChildAt(AppConstant.TAB_FOLDER_IDX).isSelected());

        Fragment pushed = new BaseFragment();
        app.pushFragments(AppConstant.TAB_FOLDER, pushed, true, true);
        bar.getChildAt(AppConstant.TAB_UPLOAD_IDX).performClick();
        idle();
        assertTrue(top(app, AppConstant.TAB_UPLOAD).isResumed());
        bar.getChildAt(AppConstant.TAB_FOLDER_IDX).performClick();
        idle();
        assertTrue(pushed.isResumed());

        app.onBackPressed();
        idle();
        assertEquals(1, app.tabExistsInStackBySize(AppConstant.TAB_FOLDER));
        assertTrue(top(app, AppConstant.TAB_FOLDER).isResumed());
        app.onBackPressed();
        idle();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertEquals(app.getString(R.string.exit_confirm_message), shadowOf(exit).getMessage().toString());
    }

    @Test
    public void tokenRegisteredAndPushOpensTheApp() throws Exception {
        final AppMain app = Robolectric.buildActivity(AppMain.class).setup().get();
        final String uiid = app.getDeviceInfo().getImei();
        waitFor(() -> FirebaseInstanceId.getInstance().getToken().equals(StartApi.pushToken(server, uiid)));
        assertEquals(uiid, MainPreferences.getPrefDeviceID(app));

        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Map<String, String> data = new HashMap<String, String>();
        data.put("type", "convert");
        data.put("message", "holiday.mp4");
        service.onMessageReceived(new RemoteMessage("sender", data));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Your video holiday.mp4 is ready.", shadowOf(notification).getContentText().toString());

        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AppMain.class.getName(), opened.getComponent().getClassName());
        AppMain second = Robolectric.buildActivity(AppMain.class, opened).setup().get();
        idle();
        assertEquals(AppConstant.TAB_FOLDER, second.getmCurrentTab());
        assertTrue(top(second, AppConstant.TAB_FOLDER).isResumed());
    }

    @Test
    public void downloadLinkFillsThePassword() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://downloads.example/?p=summer2024&author=jdoe"));
        AppMain app = Robolectric.buildActivity(AppMain.class, link).setup().get();
        idle();
        assertEquals(AppConstant.TAB_DOWNLOAD, app.getmCurrentTab());
        assertEquals("summer2024", ((EditText) app.findViewById(R.id.input_password_popup)).getText().toString());
        // the link is used once; the intent is then empty but never null
        assertNotNull(app.getIntent());
    }

    @Test
    public void newVersionDialogDownloadsTheApkWithProgress() throws Exception {
        byte[] apk = new byte[150000];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        StartApi.publishVersion(server, "1.0.24", "shareclub-1.0.24.apk", apk);
        try {
            final AppMain app = Robolectric.buildActivity(AppMain.class).setup().get();
            waitFor(() -> versionDialog() != null);
            versionDialog().findViewById(R.id.btn_ok).performClick();
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals(100, app.apkProgressDialog.getProgress());
            assertFalse(app.apkProgressDialog.isShowing());
            File saved = new File(Environment.getExternalStorageDirectory(), "Download/shareclub-1.0.24.apk");
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        } finally {
            StartApi.publishVersion(server, "1.0.23", "shareclub-1.0.23.apk", new byte[0]);
        }
    }
}
