/*
 * Camera and media helpers that pick preview and picture sizes from lists of supported sizes,
 * compute bitmap decode sample sizes, map touch points to camera focus rectangles and report
 * frame-rate, YUV buffer and OpenGL ES facts. The size pickers are independent and stateless;
 * several sort or filter the list passed in, so callers see that list changed. The second
 * getOptimalPreviewSize chains getFilterRatiolist and then sort before choosing by level, and
 * SizeAreaComparator orders sizes by pixel area for the others.
 */
package com.quaronia.stream.utils;



import com.quaronia.media.utils.LogUtil;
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

import unnamed.PreviewSizeComparator;

public class CameraUtil {
    /**
     * Allowed gap between a size's width/height ratio and the display ratio in the first
     * preview-size pass.
     */
    private static final double ASPECT_TOLERANCE = 0.1;
    private static final String TAG = CameraUtil.class.getSimpleName();

    /**
     * Returns the size with the biggest width times height, or null for an empty list; on equal
     * areas the earlier size is kept because only a strictly larger area replaces it.
     */
    public static Size getLargestPictureSize(final List<Size> pictureSizeList) {
        Size result = null;
        for (Size size : pictureSizeList) {
            if (result == null) {
                result = size;
            } else {
                int resultArea = result.getWidth() * result.getHeight();
                int newArea = size.getWidth() * size.getHeight();

                if (newArea > resultArea) result = size;
            }
        }
        return result;
    }

    public static Size getOptimalPreviewSize(int orientation, int displayWidth, int displayHeight, List<Size> previewSizeList) {
        double realAspectRatio = displayWidth / (double) displayHeight;
        int targetHeight = displayHeight;
        // At 90 or 270 degrees the camera frame is rotated against the display, so the ratio is
        // inverted and the display width becomes the height to match; e.g. a 1080x1920 display at
        // 90 gives ratio 1.78 and target height 1080, which a 1920x1080 size meets exactly.
        if (orientation == 90 || orientation == 270) {
            realAspectRatio = displayHeight / (double) displayWidth;
            targetHeight = displayWidth;
        }

        Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        // First pass accepts only sizes within 0.1 of the display ratio and keeps the one whose
        // height is closest to the display side matching the camera's height.
        for (Size size : previewSizeList) {
            double aspectRatio = size.getWidth() / (double) size.getHeight();
            if (Math.abs(aspectRatio - realAspectRatio) <= ASPECT_TOLERANCE) {
                if (Math.abs(size.getHeight() - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.getHeight() - targetHeight);
                }
            }
        }

        // If no size is within the ratio tolerance, the ratio is ignored and only height closeness
        // counts; an empty list still returns null.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Size size : previewSizeList) {
                if (Math.abs(size.getHeight() - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.getHeight() - targetHeight);
                }
            }
        }

        return optimalSize;
    }


    /**
     * Filters the list in place to the requested ratio, sorts it with PreviewSizeComparator, then
     * takes the first, middle or last entry for SMALL, MEDIUM or LARGE; returns null for a null
     * list or when no size matches the ratio. The orientation argument is not read.
     */
    public static Size getOptimalPreviewSize(int orientation, CameraSetting.PREVIEW_SIZE_LEVEL previewSizeLevel, CameraSetting.PREVIEW_SIZE_RATIO previewSizeRatio, List<Size> previewSizeList) {
        if (previewSizeList == null) {
            return null;
        }
        Size size = null;
        List<Size> previewSizeFilterAndSortList = sort(getFilterRatiolist(previewSizeList, previewSizeRatio));

        if (previewSizeFilterAndSortList.isEmpty()) {
            return null;
        }

        switch (previewSizeLevel) {
            case SMALL:
                size = previewSizeFilterAndSortList.get(0);
                break;
            case MEDIUM:
                int index = 0;
                if (previewSizeFilterAndSortList.size() - 1 >= 0) {
                    // Middle index rounds down: five sizes give index 2, four give index 1.
                    index = (previewSizeFilterAndSortList.size() - 1) / 2;
                }
                size = previewSizeFilterAndSortList.get(index);

                break;
            case LARGE:
                size = previewSizeFilterAndSortList.get(previewSizeFilterAndSortList.size() - 1);
                break;
            default:
                throw new IllegalArgumentException("cannot support level:" + previewSizeLevel);
        }
        return size;
    }

    /**
     * Removes from the given list, through its iterator, every size whose ratio is more than 0.05
     * from 4:3 or 16:9 and returns that same list; e.g. 1280x720 (1.778) stays for 16:9 and
     * 1440x1080 (1.333) for 4:3. Any other ratio value throws before the list is touched.
     */
    public static List<Size> getFilterRatiolist(List<Size> previewSizeList, CameraSetting.PREVIEW_SIZE_RATIO previewSizeRatio) {
        double ratioDouble;
        switch (previewSizeRatio) {
            case RATIO_4_3:
                ratioDouble = 4.0d / 3.0d;
                break;
            case RATIO_16_9:
                ratioDouble = 16.0d / 9.0d;
                break;
            default:
                throw new IllegalArgumentException("cannot support ratio:" + previewSizeRatio);

        }
        Iterator<Size> iterator = previewSizeList.iterator();
        while (iterator.hasNext()) {
            Size size = iterator.next();
            LogUtil.info(TAG + " size.width:" + size.getWidth() + ",size.height:" + size.getHeight());
            if (!(Math.abs((size.getWidth() / ((double) size.getHeight())) - ratioDouble) <= 0.05)) {
                iterator.remove();//剔除不满足的
            }
        }
        return previewSizeList;
    }

    /**
     * Sorts the list in place and returns it, so the filtered list and the returned list are one
     * object.
     */
    public static List<Size> sort(List<Size> previewSizeFilterAndSortList) {
        Collections.sort(previewSizeFilterAndSortList, new PreviewSizeComparator());
        return previewSizeFilterAndSortList;
    }

    public static Size getOptimalPictureSize(final int orientation, List<Size> rawSizes, Size previewSize) {
        List<Size> sizes = new ArrayList<>();
        int displayWidth, displayHeight;
        // Swaps preview sides for 90 or 270 degrees so the picture is compared in display
        // orientation.
        if (orientation == 90 || orientation == 270) {
            displayWidth = previewSize.getHeight();
            displayHeight = previewSize.getWidth();
        } else {
            displayWidth = previewSize.getWidth();
            displayHeight = previewSize.getHeight();
        }
        double displayRatio = displayWidth / (double) displayHeight;


        for (Size size : rawSizes) {
            // Keeps sizes whose height equals width divided by the display ratio exactly, as
            // doubles, and that fit within the display on both sides.
            if (size.getHeight() == size.getWidth() / displayRatio && size.getWidth() <= displayWidth && size.getHeight() <= displayHeight) {
                sizes.add(size);
            }
        }
        Size size = null;

        // Fallback when no same-ratio size fits: rawSizes is sorted in place by ascending area and
        // the first size covering the display on both sides, the smallest such, is taken.
        if (sizes.size() <= 0) {
            LogUtil.warning("Couldn't find any aspect suitable picture size");

            Collections.sort(rawSizes, new SizeAreaComparator());

            for (Size s : rawSizes) {
                if (s.getWidth() >= displayWidth && s.getHeight() >= displayHeight) {
                    size = s;
                    break;
                }
            }

            if (size == null) {
                LogUtil.warning("Couldn't find any suitable picture size");
                // With nothing covering the display, the largest size is used; an empty rawSizes
                // makes this get throw IndexOutOfBoundsException.
                size = rawSizes.get(rawSizes.size() - 1);
            }
        } else {
            // Among same-ratio sizes that fit, the one with the biggest area wins.
            size = Collections.max(sizes, new SizeAreaComparator());

        }
        return size;
    }

    /**
     * Sorts rawSupportedSizes in place, biggest area first, and keeps the first size with the
     * smallest ratio gap; the loop stops once the gap drops below maxRatioDifference, so the
     * largest size close enough wins. Because only a strictly smaller gap replaces the best, equal
     * gaps keep the larger size. Returns null for an empty list.
     */
    public static Size getBestAspectPreviewSize(final int orientation, final int width, final int height, final List<Size> rawSupportedSizes, final double maxRatioDifference) {
        double displayRatio = width / (double) height;
        if (orientation == 90 || orientation == 270) {
            displayRatio = height / (double) width;
        }

        Size bestSize = null;
        double minRatioDiff = Double.MAX_VALUE;

        // Sort supported sizes from largest to smallest.
        Collections.sort(rawSupportedSizes, Collections.reverseOrder(new SizeAreaComparator()));

        for (final Size size : rawSupportedSizes) {
            double sizeRatio = size.getWidth() / (double) size.getHeight();

            if (Math.abs(sizeRatio - displayRatio) < minRatioDiff) {
                bestSize = size;
                minRatioDiff = Math.abs(sizeRatio - displayRatio);
            }

            if (minRatioDiff < maxRatioDifference) {
                break;
            }
        }
        return bestSize;
    }

    public static Size chooseOptimalSize(List<Size> sizes, int minWidth, int minHeight, Size aspectRatio) {
        // Collect the sizes with the requested aspect ratio that are at least minWidth x minHeight
        List<Size> bigEnough = new ArrayList<>();
        int w = aspectRatio.getWidth();
        int h = aspectRatio.getHeight();
        for (Size option : sizes) {
            // Ratio test uses integer arithmetic: for aspectRatio 16x9, 1920x1080 passes because
            // 1920*9/16 is 1080; integer division can let sizes a few pixels off pass too.
            if (option.getHeight() == option.getWidth() * h / w &&
                    option.getWidth() >= minWidth && option.getHeight() >= minHeight) {
                bigEnough.add(option);
            }
        }

        // Pick the smallest of those, assuming we found any
        Size chosenSize;
        if (bigEnough.size() > 0) {
            chosenSize = Collections.min(bigEnough, new SizeAreaComparator());
        } else {
            LogUtil.warning("Couldn't find any suitable preview size");
            // With no size big enough, the largest size overall is returned; an empty sizes list
            // makes Collections.max throw NoSuchElementException.
            chosenSize = Collections.max(sizes, new SizeAreaComparator());
        }
        return chosenSize;
    }

    // Compare two sizes by pixel area
    static final class SizeAreaComparator implements Comparator {
        @Override
        public final int compare(Object a, Object b) {
            Size sizeA = (Size) a, sizeB = (Size) b;
            // Areas are multiplied as long so large sizes cannot overflow int, and signum turns
            // the difference into -1, 0 or 1.
            return Long.signum((long) sizeA.getWidth() * sizeA.getHeight() - (long) sizeB.getWidth() * sizeB.getHeight());
        }
    }


    /**
     * Turns the raw sample estimate into the value used: 3 becomes 4, 5 becomes 8, 9 becomes 16,
     * 17 becomes 24; an estimate of 0 or 1 gives 1.
     */
    public static int calculateInSampleSize(final BitmapFactory.Options options, final int reqWidth, final int reqHeight) {

        int initialSize = computeInitialSampleSize(options, reqWidth, reqHeight);
        int inSampleSize;

        // Round small sizes up to a power of two, larger ones to a multiple of 8
        if (initialSize <= 8) {
            inSampleSize = 1;
            while (inSampleSize < initialSize) {
                inSampleSize <<= 1;
            }
        } else {
            inSampleSize = (initialSize + 7) / 8 * 8;
        }

        return inSampleSize;
    }

    /**
     * Lower bound is the factor that brings the pixel count down to reqWidth*reqHeight; upper
     * bound is the factor that keeps both sides at least the shorter requested side. The upper
     * bound is returned when it is not below the lower one, else the lower. E.g. a 4000x3000 image
     * with 2000x1000 requested gives lower ceil(sqrt(6))=3 and upper min(4,3)=3, returning 3; with
     * 500x500 requested, lower is 7 and upper 6, returning 7.
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int APPROX_MAX_SCALE_LIMIT = 128;
        double h = options.outHeight;
        double w = options.outWidth;
        long maxNumOfPixels = reqWidth * reqHeight;
        int minSideLength = Math.min(reqHeight, reqWidth);
        int init_lower_bound = (maxNumOfPixels < 0) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int inti_upper_bound = (minSideLength < 0) ? APPROX_MAX_SCALE_LIMIT
                : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        if (inti_upper_bound >= init_lower_bound) {
            if (maxNumOfPixels < 0 && minSideLength < 0) {
                return 1;
            } else if (minSideLength >= 0) {
                return inti_upper_bound;
            }
        }
        return init_lower_bound;
    }

    public static Rect calculateFocusArea(final float x, final float y, final float focusAreaScale, final int maxValue, final int viewWidth, final int viewHeight) {
        // Side length of the square in camera units, truncated to int.
        final int areaSize = Float.valueOf(maxValue * focusAreaScale).intValue();

        // Map view coordinates to the camera's -1000..1000 range
        final int left = clamp((int) (2000 * x / viewWidth - 1000), (areaSize / 2 - 1000), (1000 - areaSize / 2));
        final int top = clamp((int) (2000 * y / viewHeight - 1000), (areaSize / 2 - 1000), (1000 - areaSize / 2));

        RectF focusArea = new RectF(left - areaSize / 2, top - areaSize / 2, left + areaSize / 2, top + areaSize / 2);

        return new Rect(Math.round(focusArea.left), Math.round(focusArea.top), Math.round(focusArea.right), Math.round(focusArea.bottom));
    }

    /**
     * The max check runs first, so if min exceeds max the result is max.
     */
    private static int clamp(int x, int min, int max) {
        if (x > max) return max;

        if (x < min) return min;

        return x;
    }

    /**
     * Camera fps ranges are scaled by 1000, hence the division for the log text. The range with
     * the highest upper bound wins, and on equal upper bounds the higher lower bound; an empty
     * list returns {0, 0}, otherwise the chosen range array itself.
     */
    public static int[] determineMaximumSupportedFramerate(Camera.Parameters parameters) {
        int[] maxFps = new int[]{0, 0};
        final List<int[]> supportedFpsRanges = parameters.getSupportedPreviewFpsRange();
        String supportedFpsRangesStr = "Supported frame rates: ";

        for (Iterator<int[]> it = supportedFpsRanges.iterator(); it.hasNext(); ) {
            final int[] interval = it.next();
            supportedFpsRangesStr += interval[0] / 1000 + "-" + interval[1] / 1000 + "fps" + (it.hasNext() ? ", " : "");
            if (interval[1] > maxFps[1] || (interval[0] > maxFps[0] && interval[1] == maxFps[1])) {
                maxFps = interval;
            }
        }
        LogUtil.info("supportedFpsRangesStr:" + supportedFpsRangesStr);

        return maxFps;
    }

    /**
     * Example for 100x100: stride 112, y_size 11200, c_stride 64, c_size 3200, total 17600.
     */
    public static int getYuvBuffer(int width, int heigh) {
        // stride = ALIGN(width, 16)
        int stride
                = (int) Math.ceil((double) width / (double) 16) * 16;

        // y_size = stride * height
        int y_size = stride * heigh;
        // c_stride = ALIGN(stride/2, 16)
        int c_stride = (int) Math.ceil((double) width / 2 / (double) 16) * 16;
        // c_size = c_stride * height/2
        int c_size = c_stride * heigh / 2;
        // size = y_size + c_size * 2
        int size = y_size + c_size * 2;
        return size;
    }

    public static int getTimeStampInNsFromSampleCounted(int sampleCount) {
        // Divides the count by 0.1764 and truncates; e.g. 1764 gives 10000. Counts above about 378
        // million saturate at Integer.MAX_VALUE through the int cast.
        return (int) (sampleCount / 0.1764);
    }


    public static boolean isSupportEs2(Context mContext) {
        final ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 means ES 2.0 and
        // any higher value also passes.
        final boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;
        return supportsEs2;
    }

}
