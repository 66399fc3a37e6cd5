package unnamed;

import red.shc.DownloadByPayPalFragment;

/**
 * Runs after the thumbnails reply has filled the preview lists and tells the open preview about them.
 */
public class GalleryRefreshRunnable implements Runnable {
    public final DownloadByPayPalFragment fragment;

    public GalleryRefreshRunnable(DownloadByPayPalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.galleryAdapter != null) {
            fragment.galleryAdapter.notifyDataSetChanged();
        }
    }
}
