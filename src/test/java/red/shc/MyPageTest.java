package red.shc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import red.shc.inappbilling.util.Purchase;
import red.shc.model.KeyPurchaseOptionEntity;
import server.MyPageApi;
import server.ReplacementServer;
import server.ServerState;

/** My page, from AppMain's My page tab, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    private ReplacementServer server;
    private AppMain app;
    private String uiid;
    private MyPageWithPayPalFragment hub;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        uiid = "mypage-" + System.nanoTime();
        MainPreferences.setPrefDeviceID(RuntimeEnvironment.getApplication(), uiid);
        synchronized (server.state) {
            account();
        }
    }

    /** Starts the app with the account's keys and points, and opens the My page tab. */
    private void open(int keys, int points) throws Exception {
        synchronized (server.state) {
            account().keys = keys;
            account().points = points;
        }
        app = Robolectric.buildActivity(AppMain.class).setup().get();
        app.tabViews[3].performClick();
        idle();
        hub = (MyPageWithPayPalFragment) top();
        waitFor(() -> text(hub.keyText).equals("Keys: " + keys) && hub.getKeyPurchaseOptionParser() != null);
    }

    private ServerState.Account account() {
        return server.state.account(uiid);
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

    private Fragment top() {
        return app.mStacks.get("tab_my_option_identifier").peek();
    }

    private Fragment openRow(int id) {
        hub.mView.findViewById(id).performClick();
        idle();
        return top();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The message of the newest alert shown. */
    private static String alertText() {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            View message = ShadowDialog.getShownDialogs().get(i).findViewById(R.id.dialog_message);
            if (message != null) return text(message);
        }
        return "";
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void hubShowsKeysPointsBadgesAndOpensEachRow() throws Exception {
        MyPageApi.addNotice(server, "Maintenance", "<p>Sunday night</p>");
        MyPageApi.setSale(server, 20, 0);
        try {
            open(7, 1200);
            assertEquals("Points: 1200", text(hub.pointText));
            assertEquals(View.VISIBLE, hub.purchaseSaleIcon.getVisibility());
            assertEquals(View.GONE, hub.exchangeSaleIcon.getVisibility());
            assertEquals(account().settings.get("notice_unread"), text(hub.unreadText));
            assertEquals(View.VISIBLE, hub.unreadText.getVisibility());
        } finally {
            MyPageApi.setSale(server, 0, 0);
        }
        int[] rows = {R.id.relExchangePoint, R.id.txtNotif, R.id.txtChkNewApp, R.id.relFeedback, R.id.txtReport,
                R.id.txtHelp, R.id.txtPolicy, R.id.relPaypalWeb, R.id.txtSettings, R.id.relUsage};
        Class<?>[] screens = {MyPageOptionExchangeFragment.class, MyPageNotifFragment.class, MyPageNoiticeNewAppFragment.class,
                MyPageFeedbackFragment.class, MyPageReportFragment.class, MyPageHelpFragment.class, MyPagePolicyFragment.class,
                MyPageHowToPaymentViaPayPalFragment.class, MyPageSettingsFragment.class, MyPageSettingsUsageFragment.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i], openRow(rows[i]).getClass());
            app.popFragments();
            idle();
            assertEquals(hub, top());
        }
    }

    @Test
    public void keysBoughtWithPayPalOrInAppStayUnpaid() throws Exception {
        open(3, 0);
        hub.mView.findViewById(R.id.relKeyPurchase).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView options = (ListView) dialog.findViewById(R.id.mylist);
        assertEquals(3, options.getAdapter().getCount());
        View first = row(options, 0);
        assertEquals("USD 5", text(first.findViewById(R.id.keyPrice)));
        assertEquals("10 keys", text(first.findViewById(R.id.keyCount)).trim());
        first.performClick();
        idle();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult payment = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), payment.intent.getComponent().getClassName());
        PayPalPayment paid = payment.intent.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT);
        assertEquals("USD 5 => 10 keys", paid.toJSONObject().getString("short_description"));
        // The PayPal screen never completes here: the answer is unpaid
        shadowOf(app).receiveResult(payment.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(app.getString(R.string.mypage_payment_unpaid), alertText());

        // In-app: the billing store answers the purchase flow unpaid
        Message buy = Message.obtain();
        buy.what = 43;
        Bundle data = new Bundle();
        data.putString("productId", "keys_10");
        buy.setData(data);
        hub.mHandler.sendMessage(buy);
        idle();
        assertTrue(alertText().contains("not completed"));
        Thread.sleep(300);
        idle();
        assertEquals(3, account().keys);
        assertEquals("Keys: 3", text(hub.keyText));
    }

    @Test
    public void failedVerificationsAreReadUnderTheirNamesAndRetriedByTheTimer() throws Exception {
        open(0, 0);
        KeyPurchaseOptionEntity option = new KeyPurchaseOptionEntity(new JSONObject()
                .put("purchase_key", "keys_25").put("moneys", "10").put("number_keys", "25").put("currency", "USD"));
        String payId = "PAY-" + uiid;
        hub.savePurchaseVerifyFailedToSpref(option, payId);
        String order = new JSONObject().put("orderId", "GPA.1").put("packageName", "red.shc").put("productId", "keys_60")
                .put("purchaseTime", 1).put("purchaseState", 0).put("developerPayload", uiid)
                .put("purchaseToken", "token-" + uiid).toString();
        hub.savePurchaseVerifyFailedToSpref(new Purchase("inapp", order, "sig"));
        assertEquals("keys_60", hub.getPurchaseVerifyFailedFromSpref().getSku());
        assertFalse(hub.getPayPalPurchaseVerifyFailedFromSpref().isEmpty());

        hub.startPurchaseTimer();
        waitFor(() -> MyPageApi.verifications(server).contains("paypal:" + payId)
                && MyPageApi.verifications(server).contains("inapp:keys_60")
                && hub.getPayPalPurchaseVerifyFailedFromSpref().isEmpty() && hub.getPurchaseVerifyFailedFromSpref() == null);
        assertEquals(0, account().keys);
    }

    @Test
    public void pointsAreExchangedForKeysGiftCardAndXrpAndTheHistoryLoads() throws Exception {
        open(0, 3000);
        final MyPageOptionExchangeFragment page = (MyPageOptionExchangeFragment) openRow(R.id.relExchangePoint);
        assertEquals(String.format(app.getString(R.string.gift_point), "3000"), text(page.pointsText));
        waitFor(() -> page.exchangeAdapter != null && page.exchangeAdapter.getCount() == 3);

        // keys: 100 points for 1 key
        row(page.listView, 0).performClick();
        ListView choices = (ListView) page.exchangeAdapter.dialog.findViewById(R.id.listOptions);
        assertEquals("100P => 1個", text(row(choices, 0).findViewById(R.id.item_choice_title)));
        row(choices, 0).performClick();
        waitFor(() -> account().keys == 1);
        waitFor(() -> app.getString(R.string.str_010e).equals(alertText()));
        assertEquals(2900, account().points);

        // gift card: 500 points
        row(page.listView, 1).performClick();
        row((ListView) page.exchangeAdapter.dialog.findViewById(R.id.listOptions), 0).performClick();
        waitFor(() -> account().points == 2400);

        // XRP: pick 1000 points, give an address and no tag: asked first, then sent
        row(page.listView, 2).performClick();
        Dialog xrp = page.exchangeAdapter.dialog;
        row((ListView) xrp.findViewById(R.id.listOptions), 0).performClick();
        ((EditText) xrp.findViewById(R.id.address)).setText("rAddress" + uiid);
        xrp.findViewById(R.id.cancelButton).performClick();
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.mypage_xrp_tag_missing_title), text(ask.findViewById(R.id.title_dialog)));
        ask.findViewById(R.id.ok_btn).performClick();
        waitFor(() -> account().points == 1400);
        assertFalse(xrp.isShowing());

        page.secondRow.performClick();
        waitFor(() -> page.notifyAdapter != null && page.notifyAdapter.getCount() == 3);
        assertTrue(page.notifyAdapter.getItem(0).getContent().contains("rAddress" + uiid));
        assertTrue(page.notifyAdapter.getItem(1).getGift_card().startsWith("GC-"));

        // back on the hub: the server's keys and points
        app.onBackPressed();
        waitFor(() -> text(hub.keyText).equals("Keys: 1") && text(hub.pointText).equals(String.format(app.getString(R.string.mypage_points), "1400")));
    }

    @Test
    public void noticesListAndLoadMoreAtTheBottom() throws Exception {
        for (int i = 0; i < 25; i++) MyPageApi.addNotice(server, "Notice " + i, "Text<br>" + i);
        open(0, 0);
        final MyPageNotifFragment page = (MyPageNotifFragment) openRow(R.id.txtNotif);
        waitFor(() -> page.adapter != null && page.items.size() == 20);
        assertEquals("Notice 24", page.adapter.getItem(0).getTitle());
        assertTrue(page.itemCount >= 25);
        // scrolling to the bottom of the list loads the next page
        for (int i = 0; i < 100 && !page.isLoadingMore; i++) page.listView.scrollListBy(300);
        waitFor(() -> page.items.size() == Math.min(40, page.itemCount));
        assertEquals("0", account().settings.get("notice_unread"));
        // back on the hub: no unread notices left
        assertEquals(View.VISIBLE, hub.unreadText.getVisibility());
        app.onBackPressed();
        waitFor(() -> hub.unreadText.getVisibility() == View.GONE);
    }

    @Test
    public void infoPagesLoadTheirUrlsAndTheNoticePageReachesTheApp() throws Exception {
        open(0, 0);
        int[] rows = {R.id.txtHelp, R.id.txtPolicy, R.id.relPaypalWeb, R.id.txtChkNewApp};
        int[] urls = {R.string.url_help, R.string.url_policy, R.string.url_paypal, R.string.url_notice_info};
        WebView web = null;
        for (int i = 0; i < rows.length; i++) {
            Fragment page = openRow(rows[i]);
            web = (WebView) (page.getView().findViewById(R.id.webview) != null
                    ? page.getView().findViewById(R.id.webview) : page.getView().findViewById(R.id.webView));
            assertEquals(app.getString(urls[i]), shadowOf(web).getLastLoadedUrl());
            if (i < rows.length - 1) app.popFragments();
        }
        Object bridge = shadowOf(web).getJavascriptInterface("JSInterface");
        assertNotNull(bridge);
        assertTrue(bridge.getClass().getMethod("download", String.class).isAnnotationPresent(JavascriptInterface.class));
        assertTrue(bridge.getClass().getMethod("howToPaymentPayPal").isAnnotationPresent(JavascriptInterface.class));
        bridge.getClass().getMethod("howToPaymentPayPal").invoke(bridge);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getString(R.string.url_how_to_payment_guide_paypal), view.getDataString());
    }

    @Test
    public void reportIsSentAndAFolderReportFillsTitleAndPassword() throws Exception {
        open(0, 0);
        MyPageReportFragment page = (MyPageReportFragment) openRow(R.id.txtReport);
        page.titleEdit.setText("Spam " + uiid);
        page.passwordEdit.setText("pw1234");
        page.contentEdit.setText("Advertising photos");
        page.submitButton.performClick();
        waitFor(() -> app.getString(R.string.my_page_report_sent).equals(alertText()));
        MyPageApi.Report sent = MyPageApi.reports(server).get(MyPageApi.reports(server).size() - 1);
        assertEquals("Spam " + uiid, sent.title);
        assertEquals("pw1234", sent.password);
        assertEquals(uiid, sent.uiid);
        assertEquals("", text(page.contentEdit));

        MyPageReportFragment fromFolder = new MyPageReportFragment();
        Bundle args = new Bundle();
        args.putString("report.user.violation.terms.password", "folderpw");
        args.putString("report.user.violation.terms.url", "http://localhost:18080/files/1/a.jpg");
        fromFolder.setArguments(args);
        app.pushFragments("tab_my_option_identifier", fromFolder, true, true);
        idle();
        assertEquals(app.getString(R.string.my_page_report_title_edit_user_terms_of_use), text(fromFolder.titleEdit));
        assertEquals("folderpw", text(fromFolder.passwordEdit));
    }
}
