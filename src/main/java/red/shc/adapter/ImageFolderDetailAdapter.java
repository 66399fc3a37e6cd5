/*
 * Shows the files of one folder as a grid that supports selection, with play icons, durations and
 * cached thumbnails for video media types. The constructor stores parallel lists indexed by
 * position: local paths, cached thumb paths, fallback paths and URLs. It also picks a cache folder
 * from albumType and sizes thumbLoadedFlags. getView resets the recycled cell and marks it checked
 * when its path is in selectedFiles. It then resolves a thumbnail source, loads it with Glide, and
 * binds click and long-click listeners that receive the adapter, path, position and holder.
 * selectedFiles and selectedPositions start empty and are exposed through getters and setters;
 * getView only reads selectedFiles.
 */
package red.shc.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import brirolix.grasys.utils.FileUtils;
import brirolix.grasys.utils.StringUtils;
import brirolix.grasys.utils.TimeUtils;
import brirolix.grasys.utils.VideoThumbLoader;

import java.io.File;
import java.util.ArrayList;

import red.shc.AppConstant;
import red.shc.AppMain;
import red.shc.R;

import unnamed.FolderItemClickListener;
import unnamed.FolderItemLongClickListener;
import unnamed.FolderViewHolder;

/**
 * Simple album adapter
 *
 */
public class ImageFolderDetailAdapter extends BaseAdapter {
    // ---------------------------------------------------------------------
    // Declare cache variables
    public LayoutInflater inflater;
    public Context context;
    public ArrayList<String> filePaths;               // List of file's local path
    public ArrayList<String> videoThumbPaths;          // Cached video thumbnail paths
    public ArrayList<String> fileUrls;
    public ArrayList<String> fallbackPaths;
    public ArrayList<String> selectedFiles;           // Paths of selected files
    public ArrayList selectedPositions;
    /**
     * Replaced by the constructor argument. It picks the cache folder and decides whether
     * videoThumbPaths is consulted in getView.
     */
    public int albumType = AppConstant.UPLOAD_REQUEST;
    public String albumName;
    public String cacheFolderPath;
    public Handler handler;
    public AppMain appMain;
    public boolean[] thumbLoadedFlags = null;
    public int mediaType = 0;
    public Boolean isMultiSelect = Boolean.FALSE;

    public ImageFolderDetailAdapter(AppMain appMain, Context context, Handler handler, final ArrayList<String>
            filePaths, final ArrayList<String> videoThumbPaths, final ArrayList<String> fallbackPaths, final
                                    ArrayList<String> fileUrls, String albumName, int albumType, int mediaType) {
        this.appMain = appMain;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.handler = handler;

        this.filePaths = filePaths;
        this.fallbackPaths = fallbackPaths;
        this.videoThumbPaths = videoThumbPaths;
        // Fresh lists, so selection always starts empty for a newly built adapter.
        this.selectedFiles = new ArrayList<>();
        this.selectedPositions = new ArrayList<>();
        // Flags are sized from fallbackPaths, not filePaths; with no fallback paths the array
        // stays null and video rows decode the thumb from the video instead.
        if (this.fallbackPaths != null && !this.fallbackPaths.isEmpty()) {
            thumbLoadedFlags = new boolean[this.fallbackPaths.size()];
        }

        this.fileUrls = fileUrls;

        this.albumName = albumName;
        this.albumType = albumType;
        this.mediaType = mediaType;

        // Example: a download album named Trip maps to <external storage>/<appFolderName>/Trip/.
        // Any other albumType uses the shared <external storage>/<appFolderName>/.Cache/. The
        // trailing separator lets a file name be appended directly.
        if (albumType == AppConstant.DOWNLOAD_REQUEST) {
            this.cacheFolderPath = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + AppConstant.appFolderName
                    + File.separator + albumName
                    + File.separator;
        } else {
            this.cacheFolderPath = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + AppConstant.appFolderName
                    + File.separator + ".Cache"
                    + File.separator;
        }

        new VideoThumbLoader(appMain, cacheFolderPath);
    }

    /**
     * Sends one message whose what is NOTIF_PHOTO_NUMBER_SELECTED, with the count under
     * "totalSelected". The handler must not be null.
     */
    public void sendSelectionCount(int totalSelected) {
        Message message = Message.obtain();
        message.what = AppConstant.NOTIF_PHOTO_NUMBER_SELECTED;
        Bundle data = new Bundle();
        data.putInt("totalSelected", totalSelected);
        message.setData(data);
        handler.sendMessage(message);
    }

    @Override
    public int getCount() {
        if (filePaths != null && !filePaths.isEmpty()) {
            return filePaths.size();
        }
        return 0;
    }

    public ArrayList<String> getmFilePaths() {
        return filePaths;
    }

    /**
     * Returns the live selection list, so edits made through it change which cells getView marks
     * as checked.
     */
    public ArrayList<String> getListFileSelected() {
        return selectedFiles;
    }

    public ArrayList getListPositionSelected() {
        return selectedPositions;
    }

    public ArrayList<String> getmVideoThumbPathCache() {
        return videoThumbPaths;
    }

    public void setListFileSelected(ArrayList<String> selectedFiles) {
        this.selectedFiles = selectedFiles;
    }

    public void setListPositionSelected(ArrayList selectedPositions) {
        this.selectedPositions = selectedPositions;
    }

    public void setmVideoThumbPathCache(ArrayList<String> videoThumbPaths) {
        this.videoThumbPaths = videoThumbPaths;
    }

    @Override
    public String getItem(final int i) {
        // A null list, an empty list or an index at or past the end all yield null instead of
        // throwing.
        if (filePaths != null && !filePaths.isEmpty() && i < filePaths.size()) {
            return filePaths.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(final int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        final FolderViewHolder holder;
        final String filePath = getItem(position);
        final String fileUrl = getUrl(position);
        if (view == null) {
            holder = new FolderViewHolder(this);
            view = inflater.inflate(R.layout.album_grid_image_detail_item, viewGroup, false);
            //find id and cache imageView
            holder.thumbView = (ImageView) view.findViewById(R.id.thumbnail);
            holder.checkView = (ImageView) view.findViewById(R.id.check);
            holder.playIcon = (ImageView) view.findViewById(R.id.video_icon);
            holder.durationView = (TextView) view.findViewById(R.id.duration);
            view.setTag(holder);
        } else {
            holder = (FolderViewHolder) view.getTag();
        }

        // Hidden first so a recycled cell that showed a video does not keep the play icon.
        if (holder.playIcon != null) {
            holder.playIcon.setVisibility(View.GONE);
        }

        // Hidden by default. It is shown only in the video branch, and only when the duration is
        // positive.
        holder.durationView.setVisibility(View.GONE);
        // Matching uses string equality on the path, so the same file written as a different path
        // string is not marked as checked.
        if (selectedFiles != null && selectedFiles.size() > 0) {
            if (selectedFiles.contains(filePath)) {
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setVisibility(View.GONE);
            }

        } else {
            holder.checkView.setVisibility(View.GONE);
        }

        // mediaType 1, 9 or 20 takes the video branch. Any other value loads the file as a photo.
        if (mediaType == 1
                || mediaType == 9
                || mediaType == 20) {
            // check duration
            holder.playIcon.setVisibility(View.VISIBLE);
            // The duration is read from the file on every bind. Zero or less keeps the label
            // hidden; otherwise TimeUtils formats the milliseconds.
            long duration = FileUtils.getDuration(filePath, context);
            if (duration > 0) {
                holder.durationView.setVisibility(View.VISIBLE);
                holder.durationView.setText(TimeUtils.convertMillisToTimeString(duration));
            }

            // check thumbnail path
            String fallbackPath = "";
            String thumbPath = "";

            // The videoThumbPaths entry is consulted only for UPLOAD_REQUEST albums, and only when
            // that list reaches this position.
            if (albumType == AppConstant.UPLOAD_REQUEST) {
                if (videoThumbPaths != null && videoThumbPaths.size() > position) {
                    fallbackPath = videoThumbPaths.get(position);
                }
            }

            // When the candidate is not an existing file, the fallbackPaths entry at the same
            // position is taken if that list reaches this far. Example: position 1 in an upload
            // album whose videoThumbPaths entry names a deleted file falls through to
            // fallbackPaths.get(1).
            File videoThumbFile = new File(fallbackPath);
            if (videoThumbFile.exists()) {
                thumbPath = fallbackPath;
            } else if (fallbackPaths != null && fallbackPaths.size() > position) {
                // if videoThumbFile not exists then use the cached image instead
                thumbPath = fallbackPaths.get(position);
            }

            // The cached thumb is used only when the file exists and the flag at this position is
            // already true. A null flag array, a short one or a false flag sends the row to the
            // else branch, which decodes from the video file itself.
            if (!StringUtils.isEmptyOrNull(thumbPath)
                    && new File(thumbPath).exists() && thumbLoadedFlags != null
                    && position < thumbLoadedFlags.length && thumbLoadedFlags[position]) {
                thumbLoadedFlags[position] = true;
                // load thumbnail of the file from cache folder
                try {
                    // Glide load errors show ic_place_holder_video. Exceptions thrown while
                    // building the request are swallowed.
                    Glide.with(context)
                            .load(thumbPath)
                            .thumbnail(0.1f)
                            .centerCrop()
                            .error(R.drawable.ic_place_holder_video)
                            .into(holder.thumbView);
                } catch (Exception e) {
                }
            } else {
                // otherwise load the thumbnail from the file itself
                try {
                    Glide.with(context)
                            .load(filePath)
                            .thumbnail(0.1f)
                            .centerCrop()
                            .error(R.drawable.ic_place_holder_video)
                            .into(holder.thumbView);
                } catch (Exception e) {
                }
            }
        } else {
            try {
                // Non-video rows load the file directly, and a Glide load error shows the photo
                // placeholder.
                Glide.with(context)
                        .load(filePath)
                        .thumbnail(0.1f)
                        .centerCrop()
                        .error(R.drawable.ic_place_holder_photo)
                        .into(holder.thumbView);
            } catch (Exception e) {
            }
        }

        holder.thumbView.setId(position);
        // Fresh listeners on each bind carry this row's path, position, holder and URL, so a
        // recycled cell never acts on the row it showed before.
        view.setOnClickListener(new FolderItemClickListener(this, filePath, position, holder, fileUrl));
        view.setOnLongClickListener(new FolderItemLongClickListener(this, filePath, position, holder));

        // Stored last so that the holder, which the listeners also receive, reflects the row this
        // cell now shows.
        holder.position = position;
        // return
        return view;
    }

    public String getUrl(int pos) {
        // A null list, an empty list or a fileUrls list shorter than the position yields null, so
        // rows without a URL pass null to the click listener.
        if (fileUrls != null && !fileUrls.isEmpty() && pos < fileUrls.size()) {
            return fileUrls.get(pos);
        }
        return null;
    }

    public ArrayList getmFileUrls() {
        return fileUrls;
    }
}
