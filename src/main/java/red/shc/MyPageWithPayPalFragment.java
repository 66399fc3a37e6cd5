package red.shc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

import red.shc.inappbilling.util.IabHelper;
import red.shc.inappbilling.util.Purchase;
import red.shc.inappbilling.util.SkuDetails;
import red.shc.model.AccountEntity;
import red.shc.model.KeyPurchaseOptionEntity;
import red.shc.parser.KeyPurchaseOptionParser;
import red.shc.parser.SaleParser;

import unnamed.FeedbackClickListener;
import unnamed.GooglePurchaseVerifyResponseHandler;
import unnamed.KeyPurchaseDialogClickListener;
import unnamed.MyPageAccountResponseHandler;
import unnamed.MyPageKeyOptionResponseHandler;
import unnamed.MyPageRowClickListener;
import unnamed.NoticeClickListener;
import unnamed.PayPalReportClickListener;
import unnamed.PayPalVerifyResponseHandler;
import unnamed.PaymentHandler;
import unnamed.PurchaseConsumeListener;
import unnamed.PurchaseFinishedListener;
import unnamed.PurchaseInventoryListener;
import unnamed.PurchaseRetryTask;

/**
 * My page, the root of tab 3: the key and point box with the sale badges and the unread notice
 * count, and the rows that open the My page screens. Keys are bought from the server's key options
 * with PayPal (or in-app through IabHelper); the server verifies each payment, and a verification
 * that could not be sent is kept and re-sent by a timer.
 */
public class MyPageWithPayPalFragment extends BaseFragment {
    public static final int REQUEST_CODE_PAYMENT = 1;
    public static final int REQUEST_CODE_PURCHASE = 10001;
    public static final long PURCHASE_RETRY_DELAY = 1000;
    public static final long PURCHASE_RETRY_PERIOD = 30000;

    /** The in-app products: the ids of the server's key options. */
    public static ArrayList<String> productIds = new ArrayList<String>();
    public static PayPalConfiguration paypalConfig;

    public View mView;
    public TextView keyText;
    public TextView pointText;
    public TextView unreadText;
    public ImageView purchaseSaleIcon;
    public ImageView exchangeSaleIcon;

    public IabHelper.QueryInventoryFinishedListener queryInventoryListener = new PurchaseInventoryListener(this);
    public IabHelper.OnConsumeFinishedListener consumeFinishedListener = new PurchaseConsumeListener(this);
    public IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishedListener(this);
    public HashMap<String, SkuDetails> pendingRequests = new HashMap<String, SkuDetails>();
    public boolean dataLoaded = false;
    public Handler mHandler = new PaymentHandler(this);
    public Dialog progressDialog;
    public KeyPurchaseOptionEntity selectedKeyOption;
    public KeyPurchaseOptionParser keyPurchaseOptionParser;
    public Timer purchaseTimer;

    public final View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_page, container, false);
    }

    public void initComponents() {
        keyText = (TextView) mView.findViewById(R.id.tvKey);
        pointText = (TextView) mView.findViewById(R.id.tvPoint);
        unreadText = (TextView) mView.findViewById(R.id.tvUnreadNumber);
        purchaseSaleIcon = (ImageView) mView.findViewById(R.id.iv_purchase_sale);
        exchangeSaleIcon = (ImageView) mView.findViewById(R.id.iv_exchange_sale);

        mView.findViewById(R.id.relKeyPurchase).setOnClickListener(new KeyPurchaseDialogClickListener(this));
        mView.findViewById(R.id.txtChkNewApp).setOnClickListener(new NoticeClickListener(this));
        mView.findViewById(R.id.relFeedback).setOnClickListener(new FeedbackClickListener(this));
        mView.findViewById(R.id.txtReport).setOnClickListener(new PayPalReportClickListener(this));
        MyPageRowClickListener rowClickListener = new MyPageRowClickListener(this);
        int[] rows = {R.id.relExchangePoint, R.id.txtNotif, R.id.txtHelp, R.id.txtPolicy, R.id.relPaypalWeb,
                R.id.txtSettings, R.id.relUsage};
        for (int row : rows) {
            mView.findViewById(row).setOnClickListener(rowClickListener);
        }
        showAccountInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            mActivity.setCurrentTab(3);
            mActivity.setmCurrentTab("tab_my_option_identifier");
            if (mView == null) {
                mView = inflateView(inflater, container);
                initComponents();
                super.dnsOkay = false;
                new ResolveDnsCheck(this, this.mHandler).start();
                startPurchaseTimer();
            } else {
                // Reuse the inflated view; detach it from its previous parent first
                try {
                    if (mView.getParent() != null) {
                        ((ViewGroup) mView.getParent()).removeView(mView);
                    }
                } catch (Exception ex) {
                }
                // Coming back: keys, points and unread notices may have changed on the server.
                loadSaleInfoFromServer();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        showAccountInfo();
    }

    @Override
    public void onDestroy() {
        stopPurchaseTimer();
        super.onDestroy();
    }

    /** Keys and points of the account, the sale badges and the unread notice count. */
    public void showAccountInfo() {
        if (mView == null || mActivity == null) return;
        AccountEntity account = mActivity.getmAccountEntity();
        keyText.setText(String.format(mActivity.getString(R.string.mypage_keys), account == null ? "0" : account.getNumberKey()));
        pointText.setText(String.format(mActivity.getString(R.string.mypage_points), account == null ? "0" : account.getNumberPoint()));
        SaleParser sale = mActivity.getmSaleInfo();
        purchaseSaleIcon.setVisibility(sale != null && isSet(sale.getPurchase()) ? View.VISIBLE : View.GONE);
        exchangeSaleIcon.setVisibility(sale != null && isSet(sale.getExchange()) ? View.VISIBLE : View.GONE);
        if (sale != null && "0".compareToIgnoreCase(StringUtils.nullToEmpty(sale.getNotice_unread())) < 0) {
            unreadText.setText(sale.getNotice_unread());
            unreadText.setVisibility(View.VISIBLE);
        } else {
            unreadText.setVisibility(View.GONE);
        }
    }

    public static boolean isSet(String flag) {
        return !StringUtils.isEmptyOrNull(flag) && !"0".equals(flag);
    }

    public KeyPurchaseOptionParser getKeyPurchaseOptionParser() {
        return keyPurchaseOptionParser;
    }

    public void setKeyPurchaseOptionParser(KeyPurchaseOptionParser keyPurchaseOptionParser) {
        this.keyPurchaseOptionParser = keyPurchaseOptionParser;
    }

    public void showAlert(String message) {
        customAlertDialog(mActivity.getString(R.string.str_01ac), message, mActivity.getString(R.string.str_01b1),
                Gravity.CENTER, Gravity.CENTER);
    }

    /** The key options (and the PayPal client id) from the server. */
    public void loadPaypalOptionFromServer() {
        try {
            AsyncHttpClient client = CustomHttpClient.createHttpClient();
            client.setTimeout(20000);
            RequestParams params = new RequestParams();
            params.put("uiid", StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));
            params.put("lang", StringUtils.nullToEmpty(Locale.getDefault().getLanguage()));
            client.get(mActivity, mActivity.getString(R.string.url_key_purchase_options), params,
                    new MyPageKeyOptionResponseHandler(this));
        } catch (Exception ex) {
        }
    }

    /** The account answer carries the sale info; both refresh the box. */
    public void loadSaleInfoFromServer() {
        try {
            AsyncHttpClient client = CustomHttpClient.createHttpClient();
            client.setTimeout(20000);
            RequestParams params = new RequestParams();
            params.put("uiid", StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));
            params.put("lang", StringUtils.nullToEmpty(Locale.getDefault().getLanguage()));
            client.get(mActivity, mActivity.getString(R.string.url_account_info), params,
                    new MyPageAccountResponseHandler(this));
        } catch (Exception ex) {
        }
    }

    public void loadAccountInfoFromServer() {
        loadSaleInfoFromServer();
    }

    /** Starts the PayPal payment of a key option; its answer comes to onActivityResult. */
    public void buyNowViaPayPal(String money, String currency, String id, String description) {
        try {
            startPayPalPayment(paypalConfig, money, currency, id, description, REQUEST_CODE_PAYMENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A completed PayPal payment goes to the server to be verified; any other answer is unpaid. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PAYMENT) {
            return;
        }
        PaymentConfirmation confirmation = paymentConfirmation(resultCode, data);
        if (confirmation != null) {
            sendPayPalPurchase(selectedKeyOption, confirmation.getProofOfPayment().getPaymentId(), true, confirmation);
        } else {
            showAlert(mActivity.getString(R.string.mypage_payment_unpaid));
        }
    }

    public void sendPayPalPurchase(KeyPurchaseOptionEntity option, String paymentId, boolean showDialog,
                                   PaymentConfirmation confirmation) {
        try {
            AsyncHttpClient client = CustomHttpClient.createHttpClient();
            client.setTimeout(20000);
            RequestParams params = new RequestParams();
            params.put("uiid", StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));
            params.put("purchase_key", option == null ? "" : StringUtils.nullToEmpty(option.getId()));
            params.put("payment_id", StringUtils.nullToEmpty(paymentId));
            params.put("confirmation", confirmation == null ? "" : confirmation.toJSONObject().toString());
            client.post(mActivity, mActivity.getString(R.string.url_mypage_paypal_verify), params,
                    new PayPalVerifyResponseHandler(this, option, paymentId, showDialog, confirmation));
        } catch (Exception ex) {
        }
    }

    /** Re-sends the stored PayPal payment whose verification failed, without dialogs. */
    public void onCleanup() {
        HashMap stored = getPayPalPurchaseVerifyFailedFromSpref();
        String order = (String) stored.get(mActivity.getString(R.string.shc_paypal_payment_order));
        String paymentId = (String) stored.get(mActivity.getString(R.string.shc_paypal_payment_id));
        if (!StringUtils.isEmptyOrNull(order)) {
            sendPayPalPurchase(new KeyPurchaseOptionEntity(order), paymentId, false, null);
        }
    }

    /** Buys a product in-app; the billing service's answer reaches purchaseFinishedListener. */
    public void onBuyKeyButtonClicked(String productId) {
        try {
            mActivity.mHelper.launchPurchaseFlow(mActivity, productId, REQUEST_CODE_PURCHASE, purchaseFinishedListener,
                    StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));
        } catch (Exception ex) {
            showAlert(mActivity.getString(R.string.str_0066));
        }
    }

    public void sendGooglePurchase(Purchase purchase, boolean showDialog) {
        try {
            AsyncHttpClient client = CustomHttpClient.createHttpClient();
            client.setTimeout(20000);
            RequestParams params = new RequestParams();
            params.put("uiid", StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));
            params.put("product_id", StringUtils.nullToEmpty(purchase.getSku()));
            params.put("purchase_data", StringUtils.nullToEmpty(purchase.getOriginalJson()));
            params.put("signature", StringUtils.nullToEmpty(purchase.getSignature()));
            client.post(mActivity, mActivity.getString(R.string.url_mypage_google_verify), params,
                    new GooglePurchaseVerifyResponseHandler(this, purchase, showDialog));
        } catch (Exception ex) {
        }
    }

    /** Posts 45 to the handler now and then, which re-sends the stored failed verifications. */
    public void startPurchaseTimer() {
        stopPurchaseTimer();
        purchaseTimer = new Timer();
        purchaseTimer.schedule(new PurchaseRetryTask(this), PURCHASE_RETRY_DELAY, PURCHASE_RETRY_PERIOD);
    }

    public void stopPurchaseTimer() {
        if (purchaseTimer != null) {
            purchaseTimer.cancel();
            purchaseTimer = null;
        }
    }
}
