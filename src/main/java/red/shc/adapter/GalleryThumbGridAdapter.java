/*
 * Fills a grid with thumbnails for a list of strings that may be local paths or loadable URIs.
 * getView reuses a ThumbViewHolder stored in both the cell's tag and its ImageView's tag. If a
 * file exists at the string, Picasso decodes that file. Otherwise Picasso loads the string itself,
 * choosing the video or photo placeholder and callback by mediaType. Every branch applies the same
 * RGB_565, fit, center-crop and rounded-corner treatment, and each callback receives the adapter,
 * the string and the holder.
 */
package red.shc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import red.shc.AppMain;
import red.shc.R;
import red.shc.model.RoundedCornerTransform;

import unnamed.PicassoRetryCallback;
import unnamed.ThumbUrlCallback;
import unnamed.ThumbVideoCallback;
import unnamed.ThumbViewHolder;

/**
 * Adapter for display images in popup menu
 *
 */
public class GalleryThumbGridAdapter extends BaseAdapter {
    // -------------------------------------------------------------------------
    // Define cache variables
    public ArrayList<String> fileUrls = new ArrayList<String>();
    public final LayoutInflater inflater;
    public final AppMain appMain;
    public int mediaType = 0;

    @Override
    public String getItem(final int i) {
        // A null list, an empty list or an index at or past the end all yield null instead of
        // throwing.
        if (fileUrls != null && !fileUrls.isEmpty() && i < fileUrls.size()) {
            return fileUrls.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(final int i) {
        return i;
    }

    @Override
    public int getCount() {
        if (fileUrls != null && !fileUrls.isEmpty()) {
            return fileUrls.size();
        }
        return 0;
    }

    /**
     * Same lookup as getItem; both read the one list.
     */
    public String getUrl(final int pos) {
        if (fileUrls != null && !fileUrls.isEmpty() && pos < fileUrls.size()) {
            return fileUrls.get(pos);
        }
        return null;
    }

    public GalleryThumbGridAdapter(AppMain appMain, Context context, Handler handler, final ArrayList<String> fileUrls, int mediaType) {
        this.appMain = appMain;
        this.inflater = LayoutInflater.from(context);
        this.fileUrls = fileUrls;
        this.mediaType = mediaType;
        // The discarded size() call makes a null list fail at construction with a
        // NullPointerException.
        fileUrls.size();
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        ThumbViewHolder holder = null;
        String fileUrl = getItem(pos);
        if (view == null) {
            holder = new ThumbViewHolder(this);
            view = inflater.inflate(R.layout.gallery_thumb_grid_item, viewGroup, false);

            //find id and cache imageView
            holder.imageView = (ImageView) view.findViewById(R.id.iv_thumb);
            // The holder is tagged on the ImageView as well as the cell, so code given only the
            // ImageView can reach it.
            holder.imageView.setTag(holder);
            view.setTag(holder);
        } else {
            holder = (ThumbViewHolder) view.getTag();
        }

        // This check decides how Picasso reads the string. It is read as a File when something
        // exists at that path, otherwise as a URI string, which Picasso can resolve for network,
        // content or file schemes.
        boolean fileExists = new File(fileUrl).exists();
        if (fileExists) {
            // Only this branch is guarded. An exception while building the request is printed, and
            // the ImageView is left as it was.
            try {
                Picasso.with(appMain).load(new File(fileUrl))
                        .config(Bitmap.Config.RGB_565)
                        .placeholder(R.drawable.ic_place_holder_photo_picker)
                        .fit()
                        .centerCrop()
                        .transform(new RoundedCornerTransform(2, 2))
                        .into(holder.imageView, new PicassoRetryCallback(this, fileUrl, holder));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // mediaType 1 or 9 gets the video placeholder and ThumbVideoCallback. Any other value
            // gets the photo placeholder and ThumbUrlCallback.
            if (mediaType == 1 || mediaType == 9) {
                Picasso.with(appMain).load(fileUrl)
                        .config(Bitmap.Config.RGB_565)
                        .placeholder(R.drawable.ic_place_holder_video_16px)
                        .fit()
                        .centerCrop()
                        .transform(new RoundedCornerTransform(2, 2))
                        .into(holder.imageView, new ThumbVideoCallback(this, fileUrl, holder));
            } else {
                Picasso.with(appMain).load(fileUrl)
                        .config(Bitmap.Config.RGB_565)
                        .placeholder(R.drawable.ic_place_holder_photo_picker)
                        .fit()
                        .centerCrop()
                        .transform(new RoundedCornerTransform(2, 2))
                        .into(holder.imageView, new ThumbUrlCallback(this, fileUrl, holder));
            }

        }

        // The ImageView id is replaced by the position on every bind, so it tracks the current row
        // of a recycled cell.
        holder.imageView.setId(pos);
        return view;
    }

    public ArrayList getmFileUrls() {
        return fileUrls;
    }
}
