package red.shc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.ReplacementServer;
import unnamed.PasswordTextWatcher;
import server.ServerState;

/** Downloading a folder by its password and paying to download, from AppMain's Download tab. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTabTest {

    private ReplacementServer server;
    private AppMain app;

    @Before
    public void setUp() {
        server = ReplacementServer.start();
        app = Robolectric.buildActivity(AppMain.class).setup().get();
        idle();
    }

    private ServerState.Folder folder(String password, int freeMinutes, int keys, String... names) throws Exception {
        synchronized (server.state) {
            ServerState.Folder folder = server.state.newFolder(password, "uploader-device");
            folder.freeMinutes = freeMinutes;
            folder.storeMinutes = 600;
            folder.keysForDownload = keys;
            for (String name : names) {
                folder.files.add(server.state.storeFile(name, ("bytes of " + name).getBytes()));
            }
            return folder;
        }
    }

    /** Types the text and pauses, so the field's text is asked. */
    private void typePassword(String text) {
        ((EditText) app.findViewById(R.id.input_password_popup)).setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            // the clock moves with real time, so the typing pause passes too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static int dialogsShowing(String message) {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = (TextView) dialog.findViewById(R.id.dialog_message);
            count += dialog.isShowing() && text != null && message.equals(text.getText().toString()) ? 1 : 0;
        }
        return count;
    }

    private void chat(String uiid, String room, String text) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ReplacementServer.BASE_URL + "/api/chat_send").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("uiid=" + uiid + "&chatname=someone&roomname=" + room + "&messager=" + text).getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void knownPasswordDownloadsTheFolderOnTheFolderTab() throws Exception {
        final String pw = "dlfree" + System.nanoTime() % 100000;
        final ServerState.Folder folder = folder(pw, 60, 2, "a.jpg", "b.jpg");
        chat("uploader-device", pw, "hello");
        chat("friend-device", pw, "hi");
        chat(app.getDeviceInfo().getImei(), pw, "mine");
        typePassword(pw);

        final File dir = new File(Environment.getExternalStorageDirectory(), ".ShareClub/" + pw);
        waitFor(() -> new File(dir, pw + "_a.jpg").exists() && new File(dir, pw + "_b.jpg").exists());
        assertEquals("tab_folder_identifier", app.getmCurrentTab());
        FolderFragment folderTab = (FolderFragment) app.mStacks.get("tab_folder_identifier").peek();
        assertEquals(pw, folderTab.downloadEntries.get(0).getTitleItem());
        assertEquals(2, folderTab.downloadEntries.get(0).getMsgUnreadTotal());
        View row = folderTab.downloadListView.getAdapter().getView(0, null, folderTab.downloadListView);
        String date = ((TextView) row.findViewById(R.id.download_date)).getText().toString();
        assertTrue(date, date.matches("Downloaded \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        waitFor(() -> {
            synchronized (server.state) {
                return folder.downloads == 1;
            }
        });
    }

    @Test
    public void unknownPasswordTypedKeyByKeyShowsTheMessageOnceAndDownloadsNothing() throws Exception {
        typePassword("   ");
        final DownloadFragment tab = (DownloadFragment) app.mStacks.get("tab_download_identifier").peek();
        assertFalse(tab.downloadStarted);
        assertEquals("", tab.lastQuery);
        final String pw = "dlnone" + System.nanoTime() % 100000;
        // The first keys are asked after a pause; their answer comes while the typing goes on
        // (the server answers once it gets its state back).
        EditText field = (EditText) app.findViewById(R.id.input_password_popup);
        synchronized (server.state) {
            field.setText(pw.substring(0, 3));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PasswordTextWatcher.TYPING_PAUSE_MILLIS));
            assertEquals(pw.substring(0, 3), tab.lastQuery);
            for (char key : pw.substring(3).toCharArray()) {
                field.append(String.valueOf(key));
                idle();
            }
        }
        final String message = app.getString(R.string.error_password_not_exists);
        waitFor(() -> dialogsShowing(message) == 1 && pw.equals(tab.lastQuery) && !tab.downloadStarted);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, dialogsShowing(message));
        assertFalse(app.tabExistsInStack("tab_folder_identifier"));
        assertFalse(new File(Environment.getExternalStorageDirectory(), ".ShareClub/" + pw).exists());
    }

    @Test
    public void lockedFolderOpensThePayScreenAndPaymentStaysUnpaid() throws Exception {
        final String pw = "dlkeys" + System.nanoTime() % 100000;
        folder(pw, 0, 2, "c.jpg");
        Thread.sleep(5);
        typePassword(pw);

        waitFor(() -> app.mStacks.get("tab_download_identifier").peek() instanceof DownloadByPayPalFragment);
        final DownloadByPayPalFragment pay = (DownloadByPayPalFragment) app.mStacks.get("tab_download_identifier").peek();
        waitFor(() -> pay.keyOptionList != null && pay.keyOptionList.getAdapter() != null);
        ListView options = pay.keyOptionList;
        assertEquals(3, options.getAdapter().getCount());
        assertTrue(((TextView) pay.priceView).getText().toString().contains("2 key"));

        // The preview: one page of the folder's thumbnails; the page's button closes it.
        pay.previewView.performClick();
        idle();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) pay.dialog.findViewById(R.id.galleryPager);
        assertEquals(1, pager.getAdapter().getCount());
        pager.findViewById(R.id.btn_item).performClick();
        idle();
        assertFalse(pay.dialog.isShowing());

        options.getAdapter().getView(0, null, options).performClick();
        idle();
        ShadowActivity shadow = shadowOf(app);
        Intent payment = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        PayPalPayment sent = payment.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT);
        assertNotNull(sent);
        assertTrue(sent.toJSONObject().toString().contains("USD"));

        // The PayPal screen never completes here: it comes back without a confirmation.
        shadow.receiveResult(payment, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(app.getString(R.string.download_by_paypal_payment_unpaid), pay.paymentStatusView.getText().toString());
        assertFalse(app.tabExistsInStack("tab_folder_identifier"));
        assertFalse(new File(Environment.getExternalStorageDirectory(), ".ShareClub/" + pw).exists());
        synchronized (server.state) {
            assertEquals(0, server.state.account(app.getDeviceInfo().getImei()).keys);
        }
    }
}
