/*
 * Message dispatcher for the PayPal purchase page, driven by message.what.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import brirolix.grasys.utils.StringUtils;

import java.util.HashMap;

import red.shc.MyPageWithPayPalFragment;
import red.shc.inappbilling.util.Purchase;
import red.shc.model.KeyPurchaseOptionEntity;

public class PaymentHandler extends Handler {
    public final MyPageWithPayPalFragment fragment;

    public PaymentHandler(MyPageWithPayPalFragment myPageWithPayPalFragment) {
        this.fragment = myPageWithPayPalFragment;
    }

    /**
     * synchronized holds this handler's monitor for the whole dispatch, so two calls made directly
     * on the same instance cannot overlap.
     */
    public synchronized void handleMessage(Message message) {
        int i = message.what;
        if (i != 43) {
            if (i != 45) {
                KeyPurchaseOptionEntity keyPurchaseOptionEntity;
                if (i != 66) {
                    if (i == 1983) {
                        this.fragment.loadPaypalOptionFromServer();
                        this.fragment.loadSaleInfoFromServer();
                    }
                } else {
                    // The progress dialog is closed before the bundle is read, so it goes away
                    // even if parsing the option fails.
                    Dialog dialog = this.fragment.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    try {
                        Bundle data = message.getData();
                        // The option is stored on the fragment before use, so it remains the
                        // fragment's selectedKeyOption after this call.
                        this.fragment.selectedKeyOption = (KeyPurchaseOptionEntity) data.getParcelable("payPalItem");
                        keyPurchaseOptionEntity = this.fragment.selectedKeyOption;
                        if (keyPurchaseOptionEntity != null) {
                            // The description reads: currency, a space, the amount, " => ", the
                            // key count, then a string resource. For example, currency "USD",
                            // money "4.99" and 10 keys give "USD 4.99 => 10" followed by that
                            // text.
                            this.fragment.buyNowViaPayPal(keyPurchaseOptionEntity.getMoney(), this.fragment.selectedKeyOption.getmPriceCurrencyCode(), this.fragment.selectedKeyOption.getId(), StringUtils.nullToEmpty(this.fragment.selectedKeyOption.getmPriceCurrencyCode()) + " " + this.fragment.selectedKeyOption.getMoney() + " => " + this.fragment.selectedKeyOption.getNumberKey() + this.fragment.mActivity.getString(2131493180));
                        }
                    } catch (Exception ignored) {
                    }
                }
            } else {
                Purchase purchaseVerifyFailedFromSpref = this.fragment.getPurchaseVerifyFailedFromSpref();
                HashMap payPalPurchaseVerifyFailedFromSpref = this.fragment.getPayPalPurchaseVerifyFailedFromSpref();
                // When neither a stored PayPal record nor a stored Google purchase exists, the
                // retry timer is stopped. Otherwise each record that is present is handled below.
                if ((payPalPurchaseVerifyFailedFromSpref == null || payPalPurchaseVerifyFailedFromSpref.isEmpty()) && purchaseVerifyFailedFromSpref == null) {
                    this.fragment.stopPurchaseTimer();
                } else {
                    String str2;
                    KeyPurchaseOptionEntity keyPurchaseOptionEntity2;
                    if (payPalPurchaseVerifyFailedFromSpref != null) {
                        try {
                            // The PayPal record is a map read with keys taken from string
                            // resources. Only a non-empty first value is parsed into an option
                            // before onCleanup runs.
                            str2 = (String) payPalPurchaseVerifyFailedFromSpref.get(this.fragment.mActivity.getString(2131493453));
                            String str3 = (String) payPalPurchaseVerifyFailedFromSpref.get(this.fragment.mActivity.getString(2131493454));
                            if (!StringUtils.isEmptyOrNull(str2)) {
                                keyPurchaseOptionEntity2 = new KeyPurchaseOptionEntity(str2);
                                if (keyPurchaseOptionEntity2 != null) {
                                    this.fragment.onCleanup();
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    if (purchaseVerifyFailedFromSpref != null) {
                        // A stored Google purchase is sent again, with false as the second
                        // argument.
                        this.fragment.sendGooglePurchase(purchaseVerifyFailedFromSpref, false);
                    }
                }
            }
        } else {
            String str = message.getData().getString("productId");
            this.fragment.onBuyKeyButtonClicked(str);
        }
    }
}
