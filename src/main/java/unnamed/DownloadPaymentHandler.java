/*
 * Dispatches integer message codes to actions on a DownloadByPayPalFragment. The actions are
 * replaying purchases whose verification failed, showing or dismissing the downloading indicator,
 * starting a PayPal purchase from a parceled option, loading account data and options, closing a
 * dialog and handling a buy-key request. handleMessage is synchronized on this handler, and codes
 * not listed in the switch are ignored.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import brirolix.grasys.utils.StringUtils;

import java.util.HashMap;

import red.shc.DownloadByPayPalFragment;
import red.shc.R;
import red.shc.inappbilling.util.Purchase;
import red.shc.model.KeyPurchaseOptionEntity;

public class DownloadPaymentHandler extends Handler {
    public final DownloadByPayPalFragment fragment;

    public DownloadPaymentHandler(DownloadByPayPalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public synchronized void handleMessage(Message msg) {
        switch (msg.what) {
            // Replays purchases whose earlier verification failed, as read back from shared
            // preferences by the fragment.
            case 45:
                Purchase purchaseFromGooglePlay = fragment.getPurchaseVerifyFailedFromSpref();
                HashMap<String, String> payPalPurchaseMap = fragment
                        .getPayPalPurchaseVerifyFailedFromSpref();
                // An empty PayPal map counts the same as a missing one, so an empty map with no
                // Google Play purchase still cancels.
                if ((payPalPurchaseMap == null || payPalPurchaseMap.isEmpty())
                        && purchaseFromGooglePlay == null) {
                    fragment.cancelPurchase();
                } else {
                    if (payPalPurchaseMap != null) {
                        try {
                            // The stored map is keyed by resource strings, so lookups go through
                            // the activity's getString.
                            String paypalItemString = payPalPurchaseMap.get(fragment.mActivity
                                    .getString(R.string.key_shared_pref_item_id));
                            String paypalResultString = payPalPurchaseMap.get(fragment.mActivity
                                    .getString(R.string.key_shared_pref_paypal_result));
                            // When a PayPal item id was stored, the fragment is reset. Any
                            // exception in this block is swallowed, so the Google Play step below
                            // still runs.
                            if (!StringUtils.isEmptyOrNull(paypalItemString)) {
                                KeyPurchaseOptionEntity item = new KeyPurchaseOptionEntity(
                                        paypalItemString);
                                fragment.reset();
                            }
                        } catch (Exception e) {
                            // ignore
                        }
                    }

                    // This is not an else branch: when a PayPal record and a Google Play purchase
                    // are both stored, both are handled in one message.
                    if (purchaseFromGooglePlay != null) {
                        fragment.sendInAppPurchase(purchaseFromGooglePlay, false);
                    }
                }
                break;
            // Codes -1983 and 2015 both dismiss the downloading indicator, while 1900 shows it.
            case -1983:
                fragment.dismissDownloading();
                break;
            case 2015:
                fragment.dismissDownloading();
                break;
            case 1900:
                fragment.showDownloading();
                break;
            // Closes the loading dialog if there is one, then starts a PayPal purchase for the
            // option parceled under "payPalItem". A missing option does nothing, and any exception
            // is swallowed.
            case 66:
                if (fragment.loadingDialog != null) {
                    fragment.loadingDialog.dismiss();
                }
                try {
                    Bundle bundle = msg.getData();
                    fragment.keyPurchaseOption = bundle.getParcelable("payPalItem");
                    if (fragment.keyPurchaseOption != null) {
                        // The description is built as currency, space, money, " => ", key count
                        // and the purchased-article text. For example, USD, 2.99 and 10 give "USD
                        // 2.99 => 10" followed by that text. A null currency code becomes empty,
                        // which leaves a leading space.
                        String description = StringUtils.nullToEmpty(fragment.keyPurchaseOption
                                .getmPriceCurrencyCode())
                                + " "
                                + fragment.keyPurchaseOption.getMoney()
                                + " => "
                                + fragment.keyPurchaseOption.getNumberKey()
                                + fragment.mActivity
                                .getString(R.string.content_sprite_download_fragment_article_purchased);
                        fragment.buyNowViaPayPal(fragment.keyPurchaseOption.getMoney(),
                                fragment.keyPurchaseOption.getmPriceCurrencyCode(),
                                fragment.keyPurchaseOption.getId(), description);
                    }
                } catch (Exception e) {
                }
                break;
            // Loads account info, checks the password only for download types 1 and 9, then loads
            // PayPal options. A failure in the password step is swallowed, so the options load
            // still runs.
            case 1983:
                fragment.loadAccountInfoFromServer();
                try {
                    if (fragment.downloadEntity.getDownloadType() == 1
                            || fragment.downloadEntity.getDownloadType() == 9) {
                        DownloadByPayPalFragment
                                .checkPassword(fragment, fragment.downloadEntity.getTitleItem());
                    }
                } catch (Exception e) {
                    // ignore
                }
                fragment.loadPaypalOptionFromServer();
                break;
            case 42:
                // The dialog may be null, in which case nothing is dismissed.
                Dialog dialog = fragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 43:
                // A missing productId extra passes null on to the buy-key handler.
                String productId = msg.getData().getString("productId");
                fragment.onBuyKeyButtonClicked(productId);
                break;
        }
    }
}
