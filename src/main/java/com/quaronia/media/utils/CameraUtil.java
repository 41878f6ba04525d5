/*
 * Picks camera settings from the lists the camera reports: frame-rate ranges, preview and picture
 * sizes, focus rectangles, decode sample sizes and YUV buffer lengths. Size choices compare sizes
 * by pixel count, and several methods sort or prune the passed list in place, so callers see their
 * own list reordered or shortened. For 90 and 270 degree orientations the surface width and height
 * are swapped, so the target is matched in the camera's orientation.
 */
package com.quaronia.media.utils;


import com.quaronia.nicevideo.util.Size;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;

import com.quaronia.media.CameraSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("deprecation")
public class CameraUtil {
	private static final String TAG = CameraUtil.class.getSimpleName();

	/**
	 * This is the widest ratio gap the four-argument getOptimalPreviewSize accepts; for a 16:9
	 * target (1.778) it accepts 1.7 but rejects 1.6.
	 */
	private final static double ASPECT_TOLERANCE = 0.1;
	/**
	 * Adapt camera framerate for platforms that have specific FPS range as
	 * integers. Among the ranges containing the requested rate, the one
	 * closest to it is chosen; otherwise the first range is returned.
	 */
	public static int[] adaptFpsRange(int fps, List<int[]> supportedFpsRanges) {
		int distance = 0;
		// Ranges are in thousandths of a frame per second, so 30 fps becomes 30000 for both
		// bounds.
		int requestedMax = fps * 1000;
		int requestedMin = fps * 1000;
		// An empty list throws here. The closest range that contains the request replaces the
		// first range. With [15000,30000] and [30000,30000], the second wins
		// at distance 0.
		int[] result = supportedFpsRanges.get(0);
		int smallestDistance = Integer.MAX_VALUE;
		for (int[] range : supportedFpsRanges) {
			if (range[0] <= requestedMin && range[1] >= requestedMax) {
				// Distance is the total slack on both sides; [15000,30000] for 30 fps gives 15000.
				distance = Math.abs(range[0] - requestedMin) + Math.abs(range[1] - requestedMax);
				if (distance < smallestDistance) {
					smallestDistance = distance;
					result = range;
				}
			}
		}
		return result;
	}

	/**
	 * Convert touch position x:y to {@link Camera.Area} position -1000:-1000 to
	 * 1000:1000.
	 */
	public static Rect calculateFocusArea(float x, float y, float coefficient, int focusAreaSize, int previewWidth, int previewHeight) {
		// The area is scaled first, then the touch is mapped from pixels to the -1000..1000 grid,
		// with its center clamped so the square stays inside. Example: size 100 times 1.5 gives
		// 150, half 75; x=0 on a 1000-wide preview maps to -1000, clamps to -925, and gives left
		// -1000, right -850.
		int areaSize = Float.valueOf(focusAreaSize * coefficient).intValue();
		int halfAreaSize = areaSize / 2;
		int centerX = clamp((int) (x * 2000 / previewWidth - 1000), -1000 + halfAreaSize, 1000 - halfAreaSize);
		int centerY = clamp((int) (y * 2000 / previewHeight - 1000), -1000 + halfAreaSize, 1000 - halfAreaSize);
		RectF rectF = new RectF(centerX - halfAreaSize, centerY - halfAreaSize, centerX + halfAreaSize, centerY + halfAreaSize);
		return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
	}

	/**
	 * Rounds up to a power of two up to 8, and to a multiple of 8 above that: 3 becomes 4, 9
	 * becomes 16, 17 becomes 24.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int initialSize = computeInitialSampleSize(options, reqWidth, reqHeight);
		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	/**
	 * Pick the smallest size with the given aspect ratio that is at least
	 * width x height; falls back to the largest choice
	 */
	public static Size chooseOptimalSize(List<Size> choices, int width, int height, Size aspectRatio) {
		List<Size> bigEnough = new ArrayList<>();
		int w = aspectRatio.getWidth();
		int h = aspectRatio.getHeight();
		for (Size option : choices) {
			// The ratio test uses integer math: 1920x1080 against 16:9 gives 1920*9/16 = 1080 and
			// passes.
			if (option.getHeight() == option.getWidth() * h / w && option.getWidth() >= width && option.getHeight() >= height) {
				bigEnough.add(option);
			}
		}
		if (bigEnough.size() > 0) {
			return Collections.min(bigEnough, new CompareSizesByArea());
		}
		LogUtil.warning("Couldn't find any suitable preview size");
		// If no option is large enough, the largest choice is returned; an empty choices list
		// makes Collections.max throw.
		return Collections.max(choices, new CompareSizesByArea());
	}

	private static int clamp(int x, int min, int max) {
		if (x > max) {
			return max;
		}
		if (x < min) {
			return min;
		}
		return x;
	}

	private static int computeInitialSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// lowerBound is the smallest step that brings the pixel count under the request, and
		// upperBound is the largest step that keeps the shorter requested side; a negative request
		// disables that bound. Example: a 4000x3000 source with a 1000x750 request gives lower
		// ceil(sqrt(16)) = 4 and upper min(5,4) = 4, so the result is 4.
		double h = options.outHeight;
		double w = options.outWidth;
		long maxNumOfPixels = reqWidth * reqHeight;
		int minSideLength = Math.min(reqHeight, reqWidth);
		int lowerBound = (maxNumOfPixels < 0) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength < 0) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
		if (upperBound < lowerBound) {
			return lowerBound;
		}
		if ((maxNumOfPixels < 0) && (minSideLength < 0)) {
			return 1;
		} else {
			if (minSideLength < 0) {
				return lowerBound;
			} else {
				return upperBound;
			}
		}
	}

	/**
	 * Compare two sizes by their pixel count
	 */
	static class CompareSizesByArea implements Comparator<Size> {
		@Override
		public int compare(Size lhs, Size rhs) {
			// we cast here to ensure the multiplications won't overflow
			return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
		}
	}

	public static int[] determineMaximumSupportedFramerate(Camera.Parameters parameters) {
		// Starting at {0,0} means an empty list returns that array. A higher upper bound wins, and
		// on equal upper bounds the higher lower bound wins, so [15000,30000] followed by
		// [30000,30000] yields the second.
		int[] maxFps = new int[] { 0, 0 };
		List<int[]> supportedFpsRanges = parameters.getSupportedPreviewFpsRange();
		String supportedFpsRangesStr = "Supported frame rates: ";
		for (Iterator<int[]> it = supportedFpsRanges.iterator(); it.hasNext();) {
			int[] interval = it.next();
			// This text feeds only the info log and has no effect on the choice.
			supportedFpsRangesStr += (interval[0] / 1000) + "-" + (interval[1] / 1000) + "fps" + (it.hasNext() ? ", " : "");
			if (interval[1] > maxFps[1] || ((interval[0] > maxFps[0]) && interval[1] == maxFps[1])) {
				maxFps = interval;
			}
		}
		LogUtil.info("supportedFpsRangesStr:" + supportedFpsRangesStr);
		return maxFps;
	}

	/**
	 * Choosing the preview size with the best match for aspect ratio
	 */
	public static Size getBestAspectPreviewSize(int cameraOrientation, int surfaceWidth, int surfaceHeight, List<Size> previewSizes, double aspectTolerance) {
		// Sizes are tried largest first, and the loop stops at the first size within
		// aspectTolerance. The result is therefore the biggest size that is close enough, or the
		// closest ratio overall when none is. The caller's list stays sorted in that order.
		double targetRatio = (double) surfaceWidth / surfaceHeight;
		if (cameraOrientation == 90 || cameraOrientation == 270) {
			targetRatio = (double) surfaceHeight / surfaceWidth;
		}
		Collections.sort(previewSizes, Collections.reverseOrder(new CompareSizesByArea()));
		double best = Double.MAX_VALUE;
		Size bestSize = null;
		for (Size size : previewSizes) {
			double ratio = (double) size.getWidth() / size.getHeight();
			if (Math.abs(ratio - targetRatio) < best) {
				best = Math.abs(ratio - targetRatio);
				bestSize = size;
			}
			if (best < aspectTolerance) {
				// Good enough
				break;
			}
		}
		return bestSize;
	}

	public static List<Size> getFilterRatioList(List<Size> supportedRatios, CameraSetting.PREVIEW_SIZE_RATIO previewRatio) {
		double previewRatioVal = 0;
		switch (previewRatio) {
			case RATIO_16_9:
				previewRatioVal = 16.0 / 9;
				break;
			case RATIO_4_3:
				previewRatioVal = 4.0 / 3;
				break;
			default:
				throw new IllegalArgumentException("cannot support ratio:" + previewRatio);
		}
		final String TAG = CameraUtil.class.getSimpleName();
		// Removes through the iterator every size more than 0.05 off the ratio and returns the
		// same list: 1280x720 (1.778) stays for 16:9, while 1280x960 is dropped.
		for (Iterator<Size> iterator = supportedRatios.iterator(); iterator.hasNext();) {
			Size size = iterator.next();
			LogUtil.info(TAG + " size.width:" + size.getWidth() + ",size.height:" + size.getHeight());
			if (!(Math.abs((double) size.getWidth() / size.getHeight() - previewRatioVal) <= 0.05)) {
				iterator.remove();
			}
		}
		return supportedRatios;
	}

	@SuppressWarnings("Unused")
	public static Size getLargestPictureSize(List<Size> pictureSizes) {
		Size bestSize = null;
		for (Size pictureSize : pictureSizes) {
			// The largest area wins and a tie keeps the earlier size; an empty list returns null.
			if (bestSize == null || (pictureSize.getWidth() * pictureSize.getHeight()) > (bestSize.getWidth() * bestSize.getHeight())) {
				bestSize = pictureSize;
			}
		}
		return bestSize;
	}

	public static Size getOptimalPictureSize(int cameraOrientation, List<Size> pictureSizes, Size targetPreviewSize) {
		List<Size> suitableSizes = new ArrayList<>();
		int targetWidth;
		int targetHeight;
		if (cameraOrientation == 90 || cameraOrientation == 270) {
			targetWidth = targetPreviewSize.getHeight();
			targetHeight = targetPreviewSize.getWidth();
		} else {
			targetWidth = targetPreviewSize.getWidth();
			targetHeight = targetPreviewSize.getHeight();
		}
		// An option matches only when its height equals its width divided by w, with no tolerance,
		// and it must also fit inside the target.
		double w = (double) targetWidth / targetHeight;
		for (Size option : pictureSizes) {
			// Pick a size that exactly matches preview aspect ratio and
			// maximums
			if (option.getHeight() == option.getWidth() / w && option.getWidth() <= targetWidth && option.getHeight() <= targetHeight) {
				suitableSizes.add(option);
			}
		}
		// Pick the largest suitable size
		Size bestSize = null;
		if (suitableSizes.size() > 0) {
			bestSize = Collections.max(suitableSizes, new CompareSizesByArea());
			return bestSize;
		}
		LogUtil.warning("Couldn't find any aspect suitable picture size");
		// Fallback: the caller's list is sorted from smallest area up, and the first size covering
		// the target on both sides is taken; failing that, the last and largest size is used.
		Collections.sort(pictureSizes, new CompareSizesByArea());
		for (Size size : pictureSizes) {
			if (size.getWidth() >= targetWidth && size.getHeight() >= targetHeight) {
				bestSize = size;
				break;
			}
		}
		if (bestSize == null) {
			LogUtil.warning("Couldn't find any suitable picture size");
			bestSize = pictureSizes.get(pictureSizes.size() - 1);
		}
		return bestSize;
	}

	/**
	 * Choosing the preview size with the best match for aspect ratio
	 */
	public static Size getOptimalPreviewSize(int cameraOrientation, int surfaceWidth, int surfaceHeight, List<Size> previewSizes) {
		double targetRatio = (double) surfaceWidth / surfaceHeight;
		int targetHeight = surfaceHeight;
		if (cameraOrientation == 90 || cameraOrientation == 270) {
			targetRatio = (double) surfaceHeight / surfaceWidth;
			targetHeight = surfaceWidth;
		}
		Size optimalSize = null;
		double minDiff = Double.MAX_VALUE;
		// Among sizes within 0.1 of the target ratio, the height closest to the surface side
		// matching the camera's height wins. If none fit, the ratio is ignored. An empty list
		// returns null.
		for (Size size : previewSizes) {
			double ratio = (double) size.getWidth() / size.getHeight();
			if (Math.abs(ratio - targetRatio) <= ASPECT_TOLERANCE) {
				if (Math.abs(size.getHeight() - targetHeight) < minDiff) {
					optimalSize = size;
					minDiff = Math.abs(size.getHeight() - targetHeight);
				}
			}
		}
		if (optimalSize == null) {
			minDiff = Double.MAX_VALUE;
			for (Size size : previewSizes) {
				if (Math.abs(size.getHeight() - targetHeight) < minDiff) {
					optimalSize = size;
					minDiff = Math.abs(size.getHeight() - targetHeight);
				}
			}
		}
		return optimalSize;
	}

	public static int getYuvBuffer(int width, int height) {
		// Y rows are padded to 16 bytes; each of the two chroma planes has half-width rows padded
		// to 16 and half the rows. Example 100x50: stride 112, Y 5600, chroma stride 64, each
		// plane 1600, total 8800.
		int stride = (int) Math.ceil(width / 16.0) * 16;
		int y_size = stride * height;
		int c_stride = (int) Math.ceil(width / 32.0) * 16;
		int c_size = c_stride * height / 2;
		return y_size + c_size * 2;
	}

	public static boolean isSupportEs2(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = am.getDeviceConfigurationInfo();
		// reqGlEsVersion keeps the major version in the upper 16 bits, so this tests for OpenGL ES
		// 2.0 or newer.
		return info.reqGlEsVersion >= 0x20000;
	}

	public static Size getOptimalPreviewSize(int displayOrientation, CameraSetting.PREVIEW_SIZE_LEVEL previewSizeLevel,
			CameraSetting.PREVIEW_SIZE_RATIO previewSizeRatio, List<Size> previewSizes) {
		if(previewSizes == null)
			return null;

		// The filter and the sort both change previewSizes in place. SMALL takes the smallest size
		// and LARGE the largest; MEDIUM takes the lower middle, so with 4 sizes it uses index
		// (4-1)/2 = 1.
		List<Size> filterRatioList = getFilterRatioList(previewSizes, previewSizeRatio);
		filterRatioList = sort(filterRatioList);
		Size size = null;

		if(filterRatioList.isEmpty()){
			return size;
		}
		switch (previewSizeLevel) {
			case SMALL:
				int smallIndex = 0;
				size = filterRatioList.get(smallIndex);
				break;
			case MEDIUM:
				int mediumIndex = (filterRatioList.size() - 1 >= 0 ? (filterRatioList.size() - 1) / 2 : 0);
				size = filterRatioList.get(mediumIndex);
				break;
			case LARGE:
				int largeIndex = filterRatioList.size() - 1;
				size = filterRatioList.get(largeIndex);
				break;
			default:
				throw new IllegalArgumentException("cannot support level:" + previewSizeLevel);
		}

		return size;
	}

	public static List<Size> sort(List<Size> previewSizes) {
		Collections.sort(previewSizes,new Comparator<Size>() {
			@Override
			public int compare(Size o1, Size o2) {
				// Returns the raw area difference, so the smallest area sorts first.
				int w = o1.getWidth() * o1.getHeight() - o2.getWidth() * o2.getHeight();
				return w;
			}
		});
		return previewSizes;
	}


	public static int getTimeStampInNsFromSampleCounted(int sampleCount){
		// The quotient is truncated toward zero by the int cast.
		return (int)(sampleCount / 0.1764D);
	}
}
