/*
 * Feeds a popup grid of thumbnails for a list of local file paths, paired by index with a list of
 * URLs. getView reuses a GridPopupViewHolder stored in the view's tag and resets the play icon.
 * Picasso then loads either a video URI or the file itself into a rounded, center-cropped RGB_565
 * thumbnail with a load callback. A click listener on each cell receives the path, URL and holder,
 * and the holder records its position. mediaType is fixed by the constructor and decides which
 * loading branch runs.
 */
package red.shc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import brirolix.grasys.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

import red.shc.AppMain;
import red.shc.R;
import red.shc.model.RoundedCornerTransform;

import unnamed.GridPopupViewHolder;
import unnamed.ImageLoadCallback;
import unnamed.PopupItemClickListener;
import unnamed.PopupVideoCallback;

/**
 * Adapter for display images in popup menu
 *
 */
public class GalleryGridPopupAdapter extends BaseAdapter {
    /**
     * The initial values 26 and 0 are always overwritten by the constructor, so they are never
     * seen after construction.
     */
    public int albumType = 26;
    public int mediaType = 0;
    public final AppMain appMain;
    // -------------------------------------------------------------------------
    // Define cache variables
    public final LayoutInflater inflater;
    public final ArrayList<String> filePaths;
    public final ArrayList<String> fileUrls;
    public final String folderPath;
    public final Context context;

    @Override
    public String getItem(final int i) {
        // A null or empty list yields null rather than an exception. A non-empty list still throws
        // for an index past its end.
        if (filePaths != null && !filePaths.isEmpty()) {
            return filePaths.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(final int i) {
        return i;
    }

    @Override
    public int getCount() {
        if (filePaths != null && !filePaths.isEmpty()) {
            return filePaths.size();
        }
        return 0;
    }

    /**
     * Read with the same position as getItem, so a non-empty fileUrls must hold at least as many
     * entries as filePaths.
     */
    public String getUrl(int pos) {
        if (fileUrls != null && !fileUrls.isEmpty()) {
            return fileUrls.get(pos);
        }
        return null;
    }

    public GalleryGridPopupAdapter(AppMain appMain, Context context, Handler handler,
                                   final ArrayList<String> filePaths, final ArrayList<String> fileUrls,
                                   String folderPath, int albumType, int mediaType) {
        this.appMain = appMain;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.filePaths = filePaths;
        this.fileUrls = fileUrls;
        this.folderPath = folderPath;
        this.albumType = albumType;
        this.mediaType = mediaType;
        // The size() results are discarded. Calling it makes a null list fail here with a
        // NullPointerException instead of later while drawing.
        fileUrls.size();
        filePaths.size();
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        GridPopupViewHolder holder = null;
        final String filePath = getItem(pos);
        final String fileUrl = getUrl(pos);
        if (view == null) {
            holder = new GridPopupViewHolder(this);
            view = inflater.inflate(R.layout.gallery_picker_popup_item, viewGroup, false);

            //find id and cache imageView
            holder.thumbView = (ImageView) view.findViewById(R.id.thumbnail);
            //find id and cache video view
            holder.playIcon = (ImageView) view.findViewById(R.id.video_icon);

            view.setTag(holder);
        } else {
            holder = (GridPopupViewHolder) view.getTag();
        }

        // Hidden first so a recycled cell that showed a video does not keep the play icon.
        if (holder.playIcon != null) {
            holder.playIcon.setVisibility(View.GONE);
        }

        // mediaType 1 or 9 takes the video branch. FileUtils turns the file into a URI, which is
        // loaded with the video placeholder and a video callback.
        if (mediaType == 1 || mediaType == 9) {
            holder.playIcon.setVisibility(View.VISIBLE);
            Uri uri = FileUtils.getUriVideoFromFile(appMain, new File(filePath));
            // RGB_565 halves memory per pixel compared with ARGB_8888 and drops transparency.
            // fit() sizes the decode to the ImageView, so the request waits until the view has
            // been measured.
            Picasso.with(appMain).load(uri)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.ic_place_holder_video_16px)
                    .fit()
                    .centerCrop()
                    .transform(new RoundedCornerTransform(2, 2))
                    .into(holder.thumbView, new PopupVideoCallback(this, uri, holder));
        } else {
            Picasso.with(appMain).load(new File(filePath))
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.ic_place_holder_photo_picker)
                    .fit()
                    .centerCrop()
                    .transform(new RoundedCornerTransform(2, 2))
                    .into(holder.thumbView, new ImageLoadCallback(this, filePath, fileUrl, holder));
        }

        // The thumbnail's view id is replaced by the position on every bind, so it follows the row
        // a recycled cell currently shows.
        holder.thumbView.setId(pos);
        holder.thumbView.setOnClickListener(new PopupItemClickListener(this, filePath, fileUrl, holder));
        holder.position = pos;
        return view;
    }

    /**
     * Returns the live list, not a copy. Changes made through it alter what the grid shows after
     * the adapter is notified.
     */
    public ArrayList getmFilePaths() {
        return filePaths;
    }

    public ArrayList getmFileUrls() {
        return fileUrls;
    }
}
