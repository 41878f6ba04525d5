/*
 * Renders share views into bitmaps and saves them as JPEG files, reporting the resulting Uri
 * through SaveCallback. With compress true the bitmap goes to the photo album. With compress false
 * it goes to a named file in the app's picture directory, and an existing file of that name is
 * returned without redrawing. Capture runs on the thread that draws the view, encoding runs on a
 * Worker thread, and results are posted to the main thread. The own/want flow first waits on a
 * Worker thread for the view to become shareable. The class also holds text helpers for letter
 * spacing, width measurement, size fitting and non-breaking display.
 */
package com.quaronia.main.helpers.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.ReplacementTransformationMethod;
import android.util.Base64;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.quaronia.main.shop.enumerable.OwnershipType;
import com.quaronia.main.shop.views.ownshare.SkuOwnShareOutsideView;
import com.quaronia.main.views.SkuShareContainerOutsideView;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.Worker;

import java.io.File;

public class ShareImageHelper {

    private static final String LOG_TAG = "w0";

    /**
     * Created lazily by measureTextWidth and reused. Each call resets its size and typeface before
     * measuring.
     */
    private static TextPaint textPaint;

    public interface SaveCallback {
        void onSuccess(Uri uri);

        void onError();
    }

    /**
     * 生成分享图片
     * @param compress 是否压缩分享图片
     */
    public static void generateSharePic(boolean compress, SkuShareContainerOutsideView shareContainerOutsideView, final SaveCallback saveCallback) {
        // The file name is used only when compress is false. The album save below chooses its own
        // name.
        String fileName = shareContainerOutsideView.getGeneratePicName() + ".jpg";
        final File finalFile;
        if (!compress) {
            final File dir = StorageUtils.getFilePicDir(shareContainerOutsideView.getContext());
            finalFile = new File(dir, fileName);
            // 图片已存在，直接回调
            if (finalFile.exists()) {
                if (saveCallback != null) {
                    // Even a cached file is reported through the main thread, so callers see one
                    // delivery path.
                    Worker.postMainNow(() -> {
                        notifySharePicSaved(saveCallback, finalFile);
                    });
                }
                return;
            }
        } else {
            finalFile = null;
        }
        // Drawing must happen on the thread that owns the view, so only the encoding below is
        // moved to a Worker.
        Bitmap originalBitmap = captureScrollView(shareContainerOutsideView);
        if (originalBitmap == null) {
            if (saveCallback != null) {
                // A failed capture is reported directly on the current thread, not posted.
                saveCallback.onError();
            }
            return;
        }
        Worker.postWorker(()->{
            saveBitmapAsync(compress, originalBitmap, saveCallback, finalFile);
        });
    }

    /**
     * 生成拥有/想要图片
     */
    public static void prepareOwnSharePic(boolean compress, SkuOwnShareOutsideView skuOwnShareOutsideView, final SaveCallback saveCallback) {
        // Posted to a Worker because generateOwnSharePic may sleep for several seconds.
        Worker.postWorker(()->{
            generateOwnSharePic(compress, skuOwnShareOutsideView, saveCallback);
        });
    }

    private static void generateOwnSharePic(boolean compress, SkuOwnShareOutsideView skuOwnShareOutsideView, final SaveCallback saveCallback) {
        String fileName = buildPicName(OwnershipType.OWN) + ".jpg";
        final File finalFile;
        if (!compress) {
            final File dir = StorageUtils.getFilePicDir(skuOwnShareOutsideView.getContext());
            finalFile = new File(dir, fileName);
            if (finalFile != null && finalFile.exists()) {
                // 图片已存在，直接回调
                if (saveCallback != null) {
                    Worker.postMainNow(() -> {
                        notifyOwnPicReady(saveCallback, finalFile);
                    });
                }
                return;
            }
        } else {
            finalFile = null;
        }

        // 3*1s内判断是否加载完成
        int count = 0;
        // If the view is already shareable, the loop runs once without sleeping. Otherwise it
        // sleeps 1 s per pass until the view is shareable or the count reaches 3, about 3 s at
        // most. An interrupted sleep is printed and the wait continues.
        do {
            if (!skuOwnShareOutsideView.isShareable()) {
                count++;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } while ((!skuOwnShareOutsideView.isShareable()) && count < 3);

        try {
            // Capture touches the view, so it is posted back to the main thread after the wait.
            Worker.postMain(()->{
                captureOwnViewAndSave(skuOwnShareOutsideView, saveCallback, compress, finalFile);
            });
        } catch (Exception e) {
            DebugUtils.log(e.getMessage());
        }
    }

    private static void captureOwnViewAndSave(SkuOwnShareOutsideView skuOwnShareOutsideView, SaveCallback saveCallback, boolean compress, File finalFile) {
        // The view is checked again because the wait can end with it still not shareable.
        if (!skuOwnShareOutsideView.isShareable() && saveCallback != null) {
            Worker.postMainNow(()-> saveCallback.onError());
            return;
        }

        Bitmap originalBitmap = captureScrollView(skuOwnShareOutsideView);
        if (originalBitmap == null) {
            if (saveCallback != null) {
                saveCallback.onError();
            }
            return;
        }

        Worker.postWorker(()->{
            saveBitmapAsync(compress, originalBitmap, saveCallback, finalFile);
        });
    }

    private static void notifyOwnPicReady(SaveCallback saveCallback, File finalFile) {
        saveCallback.onSuccess(Uri.fromFile(finalFile));
    }

    private static void notifySharePicSaved(SaveCallback saveCallback, File finalFile) {
        saveCallback.onSuccess(Uri.fromFile(finalFile));
    }

    /**
     * 生成不压缩的分享图片
     */
    public static void shareSharePic(SkuShareContainerOutsideView shareContainerOutsideView, final SaveCallback saveCallback) {
        generateSharePic(false, shareContainerOutsideView, saveCallback);
    }

    /**
     * The "compress" flag picks the destination: true writes to the album, false writes to
     * finalFile. Every outcome, including a thrown error, is posted to the main thread as exactly
     * one callback when saveCallback is set.
     */
    private static void saveBitmapAsync(boolean compress, Bitmap originalBitmap, SaveCallback saveCallback, File finalFile) {
        try {
            if (compress) {
                // JPEG at quality 100. The trailing true asks the library to recycle the bitmap
                // after writing, so originalBitmap must not be used afterwards.
                File file = ImageUtils.save2Album(originalBitmap, Bitmap.CompressFormat.JPEG,
                        100, true);
                if (saveCallback != null && file != null) {
                    Worker.postMainNow(()->{
                        notifyBitmapSaved(saveCallback, file);
                    });
                } else if (saveCallback != null) {
                    Worker.postMainNow(()->{
                        saveCallback.onError();
                    });
                }
            } else {
                // The boolean result decides success. As with the album path, the trailing true
                // recycles the bitmap.
                boolean res = ImageUtils.save(originalBitmap, finalFile, Bitmap.CompressFormat.JPEG,
                        true);
                if (saveCallback != null && res) {
                    Worker.postMainNow(()->{
                        notifyFileSaved(saveCallback, finalFile);
                    });
                } else if (saveCallback != null) {
                    Worker.postMainNow(()->{
                        saveCallback.onError();
                    });
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            if (saveCallback != null) {
                Worker.postMainNow(()->{
                    saveCallback.onError();
                });
            }
        }
    }

    private static void notifyFileSaved(SaveCallback saveCallback, File finalFile) {
        saveCallback.onSuccess(Uri.fromFile(finalFile));
    }

    private static void notifyBitmapSaved(SaveCallback saveCallback, File file) {
        saveCallback.onSuccess(Uri.fromFile(file));
    }

    public static Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        try {
            // 取子View的高度
            for (int i = 0; i < scrollView.getChildCount(); i++) {
                // Each pass overwrites h, so the height used is that of the last child, which for
                // a ScrollView is normally its only child.
                h = scrollView.getChildAt(i).getHeight();
            }

            // Create the bitmap
            bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);

            // Draw the canvas
            Canvas canvas = new Canvas(bitmap);
            scrollView.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    public static String buildPicName(OwnershipType ownershipType) {
        StringBuilder builder = new StringBuilder();
        String ownership;
        switch (ownershipType) {
            case OWN:
                ownership = "Owned";
                break;
            case WANT:
                ownership = "Wanted";
                break;
            default:
                ownership = "None";
                break;
        }
        // Builds text such as "nice_<millis>_Owned". The timestamp makes each call's name
        // different, and the text is then Base64-encoded without line breaks.
        builder.append("nice").append("_").append(System.currentTimeMillis())
                .append("_").append(ownership);
        return Base64.encodeToString(builder.toString().getBytes(), Base64.NO_WRAP);
    }

    public static boolean isValidUrl(@Nullable String url) {
        // Null and empty input are rejected before parsing.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            // A URL must have a scheme, a host and a path beyond the root. A string with only
            // scheme and host, or one ending at the root slash, returns false. Adding any further
            // path segment returns true.
            if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host)
                    || TextUtils.isEmpty(path) || TextUtils.equals(path, "/")) {
                Log.i(LOG_TAG, "uri is error");
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 可计算最大长度的 TextView
     *
     * @param lettersPerLine 每行最大字母(数字)数目
     */
    public static float getLetterSpacing(int lettersPerLine, TextView textView, String text, int startSpSize) {
        float letterSpacing = 0;

        // Zero lettersPerLine is rejected here, which also guards the division below only partly.
        // An empty text is rejected too, so charCount below is at least 1.
        if (textView == null || lettersPerLine == 0 || TextUtils.isEmpty(text)) {
            return letterSpacing;
        }
        int size = ScreenUtils.sp2px(startSpSize);
        // Width is measured with the shared monospace paint at a fixed 6 dp, not at startSpSize.
        float usefulWidth = measureTextWidthDefault(text);
        // 总字符数，暂不考虑小数点
        int charCount = text.length();

        // 默认间距，此处始终取0
        float defaultLetterSpacing = ScreenUtils.dp2px(0.0f)/ (1.0f * size);
        letterSpacing = defaultLetterSpacing;

        // Text wider than lettersPerLine keeps the default spacing. Only shorter text is spread
        // out.
        if (usefulWidth > lettersPerLine) {
            // 超过了预定的长度，保持默认间距
        } else {
            // 若不足预期长度，则需要填充
            float targetLetterSpacing = 0;
            float averageRestSpace = (lettersPerLine - usefulWidth) / charCount;
            // The leftover pixels per character are divided by the text size in pixels, giving ems
            // as TextView letter spacing expects. The result is truncated to two decimals. For
            // example, lettersPerLine 200, width 120 and 10 characters give 8 px each, and at a 40
            // px size 0.2 ems.
            targetLetterSpacing = ((int)((averageRestSpace / size) * 100)) / 100.0f;
            if (targetLetterSpacing < defaultLetterSpacing) {
                // 若已低于默认间距，则不再更小
            } else {
                letterSpacing = targetLetterSpacing;
            }
        }

        return letterSpacing;
    }

    public static int measureTextWidth(String text, float size) {
        if (textPaint == null) {
            textPaint = new TextPaint();
        }
        textPaint.setTextSize(ScreenUtils.dp2px(size));
        textPaint.setTypeface(Typeface.MONOSPACE);
        // The fractional desired width is truncated toward zero by the int cast.
        return (int) Layout.getDesiredWidth(text, textPaint);
    }

    public static int measureTextWidthDefault(String text) {
        return measureTextWidth(text, 6.0f);
    }

    public static void fitTextSize(TextView textView, String content, float maxWidth, int[] sizes) {
        try {
            // The first entry that fits is used, so the order of sizes decides the result. Listing
            // them largest first picks the largest size that fits.
            for (int size : sizes) {
                if (ScreenUtils.getTextDisplayWidth(content, ScreenUtils.sp2px(size)) <= maxWidth) {
                    textView.setTextSize(size);
                    return;
                }
            }
            // If no size fits, 16 sp is used. TextView.setTextSize takes sp.
            textView.setTextSize(16);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支持不换行的TransformationMethod
     */
    public static class NonBreakingTransformationMethod extends ReplacementTransformationMethod {
        /**
         * Each array pairs a break-allowing character at index 0 with a look-alike that does not
         * allow a line break at index 1: the non-breaking hyphen, the no-break space and the
         * division slash.
         */
        private static final char[] HYPHEN_CHARS = new char[] {'-', '\u2011'};
        private static final char[] SPACE_CHARS = new char[] {' ', '\u00A0'};
        private static final char[] SLASH_CHARS = new char[] {'/', '\u2215'};

        /**
         * ReplacementTransformationMethod maps getOriginal()[i] to getReplacement()[i], so these
         * two arrays must keep the same order. The swap affects only what is displayed, not the
         * TextView's text.
         */
        private static final char[] ORIGINAL_CHARS = new char[] {HYPHEN_CHARS[0], SPACE_CHARS[0], SLASH_CHARS[0]};
        private static final char[] REPLACEMENT_CHARS = new char[] {HYPHEN_CHARS[1], SPACE_CHARS[1], SLASH_CHARS[1]};

        private static NonBreakingTransformationMethod INSTANCE;

        /**
         * Lazily creates one shared instance. The class holds no per-view state, so it can be
         * shared.
         */
        public static NonBreakingTransformationMethod getInstance() {
            if (INSTANCE == null) {
                INSTANCE = new NonBreakingTransformationMethod();
            }

            return INSTANCE;
        }

        private NonBreakingTransformationMethod() {

        }

        @Override
        protected char[] getOriginal() {
            return ORIGINAL_CHARS;
        }

        @Override
        protected char[] getReplacement() {
            return REPLACEMENT_CHARS;
        }
    }

}
