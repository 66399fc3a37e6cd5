package unnamed;

import java.io.File;
import java.io.FileFilter;

import red.shc.AlbumVideoFragment;

/**
 * Accepts readable folders that are not hidden; the storage walk descends into each one.
 */
public class SubfolderFilter implements FileFilter {
	public final AlbumVideoFragment fragment;

	public SubfolderFilter(AlbumVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean accept(File file) {
		return file.isDirectory() && file.canRead() && !file.isHidden();
	}
}
