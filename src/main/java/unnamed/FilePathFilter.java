package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

import red.shc.Utils;

/**
 * Directories are never accepted directly; readable allowed ones are scanned recursively into
 * filePaths instead.
 */
public final class FilePathFilter implements FileFilter {
    public final ArrayList filePaths;

    public FilePathFilter(ArrayList filePaths) {
        this.filePaths = filePaths;
    }

    @Override
    public boolean accept(File pathname) {
        if (pathname.isDirectory() && Utils.isPathAllowed(pathname.getPath()) && pathname.canRead()) {
            Utils.collectFilePaths(pathname, this.filePaths);
            return false;
        } else {
            String pathName = pathname.getPath();
            boolean flag = false;

            for (final String ext : new String[]{".png", ".bmp", ".jpg", ".gif", ".jpeg", ".webp", ".3gp", ".mp4", ".webm", ".mkv", ".avi", ".wmv"}) {
                if (pathName.endsWith(ext)) {
                    flag = true;
                    break;
                }
            }

            return flag && Utils.isPathAllowed(pathname.getParentFile().getPath());
        }
    }
}
