/*
 * Loads bitmaps from app assets or from file paths, and writes a bitmap to a file as PNG. Each
 * reader returns null instead of throwing when opening or decoding fails. The two file readers log
 * a stack trace, and then carry on, when called on the main looper.
 */
package com.quaronia.media.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.WorkerThread;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtils {
	private final static String TAG = "BitmapUtils";

	/**
	 * read bitmap from assets dir
	 */
	public static Bitmap readBitmapFromAsset(Context ctx, String imageUrl, BitmapFactory.Options opts) {
		//decode temp bitmap
		Bitmap tempBmp = null;
		// The stream is closed in the finally block whether or not decoding succeeded; a null
		// Context skips all of it and returns null.
		InputStream msIn = null;
		if (ctx != null) {
			AssetManager am = ctx.getAssets();
			try {
				msIn = am.open(imageUrl);
				tempBmp = BitmapFactory.decodeStream(msIn, null, opts);
			} catch (IOException e) {
			} finally {
				if (null != msIn) {
					try {
						msIn.close();
					} catch (IOException e) {
					};
				}
			}
		}
		return tempBmp;
	}


	@WorkerThread
	public static Bitmap readBitmapFromFile(String imageUrl, BitmapFactory.Options opts) {
		// This is only a warning: the decode still runs on the main thread, and the logged stack
		// trace shows who called it.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Log.w(TAG, Log.getStackTraceString(new Exception("readBitmapFromFile on Main Thread")));
		}
		Bitmap tempBmp = null;
		try {
			tempBmp = BitmapFactory.decodeFile(imageUrl, opts);
		} catch (Exception e) {
		}
		return tempBmp;
	}

	/**
	 * write bitmap to Path file
	 */
	public static void writeBitmapToFile(String filePath, Bitmap image, int quality) {
		try {
			File file = null;
			FileOutputStream fs = null;
			file = new File(filePath);
			fs = new FileOutputStream(file);
			BufferedOutputStream bs = new BufferedOutputStream(fs);
			try {
				// PNG is lossless, so the quality value is passed on but the PNG encoder ignores
				// it.
				image.compress(Bitmap.CompressFormat.PNG, quality, bs);
				bs.flush();
			} finally {
				bs.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * read bitmap from file
	 */
	@WorkerThread
	public static Bitmap readBitmapFromFile(String filepath) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Log.w(TAG, Log.getStackTraceString(new Exception("readBitmapFromFile on Main Thread")));
		}
		Bitmap tempBmp = null;
		BitmapFactory.Options opts = null;
		// Unlike the overload above, this one always decodes with fresh options whose only change
		// is that dithering is turned off.
		opts = new BitmapFactory.Options();
		opts.inDither = false;
		FileInputStream msIn = null;
		try {
			File f = new File(filepath);
			msIn = new FileInputStream(f);
			tempBmp = BitmapFactory.decodeStream(msIn, null, opts);
		} catch (IOException e) {
		} finally {
			try {
				if (null != msIn)
					msIn.close();
			} catch (IOException e) {
			}
		}
		return tempBmp;
	}


}
