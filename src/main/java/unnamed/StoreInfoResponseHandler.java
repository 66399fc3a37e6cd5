/*
 * Text HTTP callback for a FolderInfoDetailFragment. A successful response body is parsed with
 * UrlShareParser and passed to the fragment. A failure hides the fragment's status view. Start,
 * progress and finish defer to the base class. Exceptions on both paths are caught so they do not
 * leave the callback.
 */
package unnamed;

import android.view.View;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import red.shc.FolderInfoDetailFragment;
import red.shc.parser.UrlShareParser;

public class StoreInfoResponseHandler extends TextHttpResponseHandler {

	public final FolderInfoDetailFragment fragment;
	public StoreInfoResponseHandler(FolderInfoDetailFragment paramFolderInfoDetailFragment)
	{
		this.fragment = paramFolderInfoDetailFragment;
	}


	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
		try {
			// statusView may be null, so it is checked before it is hidden.
			if (this.fragment.statusView != null) {
				this.fragment.statusView.setVisibility(View.GONE);
			}
		}
		catch(Exception e) {}
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		super.onProgress(bytesWritten, totalSize);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		try {
			// If parsing throws, the stack trace is printed and the fragment keeps its previous
			// parser.
			this.fragment.setmUrlShareParser(new UrlShareParser( responseString ));
		}catch( Exception e)
		{
			e.printStackTrace();
		}

	}
}
