package red.shc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import brirolix.grasys.utils.Md5;
import red.shc.cache.DownloadHistoryDBAdapter;
import red.shc.cache.UploadHistoryDBAdapter;
import server.ReplacementServer;
import server.ServerState;

/** Settings (account, notifications, passcode lock, storage usage), from AppMain's My page tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private ReplacementServer server;
    private AppMain app;
    private String uiid;
    private MyPageSettingsFragment settings;

    @Before
    public void setUp() {
        server = ReplacementServer.start();
        uiid = "settings-" + System.nanoTime();
        MainPreferences.setPrefDeviceID(RuntimeEnvironment.getApplication(), uiid);
    }

    /** Starts the app, opens My page → Settings and waits for the profile. */
    private void openSettings(String nickname) throws Exception {
        synchronized (server.state) {
            account().nickname = nickname;
        }
        app = Robolectric.buildActivity(AppMain.class).setup().get();
        app.tabViews[3].performClick();
        idle();
        ((MyPageWithPayPalFragment) top()).mView.findViewById(R.id.txtSettings).performClick();
        idle();
        settings = (MyPageSettingsFragment) top();
        waitFor(() -> text(settings.nicknameView).equals(nickname));
    }

    private ServerState.Account account() {
        return server.state.account(uiid);
    }

    private Fragment top() {
        return app.mStacks.get("tab_my_option_identifier").peek();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private String str(int id, Object... args) {
        return app.getString(id, args);
    }

    /** The newest dialog on screen holding the view. */
    private static Dialog dialogWith(int id) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
        }
        return null;
    }

    /** The message of the newest alert. */
    private static String alertText() {
        Dialog alert = dialogWith(R.id.dialog_message);
        return alert == null ? "" : text(alert.findViewById(R.id.dialog_message));
    }

    private void row(int id) {
        settings.mView.findViewById(id).performClick();
        idle();
    }

    private static Dialog fill(int dialogView, int[] ids, String... values) {
        Dialog dialog = dialogWith(dialogView);
        assertNotNull(dialog);
        for (int i = 0; i < ids.length; i++) ((EditText) dialog.findViewById(ids[i])).setText(values[i]);
        return dialog;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    private static String error(Dialog dialog, int id) {
        CharSequence error = ((EditText) dialog.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("setting_pref", Context.MODE_PRIVATE);
    }

    @Test
    public void accountRegisterNicknameEmailPasswordTakeOverAndDelete() throws Exception {
        openSettings("Hanako");
        String email = uiid + "@example.com";
        // register: a bad email and a confirmation differing in case are refused
        row(R.id.relSettingAccount);
        int[] register = {R.id.editEmail, R.id.editPassword, R.id.editConfirmPassword};
        Dialog dialog = fill(R.id.editConfirmPassword, register, "not-an-email", "secret1", "secret1");
        click(dialog, R.id.btnSubmit);
        assertEquals(str(2131493208), error(dialog, R.id.editEmail));
        fill(R.id.editConfirmPassword, register, email, "secret1", "SECRET1");
        click(dialog, R.id.btnSubmit);
        assertEquals(str(2131493325), error(dialog, R.id.editConfirmPassword));
        fill(R.id.editConfirmPassword, register, email, "secret1", "secret1");
        click(dialog, R.id.btnSubmit);
        waitFor(() -> alertText().equals(str(2131492924)));
        assertEquals(email, account().email);
        assertEquals(email, prefs().getString("tag_email", ""));
        assertFalse(prefs().contains("tag_password"));

        // nickname: 3 to 10 characters
        row(R.id.relNickname);
        dialog = fill(R.id.editNickname, new int[]{R.id.editNickname}, "ab");
        click(dialog, R.id.btnSubmit);
        assertEquals(str(2131493278), error(dialog, R.id.editNickname));
        fill(R.id.editNickname, new int[]{R.id.editNickname}, "Neko");
        click(dialog, R.id.btnSubmit);
        waitFor(() -> alertText().equals(str(R.string.nickname_changed)));
        assertEquals("Neko", account().nickname);
        assertEquals("Neko", text(settings.nicknameView));

        // change email, then password (a wrong current password is told apart)
        String newEmail = "new-" + email;
        row(R.id.relSettingAccount);
        assertEquals(email, text(dialogWith(R.id.txtEmail).findViewById(R.id.txtEmail)));
        click(dialogWith(R.id.btnChangeEmail), R.id.btnChangeEmail);
        int[] change = {R.id.editCurrPassword, R.id.editEmail, R.id.editConfirmEmail};
        dialog = fill(R.id.editConfirmEmail, change, "secret1", newEmail, "other@example.com");
        click(dialog, R.id.btnAgree);
        assertEquals(str(R.string.email_not_match), error(dialog, R.id.editConfirmEmail));
        fill(R.id.editConfirmEmail, change, "secret1", newEmail, newEmail);
        click(dialog, R.id.btnAgree);
        waitFor(() -> alertText().equals(str(2131492975)));
        assertEquals(newEmail, account().email);

        int[] password = {R.id.editCurrPassword, R.id.editNewPass, R.id.editConfirmNewPass};
        row(R.id.relSettingAccount);
        click(dialogWith(R.id.btnChangePassword), R.id.btnChangePassword);
        click(fill(R.id.editNewPass, password, "wrong-pw", "newpass1", "newpass1"), R.id.btnAgree);
        waitFor(() -> alertText().equals(str(2131493303)));
        row(R.id.relSettingAccount);
        click(dialogWith(R.id.btnChangePassword), R.id.btnChangePassword);
        click(fill(R.id.editNewPass, password, "secret1", "newpass1", "newpass1"), R.id.btnAgree);
        waitFor(() -> alertText().equals(str(2131492981)));
        assertEquals("newpass1", account().password);

        // take over the account of another install: a wrong password is "4", the right one moves it here
        String otherEmail = "other-" + email;
        synchronized (server.state) {
            ServerState.Account other = server.state.account(uiid + "-old");
            other.email = otherEmail;
            other.password = "oldpass1";
            other.keys = 9;
        }
        int[] login = {R.id.editEmail, R.id.editRegisteredPassword};
        row(R.id.relTakeoverAccount);
        click(dialogWith(R.id.btnAgree), R.id.btnAgree);
        click(fill(R.id.editRegisteredPassword, login, otherEmail, "badpass1"), R.id.btnAgree);
        waitFor(() -> alertText().equals(str(2131492974, otherEmail)));
        row(R.id.relTakeoverAccount);
        click(dialogWith(R.id.btnAgree), R.id.btnAgree);
        click(fill(R.id.editRegisteredPassword, login, otherEmail, "oldpass1"), R.id.btnAgree);
        waitFor(() -> otherEmail.equals(settings.getEmail()));
        assertEquals(9, account().keys);
        assertNull(server.state.accounts.get(uiid + "-old"));

        // delete the account after its confirm
        row(R.id.relSettingAccount);
        click(dialogWith(R.id.btnDeleteAccount), R.id.btnDeleteAccount);
        click(fill(R.id.editCurrPassword, new int[]{R.id.editEmail, R.id.editCurrPassword}, otherEmail, "oldpass1"), R.id.btnAgree);
        Dialog confirm = dialogWith(R.id.alertBtnOk);
        assertEquals(str(2131493023), text(confirm.findViewById(R.id.alertMessage)));
        click(confirm, R.id.alertBtnOk);
        waitFor(() -> alertText().equals(str(R.string.account_deleted)));
        assertEquals("", settings.getEmail());
        assertNull(server.state.accounts.get(uiid));
    }

    @Test
    public void notificationSwitchesAreSentKeptAndReadByThePushService() throws Exception {
        synchronized (server.state) {
            account().settings.put("notify_when_convert_complete", "0");
        }
        openSettings("Kumo");
        assertFalse(settings.convertToggle.isChecked());
        assertTrue(settings.exchangeToggle.isChecked());
        row(R.id.my_option_rl_exchange_noti);
        row(R.id.my_option_rl_download_noti);
        waitFor(() -> "OFF".equals(prefs().getString("pref_exchange_notif", ""))
                && "OFF".equals(prefs().getString("pref_download_notif", "")));
        assertEquals("0", account().settings.get("notify_setting"));
        assertEquals("0", account().settings.get("notify_when_download_complete"));
        // both push switches (exchange and convert) are off: the push service drops purchase messages
        MyFirebaseMessagingService push = Robolectric.setupService(MyFirebaseMessagingService.class);
        assertFalse(push.isExchangeNotifEnabled());
        assertFalse(push.isPushNotifEnabled());
        row(R.id.my_option_rl_convert_noti);
        waitFor(() -> "ON".equals(prefs().getString("pref_convert_notif", "")));
        assertEquals("1", account().settings.get("notify_when_convert_complete"));
        assertTrue(push.isPushNotifEnabled());
    }

    private static void type(Dialog passcode, String digits) {
        for (char digit : digits.toCharArray()) {
            passcode.findViewById(key(digit)).performClick();
        }
        idle();
    }

    private static int key(char digit) {
        int[] keys = {R.id.btn_passcode_0, R.id.btn_passcode_1, R.id.btn_passcode_2, R.id.btn_passcode_3, R.id.btn_passcode_4,
                R.id.btn_passcode_5, R.id.btn_passcode_6, R.id.btn_passcode_7, R.id.btn_passcode_8, R.id.btn_passcode_9};
        return keys[digit - '0'];
    }

    private static String state(Dialog passcode) {
        return text(passcode.findViewById(R.id.txt_state));
    }

    @Test
    public void passcodeLockCreateChangeLoginAtStartAndTurnOff() throws Exception {
        openSettings("Sora");
        // turn on: the code is typed twice; a differing second entry starts over
        settings.passcodeToggle.performClick();
        idle();
        Dialog create = dialogWith(R.id.txt_pin1);
        type(create, "1234");
        assertEquals(str(R.string.confirm_new_passcode), state(create));
        type(create, "1235");
        assertEquals(str(R.string.passcode_not_match), state(create));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        type(create, "12341234");
        assertFalse(create.isShowing());
        assertEquals("ON", prefs().getString("pref_passcode_enable", ""));
        assertEquals(Md5.Hash("1234"), prefs().getString("pref_passcode_string", ""));
        assertTrue(settings.passcodeToggle.isChecked());

        // change it from the change-passcode row
        assertTrue(settings.passcodeLayout.isEnabled());
        row(R.id.my_option_rl_pass_code_setting);
        Dialog update = dialogWith(R.id.txt_pin1);
        type(update, "56785678");
        assertFalse(update.isShowing());
        assertEquals(Md5.Hash("5678"), prefs().getString("pref_passcode_string", ""));

        // the app's start asks for it; the old code is refused
        AppMain restarted = Robolectric.buildActivity(AppMain.class).setup().get();
        idle();
        Dialog login = dialogWith(R.id.txt_pin1);
        assertNotNull(login);
        type(login, "1234");
        assertTrue(login.isShowing());
        assertEquals(str(2131493311), state(login));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        type(login, "5678");
        assertFalse(login.isShowing());
        assertFalse(restarted.isFinishing());

        // turn off: only with the saved code
        settings.passcodeToggle.performClick();
        idle();
        Dialog off = dialogWith(R.id.txt_pin1);
        type(off, "0000");
        assertEquals(str(2131493311), state(off));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        type(off, "5678");
        assertFalse(off.isShowing());
        assertEquals("OFF", prefs().getString("pref_passcode_enable", ""));
        assertFalse(settings.passcodeToggle.isChecked());
        assertFalse(settings.passcodeLayout.isEnabled());
    }

    @Test
    public void usageShowsStorageAndClearsCacheThenAllLocalData() throws Exception {
        openSettings("Umi");
        File cached = new File(app.getCacheDir(), "thumb.jpg");
        File downloaded = new File(Environment.getExternalStorageDirectory(), AppConstant.appFolderName + "/pw1/photo.jpg");
        downloaded.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        Files.write(downloaded.toPath(), new byte[4096]);
        DownloadHistoryDBAdapter downloads = new DownloadHistoryDBAdapter(app).open();
        downloads.create("1", "pw1", "1", "", downloaded.getPath(), "", "1", "4096", "", "", "0", 0, "", "", "0", "0", 0, 0, 0, 0f, 0f);
        downloads.close();
        UploadHistoryDBAdapter uploads = new UploadHistoryDBAdapter(app).open();
        uploads.create("1", "pw2", "0", "", "", "", "", "1", "", "0", "0", "", "", "0", "0", 1);
        uploads.close();

        row(R.id.relUsage);
        MyPageSettingsUsageFragment usage = (MyPageSettingsUsageFragment) top();
        assertFalse(text(usage.totalMemoryView).isEmpty());
        assertFalse(text(usage.availableMemoryView).isEmpty());
        assertFalse(text(usage.usedSpaceView).isEmpty());

        usage.firstOptionLayout.performClick();
        idle();
        click(dialogWith(R.id.dialog_ok_btn), R.id.dialog_ok_btn);
        assertFalse(cached.exists());
        assertTrue(downloaded.exists());

        usage.secondOptionLayout.performClick();
        idle();
        click(dialogWith(R.id.dialog_cancel_btn), R.id.dialog_cancel_btn);
        assertTrue(downloaded.exists());
        usage.secondOptionLayout.performClick();
        idle();
        click(dialogWith(R.id.dialog_ok_btn), R.id.dialog_ok_btn);
        assertFalse(downloaded.exists());
        downloads.open();
        assertEquals(0, count(downloads.getAll()));
        downloads.close();
        uploads.open();
        assertEquals(0, count(uploads.rawByWhere("SELECT * FROM " + UploadHistoryDBAdapter.TABLE_NAME, null)));
        uploads.close();
    }

    private static int count(android.database.Cursor cursor) {
        int n = cursor.getCount();
        cursor.close();
        return n;
    }
}
