package unnamed;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import red.shc.ImageFullScreenActivity;
import red.shc.VideoViewPlayer;
import red.shc.adapter.GalleryGridPopupAdapter;

/**
 * Tap on a popup grid cell: a video plays its file, a photo opens the grid's files full screen
 * at the tapped one.
 */
public class PopupItemClickListener implements View.OnClickListener {
    public final GalleryGridPopupAdapter adapter;
    public final String filePath;
    public final String fileUrl;
    public final GridPopupViewHolder holder;

    public PopupItemClickListener(GalleryGridPopupAdapter adapter, String filePath, String fileUrl, GridPopupViewHolder holder) {
        this.adapter = adapter;
        this.filePath = filePath;
        this.fileUrl = fileUrl;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent;
            if (adapter.mediaType == 1 || adapter.mediaType == 9) {
                intent = new Intent(adapter.context, VideoViewPlayer.class);
                intent.putExtra("videoPaths", filePath);
            } else {
                intent = new Intent(adapter.context, ImageFullScreenActivity.class);
                intent.putStringArrayListExtra("filePaths", new ArrayList<String>(adapter.filePaths));
                intent.putExtra("position", holder.position);
            }
            adapter.appMain.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
