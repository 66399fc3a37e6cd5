/*
 * Static and instance helpers that ask ActivityManager and PackageManager about running processes,
 * tasks, services and installed packages, plus a few that run shell commands and read their
 * output. No state is shared: every call fetches fresh lists from the system services.
 * isStillActive builds on the others, taking the foreground process from getForegroundApp, which
 * filters through isRunningService, and that process's top activity from getActivityForApp. Many
 * methods catch exceptions, print them and fall back to false, null, -1 or an empty string.
 */
package brirolix.grasys.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

public class RunningAppManager {

	/**
	 * Check application status
	 * */
	public static void CheckAppRunningBackground(final Context context) {
		try {
			ActivityManager am = (ActivityManager) context
					.getSystemService(context.ACTIVITY_SERVICE);
			List<RunningAppProcessInfo> l = am.getRunningAppProcesses();
			// Each running process name is passed to isApplicationSentToBackground; any exception,
			// including a null process list, is printed and swallowed.
			for (RunningAppProcessInfo ra : l) {
				RunningAppManager.isApplicationSentToBackground(context,
						ra.processName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Getting all installed apps on device
	 * */
	public static void checkInstalledApp(final Context context) {
		try {
			List<ApplicationInfo> packages;
			PackageManager pm;
			pm = context.getPackageManager();
			// get a list of installed apps.
			packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
			for (ApplicationInfo packageInfo : packages) {
				RunningAppManager.isInstalledApp(context, packageInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Check system app
	 * */
	public static boolean checkSystemApp(final Context context) {
		boolean bResult = false;
		try {
			PackageManager pm = context.getPackageManager();
			List<PackageInfo> lResult = pm.getInstalledPackages(0);
			for (PackageInfo ri : lResult) {
				// OR-ing across packages makes the result true once any installed package has
				// FLAG_SYSTEM; it is false for an empty list or on failure.
				bResult |= RunningAppManager.isSystemApp(context, ri);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bResult;
	}
	
	/**
	 * Call Linux command to get top 50 CPU uage
	 * */
	public static void findingCpuUsage() {
		try {
			java.lang.Process p = Runtime.getRuntime().exec(
					"top -m 50 -d 1 -n 1");
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					p.getInputStream()));
			String line;
			// Draining the output line by line keeps the child from blocking on a full pipe before
			// waitFor returns.
			while ((line = reader.readLine()) != null) {
			}
			p.waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finding current active app
	 * return current active name
	 * */
	public static ComponentName getActivityForApp(final Context context,
			RunningAppProcessInfo processInfo) {
		if (processInfo == null) {
			return null; // process gone
		}

		ActivityManager myAM = (ActivityManager) context
				.getSystemService(context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = myAM
				.getRunningTasks(Integer.MAX_VALUE);
		// A task matches when its base activity's package equals the process name, which holds for
		// a package's default process; the first match's top activity is returned.
		for (RunningTaskInfo task : tasks) {
			if (task.baseActivity.getPackageName().equals(
					processInfo.processName)) {
				return task.topActivity;
			}
		}
		return null; // no activity from that process is running
	}

	/**
	 * Finding a background process that hosts no running service
	 * */
	public static RunningAppProcessInfo getBackgroundApp(Context context) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> procInfos = manager
				.getRunningAppProcesses();
		for (RunningAppProcessInfo procInfo : procInfos) {
			// Only an exact IMPORTANCE_BACKGROUND match qualifies, and the first such process
			// hosting no running service is returned.
			if (procInfo.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
				if (!isRunningService(context, procInfo.processName)) {
					return procInfo;
				}
			}
		}
		return null;
	}

	/**
	 * Finding a foreground process that hosts no running service
	 * */
	public static RunningAppProcessInfo getForegroundApp(Context context) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> procInfos = manager
				.getRunningAppProcesses();
		for (RunningAppProcessInfo procInfo : procInfos) {
			// Processes at any other importance level are skipped, even if they are visible.
			if (procInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				if (!isRunningService(context, procInfo.processName)) {
					return procInfo;
				}
			}
		}
		return null;
	}

	/**
	 * Finding used memory of this runtime
	 * return long, -1 on failure
	 * */
	public static long getUsedMemorySize() {
		long freeSize = 0L;
		long totalSize = 0L;
		long usedSize = -1L;
		try {
			Runtime info = Runtime.getRuntime();
			freeSize = info.freeMemory();
			totalSize = info.totalMemory();
			// This measures the Java heap of this process, not device memory: with a totalMemory
			// of 64 MB and a freeMemory of 20 MB, the result is 44 MB.
			usedSize = totalSize - freeSize;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usedSize;
	}

	/**
	 * Check whether the top task's activity belongs to the package return boolean
	 * */
	public static boolean isAppRunningBackground(final Context context,
			final String packageName) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(context.ACTIVITY_SERVICE);
		List<RunningTaskInfo> taskInfo = am.getRunningTasks(Integer.MAX_VALUE);
		// Only the first task in the list is inspected, and the result is true when its top
		// activity belongs to packageName.
		ComponentName componentInfo = taskInfo.get(0).topActivity;
		if (componentInfo.getPackageName().equals(packageName)) {
			return true;
		}
		return false;
	}

	/**
	 * Check status of application by running context return boolean
	 * */
	public static boolean isApplicationSentToBackground(final Context context,
			final String packageName) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Asking for one task returns the most recent one. If its top activity is in package
		// "a.b", then "a.b" gives false and "c.d" gives true; an empty list gives false.
		List<RunningTaskInfo> tasks = am.getRunningTasks(1);

		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (topActivity.getPackageName().equals(packageName)) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Check running service return boolean
	 * */
	public static boolean isRunningService(Context context, String processName) {
		// Null or empty names return false before any system query is made.
		if (processName == null || processName.isEmpty()) {
			return false;
		}
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningServiceInfo> serviceList = manager
				.getRunningServices(Integer.MAX_VALUE);
		for (RunningServiceInfo service : serviceList) {
			// Matching uses the name of the process hosting the service, so a service running in
			// "pkg:remote" does not match "pkg".
			if (service.process.equals(processName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Loop through active services return running status return boolean
	 * */
	public static boolean isServiceRunning(Context context, String serviceName) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (RunningServiceInfo info : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			// This compares the fully qualified class name, so callers must pass "pkg.MyService"
			// and not just "MyService".
			if (info.service.getClassName().equals(serviceName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Finding still active or not return boolean
	 * */
	public static boolean isStillActive(Context context,
			RunningAppProcessInfo lastInfo, ComponentName lastActivity) {
		if (lastInfo == null) {
			return false; // process no longer running
		}
		RunningAppProcessInfo info = RunningAppManager
				.getForegroundApp(context);
		ComponentName lastNewActivity = RunningAppManager.getActivityForApp(
				context, info);
		// True only when the current foreground process has the same name as lastInfo, and either
		// no activity was recorded or its top activity equals lastActivity by package and class.
		if (info != null && info.processName.equals(lastInfo.processName)) {
			if (lastActivity == null
					|| (lastNewActivity != null && lastNewActivity.compareTo(lastActivity) == 0)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Get mem info from Linux Command
	 * */
	public static String showMemInfo() {
		StringBuilder memInfo = new StringBuilder();
		try {
			ArrayList<String> commandLine = new ArrayList<String>();
			java.lang.Process process;
			commandLine.add("cat");
			commandLine.add("/proc/meminfo");
			process = Runtime.getRuntime().exec(
					commandLine.toArray(new String[commandLine.size()]));
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					process.getInputStream()));

			String newLine;
			// On IOException the lines read so far are returned, which may be an empty string.
			while ((newLine = reader.readLine()) != null) {
				memInfo.append(newLine);
				memInfo.append("\n");
			}
		} catch (IOException e) {
		}
		return memInfo.toString();
	}

	/**
	 * Check installation app
	 * return boolean
	 * */
	public boolean isInstalledApp(final Context context) {
		try {
			PackageManager pm;
			pm = context.getPackageManager();
			// get a list of installed apps.
			List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
			for (ApplicationInfo packageInfo : packages) {
				// Returns true as soon as any installed package has a launch intent; returns false
				// if none has one or on failure.
				if (pm.getLaunchIntentForPackage(packageInfo.packageName) != null) {
					// Launchable application
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static void systemApp() {
		try {
			Process processOne = new ProcessBuilder("pm", "list", "packages", "-s")
					.start();
			InputStream inputOne = processOne.getInputStream();
			Scanner scanner = new Scanner(inputOne);
			String pattern = "^package:.+";
			Set<String> outputs = new HashSet<String>();
			// hasNext stops at the first token not starting with "package:", and substring(8)
			// strips that eight-character prefix, so "package:a.b" yields "a.b".
			while (scanner.hasNext(pattern)) {
				outputs.add(scanner.next().substring(8));
			}
			scanner.close();
			processOne.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Check system app
	 * return boolean
	 * */
	public boolean isSystemApp(final Context context, final String packageName) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pInfoEmail = pm.getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);
			PackageInfo pInfoAndroid = pm.getPackageInfo("android",
					PackageManager.GET_SIGNATURES);

			if (pInfoEmail != null && pInfoEmail.signatures != null) {
				// Only the first signing certificate is compared with that of the platform package
				// "android". Missing signatures or an unknown package name give false.
				if (pInfoAndroid.signatures[0].equals(pInfoEmail.signatures[0])) {
					return true; // It's a system app.
				} else {
					return false; // It's a non system app.
				}
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean isSystemApp(final Context context,
			PackageInfo pkgInfo) {
		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(pkgInfo.packageName, 0);
			// FLAG_SYSTEM is one bit of flags, so other flags set alongside it do not affect the
			// result.
			return (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean isInstalledApp(final Context context,
			final ApplicationInfo packageInfo) {
		if (packageInfo == null) {
			return false;
		}
		try {
			// The install path decides: "/data/app/..." gives true and "/system/app/..." gives
			// false; a null sourceDir throws inside the try and also gives false.
			if (packageInfo.sourceDir.startsWith("/data/app/")) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
