package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import red.shc.FolderFragment;

/**
 * Resumes the upload and download queues when the network state changes.
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    public final FolderFragment fragment;

    public NetworkStateReceiver(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        FolderFragment.resumeUpload(fragment);
        FolderFragment.startDownloadIfNeeded(fragment);
    }
}
