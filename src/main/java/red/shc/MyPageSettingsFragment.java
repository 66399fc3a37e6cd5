/*
 * Builds and runs a settings screen. On the first onCreateView it inflates a layout with a
 * settings list nested in a scroll view, finds the toggles and rows, and merges stored preferences
 * with the activity's account entity into string fields. It then paints each toggle ON or OFF;
 * later calls reuse the cached view. Listener objects built with this fragment handle toggle
 * changes, row touches and clicks, while the static dialog helpers take the fragment as an
 * argument. Settings live in a private SharedPreferences file named by a string resource, and two
 * asynchronous HTTP calls, each with a 20-second timeout, fetch the profile and post notification
 * choices.
 */
package red.shc;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import brirolix.grasys.utils.StringUtils;

import red.shc.adapter.PasscodeLockAdapter;
import red.shc.model.AccountEntity;

import unnamed.EmailDialogOkListener;
import unnamed.SimpleDialogTouchListener;
import unnamed.UploadToggleListener;
import unnamed.PasscodeToggleListener;
import unnamed.EmailDialogCancelListener;
import unnamed.SimpleDialogOkListener;
import unnamed.ConvertToggleListener;
import unnamed.PasscodeLayoutClickListener;
import unnamed.EmailDialogCancelTouchListener;
import unnamed.SimpleDialogCancelListener;
import unnamed.ExchangeLayoutClickListener;
import unnamed.SimpleDialogCancelTouchListener;
import unnamed.DownloadLayoutClickListener;
import unnamed.ConvertLayoutTouchListener;
import unnamed.UploadLayoutClickListener;
import unnamed.DebugLog;
import unnamed.ConvertLayoutClickListener;
import unnamed.MyPageSettingsHandler;
import unnamed.ProfileResponseHandler;
import unnamed.ConfirmButtonTouchListener;
import unnamed.ExchangeLayoutTouchListener;
import unnamed.ConfirmDeleteListener;
import unnamed.ConfirmCancelTouchListener;
import unnamed.ConfirmCancelListener;
import unnamed.PasswordDialogCancelTouchListener;
import unnamed.PasswordDialogCancelListener;
import unnamed.UploadLayoutTouchListener;
import unnamed.NotifySettingResponseHandler;
import unnamed.PasscodeLayoutTouchListener;
import unnamed.SettingsSaveClickListener;
import unnamed.PasswordTextWatcher3;
import unnamed.PasswordChangeTouchListener;
import unnamed.PasscodeDialogCancelTouchListener;
import unnamed.EmailDialogEditTouchListener;
import unnamed.DialogDismissListener3;
import unnamed.EmailDialogEditClickListener;
import unnamed.EmailDialogButtonTouchListener;
import unnamed.PasscodeDialogOkListener;
import unnamed.ExchangeToggleListener;
import unnamed.DownloadLayoutTouchListener;
import unnamed.PasscodeDialogOkTouchListener;
import unnamed.DownloadToggleListener;
import unnamed.SettingsClickListener;
import unnamed.AccountRowClickListener;
import unnamed.TakeoverRowClickListener;
import unnamed.UsageRowClickListener;

/**
 * Holds the screen's widgets and setting values in public fields, which the external listener and
 * handler classes read and change through the fragment they are constructed with.
 */
public class MyPageSettingsFragment extends BaseFragment {
    public static final int defaultValue = 0;

    /**
     * Cached root view; because it outlives one onCreateView call, widget lookup and listener
     * wiring happen once per fragment instance, not once per display.
     */
    public View mView;

    public ToggleButton downloadToggle;
    public ToggleButton uploadToggle;
    public ToggleButton convertToggle;
    public ToggleButton exchangeToggle;
    public ToggleButton passcodeToggle;

    public TextView nicknameView;
    public TextView versionView;
    public TextView passcodeLabel;
    public RatingBar ratingBar;

    /**
     * Painting compares these four notification strings case-insensitively against "ON", so "on"
     * or "On" shows as checked and null or any other text shows as unchecked.
     */
    public String exchangeCompleteNotif; // ON, OFF
    public String downloadCompleteNotif; // ON, OFF
    public String uploadCompleteNotif; // ON, OFF
    public String convertCompleteNotif; // ON, OFF
    public String nickname;
    public String email;
    public String password;

    // passcode lock
    public boolean passcodeReady = true;
    public PasscodeLockAdapter passcodeAdapter;
    /**
     * Unlike the notification strings, this flag is compared with case-sensitive equals, so only
     * exactly "ON" enables the passcode row; loadSettings defaults it to "OFF".
     */
    public String passcodeLockEnable; // ON, OFF
    /**
     * Read from preferences with an empty default and written back only by savePasscodeSettings,
     * never by saveSettings.
     */
    public String passcodeLockString;

    /**
     * Taken from the activity and may be null, in which case loadSettings keeps the values read
     * from preferences.
     */
    public AccountEntity accountEntity;

    /**
     * Built at field initialization with this fragment, so it exists before any view or widget
     * field is set.
     */
    public Handler mHandler = new MyPageSettingsHandler(this);

    /**
     * Rows whose whole area receives click and touch listeners; each is attached only if its
     * lookup in initComponents found a view.
     */
    public RelativeLayout downloadLayout;
    public RelativeLayout uploadLayout;
    public RelativeLayout convertLayout;
    public RelativeLayout passcodeLayout;

    public RelativeLayout exchangeLayout;

    /**
     * Returns the cached root view when one exists, so widget state and listeners survive the
     * fragment being shown again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        try {
            // The tab index and identifier are set on every call, including when the cached view
            // is reused.
            mActivity.setCurrentTab(AppConstant.TAB_MY_OPTION_IDX);
            mActivity.setmCurrentTab("tab_my_option_identifier");

            // Only the first call builds the view; the order matters because each listener setter
            // skips fields that initComponents left null.
            if (mView == null) {
                mView = inflateView(inflater, container);
                initComponents();
                setTouchListeners();
                // Toggle listeners are attached after initComponents has called setChecked, so
                // painting the stored state does not fire the listeners.
                setToggleListeners();
                setClickListeners();
            } else {
                // This removes the mView from its parent, if it exists due when
                // keeping fragment alive
                try {
                    // A reused view is still attached to its previous parent, and Android throws
                    // IllegalStateException when a view with a parent is added again, so it is
                    // detached first.
                    if (null != mView.getParent()) {
                        ((ViewGroup) mView.getParent()).removeView(mView);
                    }
                } catch (Exception e) {

                }
            }
            // The profile request runs on every call, even when the view is reused, and its
            // response arrives asynchronously after this method has returned.
            fetchProfile();
        } catch (Exception ex) {
            // If inflation throws, mView stays null and null is returned to the framework.
            ex.printStackTrace();
        }
        return mView;
    }

    /**
     * Inflates the outer layout with attachToRoot false, so the container does not receive it
     * here; the framework attaches the returned view itself.
     */
    public final View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.my_page_settings_new, container,
                false);
        // the settings list goes inside the scroll view
        ScrollView settingsWrapper = null;
        try {
            settingsWrapper = (ScrollView) view
                    .findViewById(R.id.my_page_settings_scroll_view);
            // The two-argument inflate attaches the list layout to settingsWrapper, so later
            // findViewById calls on the root view reach the list's rows and toggles.
            inflater.inflate(R.layout.my_page_list_item_v2, settingsWrapper);
        } catch (Exception ex) {
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Finds every widget by id, loads and merges settings, then paints the nickname, version and
     * five toggles from the loaded strings.
     */
    public void initComponents() {
        try {
            nicknameView = (TextView) mView
                    .findViewById(R.id.my_option_lbl_nickname);

            exchangeToggle = (ToggleButton) mView
                    .findViewById(R.id.my_option_tg_exchange_noti);
            downloadToggle = (ToggleButton) mView
                    .findViewById(R.id.my_option_tg_download_noti);
            uploadToggle = (ToggleButton) mView
                    .findViewById(R.id.my_option_tg_upload_noti);
            convertToggle = (ToggleButton) mView
                    .findViewById(R.id.my_option_tg_convert_noti);
            passcodeToggle = (ToggleButton) mView
                    .findViewById(R.id.my_option_tg_pass_code_setting);

            passcodeLabel = (TextView) mView
                    .findViewById(R.id.my_option_lbl_pass_code_setting);
            passcodeLayout = (RelativeLayout) mView
                    .findViewById(R.id.my_option_rl_pass_code_setting);
            ratingBar = (RatingBar) mView
                    .findViewById(R.id.my_option_rb_rating_bar);

            // loadSettings reads the account entity again; this earlier read only fills the field
            // before that call.
            accountEntity = mActivity.getmAccountEntity();
            exchangeLayout = (RelativeLayout) mView
                    .findViewById(R.id.my_option_rl_exchange_noti);
            convertLayout = (RelativeLayout) mView
                    .findViewById(R.id.my_option_rl_convert_noti);

            versionView = (TextView) mView
                    .findViewById(R.id.my_option_lbl_version);
            downloadLayout = (RelativeLayout) mView
                    .findViewById(R.id.my_option_rl_download_noti);
            uploadLayout = (RelativeLayout) mView
                    .findViewById(R.id.my_option_rl_upload_noti);

            // Must run before the painting below, because the toggles are set from the strings it
            // fills in.
            loadSettings();

            // Only the nickname and version views are null-checked; a missing toggle, label or
            // passcode row throws into the catch and skips the rest of the painting.
            if (null != nicknameView) {
                nicknameView.setText(getNickname());
            }

            if (null != versionView) {
                versionView.setText(mActivity.getAppVersionName());
            }

            // Example: a stored "on" passes equalsIgnoreCase and shows a checked toggle with the
            // settings background and white text; null shows unchecked with the off background and
            // black text.
            if ("ON".equalsIgnoreCase(getExchangeCompleteNotif())) {
                exchangeToggle.setChecked(true);
                exchangeToggle.setBackgroundResource(R.drawable.btn_settings);
                exchangeToggle.setTextColor(Color.WHITE);
            } else {
                exchangeToggle.setChecked(false);
                exchangeToggle.setBackgroundResource(R.drawable.btn_settings_off);
                exchangeToggle.setTextColor(Color.BLACK);
            }
            if ("ON".equalsIgnoreCase(getDownloadCompleteNotif())) {
                downloadToggle.setChecked(true);
                downloadToggle.setBackgroundResource(R.drawable.btn_settings);
                downloadToggle.setTextColor(Color.WHITE);
            } else {
                downloadToggle.setChecked(false);
                downloadToggle.setBackgroundResource(R.drawable.btn_settings_off);
                downloadToggle.setTextColor(Color.BLACK);
            }
            if ("ON".equalsIgnoreCase(getUploadCompleteNotif())) {
                uploadToggle.setChecked(true);
                uploadToggle.setBackgroundResource(R.drawable.btn_settings);
                uploadToggle.setTextColor(Color.WHITE);
            } else {
                uploadToggle.setChecked(false);
                uploadToggle.setBackgroundResource(R.drawable.btn_settings_off);
                uploadToggle.setTextColor(Color.BLACK);
            }

            if ("ON".equalsIgnoreCase(getConvertCompleteNotif())) {
                convertToggle.setChecked(true);
                convertToggle.setBackgroundResource(R.drawable.btn_settings);
                convertToggle.setTextColor(Color.WHITE);
            } else {
                convertToggle.setChecked(false);
                convertToggle.setBackgroundResource(R.drawable.btn_settings_off);
                convertToggle.setTextColor(Color.BLACK);
            }

            // When the passcode lock is off, the label turns grey and the passcode row is
            // disabled, so its click listener does not fire until the lock is enabled.
            if ("ON".equals(getPasscodeLockEnable())) {
                passcodeToggle.setChecked(true);
                passcodeToggle.setBackgroundResource(R.drawable.btn_settings);
                passcodeToggle.setTextColor(Color.WHITE);
                passcodeLabel.setTextColor(mActivity.getResources().getColor(
                        R.color.edit_box_dark_text));
                passcodeLayout.setEnabled(true);
            } else {
                passcodeToggle.setChecked(false);
                passcodeToggle.setBackgroundResource(R.drawable.btn_settings_off);
                passcodeToggle.setTextColor(Color.BLACK);
                passcodeLabel.setTextColor(mActivity.getResources().getColor(
                        android.R.color.darker_gray));
                passcodeLayout.setEnabled(false);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Gives each of the five toggles a change listener built with this fragment; a null toggle is
     * skipped.
     */
    public void setToggleListeners() {
        if (null != exchangeToggle) {
            exchangeToggle
                    .setOnCheckedChangeListener(new ExchangeToggleListener(
                            this));
        }
        if (null != downloadToggle) {
            downloadToggle
                    .setOnCheckedChangeListener(new DownloadToggleListener(
                            this));
        }
        if (null != uploadToggle) {
            uploadToggle.setOnCheckedChangeListener(new UploadToggleListener(
                    this));
        }
        if (null != convertToggle) {
            convertToggle.setOnCheckedChangeListener(new ConvertToggleListener(
                    this));
        }
        if (null != passcodeToggle) {
            passcodeToggle.setOnCheckedChangeListener(new PasscodeToggleListener(
                    this));
        }
    }

    /**
     * Wires row clicks. The four rows looked up by id at the end have no null check, so those ids
     * must exist in the inflated layout.
     */
    public void setClickListeners() {
        if (null != passcodeLayout) {
            passcodeLayout
                    .setOnClickListener(new PasscodeLayoutClickListener(this));
        }
        if (null != exchangeLayout) {
            exchangeLayout
                    .setOnClickListener(new ExchangeLayoutClickListener(this));
        }
        if (null != downloadLayout) {
            downloadLayout
                    .setOnClickListener(new DownloadLayoutClickListener(this));
        }
        if (null != uploadLayout) {
            uploadLayout.setOnClickListener(new UploadLayoutClickListener(this));
        }
        if (null != convertLayout) {
            convertLayout
                    .setOnClickListener(new ConvertLayoutClickListener(this));
        }
        mView.findViewById(R.id.relNickname).setOnClickListener(new SettingsClickListener(this));
        mView.findViewById(R.id.relSettingAccount).setOnClickListener(new AccountRowClickListener(this));
        mView.findViewById(R.id.relTakeoverAccount).setOnClickListener(new TakeoverRowClickListener(this));
        mView.findViewById(R.id.relUsage).setOnClickListener(new UsageRowClickListener(this));
    }

    /**
     * Adds a touch listener to each notification and passcode row, skipping any row that was not
     * found.
     */
    public void setTouchListeners() {
        try {
            if (null != exchangeLayout) {
                exchangeLayout
                        .setOnTouchListener(new ExchangeLayoutTouchListener(
                                this));
            }
            if (null != downloadLayout) {
                downloadLayout
                        .setOnTouchListener(new DownloadLayoutTouchListener(
                                this));
            }
            if (null != uploadLayout) {
                uploadLayout.setOnTouchListener(new UploadLayoutTouchListener(
                        this));
            }
            if (null != convertLayout) {
                convertLayout
                        .setOnTouchListener(new ConvertLayoutTouchListener(
                                this));
            }
            if (null != passcodeLayout) {
                passcodeLayout
                        .setOnTouchListener(new PasscodeLayoutTouchListener(
                                this));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Repaints only the passcode row from passcodeLockEnable and, unlike initComponents, also sets
     * the toggle text to the on or off label.
     */
    public void updatePasscodeView() {
        if ("ON".equals(getPasscodeLockEnable())) {
            // The toggle's listener is already attached, so setChecked here calls it whenever the
            // checked state actually changes.
            passcodeToggle.setChecked(true);
            passcodeToggle.setBackgroundResource(R.drawable.btn_settings);
            passcodeToggle.setText(mActivity
                    .getString(R.string.lbl_passcode_lock_on));
            passcodeToggle.setTextColor(Color.WHITE);
            DebugLog.setTextColor(mActivity, R.color.edit_box_dark_text, passcodeLabel);
            passcodeLayout.setEnabled(true);
        } else {
            passcodeToggle.setChecked(false);
            passcodeToggle.setBackgroundResource(R.drawable.btn_settings_off);
            passcodeToggle.setText(mActivity
                    .getString(R.string.lbl_passcode_lock_off));
            passcodeToggle.setTextColor(Color.BLACK);
            DebugLog.setTextColor(mActivity, android.R.color.darker_gray, passcodeLabel);
            passcodeLayout.setEnabled(false);
        }
        // Set back to true only after the repaint.
        passcodeReady = true;
    }

    /**
     * Shows an untitled, cancelable input dialog, full width and as tall as its content, over a
     * transparent background. The ok listener receives the fragment, the input field and the
     * dialog; the cancel click listener receives the dialog.
     */
    public static void showInputDialog(MyPageSettingsFragment fragment,
            Context context) {
        try {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(2131361953);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            try {
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setCancelable(true);
            // The input field is used without a null check, while each button is wired only if
            // found.
            EditText inputText = (EditText) dialog.findViewById(2131230896);
            Button okButton = (Button) dialog.findViewById(2131230807);
            Button cancelButton = (Button) dialog.findViewById(2131230776);
            // Focus is requested so the input is active as soon as the dialog appears.
            inputText.setFocusable(true);
            inputText.requestFocus();
            inputText.setFocusable(true);
            inputText.requestFocus();
            // The text watcher is given both the fragment and the field it watches.
            inputText.addTextChangedListener(new PasswordTextWatcher3(fragment,
                    inputText));
            if (null != cancelButton) {
                cancelButton
                        .setOnTouchListener(new PasscodeDialogCancelTouchListener(
                                fragment, cancelButton));
                cancelButton.setOnClickListener(new DialogDismissListener3(
                        fragment, dialog));
            }
            if (null != okButton) {
                okButton.setOnClickListener(new PasscodeDialogOkListener(
                        fragment, inputText, dialog));
                okButton.setOnTouchListener(new PasscodeDialogOkTouchListener(
                        fragment, okButton));
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the current email, empty rather than null through getEmail, with edit, ok and cancel
     * buttons. Each button's click listener receives the fragment and the dialog.
     */
    public static void showEmailDialog(MyPageSettingsFragment fragment,
            Context context) {
        try {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(2131361820);
            try {
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Button okButton = (Button) dialog.findViewById(2131230777);
            Button cancelButton = (Button) dialog.findViewById(2131230778);
            Button editButton = (Button) dialog.findViewById(2131230784);
            TextView emailView = (TextView) dialog.findViewById(2131231304);
            if (null != emailView) {
                emailView.setText(fragment.getEmail());
            }
            if (null != editButton) {
                editButton.setOnTouchListener(new EmailDialogEditTouchListener(
                        fragment, editButton));
                editButton.setOnClickListener(new EmailDialogEditClickListener(
                        fragment, dialog));
            }
            if (null != okButton) {
                okButton.setOnTouchListener(new EmailDialogButtonTouchListener(
                        fragment, okButton));
                okButton.setOnClickListener(new EmailDialogOkListener(fragment,
                        dialog));
            }
            if (null != cancelButton) {
                cancelButton.setOnClickListener(new EmailDialogCancelListener(
                        fragment, dialog));
                cancelButton
                        .setOnTouchListener(new EmailDialogCancelTouchListener(
                                fragment, cancelButton));
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a cancelable dialog with current, new and confirmation password fields; focus starts
     * on the current-password field.
     */
    public static void showChangePasswordDialog(
            MyPageSettingsFragment fragment, Context context) {
        try {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(2131361911);
            try {
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setCancelable(true);
            EditText currentPasswordText = (EditText) dialog
                    .findViewById(2131230892);
            EditText newPasswordText = (EditText) dialog
                    .findViewById(2131230897);
            EditText confirmPasswordText = (EditText) dialog
                    .findViewById(2131230889);
            Button cancelButton = (Button) dialog.findViewById(2131230776);
            Button saveButton = (Button) dialog.findViewById(2131230807);
            currentPasswordText.setFocusable(true);
            currentPasswordText.requestFocus();
            if (null != cancelButton) {
                cancelButton
                        .setOnTouchListener(new PasswordDialogCancelTouchListener(
                                fragment, cancelButton));
                cancelButton.setOnClickListener(new PasswordDialogCancelListener(
                        fragment, dialog));
            }
            if (null != saveButton) {
                // All three fields and the dialog go to the save listener, which reads them when
                // the button is clicked; nothing is validated here.
                saveButton.setOnClickListener(new SettingsSaveClickListener(
                        fragment, currentPasswordText, newPasswordText,
                        confirmPasswordText, dialog));
                saveButton.setOnTouchListener(new PasswordChangeTouchListener(
                        fragment, saveButton));
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a cancelable two-button dialog whose ok and cancel click listeners receive the
     * fragment and the dialog.
     */
    public static void showConfirmDialog(MyPageSettingsFragment fragment,
            Context context) {
        try {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(2131361949);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            try {
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setCancelable(true);
            Button okButton = (Button) dialog.findViewById(2131230775);
            Button cancelButton = (Button) dialog.findViewById(2131230776);
            if (null != okButton) {
                okButton.setOnTouchListener(new SimpleDialogTouchListener(
                        fragment, okButton));
                okButton.setOnClickListener(new SimpleDialogOkListener(
                        fragment, dialog));
            }
            if (null != cancelButton) {
                cancelButton.setOnClickListener(new SimpleDialogCancelListener(
                        fragment, dialog));
                cancelButton
                        .setOnTouchListener(new SimpleDialogCancelTouchListener(
                                fragment, cancelButton));
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Instance method that fills a confirmation dialog from its arguments: title and message text
     * with their gravities, and both button labels. The email and password are handed to the ok
     * listener.
     */
    public void confirmDeleteAccount(Context context, String title,
            String message, String okText, String cancelText,
            int titleGravity, int messageGravity, String email,
            String password) {
        try {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(2131361832);
            TextView titleView = (TextView) dialog.findViewById(2131230756);
            TextView messageView = (TextView) dialog.findViewById(2131230755);
            if (null != titleView) {
                titleView.setText(title);
                titleView.setGravity(titleGravity);
            }
            if (null != messageView) {
                messageView.setText(message);
                messageView.setGravity(messageGravity);
            }
            Button okButton = (Button) dialog.findViewById(2131230754);
            Button cancelButton = (Button) dialog.findViewById(2131230753);
            if (null != okButton) {
                okButton.setText(okText);
                okButton.setOnTouchListener(new ConfirmButtonTouchListener(this,
                        okButton));
                // Email and password are captured when the dialog is built, so later changes to
                // the fragment's fields do not reach this listener.
                okButton.setOnClickListener(new ConfirmDeleteListener(this,
                        dialog, email, password));
            }
            if (null != cancelButton) {
                cancelButton.setText(cancelText);
                // The cancel touch listener also receives the ok button, which is null if the ok
                // button was not found.
                cancelButton.setOnTouchListener(new ConfirmCancelTouchListener(
                        this, cancelButton, okButton));
                cancelButton.setOnClickListener(new ConfirmCancelListener(this,
                        dialog));
            }
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Writes only the passcode flag and passcode string to the settings file; other keys in the
     * file are left as they are.
     */
    public static void savePasscodeSettings(MyPageSettingsFragment fragment) {
        SharedPreferences.Editor editor = fragment.mActivity
                .getSharedPreferences(
                        fragment.mActivity.getString(R.string.setting_pref),
                        Context.MODE_PRIVATE).edit();
        editor.putString(
                fragment.mActivity.getString(R.string.pref_passcode_enable),
                fragment.getPasscodeLockEnable());
        editor.putString(
                fragment.mActivity.getString(R.string.pref_passcode_string),
                fragment.getPasscodeLockString());
        // commit writes synchronously on the calling thread; its boolean result is not checked.
        editor.commit();
    }

    // Sends a notification setting of the given type to the server
    public static void postNotifySetting(MyPageSettingsFragment fragment,
            boolean enabled, int type) {
        // Builds a POST with three params: uiid, taken from getImei with null turned into an empty
        // string; notify_setting as "1" or "0"; and type as decimal text. For example, enabled
        // true with type 2 sends notify_setting=1 and type=2.
        try {
            // A new client is created on every call, and its 20000 ms timeout applies to this
            // request only.
            AsyncHttpClient client = CustomHttpClient.createHttpClient();
            client.setTimeout(20000);
            RequestParams params = new RequestParams();
            params.put("uiid", StringUtils.nullToEmpty(fragment.mActivity
                    .getDeviceInfo().getImei()));
            params.put("notify_setting", enabled ? "1" : "0");
            params.put("type", "" + type);
            // The response handler receives the type and the enabled flag along with the fragment,
            // so the reply can be matched to the setting that was sent.
            client.post(fragment.mActivity,
                    fragment.mActivity.getString(2131493291), params,
                    new NotifySettingResponseHandler(fragment, type, enabled));
        } catch (Exception e) {
        }
    }

    // Requests the account profile of this device from the server
    public final void fetchProfile() {
        // Sends a GET with only the uiid param; the URL comes from a string resource, and the
        // reply goes to a handler given this fragment.
        try {
            AsyncHttpClient client = CustomHttpClient.createHttpClient();
            client.setTimeout(20000);
            RequestParams params = new RequestParams();
            params.put("uiid", StringUtils.nullToEmpty(mActivity
                    .getDeviceInfo().getImei()));
            client.get(mActivity, mActivity.getString(2131493265), params,
                    new ProfileResponseHandler(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Persists the nickname, the four notification strings and the email under keys named by
     * string resources, and removes the password key. The passcode settings are written by
     * savePasscodeSettings instead.
     */
    public final void saveSettings() {
        SharedPreferences settings = mActivity.getSharedPreferences(
                mActivity.getString(R.string.setting_pref), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // The nickname uses the lbl_nickname string as its key, so loadSettings must read it with
        // the same key.
        editor.putString(mActivity.getString(R.string.lbl_nickname),
                getNickname());
        editor.putString(mActivity.getString(R.string.pref_exchange_notif),
                getExchangeCompleteNotif());
        editor.putString(mActivity.getString(R.string.pref_download_notif),
                getDownloadCompleteNotif());
        editor.putString(mActivity.getString(R.string.pref_upload_notif),
                getUploadCompleteNotif());
        editor.putString(mActivity.getString(R.string.pref_convert_notif),
                getConvertCompleteNotif());
        // email
        editor.putString(mActivity.getString(R.string.tag_email), getEmail());
        // the password is not kept on the device
        editor.remove(mActivity.getString(R.string.tag_password));
        // The write is synchronous, so a following loadSettings in the same process reads the new
        // values.
        editor.commit();
    }

    /**
     * Fills the fields in layers: first the defaults, then stored preferences, then the account
     * entity, which overrides email, password and the exchange and convert flags. Finally the
     * owner label fills in an empty nickname, and saveSettings writes the merged result back.
     */
    public final void loadSettings() {
        try {
            SharedPreferences settings = mActivity.getSharedPreferences(
                    mActivity.getString(R.string.setting_pref),
                    Context.MODE_PRIVATE);

            setNickname(settings.getString(
                    mActivity.getString(R.string.lbl_nickname), ""));
            // Notification flags default to "ON" when the key is absent, so a fresh install shows
            // all four toggles checked.
            setExchangeCompleteNotif(settings.getString(
                    mActivity.getString(R.string.pref_exchange_notif),
                    "ON"));
            setDownloadCompleteNotif(settings.getString(
                    mActivity.getString(R.string.pref_download_notif),
                    "ON"));
            setUploadCompleteNotif(settings.getString(
                    mActivity.getString(R.string.pref_upload_notif),
                    "ON"));
            setConvertCompleteNotif(settings.getString(
                    mActivity.getString(R.string.pref_convert_notif),
                    "ON"));
            // passcode
            setPasscodeLockEnable(settings.getString(
                    mActivity.getString(R.string.pref_passcode_enable),
                    "OFF"));
            setPasscodeLockString(settings.getString(
                    mActivity.getString(R.string.pref_passcode_string), ""));

            // email
            setEmail(settings.getString(mActivity.getString(R.string.tag_email),
                    ""));
            // password
            setPassword(settings.getString(
                    mActivity.getString(R.string.tag_password), ""));

            // Download and upload flags are never taken from the account entity; they come only
            // from preferences or the "ON" default.
            accountEntity = mActivity.getmAccountEntity();
            if (null != accountEntity) {
                setEmail(StringUtils.nullToEmpty(accountEntity.getEmail()));
                setPassword(StringUtils
                        .nullToEmpty(accountEntity.getPassword()));

                String exchangeComplete = StringUtils
                        .nullToEmpty(accountEntity.getExchangeNotifSetting());
                // The server's "1" maps to "ON" and anything else, including a null field turned
                // into an empty string, maps to "OFF". For example, a stored "ON" with an account
                // value of "0" ends as "OFF".
                setExchangeCompleteNotif("1"
                        .equalsIgnoreCase(exchangeComplete) ? "ON" : "OFF");
                String convertComplete = StringUtils
                        .nullToEmpty(accountEntity.getConvertNotifSetting());
                setConvertCompleteNotif("1"
                        .equalsIgnoreCase(convertComplete) ? "ON" : "OFF");

                // The chat name replaces the nickname only when it is non-empty, so an empty
                // server value keeps the stored nickname.
                if (!StringUtils.isEmptyOrNull(accountEntity.getChatName())) {
                    setNickname(StringUtils.nullToEmpty(accountEntity
                            .getChatName()));
                }
            }

            // Example: no stored nickname and no chat name leaves an empty string, which is
            // replaced by the owner label; that label is then saved as the nickname.
            if (StringUtils.isEmptyOrNull(getNickname())) {
                setNickname(mActivity.getString(R.string.lbl_nickname_owner));
            }
            // The merged values are persisted, so a later load without an account entity starts
            // from the server-derived flags.
            saveSettings();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the raw field, which stays null until loadSettings has run.
     */
    public String getExchangeCompleteNotif() {
        return exchangeCompleteNotif;
    }

    public void setExchangeCompleteNotif(String exchangeCompleteNotif) {
        this.exchangeCompleteNotif = exchangeCompleteNotif;
    }

    public String getDownloadCompleteNotif() {
        return downloadCompleteNotif;
    }

    public void setDownloadCompleteNotif(String downloadCompleteNotif) {
        this.downloadCompleteNotif = downloadCompleteNotif;
    }

    public String getUploadCompleteNotif() {
        return uploadCompleteNotif;
    }

    public void setUploadCompleteNotif(String uploadCompleteNotif) {
        this.uploadCompleteNotif = uploadCompleteNotif;
    }

    public String getConvertCompleteNotif() {
        return convertCompleteNotif;
    }

    public void setConvertCompleteNotif(String convertCompleteNotif) {
        this.convertCompleteNotif = convertCompleteNotif;
    }

    /**
     * May return null before loadSettings; callers compare with "ON".equals, so null reads as off.
     */
    public String getPasscodeLockEnable() {
        return passcodeLockEnable;
    }

    public void setPasscodeLockEnable(String enable) {
        passcodeLockEnable = enable;
    }

    /**
     * Never returns null; an unset nickname comes back as an empty string, which loadSettings
     * checks for.
     */
    public String getNickname() {
        return StringUtils.nullToEmpty(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Never returns null, so saveSettings and the email dialog always get a string.
     */
    public String getEmail() {
        return StringUtils.nullToEmpty(email);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Never returns null; an unset password comes back as an empty string.
     */
    public String getPassword() {
        return StringUtils.nullToEmpty(password);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns the raw field, which may be null before loadSettings and is empty when nothing was
     * stored.
     */
    public String getPasscodeLockString() {
        return passcodeLockString;
    }

    public void setPasscodeLockString(String string) {
        passcodeLockString = string;
    }

}
