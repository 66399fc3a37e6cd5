/*
 * Shows device gallery albums, each row giving the album name, item count and a thumbnail, and
 * opens an album through AlbumItemClickListener. In video mode the thumbnail path becomes the
 * album's video thumbnail and the selection icon is shown. When that path is empty or missing on
 * disk, a per-position pair of boolean arrays makes each position try VideoThumbLoader first with
 * the video id, then with the file path. After both tries it only reads the loader's memory cache.
 * initPrepareStatus must size these arrays before rows are bound.
 */
package red.shc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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

import red.shc.AppConstant;
import red.shc.AppMain;
import red.shc.R;
import red.shc.model.GalleryPhotoAlbum;

import unnamed.AlbumItemClickListener;
import unnamed.AlbumViewHolder;

public class GalleryAlbumAdapter extends CommonAdapter {
	public final Context appContext;
	public final AppMain activity;
	public final LayoutInflater inflater;
	public final Handler handler;
	public final VideoThumbLoader thumbLoader;
	public final int mediaType;
	/**
	 * Indexed by row position; true means the load by video id has been tried for that position.
	 */
	public boolean[] loadedVideoThumbs = null;
	/**
	 * Indexed by row position; true means the load by file path has been tried after the video-id
	 * load.
	 */
	public boolean[] loadedFileThumbs = null;

	public GalleryAlbumAdapter(final AppMain activity, final Handler handler, final int mediaType) {
		this.activity = activity;
		this.appContext = activity.getApplicationContext();
		this.handler = handler;
		this.mediaType = mediaType;
		this.inflater = LayoutInflater.from(appContext);
		this.thumbLoader = new VideoThumbLoader(activity);
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		AlbumViewHolder holder;
		if (convertView == null) {
			// The holder is stored as the tag at the end of every bind, so a recycled view always
			// carries it back.
			holder = new AlbumViewHolder(this, null);
			convertView = inflater.inflate(R.layout.row_album_item, parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.album_name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.album_count);
			holder.icon = (ImageView) convertView.findViewById(R.id.album_icon);
			holder.selectionIcon = (ImageView) convertView.findViewById(R.id.selection_icon);
		} else {
			holder = (AlbumViewHolder) convertView.getTag();
		}
		final GalleryPhotoAlbum album = (GalleryPhotoAlbum) getItem(position);
		holder.title.setText(album.getBucketName());
		holder.subtitle.setText(String.valueOf(album.getTotalCount()));
		// Hidden on every bind so a recycled row does not keep the icon; video mode turns it back
		// on below.
		holder.selectionIcon.setVisibility(View.GONE);
		String path = album.getFilePath();
		// media type 9 shows the video thumbnail
		if(mediaType == AppConstant.UPLOAD_VIDEO_GALLERY){
			holder.selectionIcon.setVisibility(View.VISIBLE);			
			path = album.getVideoThumbPath();
		}
		// Rows with a readable path go straight to Glide; a missing path uses the loader only for
		// album types other than 0 outside photo mode, and shows the no-images icon otherwise.
		if (StringUtils.isEmptyOrNull(path) || !(new File(path).exists()) ) {
			if (album.getAlbumType() != 0 && mediaType != AppConstant.UPLOAD_PHOTO_GALLERY) {
				// These arrays are null until initPrepareStatus runs with a non-zero count, and
				// they are resized when a later call sees a larger list.
				if(!loadedVideoThumbs[position]){
					try {
						// The flag is set before the load, so a load that throws is still counted
						// as tried and is not repeated.
						loadedVideoThumbs[position] = true;
						thumbLoader.DisplayThumb(album.getVideoId(), album.getFilePath(), holder.icon);						
					} catch (final Exception e) {
						
					}
				}else{
					if(!loadedFileThumbs[position]){
						loadedFileThumbs[position] = true;
						thumbLoader.DisplayThumb(album.getFilePath(), holder.icon);
					}else{
						// Later binds show what the loads above left in the cache, or no thumb.
						thumbLoader.pendingViews.put(holder.icon, album.getFilePath());
						Bitmap loaded = thumbLoader.memoryCache.get(album.getFilePath());
						if (loaded != null) {
							holder.icon.setImageBitmap(loaded);
						} else {
							holder.icon.setImageResource(R.drawable.ic_no_images_thumbs);
						}
					}
					
				}
				
				
			}else {
				holder.icon.setImageResource(R.drawable.ic_no_images_thumbs);
			}
		}else{
			Glide.with(appContext)
			.load(path)
			.thumbnail(0.1f)
			.centerCrop()
			.error((mediaType == AppConstant.UPLOAD_VIDEO_GALLERY) ? R.drawable.ic_no_video_thumbs : R.drawable.ic_no_images_thumbs)
			.into(holder.icon);
		}
		convertView.setOnClickListener(new AlbumItemClickListener(this, album));
		convertView.setTag(holder);
		return convertView;
	}
	
	/**
	 * Must run after the data is set and before binding. Arrays that already exist are kept unless
	 * the count has grown past their length.
	 */
	public void initPrepareStatus(){
		int itemCount = getCount();
		if(getCount() > 0){
			// Replacing an array clears every flag, since a new boolean array is all false; for
			// example, 10 albums with arrays of length 8 give fresh arrays of 10. A count of zero
			// leaves the arrays unchanged.
			if(loadedVideoThumbs == null || loadedVideoThumbs.length < itemCount){
				loadedVideoThumbs = new boolean[getCount()];
			}
			if(loadedFileThumbs == null || loadedFileThumbs.length < itemCount){
				loadedFileThumbs = new boolean[getCount()];
			}
		}
		
	
	}

}
