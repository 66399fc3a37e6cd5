package unnamed;

import java.util.Comparator;

import red.shc.FolderFragment;
import red.shc.model.UploadEntity;

/**
 * Orders upload rows by their stored position, so list index and position stay equal.
 */
public class UploadEntryComparator implements Comparator<UploadEntity> {
    public final FolderFragment fragment;

    public UploadEntryComparator(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(UploadEntity a, UploadEntity b) {
        return a.getPosition() < b.getPosition() ? -1 : (a.getPosition() == b.getPosition() ? 0 : 1);
    }
}
