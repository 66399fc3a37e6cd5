package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import red.shc.FolderFragment;

/**
 * Passes an upload percentage sent as a broadcast to the fragment's handler (message 41).
 */
public class UploadPercentReceiver extends BroadcastReceiver {
    public final FolderFragment fragment;

    public UploadPercentReceiver(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Message msg = Message.obtain();
        msg.what = 41;
        Bundle bundle = new Bundle();
        bundle.putInt("percent", intent.getIntExtra("percent", 0));
        bundle.putInt("upload_pos", intent.getIntExtra("upload_pos", 0));
        msg.setData(bundle);
        fragment.mHandler.sendMessage(msg);
    }
}
