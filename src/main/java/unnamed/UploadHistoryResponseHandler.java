/*
 * HTTP text handler for the upload history request: marks the folder as pending between start and
 * finish, and on success parses the response and hands the result to the UI thread.
 */
package unnamed;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import red.shc.FolderFragment;
import red.shc.parser.UploadHistoryParser;

public class UploadHistoryResponseHandler extends TextHttpResponseHandler {
	public final FolderFragment folder;
	public UploadHistoryResponseHandler(FolderFragment folder) {
		this.folder = folder;
	}
	@Override
	public void onFinish() {
		super.onFinish();
		// Cleared in onFinish, so the flag falls back after success and failure alike.
		folder.uploadPending = false;
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		super.onProgress(bytesWritten, totalSize);
	}

	@Override
	public void onStart() {
		super.onStart();
		folder.uploadPending = true;
	}

	@Override
	public void onSuccess(final int statusCode, Header[] headers,
			final String response) {
		try {
			// The second argument to the parser is null.
			final UploadHistoryParser mUploadParse = new UploadHistoryParser(response,
					null);
			// The parsed result is applied through UploadHistoryRunnable on the activity's UI
			// thread; a parsing exception skips this step.
			folder.mActivity.runOnUiThread(new UploadHistoryRunnable(folder, mUploadParse));
		} catch (Exception e) {

		}

	}

	@Override
	public void onFailure(final int statusCode, final Header[] headers,
			final String errorResponse, final Throwable e) {

	}
}
