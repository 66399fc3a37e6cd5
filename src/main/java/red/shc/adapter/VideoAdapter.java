/*
 * Binds a list of VideoEntity items to list_video cells, each showing a Glide thumbnail, a
 * duration label and a selection overlay. The constructor sizes selectedFlags to the list and
 * reads upload limits from the app's ConfigEntity, replacing a default only with an integer
 * string. getView reuses cells through VideoViewHolder and attaches click and long-click listeners
 * that get this adapter and the item. sendSelectionMessage reports the selected count and size to
 * the owner's Handler.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;

import brirolix.grasys.utils.StringUtils;
import brirolix.grasys.utils.VideoThumbLoader;

import java.io.File;
import java.util.ArrayList;

import red.shc.AppConstant;
import red.shc.AppMain;
import red.shc.R;
import red.shc.model.ConfigEntity;
import red.shc.model.VideoEntity;

import unnamed.VideoThumbClickListener;
import unnamed.VideoClickListener;
import unnamed.VideoLongClickListener;
import unnamed.VideoViewHolder;

public class VideoAdapter extends BaseAdapter {
    public final AppMain app;
    public final LayoutInflater inflater;
    public final Context context;
    public final Handler handler;
    /**
     * Raw list; getItem casts each element to VideoEntity.
     */
    public ArrayList videos;
    public int selectedCount = 0;
    public int maxFileCount = 10;
    /**
     * Holds one flag per video and is sized only when a non-empty list is set; it stays null if
     * the list was null or empty from the start.
     */
    public boolean[] selectedFlags = null;
    public ConfigEntity config = null;

    /**
     * Default total in MB, replaced by the config value when that value is an integer string.
     */
    public long maxTotalSize = 500;// 500MB.
    public long totalSize = 0;
    public VideoAdapter(final AppMain aContext, Context mContext, final Handler mHandler, ArrayList mVideos) {
        app = aContext;
        inflater = LayoutInflater.from(mContext);
        context = mContext;
        handler = mHandler;
        videos = mVideos;
        new VideoThumbLoader(app);
        if (videos != null && !videos.isEmpty()) {
            selectedFlags = new boolean[videos.size()];
        }
        try {
            config = app.getmConfigEntity();
            if (config != null) {
                String videoSizePer = config.getVideoSizeOfFileAllowUploadMB();
                String videoTotalSize = config.getVideoTotalSizeAllowUploadMB();
                // Each limit is parsed only when StringUtils.isInteger accepts it, so a null or
                // non-numeric config value keeps the default; for example, maxFileCount stays 10.
                if (StringUtils.isInteger(videoTotalSize)) {
                    maxTotalSize = Integer.parseInt(videoTotalSize);
                }
                if (StringUtils.isInteger(videoSizePer)) {
                    Integer.parseInt(videoSizePer);
                }
                String filecnt = config.getVideoNumberFileAllowUpload();
                if (StringUtils.isInteger(filecnt)) {
                    maxFileCount = Integer.parseInt(filecnt);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Packs the count under "totalSelected" and the size, as a long, under "totalSizeSelected" in
     * a NOTIF_VIDEO_NUMBER_SELECTED message.
     */
    public void sendSelectionMessage(final int totalSelected, final long sizeOfTotalSelected) {
        Message msg = Message.obtain();
        msg.what = AppConstant.NOTIF_VIDEO_NUMBER_SELECTED;
        Bundle bundle = new Bundle();
        bundle.putInt("totalSelected", totalSelected);
        bundle.putLong("totalSizeSelected", sizeOfTotalSelected);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }


    @Override
    public int getCount() {
        return (videos != null && !videos.isEmpty()) ? videos.size() : 0;
    }

    @Override
    public VideoEntity getItem(int i) {
        return (videos != null && !videos.isEmpty()) ? (VideoEntity) videos.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new VideoViewHolder(this);
            view = inflater.inflate(R.layout.list_video, parent, false);
            holder.mIcon = (ImageView) view.findViewById(R.id.item_video_thumb);
            holder.mIconSelected = (ImageView) view.findViewById(R.id.item_video_sl);
            holder.mDuration = (TextView) view.findViewById(R.id.videoDuration);
            holder.mIsVideo = (ImageView)view.findViewById(R.id.upload_result_elm_video);
            view.setTag(holder);
        } else {
            holder = (VideoViewHolder) view.getTag();
        }

        VideoEntity object = getItem(position);

        // The ids of both views are overwritten with the row position on each bind.
        holder.mIconSelected.setId(position);
        holder.mIcon.setId(position);

        // The duration is hidden only for exactly "00:00:00", ignoring case; a null duration
        // becomes an empty string, and the label stays visible.
        if (!"00:00:00".equalsIgnoreCase(StringUtils.nullToEmpty(object.getDurationString()))) {
            holder.mDuration.setVisibility(View.VISIBLE);
            holder.mDuration.setText(object.getDurationString());
        } else {
            holder.mDuration.setVisibility(View.GONE);
        }

        holder.mIconSelected.setOnClickListener(new VideoThumbClickListener(this,object));
        holder.mIcon.setOnClickListener(new VideoClickListener(this,object));


        holder.mIcon.setOnLongClickListener(new VideoLongClickListener(this,object));

        // An existing thumbnail file is loaded by Glide. Otherwise the frame comes from the video
        // file itself, and the row's entry in selectedFlags is set to true.
        if(!StringUtils.isEmptyOrNull(object.getThumbnailPath()) && new File(object.getThumbnailPath()).exists()){
            try {
                Glide.with(context).load(object.getThumbnailPath()).thumbnail(0.1f).centerCrop().error(2131165505).into(holder.mIcon);
            } catch (Exception e) {
            }
        }else{
            selectedFlags[position] = true;
            try {
                Glide.with(context).load(object.getVideoPath()).thumbnail(0.1f).centerCrop().error(R.drawable.bar_icon_default_video).into(holder.mIcon);
            } catch (Exception e) {
            }
        }
        // Selected items show the overlay and dim the thumbnail to alpha 175 of 255. Other items
        // hide the overlay and restore full alpha, which a recycled cell needs.
        if (object.isSelected()) {
            holder.mIconSelected.setVisibility(View.VISIBLE);
            try {
                holder.mIcon.setImageAlpha(175);
            } catch (Exception ex) {
            }
        } else {
            holder.mIconSelected.setVisibility(View.GONE);
            try {
                holder.mIcon.setImageAlpha(255);
            } catch (Exception ex) {
            }
        }
        if (holder.mIsVideo != null)
            holder.mIsVideo.setVisibility(View.VISIBLE);
        return view;
    }

    public ArrayList getmVideoEntity() {
        return videos;
    }

    public void setmVideoEntity(final ArrayList mVeos) {
        videos = mVeos;
        // An empty or null list leaves the previous selectedFlags array in place.
        if (videos != null && !videos.isEmpty()) {
            selectedFlags = new boolean[videos.size()];
        }
    }


}
