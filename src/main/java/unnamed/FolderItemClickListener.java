package unnamed;

import android.content.Intent;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import red.shc.FolderDetailFullScreenActivity;
import red.shc.VideoViewPlayer;
import red.shc.VideoViewPlayerMOV;
import red.shc.adapter.ImageFolderDetailAdapter;

/**
 * Tap on a cell of the folder detail grid: in multi-select it toggles the cell; otherwise a video
 * plays (a .mov in VideoViewPlayerMOV, others in VideoViewPlayer; the local file, else the server's
 * URL) and an image opens the full-screen viewer at its position.
 */
public class FolderItemClickListener implements View.OnClickListener {
    public final ImageFolderDetailAdapter adapter;
    public final String path;
    public final int position;
    public final FolderViewHolder holder;
    public final String url;

    public FolderItemClickListener(ImageFolderDetailAdapter adapter, String path, int position, FolderViewHolder holder, String url) {
        this.adapter = adapter;
        this.path = path;
        this.position = position;
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        try {
            if (adapter.isMultiSelect) {
                if (adapter.selectedFiles.contains(path)) {
                    adapter.selectedFiles.remove(path);
                    adapter.selectedPositions.remove(Integer.valueOf(position));
                    holder.checkView.setVisibility(View.GONE);
                } else {
                    adapter.selectedFiles.add(path);
                    adapter.selectedPositions.add(position);
                    holder.checkView.setVisibility(View.VISIBLE);
                }
                adapter.sendSelectionCount(adapter.selectedFiles.size());
                return;
            }
            if (adapter.mediaType == 1 || adapter.mediaType == 9 || adapter.mediaType == 20) {
                String video = path != null && new File(path).exists() ? path : url;
                Class player = video != null && video.toLowerCase().endsWith(".mov") ? VideoViewPlayerMOV.class : VideoViewPlayer.class;
                Intent intent = new Intent(adapter.context, player);
                intent.putExtra("videoPaths", video);
                adapter.appMain.startActivity(intent);
                return;
            }
            Intent intent = new Intent(adapter.context, FolderDetailFullScreenActivity.class);
            intent.putExtra("up_down_request_code_identifier", adapter.albumType);
            intent.putExtra("position", position);
            intent.putExtra("folderName", adapter.albumName);
            intent.putStringArrayListExtra("filePaths", new ArrayList<String>(adapter.filePaths));
            intent.putStringArrayListExtra("fileUrls", adapter.fileUrls != null ? new ArrayList<String>(adapter.fileUrls) : new ArrayList<String>());
            adapter.appMain.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
