package red.shc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Stack;
import java.util.UUID;

import red.shc.adapter.PasscodeLockAdapter;
import red.shc.inappbilling.util.IabHelper;
import red.shc.model.AccountEntity;
import red.shc.model.ConfigEntity;
import red.shc.model.DeviceInfo;
import red.shc.parser.SaleParser;

import unnamed.AccountInfoResponseHandler;
import unnamed.ApkDownloadClickListener;
import unnamed.ExitDialogHost;
import unnamed.ExitOnClickListener;
import unnamed.MainHandler;
import unnamed.MainTabClickListener;
import unnamed.VersionCheckResponseHandler;

/**
 * The main screen: a tab bar of four tabs (Download, Upload, Folder, My page), each with its own
 * stack of fragments shown in the content frame, the back key, the start duties (device id, push
 * token, passcode, version check) and the notification and link intents that open the app.
 */
public class AppMain extends AppCompatActivity implements ExitDialogHost {

    public static final String[] TAB_IDS = {AppConstant.TAB_DOWNLOAD, AppConstant.TAB_UPLOAD,
            AppConstant.TAB_FOLDER, AppConstant.TAB_MY_OPTION};
    public static final int[] TAB_ICONS = {R.drawable.tab_download, R.drawable.tab_upload,
            R.drawable.tab_folder, R.drawable.tab_settings};
    public static final int[] TAB_LABELS = {R.string.tab_label_download, R.string.tab_label_upload,
            R.string.tab_label_folder, R.string.tab_label_my_page};

    /** One fragment stack per tab, keyed by the tab id. */
    public HashMap<String, Stack<Fragment>> mStacks;
    public String mCurrentTab;
    public int mCurrentTabIndex = -1;
    public View[] tabViews = new View[TAB_IDS.length];
    /** Unread-feedback badge on the My page tab. */
    public TextView tabBadgeCount;
    public int hiddenBadgeCount = View.GONE;

    public MainHandler mHandler = new MainHandler(this);
    /** Path of the last APK download (written by FileDownloadTask3). */
    public String lastTag;
    public IabHelper mHelper;
    public ProgressDialog apkProgressDialog;

    public DeviceInfo mDeviceInfo;
    public ConfigEntity mConfigEntity;
    public AccountEntity mAccountEntity;
    public SaleParser mSaleInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_main);

        mStacks = new HashMap<String, Stack<Fragment>>();
        ViewGroup tabBar = (ViewGroup) findViewById(R.id.tab_bar);
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < TAB_IDS.length; i++) {
            mStacks.put(TAB_IDS[i], new Stack<Fragment>());
            View tab = inflater.inflate(R.layout.tab_indicator, tabBar, false);
            ((ImageView) tab.findViewById(R.id.tab_icon)).setImageResource(TAB_ICONS[i]);
            ((TextView) tab.findViewById(R.id.tab_label)).setText(TAB_LABELS[i]);
            tab.setOnClickListener(new MainTabClickListener(this, i));
            tabBar.addView(tab);
            tabViews[i] = tab;
        }
        tabBadgeCount = (TextView) tabViews[AppConstant.TAB_MY_OPTION_IDX].findViewById(R.id.tab_badge);
        // In-app billing (the Play public key); My page sets it up when its key options arrive.
        mHelper = new IabHelper(this, getString(R.string.str_0055));

        // The device id the server knows this install by, and the push token registration.
        MainPreferences.setPrefDeviceID(this, getDeviceInfo().getImei());
        new GCMRegistrar(this, getDeviceInfo().getImei()).getRegistrationGCMId();

        if (!handleIntent(getIntent())) showTab(AppConstant.TAB_DOWNLOAD_IDX);

        showPasscodeLoginIfSaved();
        checkNewVersion();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /** Never null: fragments read the extras of the intent after it was cleared. */
    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        return intent != null ? intent : new Intent();
    }

    /** The in-app purchase screen answers here; every other result goes on to the fragments. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mHelper == null || !mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setAppRunning(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        setAppRunning(false);
    }

    public void setAppRunning(boolean running) {
        getSharedPreferences(getString(R.string.sc_notification_settings_pn), Context.MODE_PRIVATE).edit()
                .putBoolean(getString(R.string.app_is_running), running).commit();
    }

    // ---- tabs and stacks ----

    public Fragment createTabRoot(int index) {
        switch (index) {
            case AppConstant.TAB_DOWNLOAD_IDX:
                return new DownloadFragment();
            case AppConstant.TAB_UPLOAD_IDX:
                return new UploadFragment();
            case AppConstant.TAB_FOLDER_IDX:
                return new FolderFragment();
            default:
                return new MyPageWithPayPalFragment();
        }
    }

    /** Shows a tab with the top of its stack, creating the tab's root on its first show. */
    public void showTab(int index) {
        String tab = TAB_IDS[index];
        if (tab.equals(mCurrentTab) && !mStacks.get(tab).isEmpty()) return;
        setCurrentTab(index);
        setmCurrentTab(tab);
        Stack<Fragment> stack = mStacks.get(tab);
        if (stack.isEmpty()) {
            pushFragments(tab, createTabRoot(index), false, true);
        } else {
            pushFragments(tab, stack.lastElement(), false, false);
        }
    }

    /** Marks a tab as the current one in the tab bar (shows nothing). */
    public void setCurrentTab(int index) {
        mCurrentTabIndex = index;
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] != null) tabViews[i].setSelected(i == index);
        }
    }

    public void setmCurrentTab(String tab) {
        mCurrentTab = tab;
    }

    public String getmCurrentTab() {
        return mCurrentTab;
    }

    /** Shows a fragment in the content frame, also when its tab is not the current one. */
    public void pushFragments(String tab, Fragment fragment, boolean animate, boolean add) {
        if (add) mStacks.get(tab).push(fragment);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (animate) ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        ft.replace(R.id.realtabcontent, fragment);
        ft.commitAllowingStateLoss();
    }

    /** Pops the current tab's top and shows the fragment under it. */
    public void popFragments() {
        Stack<Fragment> stack = mStacks.get(mCurrentTab);
        stack.pop();
        pushFragments(mCurrentTab, stack.lastElement(), true, false);
    }

    /** Pops the top of a tab's stack; shows the new top only when show is set. */
    public Fragment popFragments(String tab, boolean animate, boolean show) {
        Stack<Fragment> stack = mStacks.get(tab);
        Fragment popped = stack.pop();
        if (show && !stack.isEmpty()) pushFragments(tab, stack.lastElement(), animate, false);
        return popped;
    }

    /** Removes and returns the top of a tab's stack with args as its arguments. */
    public Fragment popFragments(String tab, Bundle args) {
        Fragment popped = mStacks.get(tab).pop();
        if (args != null) popped.setArguments(args);
        return popped;
    }

    public boolean tabExistsInStack(String tab) {
        return mStacks.get(tab) != null && !mStacks.get(tab).isEmpty();
    }

    public int tabExistsInStackBySize(String tab) {
        return mStacks.get(tab) == null ? 0 : mStacks.get(tab).size();
    }

    @Override
    public void onBackPressed() {
        Stack<Fragment> stack = mStacks.get(mCurrentTab);
        if (stack != null && !stack.isEmpty()) {
            Fragment top = stack.lastElement();
            if (top instanceof BaseFragment && ((BaseFragment) top).onBackPressed()) return;
            if (stack.size() > 1) {
                popFragments();
                return;
            }
        }
        showExitDialog();
    }

    public AlertDialog showExitDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.exit_confirm_message)
                .setPositiveButton(R.string.exit_confirm_yes, new ExitOnClickListener(this))
                .setNegativeButton(R.string.exit_confirm_no, null)
                .create();
        dialog.show();
        return dialog;
    }

    /** Hands an intent to every fragment of every stack (their onUpdate hooks). */
    public void onReload(String tag, Intent intent) {
        for (Fragment fragment : allFragments()) {
            if (fragment instanceof BaseFragment) ((BaseFragment) fragment).onUpdate(tag, intent);
        }
    }

    public ArrayList<Fragment> allFragments() {
        ArrayList<Fragment> all = new ArrayList<Fragment>();
        for (String tab : TAB_IDS) all.addAll(mStacks.get(tab));
        return all;
    }

    /** The feedback conversation is shown (VISIBLE) or left (GONE); once left, its answers are read and the badges' count goes. */
    public void setHiddenBadgeCount(int visibility) {
        hiddenBadgeCount = visibility;
        if (visibility == View.GONE) {
            tabBadgeCount.setText("");
            tabBadgeCount.setVisibility(View.GONE);
            for (Fragment fragment : allFragments()) {
                if (fragment instanceof MyPageFeedbackFragment && ((MyPageFeedbackFragment) fragment).badgeText != null) {
                    ((MyPageFeedbackFragment) fragment).badgeText.setVisibility(View.GONE);
                }
            }
        }
    }

    // ---- intents from notifications and links ----

    /** Acts on a link or a notification's extras; false when the intent asks for nothing. */
    public boolean handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            showTab(AppConstant.TAB_DOWNLOAD_IDX);
        } else if (extras != null && extras.getBoolean("startFromNotification")) {
            openFolderTab(extras);
        } else if (extras != null && extras.getBoolean("startFromNotifOfFeedback")) {
            openFeedbackConversation(extras);
        } else if (extras != null && extras.getBoolean("startFromNotifIfExchangeComplete")) {
            loadAccountInfoFromServer();
            showTab(extras.getBoolean("startFromNotifOfConvert") ? AppConstant.TAB_FOLDER_IDX : AppConstant.TAB_MY_OPTION_IDX);
        } else {
            return false;
        }
        return true;
    }

    /** A transfer notification: the folder tab's root shows the list the extras name. */
    public void openFolderTab(Bundle extras) {
        String tab = AppConstant.TAB_FOLDER;
        while (tabExistsInStackBySize(tab) > 1) popFragments(tab, false, false);
        Fragment root;
        if (tabExistsInStack(tab)) {
            root = popFragments(tab, extras);
        } else {
            root = new FolderFragment();
            // The finished transfer's row is in the history already, which the new root loads.
            Bundle args = new Bundle(extras);
            args.remove("uploadEntity");
            args.remove("downloadEntity");
            root.setArguments(args);
        }
        setCurrentTab(AppConstant.TAB_FOLDER_IDX);
        setmCurrentTab(tab);
        pushFragments(tab, root, false, true);
    }

    /** A feedback push: the badge takes the unread count and the conversation opens on My page. */
    public void openFeedbackConversation(Bundle extras) {
        String totalUnread = StringUtils.nullToEmpty(extras.getString("totalUnread"));
        String feedbackId = StringUtils.nullToEmpty(extras.getString("feedbackId"));
        Intent badge = new Intent("red.shc.UPDATE.BADGE.COUNT.ACTION");
        badge.putExtra(getString(R.string.ex_count), totalUnread);
        badge.putExtra(getString(R.string.ex_id), feedbackId);
        badge.putExtra(getString(R.string.feedback_id), feedbackId);
        for (Fragment fragment : allFragments()) {
            if (fragment instanceof BaseFragment) ((BaseFragment) fragment).onUpdate((BaseFragment) null, badge);
        }
        String tab = AppConstant.TAB_MY_OPTION;
        if (!tabExistsInStack(tab)) mStacks.get(tab).push(createTabRoot(AppConstant.TAB_MY_OPTION_IDX));
        FeedbackConversationBoxFragment conversation = new FeedbackConversationBoxFragment();
        conversation.setArguments(extras);
        setCurrentTab(AppConstant.TAB_MY_OPTION_IDX);
        setmCurrentTab(tab);
        pushFragments(tab, conversation, false, true);
        // A conversation it replaces is left first, which resets the badge; then the badge takes the push's count.
        getSupportFragmentManager().executePendingTransactions();
        tabBadgeCount.setText(totalUnread);
        tabBadgeCount.setVisibility(StringUtils.stringToInt(totalUnread, 0) > 0 ? View.VISIBLE : View.GONE);
    }

    // ---- device, account, config ----

    /** A per-install id kept in MainPreferences, and whether the screen is a tablet's. */
    public DeviceInfo getDeviceInfo() {
        if (mDeviceInfo == null) {
            String id = MainPreferences.getPrefDeviceID(this);
            if (StringUtils.isEmptyOrNull(id)) id = UUID.randomUUID().toString().replace("-", "");
            boolean tablet = getResources().getConfiguration().smallestScreenWidthDp >= 600;
            mDeviceInfo = new DeviceInfo(id, String.valueOf(tablet));
        }
        return mDeviceInfo;
    }

    public String getAppVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Fills the account, the upload config and the sale info from the server. */
    public void loadAccountInfoFromServer() {
        AsyncHttpClient client = CustomHttpClient.createHttpClient();
        client.setTimeout(20000);
        RequestParams params = new RequestParams();
        params.put("uiid", getDeviceInfo().getImei());
        params.put("lang", Locale.getDefault().getLanguage());
        client.get(this, getString(R.string.url_account_info), params, new AccountInfoResponseHandler(this));
    }

    public ConfigEntity getmConfigEntity() {
        return mConfigEntity;
    }

    public void setmConfigEntity(ConfigEntity configEntity) {
        mConfigEntity = configEntity;
    }

    public AccountEntity getmAccountEntity() {
        return mAccountEntity;
    }

    public void setmAccountEntity(AccountEntity accountEntity) {
        mAccountEntity = accountEntity;
    }

    public SaleParser getmSaleInfo() {
        return mSaleInfo;
    }

    public void setmSaleInfo(SaleParser saleInfo) {
        mSaleInfo = saleInfo;
    }

    // ---- passcode and new version ----

    public void showPasscodeLoginIfSaved() {
        SharedPreferences settings = getSharedPreferences(getString(R.string.app_settings), Context.MODE_PRIVATE);
        if ("ON".equalsIgnoreCase(settings.getString(getString(R.string.passcode_key), "OFF"))) {
            PasscodeLockAdapter passcodeLock = new PasscodeLockAdapter(this, mHandler);
            if (!StringUtils.isEmptyOrNull(passcodeLock.getSavedPasscode())) passcodeLock.showPopupLoginPasscodeLock();
        }
    }

    /** Asks the server for the newest version; VersionCheckResponseHandler shows the dialog. */
    public void checkNewVersion() {
        AsyncHttpClient client = CustomHttpClient.createHttpClient();
        client.setTimeout(20000);
        RequestParams params = new RequestParams();
        params.put("uiid", getDeviceInfo().getImei());
        params.put("version", getAppVersionName());
        client.get(this, getString(R.string.url_version_check), params, new VersionCheckResponseHandler(this));
    }

    /** True when version a (dotted numbers) is newer than version b. */
    public static boolean isNewerVersion(String a, String b) {
        String[] x = StringUtils.nullToEmpty(a).split("\\.");
        String[] y = StringUtils.nullToEmpty(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? StringUtils.stringToInt(x[i], 0) : 0;
            int q = i < y.length ? StringUtils.stringToInt(y[i], 0) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    public Dialog showNewVersionDialog(String version, String apkUrl) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_alert_dialog);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(R.string.new_version_title);
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(String.format(getString(R.string.new_version_message), version));
        Button download = (Button) dialog.findViewById(R.id.btn_ok);
        download.setText(R.string.new_version_download);
        download.setOnClickListener(new ApkDownloadClickListener(this, dialog, apkUrl));
        dialog.show();
        return dialog;
    }
}
