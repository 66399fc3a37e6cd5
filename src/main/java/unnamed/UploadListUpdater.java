/*
 * Puts a new UploadEntity from a Bundle at the head of the fragment's upload list and refreshes
 * its adapter. It creates the list if needed, then the adapter built around that list, scrolls the
 * list view to the top and notifies the adapter. A missing bundle or entity does nothing, and
 * exceptions are printed.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

import red.shc.CopyOfFolderFragment;
import red.shc.adapter.UploadAdapter;
import red.shc.model.UploadEntity;

public class UploadListUpdater implements Runnable
{
    public final CopyOfFolderFragment fragment;
    public final Bundle bundle;

    public UploadListUpdater(CopyOfFolderFragment folderFragment, Bundle bundle) {
        this.fragment = folderFragment;
        this.bundle = bundle;
    }

    public void run() {
        UploadEntity item = null;
        try {
            if (this.bundle != null) {
                item = (UploadEntity)this.bundle.getParcelable("uploadEntity");

                if (item != null) {
                    item.getTitleItem();

                    if (this.fragment.uploadEntries == null) {
                        this.fragment.uploadEntries = new ArrayList<UploadEntity>();
                    }
                    this.fragment.uploadEntries.size();
                    // Inserting at index 0 keeps the newest upload first, which is why the view is
                    // then scrolled to position 0.
                    this.fragment.uploadEntries.add(0, item);
                    this.fragment.uploadEntries.size();
                    if (this.fragment.uploadAdapter == null) {
                        this.fragment.uploadAdapter = new UploadAdapter(this.fragment.mActivity, this.fragment.mHandler,this.fragment.uploadEntries);
                    }
                    if (this.fragment.uploadListView != null) {
                        this.fragment.uploadListView.setSelection(0);
                    }

                    this.fragment.uploadAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
