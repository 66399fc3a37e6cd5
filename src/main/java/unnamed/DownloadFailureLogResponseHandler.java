package unnamed;

import red.shc.FolderFragment;

/**
 * Answer to the download failure log; nothing is shown for it.
 */
public class DownloadFailureLogResponseHandler extends DownloadFeedbackResponseHandler {
    public DownloadFailureLogResponseHandler(FolderFragment fragment, String password) {
        super(fragment, password);
    }
}
