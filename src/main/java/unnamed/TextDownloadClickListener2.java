package unnamed;

import android.os.Bundle;
import android.view.View;

import red.shc.DownloadFragment;
import red.shc.adapter.MessageAdapter;
import red.shc.model.MessageEntity;

/**
 * Download icon of a received text: opens the Download tab with the text as the folder password.
 */
public class TextDownloadClickListener2 implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final MessageEntity entity;

    public TextDownloadClickListener2(MessageAdapter adapter, MessageEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        try {
            DownloadFragment downloadFragment = new DownloadFragment();
            Bundle args = new Bundle();
            args.putString("red.shc.download.password", entity.getMessage());
            downloadFragment.setArguments(args);
            adapter.app.pushFragments("tab_download_identifier", downloadFragment, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
