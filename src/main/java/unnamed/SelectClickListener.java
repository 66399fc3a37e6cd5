package unnamed;

import android.view.View;

import red.shc.adapter.UploadAdapter;
import red.shc.model.UploadEntity;

/**
 * Opens the item action dialog of a finished upload (message 78).
 */
public class SelectClickListener implements View.OnClickListener {
    public final UploadAdapter adapter;
    public final UploadEntity entity;

    public SelectClickListener(UploadAdapter adapter, UploadEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        adapter.sendItemMessage(entity);
    }
}
