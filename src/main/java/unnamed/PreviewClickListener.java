package unnamed;

import android.view.View;

import red.shc.DownloadByPayPalFragment;

/**
 * A tap on the folder's preview image opens the thumbnails of its files.
 */
public class PreviewClickListener implements View.OnClickListener {
    public final DownloadByPayPalFragment fragment;

    public PreviewClickListener(DownloadByPayPalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showGallery();
    }
}
