package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import red.shc.FolderFragment;

/**
 * Applies a folder rating sent as a broadcast to the matching download row.
 */
public class RatingRequestReceiver extends BroadcastReceiver {
    public final FolderFragment fragment;

    public RatingRequestReceiver(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.updateDownloadRating(intent.getStringExtra("red.shc.rating.password"), intent.getFloatExtra("red.shc.rating.value", 0));
    }
}
