/*
 * Shows a grid of album images, marking selected entries with a check mark and dimming, and
 * reports selection counts to a Handler. The constructor takes upload limits from the app's config
 * entity. It falls back to defaults when the config is missing or its values are not integers.
 * getView reuses an ImageViewHolder from the cell tag and loads the entity's photo path through
 * Glide. It attaches click, thumb-click and long-click listeners bound to the entity, then draws
 * the selected state. The listeners receive the adapter itself, which gives them access to its
 * fields and to sendSelectionCount.
 */
package red.shc.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;

import red.shc.AppConstant;
import red.shc.AppMain;
import red.shc.R;
import red.shc.model.AlbumEntity;
import red.shc.model.ConfigEntity;

import unnamed.ImageClickListener;
import unnamed.ImageLongClickListener;
import unnamed.ImageThumbClickListener;
import unnamed.ImageViewHolder;

/**
 * Adapter display all Image files
 *
 */
public class ImageAdapter extends BaseAdapter {
    // -------------------------------------------------------------------------
    // Define cache variables
    public final LayoutInflater inflater;
    public final Context context;
    public final Handler handler;
    public ArrayList<AlbumEntity> albumEntities;
    public final AppMain appMain;
    public int selectedCount = 0;
    /**
     * Defaults used when the config gives no integer value: 1000 files and a 3000 MB total.
     */
    public int maxFileCount = 1000;
    public ConfigEntity config = null;
    public long maxTotalSizeMB = 3000;
    public long currentTotalSize = 0;

    public ImageAdapter(AppMain appMain, Context context, Handler handler, ArrayList<AlbumEntity> albumEntities) {
        this.appMain = appMain;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.handler = handler;
        this.albumEntities = albumEntities;
        // get config entity
        try {
            // Any exception while reading the config is printed and leaves the defaults in place,
            // so a bad config does not stop construction.
            config = appMain.getmConfigEntity();
            if (config != null) {
                String uploadTotalSize = config.getImgTotalSizeAllowUploadMB();

                // Example: a config value of "500" gives a 500 MB limit. A value that isInteger
                // rejects leaves the 3000 default.
                if (StringUtils.isInteger(uploadTotalSize)) {
                    maxTotalSizeMB = Integer.parseInt(uploadTotalSize);
                }

                String maxFile = config.getImgNumberFileAllowUpload();
                if (StringUtils.isInteger(maxFile)) {
                    maxFileCount = Integer.parseInt(maxFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one message whose what is NOTIF_PHOTO_NUMBER_SELECTED, carrying the count under the
     * key "totalSelected". The handler passed to the constructor must not be null.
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
        if (albumEntities != null && !albumEntities.isEmpty()) {
            return albumEntities.size();
        }
        return 0;
    }

    @Override
    public AlbumEntity getItem(int i) {
        // There is no bounds check, so a non-empty list with an index past its end throws.
        if (albumEntities != null && !albumEntities.isEmpty()) {
            return albumEntities.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageViewHolder holder = null;
        if (view == null) {
            holder = new ImageViewHolder(this);
            view = inflater.inflate(R.layout.album_grid_image_item, viewGroup, false);
            holder.thumbView = (ImageView) view.findViewById(R.id.thumbnail);
            holder.checkView = (ImageView) view.findViewById(R.id.check);
            // set tag
            view.setTag(holder);
        } else {
            holder = (ImageViewHolder) view.getTag();
        }

        final AlbumEntity entity = getItem(i);
        // Both views' ids become the row position on each bind, so they follow recycling.
        holder.checkView.setId(i);
        holder.thumbView.setId(i);
        try {
            // Exceptions thrown while building the request are swallowed, leaving the thumbnail as
            // it was.
            Glide.with(context)
                    .load(entity.getPhotoPath())
                    .thumbnail(0.1f)
                    .centerCrop()
                    .into(holder.thumbView);
        } catch (Exception e) {
        }

        holder.checkView.setOnClickListener(new ImageClickListener(this, entity));
        holder.thumbView.setOnClickListener(new ImageThumbClickListener(this, entity));
        holder.thumbView.setOnLongClickListener(new ImageLongClickListener(this, entity));

        // Both branches set visibility and alpha because a recycled cell may carry the other
        // state. An alpha of 175 out of 255 draws a selected image at about 69% opacity.
        if (entity.isSelected()) {
            holder.checkView.setVisibility(View.VISIBLE);
            try {
                holder.thumbView.setImageAlpha(175);
            } catch (Exception e) {
            }
        } else {
            holder.checkView.setVisibility(View.GONE);
            try {
                holder.thumbView.setImageAlpha(255);
            } catch (Exception e) {
            }
        }
        return view;
    }


    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<AlbumEntity> getmAlbumEntity() {
        return albumEntities;
    }

    /**
     * Replaces the backing list. The grid shows the new list only after the adapter is notified of
     * the change.
     */
    public void setmAlbumEntity(ArrayList<AlbumEntity> entities) {
        this.albumEntities = entities;
    }

}
