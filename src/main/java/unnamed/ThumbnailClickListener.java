package unnamed;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import red.shc.FolderInfoDetailFragment;
import red.shc.ImageFullScreenActivity;
import red.shc.VideoViewPlayer;

/**
 * Tap on the folder info's thumbnail: a video folder plays its first file, an image folder opens
 * its files full screen from the first.
 */
public class ThumbnailClickListener implements View.OnClickListener {
    public final FolderInfoDetailFragment fragment;

    public ThumbnailClickListener(FolderInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            if (fragment.filePaths == null || fragment.filePaths.isEmpty()) {
                return;
            }
            Intent intent;
            if (fragment.contentType == 1 || fragment.contentType == 9 || fragment.contentType == 20) {
                intent = new Intent(fragment.mActivity, VideoViewPlayer.class);
                intent.putExtra("videoPaths", fragment.filePaths.get(0));
            } else {
                intent = new Intent(fragment.mActivity, ImageFullScreenActivity.class);
                intent.putStringArrayListExtra("filePaths", new ArrayList<String>(fragment.filePaths));
                intent.putExtra("position", 0);
            }
            fragment.mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
