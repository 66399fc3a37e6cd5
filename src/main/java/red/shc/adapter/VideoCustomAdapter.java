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

import java.io.File;
import java.util.ArrayList;

import red.shc.AppConstant;
import red.shc.AppMain;
import red.shc.R;
import red.shc.model.ConfigEntity;
import red.shc.model.VideoCustomEntity;

import unnamed.VideoCustomClickListener;
import unnamed.VideoCustomLongClickListener;
import unnamed.VideoViewHolder;

/**
 * Grid adapter for choosing the videos of one folder; the upload limits come from the app config
 * when it has them, otherwise the defaults below are used.
 */
public class VideoCustomAdapter extends BaseAdapter {
    public final AppMain app;
    public final LayoutInflater inflater;
    public final Context context;
    public final Handler handler;
    public ArrayList videos;
    public int selectedCount = 0;
    public int maxFileCount = 10;
    public long maxTotalSize = 500;// MB
    public long totalSize = 0;

    public VideoCustomAdapter(AppMain app, Context context, Handler handler, ArrayList videos) {
        this.app = app;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.handler = handler;
        this.videos = videos;
        try {
            ConfigEntity config = app.getmConfigEntity();
            if (config != null) {
                if (StringUtils.isInteger(config.getVideoTotalSizeAllowUploadMB())) {
                    maxTotalSize = Integer.parseInt(config.getVideoTotalSizeAllowUploadMB());
                }
                if (StringUtils.isInteger(config.getVideoNumberFileAllowUpload())) {
                    maxFileCount = Integer.parseInt(config.getVideoNumberFileAllowUpload());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handler message 5 holds the selected count and total selected size under "totalSelected" and
     * "totalSizeSelected".
     */
    public void sendSelectionMessage(int totalSelected, long sizeOfTotalSelected) {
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
        return videos != null ? videos.size() : 0;
    }

    @Override
    public VideoCustomEntity getItem(int i) {
        return (VideoCustomEntity) videos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        VideoViewHolder holder;
        if (view == null) {
            holder = new VideoViewHolder(this);
            view = inflater.inflate(R.layout.list_video, parent, false);
            holder.mIcon = (ImageView) view.findViewById(R.id.item_video_thumb);
            holder.mIconSelected = (ImageView) view.findViewById(R.id.item_video_sl);
            holder.mDuration = (TextView) view.findViewById(R.id.videoDuration);
            holder.mIsVideo = (ImageView) view.findViewById(R.id.upload_result_elm_video);
            view.setTag(holder);
        } else {
            holder = (VideoViewHolder) view.getTag();
        }
        VideoCustomEntity entity = getItem(position);
        holder.mDuration.setVisibility(View.GONE);
        holder.mIcon.setOnClickListener(new VideoCustomClickListener(this, entity));
        holder.mIconSelected.setOnClickListener(new VideoCustomClickListener(this, entity));
        holder.mIcon.setOnLongClickListener(new VideoCustomLongClickListener(this, entity));
        String thumb = entity.getThumbnailPath();
        try {
            Glide.with(context).load(!StringUtils.isEmptyOrNull(thumb) && new File(thumb).exists() ? thumb : entity.getVideoPath())
                    .thumbnail(0.1f).centerCrop().error(R.drawable.bar_icon_default_video).into(holder.mIcon);
        } catch (Exception e) {
        }
        holder.mIconSelected.setVisibility(entity.isSelected() ? View.VISIBLE : View.GONE);
        holder.mIcon.setImageAlpha(entity.isSelected() ? 175 : 255);
        if (holder.mIsVideo != null) {
            holder.mIsVideo.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public ArrayList getmVideoEntity() {
        return videos;
    }
}
