/*
 * Binds album entries to grid cells showing the album folder name, the item count and a thumbnail,
 * and attaches a click listener to each entry. getView reuses an AlbumVideoViewHolder kept in the
 * view's tag and reads the entity at the position through the inherited getItem. Glide fills the
 * thumbnail either from the entity's thumb file or from a placeholder chosen by fileType.
 * initPrepareStatus lazily sizes two flag arrays to the item count, so it must run after items are
 * present; with zero items both arrays stay null.
 */
package red.shc.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import brirolix.grasys.utils.StringUtils;
import brirolix.grasys.utils.VideoThumbLoader;

import java.io.File;

import red.shc.AppMain;
import red.shc.R;
import red.shc.model.VideoAlbumEntity;

import unnamed.AlbumVideoClickListener;
import unnamed.AlbumVideoViewHolder;

/**
 * Adapter display video albums
 *
 */
public class GalleryAlbumVideoAdapter extends CommonAdapter {
    // -------------------------------------------------------------------------
    // Define cache variables
    public final Context appContext;
    public final LayoutInflater inflater;
    public final Handler handler;
    /**
     * One flag per item, allocated by initPrepareStatus. Once allocated, the array keeps its
     * length even if the item count later changes.
     */
    public boolean[] selectedFlags = null;
    public boolean[] visitedFlags = null;
    /**
     * Compared with 9 in getView to choose the video placeholder over the photo-picker
     * placeholder.
     */
    public final int fileType;
    public final AppMain appMain;

    public GalleryAlbumVideoAdapter(AppMain appMain, Handler handler, int fileType) {
        this.appMain = appMain;
        this.appContext = appMain.getApplicationContext();
        this.handler = handler;
        this.fileType = fileType;
        this.inflater = LayoutInflater.from(appContext);
        new VideoThumbLoader(appMain);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AlbumVideoViewHolder holder = null;
        if (view == null) {
            // A new holder is filled here but stored in the tag only at the end of getView, so
            // every view returned carries a holder for later reuse.
            holder = new AlbumVideoViewHolder(this, null);
            view = inflater.inflate(R.layout.album_view_image, viewGroup, false);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.countView = (TextView) view.findViewById(R.id.count);
            holder.thumbView = (ImageView) view.findViewById(R.id.album_thumbnail);
            holder.checkView = (ImageView) view.findViewById(R.id.video_icon);
        } else {
            holder = (AlbumVideoViewHolder) view.getTag();
        }

        VideoAlbumEntity entity = (VideoAlbumEntity) getItem(i);
        // Prefixing with an empty string turns a null name into the text "null" instead of passing
        // null to setText.
        holder.nameView.setText("" + entity.getDirectory().getName());
        holder.countView.setText(String.valueOf(entity.getTotalCount()));

        holder.checkView.setVisibility(View.VISIBLE);

        String thumbPath = entity.getVideoThumbPath();
        // When the thumb path is empty or the file is gone, the placeholder is loaded instead, so a
        // recycled thumbView does not keep the image it showed before.
        if (!StringUtils.isEmptyOrNull(thumbPath) && new File(thumbPath).exists()) {
                Glide.with(appContext)
                        .load(thumbPath)
                        .thumbnail(0.1f)
                        .centerCrop()
                        .error(fileType == 9 ? R.drawable.ic_place_holder_video_16px : R.drawable.ic_place_holder_photo_picker)
                        .into(holder.thumbView);
        } else {
            Glide.with(appContext)
                    .load(fileType == 9 ? R.drawable.ic_place_holder_video_16px : R.drawable.ic_place_holder_photo_picker)
                    .into(holder.thumbView);
        }
        // A fresh listener bound to this entity replaces the old one, so a recycled cell never
        // acts on the album it showed before.
        view.setOnClickListener(new AlbumVideoClickListener(this, entity));
        view.setTag(holder);
        return view;
    }


    /**
     * Example: with 5 items, both arrays become boolean[5], all false. A second call leaves
     * existing arrays untouched, so items added later get no flags.
     */
    public void initPrepareStatus() {
        if (getCount() > 0) {
            // initialize selectedFlags to default FALSE
            if (selectedFlags == null) {
                selectedFlags = new boolean[getCount()];
            }

            if (visitedFlags == null) {
                visitedFlags = new boolean[getCount()];
            }
        }
    }

}
