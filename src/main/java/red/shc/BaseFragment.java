/*
 * Serves as a base fragment for screens hosted by AppMain: it caches the host activity in
 * onCreate, shows progress and alert dialogs, hands a sale to PayPal's payment screen, stores and
 * reloads purchases whose verification failed, and checks whether a host name resolves. The alert
 * methods share mDialog, so a tracked alert blocks another until it is dismissed, while the
 * progress methods share pdWait, which popWait closes. Purchase records move through save, get and
 * delete methods in shared preferences, with keys and file names taken from string resources. The
 * DNS check runs a polling thread that starts an AsyncTask, waits on the shared dnsOkay flag and
 * reports the outcome to a Handler.
 */
package red.shc;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import brirolix.grasys.utils.StringUtils;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;

import java.net.InetAddress;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import red.shc.inappbilling.util.Purchase;
import red.shc.model.KeyPurchaseOptionEntity;

public class BaseFragment extends Fragment {
	/**
	 * Set in onCreate from the host activity; both stay null when that cast fails.
	 */
	public AppMain mActivity;
	public Context mContext;
	/**
	 * Holds only the most recent progress dialog; each onWait variant replaces it, so popWait can
	 * close only the latest one.
	 */
	public ProgressDialog pdWait;
	/**
	 * The alert from customAlertDialog(Context, ...) that is still open, or null; alertMessage
	 * shows nothing while this is non-null.
	 */
	public Dialog mDialog = null;

	/**
	 * Milliseconds between polls of dnsOkay; against the 10000 ms limit below, a check makes at
	 * most 40 polls.
	 */
	public static final int DNS_SLEEP_WAIT = 250;
	public static final int DNS_TIME0UT = 10000;
	/**
	 * Written by RemoteDnsCheck on its background thread and read by the polling loop in
	 * ResolveDnsCheck.
	 */
	public boolean dnsOkay = false;
	/**
	 * ResolveDnsCheck.run stores itself here when it starts.
	 */
	public ResolveDnsCheck resolveDnsCheck = null;

	/**
	 * Empty hooks for subclasses to override; onBackPressed returns false unless a subclass
	 * handles the key.
	 */
	public void onUpdate(String id, Intent intent) {}
	public void onUpdate(BaseFragment source, Intent intent) {}
	public void onUpdate(String id, String descript, Intent intent) {}
	public void onUpdateByClass(String klass, Intent intent) {}
	public boolean onBackPressed() { return false; }

	@Override
	public void onAttach(Activity activity) { super.onAttach(activity); }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws if the host is not an AppMain; the catch swallows it and leaves
		// mActivity and mContext null.
		try {
			mActivity = (AppMain)getActivity();
			mContext = mActivity.getApplicationContext();
		} catch(Exception e) {}
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) { super.onActivityCreated(savedInstanceState); }
	@Override
	public void onActivityResult(int arg0, int arg1, Intent arg2) { super.onActivityResult(arg0, arg1, arg2); }
	@Override
	public void onDestroy() { super.onDestroy(); }
    @Override
    public void onResume() { super.onResume(); }
	@Override
	public void onStart() {  super.onStart(); }
	@Override
	public void onStop() { super.onStop(); }

	public void onWait(Context ctx, String title, String message) {
		try {
			// Indeterminate and not cancelable by the user; if show fails, pdWait keeps its
			// earlier value because the assignment never happens.
			pdWait = ProgressDialog.show(ctx, title, message, true, false);
		} catch (Exception e) { }
	}

	public void onWaitOnlyProgressbar() {
		// Needs an attached activity, since nothing in this method is caught.
		Activity a = getActivity();
		pdWait = new ProgressDialog(a);
		pdWait.setIndeterminate(true);
		pdWait.setCancelable(false);
		pdWait.show();
	}
	
	public void popWait() {
		try {
			// The isShowing check keeps a second popWait, or one before any onWait, from acting on
			// a closed dialog.
			if (pdWait != null && pdWait.isShowing()) pdWait.dismiss();
		} catch (Exception e) { }
	}
	
	public void alertMessage(final Context ctx, String title, String message, String buttonText,
            int titleAlign, int messageAlign) {
        // Shows nothing while a dialog from an earlier call is still tracked in mDialog.
        if (mDialog == null) {
            customAlertDialog(ctx, title, message, buttonText, titleAlign, messageAlign);
        }
    }

    public void alertMessageAfterDismiss(final Context ctx, String title, String message, String buttonText,
            int titleAlign, int messageAlign) {
        // Closes the tracked alert first, so the new one always shows and then takes its place in
        // mDialog.
        if (mDialog != null) {
            mDialog.cancel();
            mDialog.dismiss();
        }
        customAlertDialog(ctx, title, message, buttonText, titleAlign, messageAlign);
    }

    public void alertMessage(String title, String message, String buttonText,
            int titleAlign, int messageAlign) {
        if (mDialog == null) {
            // Uses the host activity as context; if it is null, building the Dialog throws inside
            // customAlertDialog's catch and no alert appears.
            Context ctx = mActivity;
            customAlertDialog(ctx, title, message, buttonText, titleAlign, messageAlign);
        }
    }
    /**
     * Two-button confirm dialog that is not tracked in mDialog, so it neither blocks nor is
     * blocked by the single-button alerts.
     */
    public void alertMessage(final Intent intent,
            String title, String message, String leftButton, String rightButton,
            int titleAlign, int messageAlign) {
        try {
            final Dialog dialog = new Dialog(mActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_alert_confirm);
            TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
            TextView dialog_message = (TextView) dialog.findViewById(R.id.dialog_message);
            if (dialog_title != null) {
                dialog_title.setText(title);
                dialog_title.setGravity(titleAlign);
            }
            if (dialog_message != null) {
                dialog_message.setText(message);
                dialog_message.setGravity(messageAlign);
            }
            Button btnLeft = (Button) dialog.findViewById(R.id.btn_ok);
            Button btnRight = (Button) dialog.findViewById(R.id.btn_right);
            if (btnLeft != null) {
                btnLeft.setText(leftButton);
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The left button starts the intent only when one was passed, ignores
                            // any launch error, and closes the dialog in either case.
                            if (intent != null) {
                                startActivity(intent);
                            }
                        } catch (Exception ex) {

                        }
                        dialog.dismiss();
                    }
                });
            }
            if (btnRight != null) {
                btnRight.setText(rightButton);
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                        dialog.dismiss();
                    }
                });
            }
            dialog.show();
        } catch (Exception ex) {

        }

    }

    /**
     * Unlike onWait(Context, ...), this dialog can be cancelled with the back key, and it lets the
     * caller align the title and message.
     */
    public void onWait(String apptitle, String message, int titleAlign, int msgAlign) {
        pdWait = new ProgressDialog(mActivity);
        pdWait.setTitle(apptitle);
        pdWait.setMessage(message);
        pdWait.setIndeterminate(true);
        pdWait.setCancelable(true);
        pdWait.show();
        TextView pdmsg = (TextView) pdWait.findViewById(android.R.id.message);
        pdmsg.setGravity(msgAlign);
        // The framework title view is found by its resource name, and the null check skips
        // alignment when no such view exists.
        TextView ptxt = (TextView) pdWait.findViewById(mActivity.getResources().getIdentifier("alertTitle", "id", "android"));
        if (ptxt != null) {
            ptxt.setGravity(titleAlign);
        }
    }

	/**
	 * Shows on mActivity without storing the dialog in mDialog, so alertMessage's guard does not
	 * see it.
	 */
	public void customAlertDialog(String title, String message, String buttonText, int titleAlign, int messageAlign) {
        try {
            final Dialog dialog = new Dialog(mActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_alert_dialog);
            TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
            TextView dialog_message = (TextView) dialog.findViewById(R.id.dialog_message);
            if (dialog_title != null) {
                dialog_title.setText(title);
                dialog_title.setGravity(titleAlign);
            }
            if (dialog_message != null) {
                dialog_message.setText(message);
                dialog_message.setGravity(messageAlign);
            }
            Button btnOK = (Button) dialog.findViewById(R.id.btn_ok);
            if (btnOK != null) {
                btnOK.setText(buttonText);
                btnOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                        dialog.dismiss();
                    }
                });
            }
            dialog.show();
        } catch (Exception ex) { }
    }
	
	/**
	 * Keeps the dialog in mDialog so alertMessage can skip showing a second one; the OK button
	 * dismisses it, and any dismissal resets mDialog to null.
	 */
	public void customAlertDialog(final Context ctx, String title, String message, String buttonText, int titleAlign, int messageAlign) {
        try {
            mDialog = new Dialog(ctx);
            // Captures this dialog so the dismiss listener can tell it apart from a later one
            // stored in mDialog.
            final Dialog shown = mDialog;
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // If this dialog's dismiss callback arrives after mDialog already holds a
                    // newer alert, as when alertMessageAfterDismiss replaces it, the identity
                    // check leaves the newer one tracked.
                    if (mDialog == shown) mDialog = null;
                }
            });
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.custom_alert_dialog);
            TextView dialog_title = (TextView) mDialog.findViewById(R.id.dialog_title);
            TextView dialog_message = (TextView) mDialog.findViewById(R.id.dialog_message);
            if (dialog_title != null) {
                dialog_title.setText(title);
                dialog_title.setGravity(titleAlign);

                // Only Gravity.LEFT, alone or combined with CENTER_VERTICAL, gets a 15 px left
                // padding; any other value, such as Gravity.CENTER, keeps the layout's padding.
                if (titleAlign == Gravity.LEFT || titleAlign == (Gravity.LEFT | Gravity.CENTER_VERTICAL)) {
                    try {
                        dialog_title.setPadding(15, 0, 0, 0);
                    } catch (Exception ex) {

                    }
                }
            }
            if (dialog_message != null) {
                dialog_message.setText(message);
                dialog_message.setGravity(messageAlign);
            }
            Button btnOK = (Button) mDialog.findViewById(R.id.btn_ok);
            if (btnOK != null) {
                btnOK.setText(buttonText);
                btnOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears mDialog at once rather than waiting for the dismiss listener, so
                        // the next alertMessage can show straight away.
                        mDialog.cancel();
                        mDialog.dismiss();
                        mDialog = null;
                    }
                });
            }
            mDialog.show();
        } catch (Exception ex) { }
    }

	public boolean deletePurchaseVerifyFailedFromSpref() {
		try {
			SharedPreferences spref = mActivity.getSharedPreferences(mActivity.getString(R.string.shc_purchase_verify), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = spref.edit();
			// clear removes every key in this preference file, not only the purchase keys; the
			// result is commit's outcome, or false on any exception.
			editor.clear();
			return editor.commit();
		} catch (Exception e) { e.printStackTrace(); return false; }
	}

	public boolean deletePayPalPurchaseVerifyFailedFromSpref() {
		try {
			SharedPreferences spref = mActivity.getSharedPreferences(mActivity.getString(R.string.shc_paypal_purchase_verify), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = spref.edit();
			// Same as the Google Play variant, applied to the PayPal preference file.
			editor.clear();
			return editor.commit();
		} catch (Exception e) { e.printStackTrace(); return false; }
	}

	/** Starts PayPal's payment screen for a sale; its answer comes to onActivityResult with requestCode. */
	public void startPayPalPayment(PayPalConfiguration config, String money, String currency, String id,
			String description, int requestCode) {
		// money must parse as a decimal, for example "9.99"; a non-numeric string throws
		// NumberFormatException, which is not caught here. custom attaches id to the payment.
		PayPalPayment payment = new PayPalPayment(new BigDecimal(money), currency, description,
				PayPalPayment.PAYMENT_INTENT_SALE).custom(id);
		Intent intent = new Intent(mActivity, PaymentActivity.class);
		intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
		intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
		startActivityForResult(intent, requestCode);
	}

	/** The confirmation PayPal's payment screen answers with, or null when the payment did not complete. */
	public static PaymentConfirmation paymentConfirmation(int resultCode, Intent data) {
		// A cancelled or failed screen and a missing result intent both give null.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return null;
		}
		return data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
	}

	public void savePurchaseVerifyFailedToSpref(KeyPurchaseOptionEntity keyPurchaseOptionEntity, String payId) {
		// Both arguments are required; the order is stored as the entity's toString text and the
		// payment id beside it, in the PayPal file that getPayPalPurchaseVerifyFailedFromSpref
		// reads.
		if (keyPurchaseOptionEntity == null || payId == null) return;
		try {
			SharedPreferences spref = mActivity.getSharedPreferences(mActivity.getString(R.string.shc_paypal_purchase_verify), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = spref.edit();
			StringUtils.nullToEmpty(keyPurchaseOptionEntity.toString());
			editor.putString(mActivity.getString(R.string.shc_paypal_payment_order), StringUtils.nullToEmpty(keyPurchaseOptionEntity.toString()));
			editor.putString(mActivity.getString(R.string.shc_paypal_payment_id), StringUtils.nullToEmpty(payId));
			editor.commit();
		} catch (Exception e) { e.printStackTrace(); }
	}

	public void savePurchaseVerifyFailedToSpref(Purchase purchase) {
		if (purchase == null) return;
		try {
			// Stores the sku, original JSON and signature; getPurchaseVerifyFailedFromSpref later
			// needs both the JSON and signature keys present.
			SharedPreferences spref = mActivity.getSharedPreferences(mActivity.getString(R.string.shc_purchase_verify), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = spref.edit();
			editor.putString(mActivity.getString(R.string.shc_purchase_productid), StringUtils.nullToEmpty(purchase.getSku()));
			editor.putString(mActivity.getString(R.string.shc_purchase_original_json), StringUtils.nullToEmpty(purchase.getOriginalJson()));
			editor.putString(mActivity.getString(R.string.shc_purchase_signature), StringUtils.nullToEmpty(purchase.getSignature()));
			editor.commit();
		} catch (Exception e) { e.printStackTrace(); }
	}

	public HashMap getPayPalPurchaseVerifyFailedFromSpref() {
		HashMap<String, String> payOrder = new HashMap<String, String>();
		try {
			SharedPreferences spref = mActivity.getSharedPreferences(mActivity.getString(R.string.shc_paypal_purchase_verify), Context.MODE_PRIVATE);
			// The map stays empty unless both keys exist; its keys are the same resource strings
			// as the preference keys, so callers look entries up with those strings.
			if (spref.contains(mActivity.getString(R.string.shc_paypal_payment_order)) &&
					spref.contains(mActivity.getString(R.string.shc_paypal_payment_id))) {
				String po = spref.getString(mActivity.getString(R.string.shc_paypal_payment_order), "");
				String pid = spref.getString(mActivity.getString(R.string.shc_paypal_payment_id), "");
				payOrder.put(mActivity.getString(R.string.shc_paypal_payment_order), po);
				payOrder.put(mActivity.getString(R.string.shc_paypal_payment_id), pid);
			}
		} catch (Exception e) { e.printStackTrace(); }
		return payOrder;
	}
	/**
	 * Rebuilds a Google Play purchase only when the stored original JSON parses as an object and
	 * has all seven order fields, plus a stored signature; any missing field, non-object JSON or
	 * parse error gives null. The string shc_purchase names the same file as shc_purchase_verify,
	 * which the save and delete methods use.
	 */
	public Purchase getPurchaseVerifyFailedFromSpref() {
		try {
			SharedPreferences spref = mActivity.getSharedPreferences(mActivity.getString(R.string.shc_purchase), Context.MODE_PRIVATE);
			if (spref.contains(mActivity.getString(R.string.shc_purchase_original_json)) &&
					spref.contains(mActivity.getString(R.string.shc_purchase_signature))) {

				// Check for original json
				String sPurchaseOriginJson = spref.getString(mActivity.getString(R.string.shc_purchase_original_json), "");
				JSONObject orderObj;
				// nextValue returns a JSONObject for text like "{...}" and a JSONArray for
				// "[...]", which is rejected below; empty or malformed text throws JSONException,
				// which the catch turns into null.
				Object nextValue = new JSONTokener(sPurchaseOriginJson).nextValue();
				if (nextValue instanceof JSONObject) {
					orderObj = (JSONObject)nextValue;
					// Each field is checked in turn; for example {"orderId":"1"} lacks packageName
					// and returns null at the second check.
					if (!orderObj.has("orderId")) {
						return null;
					} else if (!orderObj.has("packageName")) {
						return null;
					} else if (!orderObj.has("productId")) {
						return null;
					} else if (!orderObj.has("purchaseTime")) {
						return null;
					} else if (!orderObj.has("purchaseState")) {
						return null;
					} else if (!orderObj.has("developerPayload")) {
						return null;
					} else if (!orderObj.has("purchaseToken")) {
						return null;
					}
				} else {
					return null;
				}

				String os = spref.getString(mActivity.getString(R.string.shc_purchase_original_json), "");
				String sig = spref.getString(mActivity.getString(R.string.shc_purchase_signature), "");
				// Rebuilds the purchase as an in-app item from the stored JSON and signature.
				Purchase purchase = new Purchase("inapp", os, sig);
				return purchase;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}


    // ResolveDnsCheck
    public static class ResolveDnsCheck extends Thread {
        public final BaseFragment fragment;
        public final Handler handler;
        public RemoteDnsCheck remoteDnsCheck = null;

        public ResolveDnsCheck(BaseFragment source, Handler h) {
            fragment = source;
            handler = h;
            // Resets the flag before the thread starts, so a success from an earlier check cannot
            // end this one's wait.
            fragment.dnsOkay = false;
            remoteDnsCheck = new RemoteDnsCheck(fragment);
        }

        @Override
        public void run() {
            try {
                fragment.resolveDnsCheck = this;
                // Once run has finished, the task is cleared, so entering run again returns here
                // without another lookup.
                if (remoteDnsCheck == null) return;
                remoteDnsCheck.execute();
                int t = 0;
                // Ends early once the task sets dnsOkay; otherwise t climbs 0, 250, ... 10000,
                // which is 40 sleeps, about ten seconds.
                while (!fragment.dnsOkay && t < BaseFragment.DNS_TIME0UT) {
                    Thread.sleep(BaseFragment.DNS_SLEEP_WAIT);
                    t += BaseFragment.DNS_SLEEP_WAIT;
                }

                // On timeout the Handler gets AppConstant.FAILURE and the task is cancelled with
                // interruption; otherwise the Handler gets what 1983.
                if (!fragment.dnsOkay) {
                    Message msg = Message.obtain();
                    msg.what = AppConstant.FAILURE;
                    handler.sendMessage(msg);
                    remoteDnsCheck.cancel(true);
                } else {
                    Message msg = Message.obtain();
                    msg.what = 1983;
                    handler.sendMessage(msg);
                }
                remoteDnsCheck = null;
            } catch (Exception ex) { }
        }
    }

    // RemoteDnsCheck
    public static class RemoteDnsCheck extends AsyncTask<Void, Integer, Void> {
        public final BaseFragment fragment;

        public RemoteDnsCheck(BaseFragment source) {
            fragment = source;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // getByName throws UnknownHostException when the host name from
                // url_dns_resolved_check does not resolve; the catch then leaves dnsOkay false and
                // the polling thread times out.
                fragment.dnsOkay = false;
                InetAddress remote = InetAddress.getByName(fragment.mActivity.getString(R.string.url_dns_resolved_check));
                if (remote != null) {
                    fragment.dnsOkay = true;
                }
            } catch (Exception ex) { }
            return null;
        }
    }
}
