package unnamed;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import red.shc.AlbumVideoFragment;

/**
 * Walks the external storage for folders holding videos, then shows them as albums.
 */
public class VideoAlbumLoadTask extends AsyncTask<Void, Void, Void> {
	public final AlbumVideoFragment fragment;

	public VideoAlbumLoadTask(AlbumVideoFragment fragment, Object unused) {
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute() {
		if (fragment.progressBar != null) {
			fragment.progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			fragment.rootFolder = Environment.getExternalStorageDirectory();
			fragment.getfile(fragment.rootFolder);
			fragment.videoAlbums.clear();
			fragment.getListAlbum();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (fragment.progressBar != null) {
			fragment.progressBar.setVisibility(View.GONE);
		}
		fragment.updateAdapter();
	}
}
