/*
 * Each time the folder fragment's view tree finishes a global layout pass, queues a
 * FolderScrollRunnable on the download list view, so it runs after the current pass instead of
 * inside it.
 */
package unnamed;

import android.view.ViewTreeObserver;

import red.shc.CopyOfFolderFragment;

public class FolderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CopyOfFolderFragment fragment;

    public FolderLayoutListener(CopyOfFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.downloadListView.post(new FolderScrollRunnable(this));
    }
}
