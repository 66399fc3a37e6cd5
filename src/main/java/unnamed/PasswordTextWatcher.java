package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import brirolix.grasys.utils.StringUtils;

import red.shc.DownloadFragment;

/**
 * Asks the server about the folder whose password is in the field once the typing pauses: sent
 * when the trimmed text is not empty, differs from the last one asked and no request is running.
 */
public class PasswordTextWatcher implements TextWatcher, Runnable {
    public static final long TYPING_PAUSE_MILLIS = 800;
    public final DownloadFragment fragment;

    public PasswordTextWatcher(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.mHandler.removeCallbacks(this);
        fragment.mHandler.postDelayed(this, TYPING_PAUSE_MILLIS);
    }

    @Override
    public void run() {
        String query = StringUtils.nullToEmpty(fragment.passwordInput.getText()).trim();
        if (query.length() > 0 && !query.equals(fragment.lastQuery) && !fragment.downloadStarted) {
            fragment.lastQuery = query;
            fragment.downloadStarted = true;
            fragment.sendRequestDownload(0, 0);
        }
    }
}
