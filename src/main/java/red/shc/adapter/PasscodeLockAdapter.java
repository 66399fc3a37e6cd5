/*
 * Builds and shows full-screen passcode dialogs with four digit boxes for five flows: creating a
 * passcode, entering it at login, a confirmation dialog steered by an action code, turning the
 * lock off, and changing the passcode. Four of these flows come as a pair. One variant uses the
 * dialog_passcode layout with TextView boxes; the variant ending in API10Below uses
 * dialog_passcode_legacy with EditText boxes that take no input. Each show method first clears the
 * shared inputPasscode and confirmPasscode fields and, where a stored value matters, reloads
 * savedPasscode. It then wires the digit, keypad and cancel buttons to listener objects that
 * receive this adapter, so those listeners read and write the same public fields.
 */
package red.shc.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import brirolix.grasys.utils.StringUtils;

import red.shc.AppConstant;
import red.shc.AppMain;
import red.shc.R;

import unnamed.CreatePasscodeDialogListener;
import unnamed.CreatePasscodeKeypadListener;
import unnamed.CreatePasscodeKeypadListener2;
import unnamed.CreatePasscodeCancelListener;
import unnamed.CreatePasscodeCancelListener2;
import unnamed.CreatePasscodeLegacyListener;
import unnamed.CreatePasscodeTouchListener1;
import unnamed.CreatePasscodeTouchListener2;
import unnamed.CreatePasscodeTouchListener3;
import unnamed.CreatePasscodeTouchListener4;
import unnamed.PasscodeClickListener;
import unnamed.NoInputTouchListener;
import unnamed.LoginPasscodeCancelListener;
import unnamed.LoginPasscodeLegacyListener;
import unnamed.LoginPasscodeTouchListener1;
import unnamed.LoginPasscodeTouchListener2;
import unnamed.LoginPasscodeTouchListener3;
import unnamed.LoginPasscodeTouchListener4;
import unnamed.LoginPasscodeKeypadLegacyListener;
import unnamed.LoginPasscodeCancelLegacyListener;
import unnamed.LoginPasscodeKeypadListener;
import unnamed.BackupPasscodeDialogListener;
import unnamed.BackupPasscodeKeypadListener;
import unnamed.BackupPasscodeCancelListener;
import unnamed.TurnOffPasscodeDialogListener;
import unnamed.TurnOffPasscodeKeypadListener;
import unnamed.TurnOffLoginDialogListener;
import unnamed.TurnOffPasscodeLegacyListener;
import unnamed.TurnOffPasscodeTouchListener2;
import unnamed.TurnOffPasscodeTouchListener3;
import unnamed.TurnOffPasscodeTouchListener4;
import unnamed.TurnOffPasscodeKeypadLegacyListener;
import unnamed.TurnOffPasscodeCancelLegacyListener;
import unnamed.UpdatePasscodeDialogListener;
import unnamed.UpdatePasscodeKeypadListener;
import unnamed.UpdatePasscodeCancelListener;
import unnamed.UpdatePasscodeLegacyListener;
import unnamed.UpdatePasscodeTouchListener1;
import unnamed.UpdatePasscodeTouchListener2;
import unnamed.UpdatePasscodeTouchListener3;
import unnamed.UpdatePasscodeTouchListener4;
import unnamed.UpdatePasscodeKeypadLegacyListener;
import unnamed.UpdatePasscodeCancelLegacyListener;

public class PasscodeLockAdapter
{
    /**
     * Host activity. Every dialog is built on it, strings and preferences are read through it, and
     * every show method also changes the soft-input mode of its own window.
     */
    public final AppMain  app;

    public final Handler  handler;

    public boolean passcodeEnabled  = false;
    public boolean passcodeVerified = false;
    /**
     * Entry buffers that the listeners reach through the adapter reference they are given. Every
     * show method resets both to empty before it builds its dialog, so digits left from an earlier
     * dialog that closed halfway never carry into a new one.
     */
    public String  inputPasscode    = "";
    public String  confirmPasscode  = "";
    /**
     * Holds the stored passcode as read by getSavedPasscode. The login, confirmation, turn-off and
     * update show methods refresh it on each call. The two create methods leave it as it was.
     */
    public String  savedPasscode    = "";

    /**
     * Stores both references as given. Nothing is read from them until a show method or
     * getSavedPasscode runs.
     */
    public PasscodeLockAdapter(AppMain app, Handler handler)
    {
        this.app = app;
        this.handler = handler;
    }

    /**
     * Reads the stored passcode from the private preferences file named by R.string.app_settings,
     * under the key named by R.string.passcode_save, passing it through StringUtils.nullToEmpty.
     * It returns the empty string in two cases: when no value is stored (the default given to
     * getString) and when the read throws (the stack trace is printed). Callers therefore cannot
     * tell an unset passcode from a failed read.
     */
    public final String getSavedPasscode()
    {
        try
        {
            SharedPreferences settings = app.getSharedPreferences(app.getString(R.string.app_settings), Context.MODE_PRIVATE);
            String save_passcode = settings.getString(app.getString(R.string.passcode_save), "");
            String passcode_key = settings.getString(app.getString(R.string.passcode_key), "OFF");

            return StringUtils.nullToEmpty(save_passcode);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return "";
    }

    /**
     * Opens the create-passcode dialog on the TextView layout. Unlike the login, confirmation,
     * turn-off and update flows, it does not load savedPasscode; only the two entry buffers are
     * cleared.
     */
    public void showPopupCreateNewPasscodeLock()
    {
        try
        {
            // The buffers are cleared before any listener exists, so the first digit press in this
            // dialog always starts from empty.
            inputPasscode = "";
            confirmPasscode = "";
            TextView txt_message;
            Button btn_cancel;

            // The array is created empty and handed to the digit listener before its slots are
            // filled. This works only because the listener holds the same array object, and all
            // four slots are filled before show() lets any click reach it.
            final TextView[] pins = new TextView[4];
            final TextView txt_pin1;
            final TextView txt_pin2;
            final TextView txt_pin3;
            final TextView txt_pin4;

            final Dialog newPinCodeDialog = new Dialog(app);
            // Window styling has its own try, so a failure here is only logged and setup goes on.
            // If setContentView is the step that failed, the findViewById calls below return null,
            // the next call on one of those views throws, and the outer empty catch ends the
            // method without showing anything.
            try
            {
                // requestWindowFeature must come before setContentView, because Android rejects
                // feature requests once content has been added.
                newPinCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                newPinCodeDialog.setContentView(R.layout.dialog_passcode);
                newPinCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                newPinCodeDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                // FILL_PARENT on both axes, with the white background, makes the dialog cover the
                // whole screen instead of floating over the activity.
                newPinCodeDialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

                // The soft keyboard is held hidden on both the dialog window and the activity
                // window, since digits arrive only through the on-screen number buttons. The
                // activity's setting stays in place after the dialog closes; nothing here restores
                // it.
                newPinCodeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                app.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
            // The Back key and taps outside the dialog do not close it, which leaves the wired
            // buttons as the way out.
            newPinCodeDialog.setCancelable(false);

            txt_message = (TextView) newPinCodeDialog.findViewById(R.id.txt_state);

            // One listener instance serves all ten digit buttons, so it must tell the digits apart
            // from the View handed to onClick. The constructor takes pins, then the prompt, then
            // the dialog.
            OnClickListener keypadClickAction = new CreatePasscodeDialogListener(this, pins, txt_message, newPinCodeDialog);

            txt_pin1 = (TextView) newPinCodeDialog.findViewById(R.id.txt_pin1);
            txt_pin2 = (TextView) newPinCodeDialog.findViewById(R.id.txt_pin2);
            txt_pin3 = (TextView) newPinCodeDialog.findViewById(R.id.txt_pin3);
            txt_pin4 = (TextView) newPinCodeDialog.findViewById(R.id.txt_pin4);

            pins[0] = txt_pin1;
            pins[1] = txt_pin2;
            pins[2] = txt_pin3;
            pins[3] = txt_pin4;

            newPinCodeDialog.findViewById(R.id.btn_passcode_0).setOnClickListener(keypadClickAction);
            newPinCodeDialog.findViewById(R.id.btn_passcode_1).setOnClickListener(keypadClickAction);
            newPinCodeDialog.findViewById(R.id.btn_passcode_2).setOnClickListener(keypadClickAction);
            newPinCodeDialog.findViewById(R.id.btn_passcode_3).setOnClickListener(keypadClickAction);
            newPinCodeDialog.findViewById(R.id.btn_passcode_4).setOnClickListener(keypadClickAction);
            newPinCodeDialog.findViewById(R.id.btn_passcode_5).setOnClickListener(keypadClickAction);
            newPinCodeDialog.findViewById(R.id.btn_passcode_6).setOnClickListener(keypadClickAction);
            newPinCodeDialog.findViewById(R.id.btn_passcode_7).setOnClickListener(keypadClickAction);
            newPinCodeDialog.findViewById(R.id.btn_passcode_8).setOnClickListener(keypadClickAction);
            newPinCodeDialog.findViewById(R.id.btn_passcode_9).setOnClickListener(keypadClickAction);

            // The separate keypad button gets a listener that sees only the adapter and the four
            // boxes, not the prompt or the dialog. The class numbering does not follow the
            // variant: this TextView flow uses CreatePasscodeKeypadListener2, and the legacy flow
            // uses CreatePasscodeKeypadListener.
            newPinCodeDialog.findViewById(R.id.btn_passcode_keypad).setOnClickListener(new CreatePasscodeKeypadListener2(this, pins));

            btn_cancel = (Button) newPinCodeDialog.findViewById(R.id.btn_cancel);
            // This cancel listener is given the dialog itself. The login cancel listeners, by
            // contrast, receive only the adapter.
            btn_cancel.setOnClickListener(new CreatePasscodeCancelListener(this, newPinCodeDialog));

            // show() is the last step, so every view and listener is in place before the first
            // touch can arrive.
            newPinCodeDialog.show();
        }
        catch (Exception e1)
        {
        }
    }

    /**
     * Legacy twin of the create dialog. It runs the same sequence on dialog_passcode_legacy with
     * EditText boxes, legacy listener classes and one touch listener per box.
     */
    public void showPopupCreateNewPasscodeLockAndroidAPI10Below()
    {
        try
        {
            inputPasscode = "";
            confirmPasscode = "";
            TextView txt_message;
            Button btn_cancel;

            // Typed as EditText[] so the legacy listeners get the box views as EditText. As in the
            // TextView variant, the slots are filled only after the digit listener is built.
            final EditText[] pins = new EditText[4];
            final EditText txt_pin1;
            final EditText txt_pin2;
            final EditText txt_pin3;
            final EditText txt_pin4;

            final Dialog newPinCodeDialog = new Dialog(app);
            try
            {
                newPinCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The legacy layout must supply the same ids as dialog_passcode: txt_state,
                // txt_pin1 to txt_pin4, the ten digit buttons, keypad and cancel. The four pin ids
                // must be EditText views there, or the casts below throw and the outer catch
                // silently aborts.
                newPinCodeDialog.setContentView(R.layout.dialog_passcode_legacy);
                newPinCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                newPinCodeDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                newPinCodeDialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

                newPinCodeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                app.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
            newPinCodeDialog.setCancelable(false);

            txt_message = (TextView) newPinCodeDialog.findViewById(R.id.txt_state);

            OnClickListener keypadClickAction = new CreatePasscodeLegacyListener(this, pins, txt_message, newPinCodeDialog);

            txt_pin1 = (EditText) newPinCodeDialog.findViewById(R.id.txt_pin1);
            // TYPE_NULL together with setFocusable(false) keeps the system keyboard and the cursor
            // away from the box. The touch listener set next still gets touches, because a view's
            // OnTouchListener does not depend on focus.
            txt_pin1.setInputType(InputType.TYPE_NULL);
            txt_pin1.setFocusable(false);
            // Each box has its own listener class, numbered 1 to 4 to match the box, bound to that
            // box alone.
            txt_pin1.setOnTouchListener(new CreatePasscodeTouchListener1(this, txt_pin1));

            txt_pin2 = (EditText) newPinCodeDialog.findViewById(R.id.txt_pin2);
            txt_pin2.setInputType(InputType.TYPE_NULL);
            txt_pin2.setFocusable(false);
            txt_pin2.setOnTouchListener(new CreatePasscodeTouchListener2(this, txt_pin2));

            txt_pin3 = (EditText) newPinCodeDialog.findViewById(R.id.txt_pin3);
            txt_pin3.setInputType(InputType.TYPE_NULL);
            txt_pin3.setFocusable(false);
            txt_pin3.setOnTouchListener(new CreatePasscodeTouchListener3(this, txt_pin3));

            txt_pin4 = (EditText) newPinCodeDialog.findViewById(R.id.txt_pin4);
            txt_pin4.setInputType(InputType.TYPE_NULL);
            txt_pin4.setFocusable(false);
            txt_pin4.setOnTouchListener(new CreatePasscodeTouchListener4(this, txt_pin4));

            pins[0] = txt_pin1;
            pins[1] = txt_pin2;
            pins[2] = txt_pin3;
            pins[3] = txt_pin4;

            newPinCodeDialog.findViewById(R.id.btn_passcode_0).setOnClickListener(keypadClickAction);
            newPinCodeDialog.findViewById(R.id.btn_passcode_1).setOnClickListener(keypadClickAction);
            newPinCodeDialog.findViewById(R.id.btn_passcode_2).setOnClickListener(keypadClickAction);
            newPinCodeDialog.findViewById(R.id.btn_passcode_3).setOnClickListener(keypadClickAction);
            newPinCodeDialog.findViewById(R.id.btn_passcode_4).setOnClickListener(keypadClickAction);
            newPinCodeDialog.findViewById(R.id.btn_passcode_5).setOnClickListener(keypadClickAction);
            newPinCodeDialog.findViewById(R.id.btn_passcode_6).setOnClickListener(keypadClickAction);
            newPinCodeDialog.findViewById(R.id.btn_passcode_7).setOnClickListener(keypadClickAction);
            newPinCodeDialog.findViewById(R.id.btn_passcode_8).setOnClickListener(keypadClickAction);
            newPinCodeDialog.findViewById(R.id.btn_passcode_9).setOnClickListener(keypadClickAction);

            // The keypad button here uses the unnumbered CreatePasscodeKeypadListener, the reverse
            // of the TextView create dialog's choice.
            newPinCodeDialog.findViewById(R.id.btn_passcode_keypad).setOnClickListener(new CreatePasscodeKeypadListener(this, pins));

            btn_cancel = (Button) newPinCodeDialog.findViewById(R.id.btn_cancel);
            // The legacy cancel listener class is the one ending in 2; it too receives the dialog.
            btn_cancel.setOnClickListener(new CreatePasscodeCancelListener2(this, newPinCodeDialog));

            newPinCodeDialog.show();
        }
        catch (Exception e1)
        {
        }
    }

    /**
     * Shows the login dialog on the TextView layout and returns it, or returns null if any step
     * threw, so callers must check for null. The cancel listener here receives only the adapter,
     * which makes the returned reference the caller's handle on this dialog.
     */
    public Dialog showPopupLoginPasscodeLock()
    {
        try
        {
            inputPasscode = "";
            confirmPasscode = "";
            // Loaded before the listeners are built, so any listener reading savedPasscode sees
            // the value stored now. A failed read yields the empty string, the same as when no
            // passcode is stored.
            savedPasscode = getSavedPasscode();

            Button btn_cancel;

            TextView txt_message;

            final TextView[] pins = new TextView[4];
            final TextView txt_pin1;
            final TextView txt_pin2;
            final TextView txt_pin3;
            final TextView txt_pin4;

            final Dialog loginPinCodeDialog = new Dialog(app);
            try
            {
                loginPinCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loginPinCodeDialog.setContentView(R.layout.dialog_passcode);
                loginPinCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                loginPinCodeDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                loginPinCodeDialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

                loginPinCodeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                app.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
            loginPinCodeDialog.setCancelable(false);

            txt_message = (TextView) loginPinCodeDialog.findViewById(R.id.txt_state);

            // The argument order here is pins, dialog, prompt, which swaps the last two arguments
            // compared with the create listeners. Keep each call matched to its own constructor.
            final OnClickListener keypadClickAction = new PasscodeClickListener(this, pins, loginPinCodeDialog, txt_message);

            txt_pin1 = (TextView) loginPinCodeDialog.findViewById(R.id.txt_pin1);
            txt_pin2 = (TextView) loginPinCodeDialog.findViewById(R.id.txt_pin2);
            txt_pin3 = (TextView) loginPinCodeDialog.findViewById(R.id.txt_pin3);
            txt_pin4 = (TextView) loginPinCodeDialog.findViewById(R.id.txt_pin4);

            pins[0] = txt_pin1;
            pins[1] = txt_pin2;
            pins[2] = txt_pin3;
            pins[3] = txt_pin4;

            loginPinCodeDialog.findViewById(R.id.btn_passcode_0).setOnClickListener(keypadClickAction);
            loginPinCodeDialog.findViewById(R.id.btn_passcode_1).setOnClickListener(keypadClickAction);
            loginPinCodeDialog.findViewById(R.id.btn_passcode_2).setOnClickListener(keypadClickAction);
            loginPinCodeDialog.findViewById(R.id.btn_passcode_3).setOnClickListener(keypadClickAction);
            loginPinCodeDialog.findViewById(R.id.btn_passcode_4).setOnClickListener(keypadClickAction);
            loginPinCodeDialog.findViewById(R.id.btn_passcode_5).setOnClickListener(keypadClickAction);
            loginPinCodeDialog.findViewById(R.id.btn_passcode_6).setOnClickListener(keypadClickAction);
            loginPinCodeDialog.findViewById(R.id.btn_passcode_7).setOnClickListener(keypadClickAction);
            loginPinCodeDialog.findViewById(R.id.btn_passcode_8).setOnClickListener(keypadClickAction);
            loginPinCodeDialog.findViewById(R.id.btn_passcode_9).setOnClickListener(keypadClickAction);

            // The keypad listener receives the adapter and the four boxes only.
            loginPinCodeDialog.findViewById(R.id.btn_passcode_keypad).setOnClickListener(new LoginPasscodeKeypadListener(this, pins));

            btn_cancel = (Button) loginPinCodeDialog.findViewById(R.id.btn_cancel);
            // Only the adapter goes to the cancel listener. Outside the digit listener, the one
            // reference to this dialog is the one this method returns.
            btn_cancel.setOnClickListener(new LoginPasscodeCancelListener(this));

            loginPinCodeDialog.show();

            // Reached only after show() returns, so a non-null result always means the dialog was
            // shown.
            return loginPinCodeDialog;
        }
        catch (Exception e1)
        {
        }
        // Reached only when the outer catch swallowed an exception before show(), so nothing from
        // this call is on screen.
        return null;
    }

    /**
     * Legacy twin of the login dialog, with the same contract: it returns the shown dialog, or
     * null if setup threw.
     */
    public Dialog showPopupLoginPasscodeLockAndroidAPI10Below()
    {
        try
        {
            inputPasscode = "";
            confirmPasscode = "";
            // As in the TextView login dialog, the stored passcode is loaded before any listener
            // can read it.
            savedPasscode = getSavedPasscode();

            Button btn_cancel;

            TextView txt_message;

            final EditText[] pins = new EditText[4];
            final EditText txt_pin1;
            final EditText txt_pin2;
            final EditText txt_pin3;
            final EditText txt_pin4;

            final Dialog loginPinCodeDialog = new Dialog(app);
            try
            {
                loginPinCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loginPinCodeDialog.setContentView(R.layout.dialog_passcode_legacy);
                loginPinCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                loginPinCodeDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                loginPinCodeDialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

                loginPinCodeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                app.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
            loginPinCodeDialog.setCancelable(false);

            txt_message = (TextView) loginPinCodeDialog.findViewById(R.id.txt_state);

            // The argument order is pins, dialog, prompt, matching the TextView login listener
            // rather than the create ones.
            final OnClickListener keypadClickAction = new LoginPasscodeLegacyListener(this, pins, loginPinCodeDialog, txt_message);

            txt_pin1 = (EditText) loginPinCodeDialog.findViewById(R.id.txt_pin1);
            // The keyboard is suppressed the same way as in the legacy create dialog; each box
            // gets a login touch listener numbered to match it.
            txt_pin1.setInputType(InputType.TYPE_NULL);
            txt_pin1.setFocusable(false);
            txt_pin1.setOnTouchListener(new LoginPasscodeTouchListener1(this, txt_pin1));

            txt_pin2 = (EditText) loginPinCodeDialog.findViewById(R.id.txt_pin2);
            txt_pin2.setInputType(InputType.TYPE_NULL);
            txt_pin2.setFocusable(false);
            txt_pin2.setOnTouchListener(new LoginPasscodeTouchListener2(this, txt_pin2));

            txt_pin3 = (EditText) loginPinCodeDialog.findViewById(R.id.txt_pin3);
            txt_pin3.setInputType(InputType.TYPE_NULL);
            txt_pin3.setFocusable(false);
            txt_pin3.setOnTouchListener(new LoginPasscodeTouchListener3(this, txt_pin3));

            txt_pin4 = (EditText) loginPinCodeDialog.findViewById(R.id.txt_pin4);
            txt_pin4.setInputType(InputType.TYPE_NULL);
            txt_pin4.setFocusable(false);
            txt_pin4.setOnTouchListener(new LoginPasscodeTouchListener4(this, txt_pin4));

            pins[0] = txt_pin1;
            pins[1] = txt_pin2;
            pins[2] = txt_pin3;
            pins[3] = txt_pin4;

            loginPinCodeDialog.findViewById(R.id.btn_passcode_0).setOnClickListener(keypadClickAction);
            loginPinCodeDialog.findViewById(R.id.btn_passcode_1).setOnClickListener(keypadClickAction);
            loginPinCodeDialog.findViewById(R.id.btn_passcode_2).setOnClickListener(keypadClickAction);
            loginPinCodeDialog.findViewById(R.id.btn_passcode_3).setOnClickListener(keypadClickAction);
            loginPinCodeDialog.findViewById(R.id.btn_passcode_4).setOnClickListener(keypadClickAction);
            loginPinCodeDialog.findViewById(R.id.btn_passcode_5).setOnClickListener(keypadClickAction);
            loginPinCodeDialog.findViewById(R.id.btn_passcode_6).setOnClickListener(keypadClickAction);
            loginPinCodeDialog.findViewById(R.id.btn_passcode_7).setOnClickListener(keypadClickAction);
            loginPinCodeDialog.findViewById(R.id.btn_passcode_8).setOnClickListener(keypadClickAction);
            loginPinCodeDialog.findViewById(R.id.btn_passcode_9).setOnClickListener(keypadClickAction);

            // The legacy keypad listener gets the EditText array and the adapter, not the prompt
            // or the dialog.
            loginPinCodeDialog.findViewById(R.id.btn_passcode_keypad).setOnClickListener(new LoginPasscodeKeypadLegacyListener(this, pins));

            btn_cancel = (Button) loginPinCodeDialog.findViewById(R.id.btn_cancel);
            // Like its TextView counterpart, this cancel listener is given only the adapter.
            btn_cancel.setOnClickListener(new LoginPasscodeCancelLegacyListener(this));

            loginPinCodeDialog.show();

            // Returned after show(), so the caller can keep a handle on the legacy login dialog.
            return loginPinCodeDialog;
        }
        catch (Exception e1)
        {
        }
        // The null return again means setup failed before the dialog was shown.
        return null;
    }

    /**
     * Confirmation dialog driven by action, an AppConstant code passed unchanged to the digit
     * listener. In this method the code only selects the prompt text. There is no API10Below twin
     * in this class, so this flow always uses the TextView layout.
     */
    public void showPopupPasscodeLockBacup(final int action)
    {
        try
        {
            inputPasscode = "";
            confirmPasscode = "";
            // savedPasscode is reloaded so the listeners built below can read the current stored
            // value.
            savedPasscode = getSavedPasscode();

            TextView txt_message;
            Button btn_cancel;

            final TextView[] pins = new TextView[4];
            final TextView txt_pin1;
            final TextView txt_pin2;
            final TextView txt_pin3;
            final TextView txt_pin4;

            final Dialog confirmPinCodeDialog = new Dialog(app);
            try
            {
                confirmPinCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                confirmPinCodeDialog.setContentView(R.layout.dialog_passcode);
                confirmPinCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                confirmPinCodeDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                confirmPinCodeDialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

                confirmPinCodeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                app.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
            confirmPinCodeDialog.setCancelable(false);

            txt_message = (TextView) confirmPinCodeDialog.findViewById(R.id.txt_state);

            // Only AppConstant.PASSCODE_UPDATE changes the prompt, to the create-new-passcode
            // string; any other action keeps the text the layout gives txt_state. PASSCODE_UPDATE
            // must stay a compile-time int constant for the switch to compile. The case has no
            // break, so a case added after it would also run for PASSCODE_UPDATE unless a break is
            // placed first.
            switch (action)
            {

                case AppConstant.PASSCODE_UPDATE:
                    txt_message.setText(app.getString(R.string.create_new_passcode));
            }

            // The argument order is pins, action, prompt, dialog. This is the only listener here
            // that also receives the action code.
            OnClickListener keypadClickAction = new BackupPasscodeDialogListener(this, pins, action, txt_message, confirmPinCodeDialog);

            txt_pin1 = (TextView) confirmPinCodeDialog.findViewById(R.id.txt_pin1);
            txt_pin2 = (TextView) confirmPinCodeDialog.findViewById(R.id.txt_pin2);
            txt_pin3 = (TextView) confirmPinCodeDialog.findViewById(R.id.txt_pin3);
            txt_pin4 = (TextView) confirmPinCodeDialog.findViewById(R.id.txt_pin4);

            pins[0] = txt_pin1;
            pins[1] = txt_pin2;
            pins[2] = txt_pin3;
            pins[3] = txt_pin4;

            confirmPinCodeDialog.findViewById(R.id.btn_passcode_0).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_1).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_2).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_3).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_4).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_5).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_6).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_7).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_8).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_9).setOnClickListener(keypadClickAction);

            // The keypad listener gets the adapter and the boxes only.
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_keypad).setOnClickListener(new BackupPasscodeKeypadListener(this, pins));

            btn_cancel = (Button) confirmPinCodeDialog.findViewById(R.id.btn_cancel);
            // The cancel listener is given the dialog along with the adapter.
            btn_cancel.setOnClickListener(new BackupPasscodeCancelListener(this, confirmPinCodeDialog));

            confirmPinCodeDialog.show();
        }
        catch (Exception e1)
        {
        }
    }

    /**
     * Turn-off confirmation on the TextView layout. It loads savedPasscode, then wires the
     * turn-off listeners.
     */
    public void showPopupTurnOffPasscodeLock()
    {
        try
        {
            inputPasscode = "";
            confirmPasscode = "";
            // Reloaded on each call so that a passcode changed since the last dialog is what the
            // listeners see.
            savedPasscode = getSavedPasscode();

            TextView txt_message;
            Button btn_cancel;

            final TextView[] pins = new TextView[4];
            final TextView txt_pin1;
            final TextView txt_pin2;
            final TextView txt_pin3;
            final TextView txt_pin4;

            final Dialog confirmPinCodeDialog = new Dialog(app);
            try
            {
                confirmPinCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                confirmPinCodeDialog.setContentView(R.layout.dialog_passcode);
                confirmPinCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                confirmPinCodeDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                confirmPinCodeDialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

                confirmPinCodeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                app.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
            confirmPinCodeDialog.setCancelable(false);

            txt_message = (TextView) confirmPinCodeDialog.findViewById(R.id.txt_state);

            // The argument order is pins, dialog, prompt, the same as the login listeners.
            OnClickListener keypadClickAction = new TurnOffPasscodeDialogListener(this, pins, confirmPinCodeDialog, txt_message);

            txt_pin1 = (TextView) confirmPinCodeDialog.findViewById(R.id.txt_pin1);
            txt_pin2 = (TextView) confirmPinCodeDialog.findViewById(R.id.txt_pin2);
            txt_pin3 = (TextView) confirmPinCodeDialog.findViewById(R.id.txt_pin3);
            txt_pin4 = (TextView) confirmPinCodeDialog.findViewById(R.id.txt_pin4);

            pins[0] = txt_pin1;
            pins[1] = txt_pin2;
            pins[2] = txt_pin3;
            pins[3] = txt_pin4;

            confirmPinCodeDialog.findViewById(R.id.btn_passcode_0).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_1).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_2).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_3).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_4).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_5).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_6).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_7).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_8).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_9).setOnClickListener(keypadClickAction);

            // The keypad listener receives the four TextView boxes and the adapter.
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_keypad).setOnClickListener(new TurnOffPasscodeKeypadListener(this, pins));

            btn_cancel = (Button) confirmPinCodeDialog.findViewById(R.id.btn_cancel);
            // Cancel is wired to TurnOffLoginDialogListener, which is given this dialog.
            btn_cancel.setOnClickListener(new TurnOffLoginDialogListener(this, confirmPinCodeDialog));

            confirmPinCodeDialog.show();
        }
        catch (Exception e1)
        {
        }
    }

    /**
     * Legacy twin of the turn-off dialog on dialog_passcode_legacy, with EditText boxes whose
     * keyboard input is disabled.
     */
    public void showPopupTurnOffPasscodeLockAndroidAPI10Below()
    {
        try
        {
            inputPasscode = "";
            confirmPasscode = "";
            savedPasscode = getSavedPasscode();

            TextView txt_message;
            Button btn_cancel;

            final EditText[] pins = new EditText[4];
            final EditText txt_pin1;
            final EditText txt_pin2;
            final EditText txt_pin3;
            final EditText txt_pin4;

            final Dialog confirmPinCodeDialog = new Dialog(app);
            try
            {
                confirmPinCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                confirmPinCodeDialog.setContentView(R.layout.dialog_passcode_legacy);
                confirmPinCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                confirmPinCodeDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                confirmPinCodeDialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

                confirmPinCodeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                app.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
            confirmPinCodeDialog.setCancelable(false);

            txt_message = (TextView) confirmPinCodeDialog.findViewById(R.id.txt_state);

            // The argument order is pins, dialog, prompt, as in the TextView turn-off listener.
            OnClickListener keypadClickAction = new TurnOffPasscodeLegacyListener(this, pins, confirmPinCodeDialog, txt_message);

            txt_pin1 = (EditText) confirmPinCodeDialog.findViewById(R.id.txt_pin1);
            txt_pin1.setInputType(InputType.TYPE_NULL);
            txt_pin1.setFocusable(false);
            // Box 1 takes NoInputTouchListener. Boxes 2 to 4 take TurnOffPasscodeTouchListener2 to
            // 4, each bound to its own box.
            txt_pin1.setOnTouchListener(new NoInputTouchListener(this, txt_pin1));

            txt_pin2 = (EditText) confirmPinCodeDialog.findViewById(R.id.txt_pin2);
            txt_pin2.setInputType(InputType.TYPE_NULL);
            txt_pin2.setFocusable(false);
            txt_pin2.setOnTouchListener(new TurnOffPasscodeTouchListener2(this, txt_pin2));

            txt_pin3 = (EditText) confirmPinCodeDialog.findViewById(R.id.txt_pin3);
            txt_pin3.setInputType(InputType.TYPE_NULL);
            txt_pin3.setFocusable(false);
            txt_pin3.setOnTouchListener(new TurnOffPasscodeTouchListener3(this, txt_pin3));

            txt_pin4 = (EditText) confirmPinCodeDialog.findViewById(R.id.txt_pin4);
            txt_pin4.setInputType(InputType.TYPE_NULL);
            txt_pin4.setFocusable(false);
            txt_pin4.setOnTouchListener(new TurnOffPasscodeTouchListener4(this, txt_pin4));

            pins[0] = txt_pin1;
            pins[1] = txt_pin2;
            pins[2] = txt_pin3;
            pins[3] = txt_pin4;

            confirmPinCodeDialog.findViewById(R.id.btn_passcode_0).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_1).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_2).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_3).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_4).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_5).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_6).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_7).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_8).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_9).setOnClickListener(keypadClickAction);

            // The legacy keypad listener gets the EditText array and the adapter.
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_keypad).setOnClickListener(new TurnOffPasscodeKeypadLegacyListener(this, pins));

            btn_cancel = (Button) confirmPinCodeDialog.findViewById(R.id.btn_cancel);
            // The legacy cancel listener receives the dialog.
            btn_cancel.setOnClickListener(new TurnOffPasscodeCancelLegacyListener(this, confirmPinCodeDialog));

            confirmPinCodeDialog.show();
        }
        catch (Exception e1)
        {
        }
    }

    /**
     * Change-passcode dialog on the TextView layout. It loads savedPasscode and always starts on
     * the create-new-passcode prompt, whereas in the confirmation dialog that prompt depends on
     * action.
     */
    public void showPopupUpdatePasscodeLock()
    {
        try
        {
            inputPasscode = "";
            confirmPasscode = "";
            savedPasscode = getSavedPasscode();

            TextView txt_message;
            Button btn_cancel;

            final TextView[] pins = new TextView[4];
            final TextView txt_pin1;
            final TextView txt_pin2;
            final TextView txt_pin3;
            final TextView txt_pin4;

            final Dialog confirmPinCodeDialog = new Dialog(app);
            try
            {
                confirmPinCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                confirmPinCodeDialog.setContentView(R.layout.dialog_passcode);
                confirmPinCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                confirmPinCodeDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                confirmPinCodeDialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

                confirmPinCodeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                app.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
            confirmPinCodeDialog.setCancelable(false);

            txt_message = (TextView) confirmPinCodeDialog.findViewById(R.id.txt_state);
            // Set before the listener is built and before show(), so the dialog appears with this
            // prompt instead of the layout's default text.
            txt_message.setText(app.getString(R.string.create_new_passcode));

            // The argument order is pins, prompt, dialog, the same as the create listeners.
            OnClickListener keypadClickAction = new UpdatePasscodeDialogListener(this, pins, txt_message, confirmPinCodeDialog);

            txt_pin1 = (TextView) confirmPinCodeDialog.findViewById(R.id.txt_pin1);
            txt_pin2 = (TextView) confirmPinCodeDialog.findViewById(R.id.txt_pin2);
            txt_pin3 = (TextView) confirmPinCodeDialog.findViewById(R.id.txt_pin3);
            txt_pin4 = (TextView) confirmPinCodeDialog.findViewById(R.id.txt_pin4);

            pins[0] = txt_pin1;
            pins[1] = txt_pin2;
            pins[2] = txt_pin3;
            pins[3] = txt_pin4;

            confirmPinCodeDialog.findViewById(R.id.btn_passcode_0).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_1).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_2).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_3).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_4).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_5).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_6).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_7).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_8).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_9).setOnClickListener(keypadClickAction);

            // The keypad listener gets the adapter and the four boxes.
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_keypad).setOnClickListener(new UpdatePasscodeKeypadListener(this, pins));

            btn_cancel = (Button) confirmPinCodeDialog.findViewById(R.id.btn_cancel);
            // The update cancel listener is given the dialog.
            btn_cancel.setOnClickListener(new UpdatePasscodeCancelListener(this, confirmPinCodeDialog));

            confirmPinCodeDialog.show();
        }
        catch (Exception e1)
        {
        }
    }

    /**
     * Legacy twin of the change-passcode dialog, with the same prompt set at the start and the
     * update listener classes for EditText boxes.
     */
    public void showPopupUpdatePasscodeLockAndroidAPI10Below()
    {
        try
        {
            inputPasscode = "";
            confirmPasscode = "";
            savedPasscode = getSavedPasscode();

            TextView txt_message;
            Button btn_cancel;

            final EditText[] pins = new EditText[4];
            final EditText txt_pin1;
            final EditText txt_pin2;
            final EditText txt_pin3;
            final EditText txt_pin4;

            final Dialog confirmPinCodeDialog = new Dialog(app);
            try
            {
                confirmPinCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                confirmPinCodeDialog.setContentView(R.layout.dialog_passcode_legacy);
                confirmPinCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                confirmPinCodeDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                confirmPinCodeDialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

                confirmPinCodeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                app.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
            confirmPinCodeDialog.setCancelable(false);

            txt_message = (TextView) confirmPinCodeDialog.findViewById(R.id.txt_state);
            // The create-new-passcode prompt is set here too before any listener exists, matching
            // the TextView variant.
            txt_message.setText(app.getString(R.string.create_new_passcode));

            // The argument order is pins, prompt, dialog.
            OnClickListener keypadClickAction = new UpdatePasscodeLegacyListener(this, pins, txt_message, confirmPinCodeDialog);

            txt_pin1 = (EditText) confirmPinCodeDialog.findViewById(R.id.txt_pin1);
            txt_pin1.setInputType(InputType.TYPE_NULL);
            txt_pin1.setFocusable(false);
            // Each box gets an update touch listener numbered to match it; keyboard input is
            // disabled the same way as in the other legacy dialogs.
            txt_pin1.setOnTouchListener(new UpdatePasscodeTouchListener1(this, txt_pin1));

            txt_pin2 = (EditText) confirmPinCodeDialog.findViewById(R.id.txt_pin2);
            txt_pin2.setInputType(InputType.TYPE_NULL);
            txt_pin2.setFocusable(false);
            txt_pin2.setOnTouchListener(new UpdatePasscodeTouchListener2(this, txt_pin2));

            txt_pin3 = (EditText) confirmPinCodeDialog.findViewById(R.id.txt_pin3);
            txt_pin3.setInputType(InputType.TYPE_NULL);
            txt_pin3.setFocusable(false);
            txt_pin3.setOnTouchListener(new UpdatePasscodeTouchListener3(this, txt_pin3));

            txt_pin4 = (EditText) confirmPinCodeDialog.findViewById(R.id.txt_pin4);
            txt_pin4.setInputType(InputType.TYPE_NULL);
            txt_pin4.setFocusable(false);
            txt_pin4.setOnTouchListener(new UpdatePasscodeTouchListener4(this, txt_pin4));

            pins[0] = txt_pin1;
            pins[1] = txt_pin2;
            pins[2] = txt_pin3;
            pins[3] = txt_pin4;

            confirmPinCodeDialog.findViewById(R.id.btn_passcode_0).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_1).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_2).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_3).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_4).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_5).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_6).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_7).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_8).setOnClickListener(keypadClickAction);
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_9).setOnClickListener(keypadClickAction);

            // The legacy keypad listener receives the EditText array.
            confirmPinCodeDialog.findViewById(R.id.btn_passcode_keypad).setOnClickListener(new UpdatePasscodeKeypadLegacyListener(this, pins));

            btn_cancel = (Button) confirmPinCodeDialog.findViewById(R.id.btn_cancel);
            // The legacy cancel listener receives the dialog.
            btn_cancel.setOnClickListener(new UpdatePasscodeCancelLegacyListener(this, confirmPinCodeDialog));

            confirmPinCodeDialog.show();
        }
        catch (Exception e1)
        {
        }
    }

}
