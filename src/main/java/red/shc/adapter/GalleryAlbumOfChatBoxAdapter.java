/*
 * Shows gallery albums for choosing images in a chat box, each row giving the album name, item
 * count and a Glide-loaded cover image from the album's file path. The selection icon is always
 * hidden, a failed load shows the no-images icon, and a row tap goes to AlbumItem with that row's
 * album. The holder is created on first inflation and stored as the view tag, so recycled views
 * reuse it.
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

import red.shc.AppMain;
import red.shc.R;
import red.shc.model.GalleryPhotoAlbum;

import unnamed.AlbumItem;
import unnamed.AlbumItemViewHolder;

public class GalleryAlbumOfChatBoxAdapter extends CommonAdapter {
	public final Context appContext;
	public final AppMain activity;
	public final LayoutInflater inflater;
	public final Handler handler;

	public GalleryAlbumOfChatBoxAdapter(final AppMain activity, final Handler handler) {
		this.activity = activity;
		this.appContext = activity.getApplicationContext();
		this.handler = handler;
		this.inflater = LayoutInflater.from(appContext);
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		AlbumItemViewHolder holder;
		if (convertView == null) {
			holder = new AlbumItemViewHolder(this, null);
			convertView = inflater.inflate(R.layout.row_album_item, parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.album_name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.album_count);
			holder.icon = (ImageView) convertView.findViewById(R.id.album_icon);
			holder.selectionIcon = (ImageView) convertView.findViewById(R.id.selection_icon);
		} else {
			holder = (AlbumItemViewHolder) convertView.getTag();
		}
		final GalleryPhotoAlbum album = (GalleryPhotoAlbum) getItem(position);
		holder.title.setText(album.getBucketName());
		holder.subtitle.setText(String.valueOf(album.getTotalCount()));
		holder.selectionIcon.setVisibility(View.GONE);
		final String path = album.getFilePath();
		
		// Glide is tied to the activity rather than the application context, so loads follow the
		// activity's lifecycle.
		Glide.with(activity)
		.load(path).thumbnail(0.1f).centerCrop().error(R.drawable.ic_no_images_thumbs).into(holder.icon);
		// A new listener is made on every bind, so a recycled row never opens the album it showed
		// before.
		convertView.setOnClickListener(new AlbumItem(this, album));
		convertView.setTag(holder);
		return convertView;
	}

}
