package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Locale;

import brirolix.grasys.utils.Utils;
import red.shc.AppConstant;

/**
 * Directories are never accepted directly; readable allowed ones are scanned recursively into
 * files instead. Files are accepted by the extensions of AppConstant.FILE_EXTN.
 */
public final class FileListFilter implements FileFilter {
    public final ArrayList<String> files;

    public FileListFilter(ArrayList<String> files) {
        this.files = files;
    }

    @Override
    public boolean accept(File pathname) {
        if (pathname.isDirectory()) {
            if (Utils.isAllowedPath(pathname.getPath()) && pathname.canRead()) {
                Utils.collectFiles(pathname, files);
            }
            return false;
        }
        String path = pathname.getPath();
        String ext = path.substring(path.lastIndexOf(".") + 1).toLowerCase(Locale.getDefault());
        return AppConstant.FILE_EXTN.contains(ext);
    }
}
