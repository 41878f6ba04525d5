package com.quaronia.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

	public static final String DIR_NICE_DATA = "nice-data";
	public static final String DIR_VIDEO_CACHE = "video-cache";

	/**
	 * 获取固定路径的缓存目录，在拿不到Context时使用
	 *
	 * @return 返回/Android/data/com.quaronia.main/cache/，失败时返回null
	 */
	private static File getAbsCacheDir() {
		// The mkdirs result is not checked, so the File is returned even if the directory was not
		// created. Null comes only from a thrown exception.
		try {
			return getAppDir("/Android/data/com.quaronia.main/cache/");
		} catch (final Exception e) {
		}
		return null;
	}

	/**
	 * 获取固定路径的文件目录，在拿不到Context时使用
	 *
	 * @return 返回/Android/data/com.quaronia.main/files/，失败时返回null
	 */
	private static File getAbsFileDir() {
		try {
			return getAppDir("/Android/data/com.quaronia.main/files/");
		} catch (final Exception e) {
		}
		return null;
	}

	/**
	 * 获取缓存目录，这个目录是会被卸载的
	 * <p/>
	 * <pre>
	 *
	 * 缓存目录一般用来放一些图片缓存、文件缓存、数据库等，当用户点击清除缓存以及卸载程序的时候，这个目录下的所有内容都会被清除。
	 * 注意：
	 * 缓存目录可能随时被删除，因此，存储在这里的内容应对有可能被丢失的情况友好地处理。
	 * 此处对context做判空处理：只是获取简单的目录，但是很多应用程序中Context被快速销毁，因此应该进行此项处理
	 * </pre>
	 *
	 * @param context
	 * @return
	 */
	public static File getCacheDir(final Context context) {
		// A null context gives the fixed path. Otherwise the external cache is used, then the
		// internal cache when external storage is unavailable. Any exception also ends at the
		// fixed path.
		try {
			if (context == null) {
				return getAbsCacheDir();
			}
			File file = context.getExternalCacheDir();
			if (null == file) {
				file = context.getCacheDir();
			}
			if (!file.exists()) {
				file.mkdirs();
			}
			return file;
		} catch (final Exception e) {
		}
		return getAbsCacheDir();
	}

	/**
	 * 获取Nice的视频缓存目录
	 *
	 * @param context
	 * @return
	 */
	public static File getCacheVideoDir(final Context context) {
		// "video-cache" is created under whichever directory getCacheDir picked, so it follows the
		// same external-or-internal choice.
		final String root = getCacheDir(context).getAbsolutePath();
		final File file = new File(root + File.separator + DIR_VIDEO_CACHE);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	/**
	 * 获取文件目录
	 *
	 * <pre>
	 * 文件目录一般用户存储从服务器到本地，文件总相对闲置的文件，这些文件有时候随着程序的删除而删除，而有时候却保留，这样重新安装应用程序的时候，还能够继续使用这些文件。
	 * 这些文件（如用户下载的视频文件等数据）不应该随便放在一个固定的地方，比如/data/data/com.xxx.app，因为很多用户采用Root然后备份出来的内容，就包含这些文件，在创建备份做测试的时候，就算
	 * 删除这个应用程序，数据库清理干净了，这些文件还是会留下来，如果不把这些文件一起删除，而等到用户安装程序之后，
	 * 才删除这些从服务器下载的文件，往往也会造成程序错误。因此，此类文件应该放在外部存储器的应用私有目录中，存在两方面的优点：
	 * 1. 便于其他程序共享访问
	 * 2. 删除程序的时候，这些文件都会被删除，到时候程序员也不用写很多代码来维护。但是要注意的是，只能存储应用程序的私有文件。
	 *
	 * 此处对context做判空处理：只是获取简单的目录，但是很多应用程序中Context被快速销毁，因此应该进行此项处理
	 * </pre>
	 *
	 * @param context
	 * @return
	 */
	public static File getFileDir(final Context context) {
		return getFilesDir(context, null);
	}

	/**
	 * 获取文件目录
	 *
	 * <pre>
	 * 文件目录一般用户存储从服务器到本地，文件总相对闲置的文件，这些文件有时候随着程序的删除而删除，而有时候却保留，这样重新安装应用程序的时候，还能够继续使用这些文件。
	 * 这些文件（如用户下载的视频文件等数据）不应该随便放在一个固定的地方，比如/data/data/com.xxx.app，因为很多用户采用Root然后备份出来的内容，就包含这些文件，在创建备份做测试的时候，就算
	 * 删除这个应用程序，数据库清理干净了，这些文件还是会留下来，如果不把这些文件一起删除，而等到用户安装程序之后，
	 * 才删除这些从服务器下载的文件，往往也会造成程序错误。因此，此类文件应该放在外部存储器的应用私有目录中，存在两方面的优点：
	 * 1. 便于其他程序共享访问
	 * 2. 删除程序的时候，这些文件都会被删除，到时候程序员也不用写很多代码来维护。但是要注意的是，只能存储应用程序的私有文件。
	 * </pre>
	 *
	 * @param context
	 * @param type
	 * @return
	 */
	private static File getFilesDir(final Context context, final String type) {
		// type selects a subdirectory of external files, with null meaning the root. The internal
		// fallback takes no type, so typed files then land in the internal files root.
		try {
			if (context == null) {
				return getAbsFileDir();
			}
			File file = context.getExternalFilesDir(type);
			if (null == file) {
				file = context.getFilesDir();
			}
			if (!file.exists()) {
				file.mkdirs();
			}
			return file;
		} catch (final Exception e) {
		}
		return getAbsFileDir();
	}

	/**
	 * 获取内部缓存目录
	 *
	 * @param context
	 * @return
	 */
	public static File getInternalCacheDir(final Context context) {
		try {
			if (context == null) {
				return getAbsCacheDir();
			}
			// Always internal storage; the external cache is never used here.
			final File file = context.getCacheDir();
			if (!file.exists()) {
				file.mkdirs();
			}
			return file;
		} catch (final Exception e) {
		}
		return getAbsCacheDir();
	}

	/**
	 * 某个fileName的文件目录,如正常环境为: /mnt/sdcard/Android/xxxx
	 *
	 * @param context
	 * @param fileDirName
	 * @return
	 */
	public static File getFileDir(final Context context, final String fileDirName) {
		// The trailing separator does not change the path, and a name containing separators
		// creates nested directories.
		final String filePath = getFileDir(context) + File.separator + fileDirName + File.separator;
		final File file = new File(filePath);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	/**
	 * 参考getFileDir的注释，若使用缓存，数据有可能被删除
	 *
	 * @param context
	 * @param cacheDirName
	 * @return
	 */
	public static File getCacheDir(final Context context, final String cacheDirName) {
		final String root = getCacheDir(context).getAbsolutePath();
		final File file = new File(root + File.separator + cacheDirName);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	/**
	 * 应用程序的私有照片文件存储目录
	 *
	 * @param context
	 * @return
	 * @string /mnt/sdcard/Android/data/<package name>/files/Pictures/
	 */
	public static File getFilePicDir(final Context context) {
		return getFilesDir(context, Environment.DIRECTORY_PICTURES);
	}

	/**
	 * 应用程序的私有视频文件存储目录
	 *
	 * @param context
	 * @return
	 * @string /mnt/sdcard/Android/data/<package name>/files/Movies/
	 */
	public static File getFileVideoDir(final Context context) {
		return getFilesDir(context, Environment.DIRECTORY_MOVIES);
	}

	/** A folder of the app's own files (created when missing). */
	public static File getDirectory(final Context context, final String dirName) {
		return getFileDir(context, dirName);
	}

	public static File getDir(final Context context, final String dirName) {
		return getFileDir(context, dirName);
	}

	public static File getStorageDir(final Context context, final String dirName) {
		return getFileDir(context, dirName);
	}

	/** A folder of the app's own files, for callers without a Context. */
	public static File getDir(final String dirName) {
		return getFileDir(com.blankj.utilcode.util.Utils.getApp(), dirName);
	}

	/** A folder in the shared external storage (e.g. "nice"), seen by the gallery; created when missing. */
	public static File getAppDir(final String dirName) {
		final File file = new File(Environment.getExternalStorageDirectory(), dirName);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}
}
