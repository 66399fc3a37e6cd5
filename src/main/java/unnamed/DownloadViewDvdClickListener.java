package unnamed;

import android.view.View;

import red.shc.FolderDetailFragment;

/**
 * Save all of a download folder, done by FolderDownloadClickListener.
 */
public class DownloadViewDvdClickListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;

    public DownloadViewDvdClickListener(FolderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new FolderDownloadClickListener(fragment).onClick(v);
    }
}
