package unnamed;

import android.view.ViewTreeObserver;

import red.shc.FolderFragment;

/**
 * Runs after each layout of the download list and starts the next waiting download when none is
 * running.
 */
public class DownloadListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FolderFragment fragment;

    public DownloadListLayoutListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        FolderFragment.startDownloadIfNeeded(fragment);
    }
}
