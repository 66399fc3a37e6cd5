/*
 * Context-bound helpers for finding media files and reading the display size. One pair of methods
 * filters paths against a fixed list of substrings and collects the children of /mnt accepted by
 * FileListFilter. Another lists the top level of /mnt by file extension and reports empty or
 * missing directories to the user through a Toast or a dialog. getScreenWidth reads the width of
 * the default display.
 */
package brirolix.grasys.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import red.shc.AppConstant;

import unnamed.FileListFilter;

public class Utils {

    public final Context context;

    public Utils(Context c){
        context = c;
    }

    /**
     * Matching is by plain substring anywhere in the path, so "/storage/emulated/0/DCIM" is
     * rejected. A null path throws.
     */
    public static boolean isAllowedPath(String path){
    	String[] invalids = {"/Android", "/pokerCasino", "/DroidhenPoker", "/emulated", "/tencent/MicroMsg"}; 
    	for(String s : invalids){
    		if(path.contains(s)) return false;
    	}
    	return true;
    }
    
    /**
     * Only the direct children that the filter accepts are appended, with no recursion. Hidden,
     * missing or unreadable roots add nothing.
     */
    public static void collectFiles(File f, ArrayList<String> files){
    	if(!f.isHidden() && f.exists() && f.canRead()){
    		File[] list = f.listFiles(new FileListFilter(files));
    		// listFiles returns null when f is not a directory or cannot be read.
    		if(list==null) return;
    		for(File file : list){
    			files.add(file.getPath());
    		}
    	}
    }
    
    public ArrayList getAllFilePathOnDevice(){
    	ArrayList filePaths = new ArrayList();
    	String sdState = Environment.getExternalStorageState();
    	// The state is checked for external storage, but the scan always starts at /mnt.
    	if ((sdState.contentEquals(Environment.MEDIA_MOUNTED)) || (sdState.contentEquals(Environment.MEDIA_MOUNTED_READ_ONLY))) {
    		collectFiles(new File("/mnt"), filePaths);
    	}
    	return filePaths;
    }
    
	public ArrayList getFilePaths() {
		ArrayList filePaths = new ArrayList();

		String directoryPath = "/mnt";

		File directory = new File(directoryPath);
		if (directory.isDirectory()) {

			File[] files = directory.listFiles();
			if (files != null && files.length > 0) {

				for (int i = 0; i < files.length; i++) {

					String filePath = files[i].getAbsolutePath();
					// Takes the text after the last dot, so "/mnt/a.JPG" gives "JPG", which is
					// lower-cased before the lookup. A path with no dot yields the whole path,
					// because lastIndexOf returns -1.
					String ext = filePath.substring(filePath.lastIndexOf(".") + 1,
							filePath.length());

					if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale
							.getDefault()))) {
						filePaths.add(filePath);
					}
				}
			} else {

				// Both failure branches still return the empty list after notifying the user.
				Toast.makeText(context,
						"Aplusplus is empty. Please load some images in it !",
						Toast.LENGTH_LONG).show();
			}
		} else {

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
			alertDialog.setTitle("Error!");
			alertDialog
					.setMessage("Aplusplus directory path is not valid! Please set the image directory name AppConstant.java class");
			alertDialog.setPositiveButton("OK", null);
			alertDialog.show();
		}

		return filePaths;
	}
	
	
	public int getScreenWidth() {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		final Point point = new Point();
		// Display.getSize is absent on old platform levels, so the NoSuchMethodError falls back to
		// the older width and height getters.
		try {
		    display.getSize(point);
		} catch (NoSuchMethodError ignore) {
			point.x = display.getWidth();
			point.y = display.getHeight();
		}
		return point.x;
	}

}
