package unnamed;

import android.view.ViewTreeObserver;

import red.shc.FolderFragment;

/**
 * Runs after each layout of the upload list and starts the next waiting upload when none is
 * running.
 */
public class UploadCallback2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FolderFragment fragment;

    public UploadCallback2(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        FolderFragment.resumeUpload(fragment);
    }
}
