package unnamed;

import android.graphics.Color;
import android.widget.CompoundButton;

import red.shc.MyPageSettingsFragment;
import red.shc.R;

/**
 * The download notification switch: shows its state and sends it to the server (type 2); the
 * answer keeps it (NotifySettingResponseHandler). A change that only shows the kept state sends
 * nothing.
 */
public class DownloadToggleListener implements CompoundButton.OnCheckedChangeListener {
    public static final int TYPE = 2;

    public final MyPageSettingsFragment fragment;

    public DownloadToggleListener(MyPageSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        buttonView.setBackgroundResource(isChecked ? R.drawable.btn_settings : R.drawable.btn_settings_off);
        buttonView.setTextColor(isChecked ? Color.WHITE : Color.BLACK);
        if (isChecked == "ON".equalsIgnoreCase(fragment.getDownloadCompleteNotif())) {
            return;
        }
        MyPageSettingsFragment.postNotifySetting(fragment, isChecked, TYPE);
    }
}
