/*
 * Turns numeric message codes into actions on the MyPageSettingsFragment it was built with.
 * Passcode codes update the fragment's lock state, save it and refresh the view. Dialog codes
 * inflate a layout and attach cancel and OK listeners that receive the fragment. Request codes
 * read values from the message Bundle and post them with an AsyncHttpClient whose response handler
 * also gets the fragment. Bundle keys are string resources of the fragment's activity, so senders
 * must store values under the same resource strings.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import brirolix.grasys.utils.StringUtils;

import org.apache.commons.validator.routines.EmailValidator;

import red.shc.AppConstant;
import red.shc.CustomHttpClient;
import red.shc.MyPageSettingsFragment;

public class MyPageSettingsHandler extends Handler
{
    /**
     * Supplies the activity, strings, device info and state setters that every case uses.
     */
    public final MyPageSettingsFragment fragment;

    public MyPageSettingsHandler(MyPageSettingsFragment fragment) {this.fragment = fragment;}

    @Override
    public void handleMessage(Message msg) 
    {
        // Codes not listed reach default and are dropped without effect.
        switch (msg.what) {
        case AppConstant.PASSCODE_CREATE:
        {
        	// passcode lock turned on
        	String passcode = msg.getData().getString(fragment.mActivity.getString(2131493223));
            // Create and update take the same steps. The lock is switched on and the new passcode
            // stored before savePasscodeSettings, so the save sees the new values, and
            // updatePasscodeView then shows them.
            fragment.setPasscodeLockEnable("ON");
            // A missing passcode entry reads as null and is stored as an empty string instead.
            fragment.setPasscodeLockString(StringUtils.nullToEmpty(passcode));
            MyPageSettingsFragment.savePasscodeSettings(fragment);
            fragment.updatePasscodeView();
            break;
        }
        case AppConstant.PASSCODE_UPDATE:
        {
        	String passcode = msg.getData().getString(fragment.mActivity.getString(2131493223));
            fragment.setPasscodeLockEnable("ON");
            fragment.setPasscodeLockString(StringUtils.nullToEmpty(passcode));
            MyPageSettingsFragment.savePasscodeSettings(fragment);
            fragment.updatePasscodeView();
            break;
        }
        case AppConstant.PASSCODE_OFF:
        	// passcode lock turned off
        	fragment.setPasscodeLockString("");
            // The passcode is blanked before the lock is marked OFF and saved, so the fragment
            // keeps no old passcode.
            fragment.setPasscodeLockEnable("OFF");
            MyPageSettingsFragment.savePasscodeSettings(fragment);
            fragment.updatePasscodeView();
            break;
        case AppConstant.EXIT_PASSCODE_SCREEN:
            // Leaving the passcode screen only refreshes the view; nothing is saved.
            fragment.updatePasscodeView();
            break;
        // Email login: values are checked here first. An invalid email or password returns
        // silently, with no request and no message.
        case 1070093:
        {
        	Bundle bundle = msg.getData();
        	String email = bundle.getString(this.fragment.mActivity.getString(2131493217));
        	String password = bundle.getString(this.fragment.mActivity.getString(2131493224));
            
        	// A missing email becomes an empty string, which EmailValidator rejects.
        	if (!EmailValidator.getInstance().isValid(StringUtils.nullToEmpty(email))) {
                return;
            }
            
            // Accepted passwords are 6 to 30 characters inclusive. A 5-character password fails
            // length<6 and a 31-character one fails length>30. A null password becomes an empty
            // string and fails both the empty check and length<6.
            if (StringUtils.isEmptyOrNull(StringUtils.nullToEmpty(password)) || StringUtils.nullToEmpty(password).length()<6 || StringUtils.nullToEmpty(password).length()>30) {
                return;
            }
            
            try {
                AsyncHttpClient client = CustomHttpClient.createHttpClient();
                // 20000 ms, so the request gives up after 20 seconds.
                client.setTimeout(20000);
                RequestParams params = new RequestParams();
                // The device IMEI is sent as uiid, or an empty string if getImei returns null.
                params.put("uiid", StringUtils.nullToEmpty(fragment.mActivity.getDeviceInfo().getImei()));
                params.put("email", email);
                params.put("password", password);
                Activity activity = fragment.mActivity;
                // The post is asynchronous, so handleMessage returns at once. The reply is handled
                // later by EmailLoginResponseHandler, which is given the fragment and the
                // submitted email and password.
                client.post(activity, activity.getString(2131492921), params, new EmailLoginResponseHandler(fragment, email, password));
            } catch (Exception e) {
                // request errors are ignored
            }
            break;
        }
        case 29042015:
        {
        	String fullName = msg.getData().getString(fragment.mActivity.getString(2131493225));
            // A null or empty name sends nothing. Otherwise the name is posted with the device
            // uiid, and ChangeNameResponseHandler receives the name.
            if (!StringUtils.isEmptyOrNull(fullName)) {
                try {
                    AsyncHttpClient client = CustomHttpClient.createHttpClient();
                    client.setTimeout(20000);
                    RequestParams params = new RequestParams();
                    params.put("uiid", StringUtils.nullToEmpty(fragment.mActivity.getDeviceInfo().getImei()));
                    params.put("name", StringUtils.nullToEmpty(fullName));
                    Activity activity = fragment.mActivity;
                    client.post(activity, activity.getString(2131492977), params, new ChangeNameResponseHandler(fragment, fullName));
                } catch (Exception e) {
                    // request errors are ignored
                }
            }
            break;
        }
        case 1002040615:
        {
            Bundle bundle = msg.getData();
            String email = bundle.getString(this.fragment.mActivity.getString(2131493217));
        	String password = bundle.getString(this.fragment.mActivity.getString(2131493224));
            
        	// No request is made here. The Bundle's email and password, possibly null, go with
        	// four resource strings and two centre gravities to confirmDeleteAccount, which
        	// decides what follows.
        	this.fragment.confirmDeleteAccount(
            		this.fragment.mActivity, 
            		this.fragment.mActivity.getString(2131493292), 
            		this.fragment.mActivity.getString(2131493023), 
            		this.fragment.mActivity.getString(2131493297),  
            		this.fragment.mActivity.getString(2131492964), Gravity.CENTER,Gravity.CENTER,
            		email, 
                    password
            	);
        	break;
        }
        case 1004062015:
        {
        	try {
        		// Builds the dialog for this code from its own layout. Each dialog case repeats
        		// these steps with a different layout, view IDs and listener classes.
        		Dialog dialog = new Dialog(fragment.mActivity);
        		dialog.requestWindowFeature(1);
        		dialog.setContentView(2131361835);
        		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        		// A failure while setting the window background or size is printed, and the dialog
        		// is still set up and shown.
        		try {
        			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        			dialog.getWindow().setLayout(-1, -2);
        		} catch (Exception e) {
        			e.printStackTrace();
        		}
        		dialog.setCancelable(true);
        		EditText firstInput = (EditText) dialog.findViewById(2131230890);
        		EditText secondInput = (EditText) dialog.findViewById(2131230892);
        		Button cancelButton = (Button) dialog.findViewById(2131230776);
        		Button okButton = (Button) dialog.findViewById(2131230775);
        		// secondInput is used without a null check. If the layout lacks it, the exception
        		// goes to the outer catch and show is never reached.
        		secondInput.setFocusable(true);
        		secondInput.requestFocus();
        		// Each button is optional; a missing one just leaves that action unwired.
        		if (cancelButton != null) {
        			cancelButton.setOnTouchListener(new DeleteAccountCancelTouchListener(fragment, cancelButton));
        			cancelButton.setOnClickListener(new DeleteAccountCancelClickListener(fragment, dialog));
        		}
        		if (okButton != null) {
        			// The delete listener takes secondInput before firstInput, the reverse of the
        			// login case, so argument order must follow each listener's constructor.
        			okButton.setOnClickListener(new DeleteAccountOkClickListener(fragment, secondInput, firstInput, dialog));
        			okButton.setOnTouchListener(new DeleteAccountOkTouchListener(fragment, okButton));
        		}
        		dialog.show();
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        	break;
        }
        case 1011050515:
        {
        	try {
        		Dialog dialog = new Dialog(fragment.mActivity);
        		dialog.requestWindowFeature(1);
        		dialog.setContentView(2131361948);
        		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        		try {
        			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        			dialog.getWindow().setLayout(-1, -2);
        		} catch (Exception e) {
        			e.printStackTrace();
        		}
        		dialog.setCancelable(true);
        		// Same button and second-input IDs as the delete dialog, but a different layout
        		// and first-input ID.
        		EditText firstInput = (EditText) dialog.findViewById(2131230898);
        		EditText secondInput = (EditText) dialog.findViewById(2131230892);
        		Button cancelButton = (Button) dialog.findViewById(2131230776);
        		Button okButton = (Button) dialog.findViewById(2131230775);
        		secondInput.setFocusable(true);
        		secondInput.requestFocus();
        		if (cancelButton != null) {
        			cancelButton.setOnTouchListener(new LoginCancelTouchListener(fragment, cancelButton));
        			cancelButton.setOnClickListener(new LoginCancelClickListener(fragment, dialog));
        		}
        		if (okButton != null) {
        			okButton.setOnClickListener(new LoginOkClickListener(fragment, firstInput, secondInput, dialog));
        			okButton.setOnTouchListener(new LoginOkTouchListener(fragment, okButton));
        		}
        		dialog.show();
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        	break;
        }
        // These values are posted without the format and length checks that email login applies.
        case 1025050515:
        {
        	Bundle bundle = msg.getData();
        	String email = bundle.getString(this.fragment.mActivity.getString(2131493217));
        	String password = bundle.getString(this.fragment.mActivity.getString(2131493224));
        	try {
                AsyncHttpClient client = CustomHttpClient.createHttpClient();
                client.setTimeout(20000);
                RequestParams params = new RequestParams();
                params.put("uiid", StringUtils.nullToEmpty(fragment.mActivity.getDeviceInfo().getImei()));
                params.put("email", email);
                params.put("password", password);
                Activity activity = fragment.mActivity;
                client.post(activity, activity.getString(2131492970), params, new DeleteAccountResponseHandler(fragment));
            } catch (Exception e) {
                // request errors are ignored
            }
        	break;
        }
        case 1421040515:
            // Shows the fragment's wait display with two resource strings and centre gravity; code
            // 1423040515 removes it again through popWait.
            fragment.onWait(fragment.mActivity.getString(2131493292), fragment.mActivity.getString(2131493347), Gravity.CENTER, 3);
            break;
        case 1423040515:
            fragment.popWait();
            break;
        case 1508040515:
        {
        	try {
        		Dialog dialog = new Dialog(fragment.mActivity);
        		dialog.requestWindowFeature(1);
        		dialog.setContentView(2131361826);
        		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        		try {
        			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        			dialog.getWindow().setLayout(-1, -2);
        		} catch (Exception e) {
        			e.printStackTrace();
        		}
        		dialog.setCancelable(true);
        		EditText firstInput = (EditText) dialog.findViewById(2131230890);
        		EditText secondInput = (EditText) dialog.findViewById(2131230892);
        		EditText thirdInput = (EditText) dialog.findViewById(2131230887);
        		Button cancelButton = (Button) dialog.findViewById(2131230776);
        		Button okButton = (Button) dialog.findViewById(2131230775);
        		// Focus starts on the first input here, while the delete and login dialogs focus
        		// the second.
        		firstInput.setFocusable(true);
        		firstInput.requestFocus();
        		if (cancelButton != null) {
        			cancelButton.setOnTouchListener(new ChangeEmailCancelTouchListener(fragment, cancelButton));
        			cancelButton.setOnClickListener(new ChangeEmailCancelClickListener(fragment, dialog));
        		}
        		if (okButton != null) {
        			// The email-change listener gets all three inputs and the dialog. Here
        			// firstInput is the view used without a null check.
        			okButton.setOnClickListener(new ChangeEmailOkClickListener(fragment, firstInput, secondInput, thirdInput, dialog));
        			okButton.setOnTouchListener(new ChangeEmailOkTouchListener(fragment, okButton));
        		}
        		dialog.show();
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        	break;
        }
        case 1509040515:
        {
        	try {
        		Dialog dialog = new Dialog(fragment.mActivity);
        		dialog.requestWindowFeature(1);
        		dialog.setContentView(2131361827);
        		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        		try {
        			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        			dialog.getWindow().setLayout(-1, -2);
        		} catch (Exception e) {
        			e.printStackTrace();
        		}
        		dialog.setCancelable(true);
        		EditText firstInput = (EditText) dialog.findViewById(2131230890);
        		// Shares the first-input ID with the email dialog but has its own second and third
        		// inputs.
        		EditText secondInput = (EditText) dialog.findViewById(2131230895);
        		EditText thirdInput = (EditText) dialog.findViewById(2131230888);
        		Button cancelButton = (Button) dialog.findViewById(2131230776);
        		Button okButton = (Button) dialog.findViewById(2131230775);
        		firstInput.setFocusable(true);
        		firstInput.requestFocus();
        		if (cancelButton != null) {
        			cancelButton.setOnTouchListener(new ChangePasswordCancelTouchListener(fragment, cancelButton));
        			cancelButton.setOnClickListener(new ChangePasswordCancelClickListener(fragment, dialog));
        		}
        		if (okButton != null) {
        			okButton.setOnClickListener(new ChangePasswordOkClickListener(fragment, firstInput, secondInput, thirdInput, dialog));
        			okButton.setOnTouchListener(new ChangePasswordOkTouchListener(fragment, okButton));
        		}
        		dialog.show();
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        	break;
        }
        case 1533040515:
        {
        	Bundle bundle = msg.getData();
        	String newemail = bundle.getString(this.fragment.mActivity.getString(2131493221));
        	String password = bundle.getString(this.fragment.mActivity.getString(2131493224));
        	
        	// The current email comes from the fragment, not the Bundle, and is sent alongside the
        	// new email and password. SettingsEmailResponseHandler receives only the new email.
        	String email = this.fragment.getEmail();
        	try {
                AsyncHttpClient client = CustomHttpClient.createHttpClient();
                client.setTimeout(20000);
                RequestParams params = new RequestParams();
                params.put("uiid", StringUtils.nullToEmpty(fragment.mActivity.getDeviceInfo().getImei()));
                params.put("email", email);
                params.put("newemail", newemail);
                params.put("password", password);
                Activity activity = fragment.mActivity;
                client.post(activity, activity.getString(2131492972), params, new SettingsEmailResponseHandler(fragment, newemail));
            } catch (Exception e) {
                // request errors are ignored
            }
        	break;
        }
        case 1535040515:
        {
        	Bundle bundle = msg.getData();
        	// Here key 2131493224, which holds the password in the other cases, holds the old
        	// password, and key 2131493222 holds the new one. SetPasswordResponseHandler receives
        	// the new password.
        	String oldpassword = bundle.getString(this.fragment.mActivity.getString(2131493224));
        	String password = bundle.getString(this.fragment.mActivity.getString(2131493222));
        	
        	String email = this.fragment.getEmail();
        	try {
                AsyncHttpClient client = CustomHttpClient.createHttpClient();
                client.setTimeout(20000);
                RequestParams params = new RequestParams();
                params.put("uiid", StringUtils.nullToEmpty(fragment.mActivity.getDeviceInfo().getImei()));
                params.put("email", email);
                params.put("oldpassword", oldpassword);
                params.put("password", password);
                Activity activity = fragment.mActivity;
                client.post(activity, activity.getString(2131492982), params, new SetPasswordResponseHandler(fragment, password));
            } catch (Exception e) {
                // request errors are ignored
            }
        	break;
        }
        default:
            break;
        }
    }
}
