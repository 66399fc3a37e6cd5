package unnamed;

import android.view.View;

import red.shc.FolderDetailFragment;

/**
 * Opens the download folder's info screen (FolderInfoDetailFragment) on the folder tab; the screen
 * counts both times down from the folder's own times, as for an upload.
 */
public class DownloadDetailClickListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;

    public DownloadDetailClickListener(FolderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UploadDetailClickListener.openInfo(fragment, "downloadEntity", fragment.downloadEntity);
    }
}
