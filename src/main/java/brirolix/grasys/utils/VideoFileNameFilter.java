/*
 * Accepts file names ending in .mp4, .avi, .3gp, .mkv or .mov in any letter case, such as
 * "CLIP.MP4", and ignores dir.
 */
package brirolix.grasys.utils;

import java.io.File;
import java.io.FilenameFilter;

public class VideoFileNameFilter implements FilenameFilter{

	@Override
	public boolean accept(File dir, String filename) {
		return (filename.toLowerCase().endsWith(".mp4") || filename.toLowerCase().endsWith(".avi") 
				|| filename.toLowerCase().endsWith(".3gp") || filename.toLowerCase().endsWith(".mkv") 
				|| filename.toLowerCase().endsWith(".mov"));
	}

}
