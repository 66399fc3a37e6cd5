/*
 * Collects media for a shared list. Readable, allowed directories are passed to
 * Commons.collectMediaFiles and rejected; other entries are accepted only by media extension with
 * an allowed parent directory.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

import red.shc.Commons;

public final class MediaFileFilter implements FileFilter {
    public final List files;

    public MediaFileFilter(List files) {
        this.files = files;
    }

    @Override
    public boolean accept(File pathname) {
        if (pathname.isDirectory() && Commons.isAllowedPath(pathname.getPath()) && pathname.canRead()) {
            Commons.collectMediaFiles(pathname, this.files);
            return false;
        } else {
            String pathName = pathname.getPath();
            boolean flag = false;

            // Matching is case-sensitive, so "a.JPG" is rejected while "a.jpg" is accepted.
            for (final String ext : new String[]{".png", ".bmp", ".jpg", ".gif", ".jpeg", ".webp", ".3gp", ".mp4", ".webm", ".mkv", ".avi", ".wmv"}) {
                if (pathName.endsWith(ext)) {
                    flag = true;
                    break;
                }
            }

            return flag && Commons.isAllowedPath(pathname.getParentFile().getPath());
        }
    }
}
