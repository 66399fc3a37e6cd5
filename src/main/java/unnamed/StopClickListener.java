package unnamed;

import android.view.Gravity;
import android.view.View;

import red.shc.R;
import red.shc.adapter.DownloadAdapter;
import red.shc.model.DownloadEntity;

/**
 * Asks before a stopped or failed download is removed from the list (message 24 on OK).
 */
public class StopClickListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final DownloadEntity entity;

    public StopClickListener(DownloadAdapter adapter, DownloadEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        adapter.confirmDelItemDownload(adapter.app, entity.getPosition(), 0,
                adapter.app.getString(R.string.folder_remove_download_title),
                String.format(adapter.app.getString(R.string.folder_remove_download_message), entity.getTitleItem()),
                adapter.app.getString(R.string.folder_dialog_ok), adapter.app.getString(R.string.folder_dialog_cancel),
                Gravity.CENTER, Gravity.CENTER);
    }
}
