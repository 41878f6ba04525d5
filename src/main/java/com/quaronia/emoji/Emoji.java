package com.quaronia.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.LruCache;

import com.quaronia.common.cache.NiceCacheLoader;

import java.io.File;

/**
 * Draws emoji in text with the app's own emoji images instead of the system font, once the
 * images have been downloaded (setResAvailable). The images are read from the "emojis/" folder of
 * the NiceCacheLoader cache, one file per emoji named by its code points in hex joined by "_"
 * (e.g. "emojis/1f600.png"); an emoji without an image keeps the system glyph.
 */
public class Emoji {

    /** The host: its context, and what to do when images are loaded or fail to load. */
    public interface Callback {
        Context getContext();

        void onEmojiBitmapLoaded();

        void onEmojiBitmapException(Throwable t);
    }

    private static final String FOLDER = "emojis/";
    private static final LruCache<String, Bitmap> BITMAPS = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private static volatile Callback callback;
    private static volatile boolean resAvailable;

    public static void setApplicationContext(Callback cb) {
        callback = cb;
    }

    public static boolean isResAvailable() {
        return resAvailable;
    }

    public static void setResAvailable(boolean available) {
        boolean changed = available && !resAvailable;
        resAvailable = available;
        if (!available) {
            BITMAPS.evictAll();
        }
        if (changed && callback != null) {
            callback.onEmojiBitmapLoaded();
        }
    }

    /** The image scale to download: 2 for screens up to xhdpi, else 3. */
    public static int getScale() {
        Context context = callback != null ? callback.getContext() : null;
        float density = context != null ? context.getResources().getDisplayMetrics().density : 2f;
        return density <= 2f ? 2 : 3;
    }

    /**
     * Puts an image span over each emoji of cs that has an image. With createNew (or when cs is
     * not spannable) a new text is returned, else cs itself is changed and returned.
     */
    public static CharSequence replaceEmoji(CharSequence cs, Paint.FontMetricsInt fontMetrics, int size, boolean createNew) {
        if (cs == null || cs.length() == 0 || !resAvailable) {
            return cs;
        }
        Spannable s;
        if (!createNew && cs instanceof Spannable) {
            s = (Spannable) cs;
        } else {
            s = new SpannableStringBuilder(cs);
        }
        int i = 0;
        int length = s.length();
        while (i < length) {
            int start = i;
            StringBuilder name = new StringBuilder();
            int cp = Character.codePointAt(s, i);
            if (!isEmojiStart(cp)) {
                i += Character.charCount(cp);
                continue;
            }
            // An emoji sequence: code points joined by ZWJ or followed by variation selectors,
            // skin tones or keycap marks.
            while (i < length) {
                cp = Character.codePointAt(s, i);
                if (i > start && !(isModifier(cp) || cp == 0x200D || isEmojiStart(cp) && isJoined(s, i))) {
                    break;
                }
                if (cp != 0xFE0F) {
                    if (name.length() > 0) {
                        name.append('_');
                    }
                    name.append(Integer.toHexString(cp));
                }
                i += Character.charCount(cp);
            }
            if (s.getSpans(start, i, EmojiSpan.class).length > 0) {
                continue;
            }
            Drawable drawable = getEmojiDrawable(name.toString(), size);
            if (drawable != null) {
                s.setSpan(new EmojiSpan(drawable), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return s;
    }

    private static boolean isJoined(CharSequence s, int index) {
        return index > 0 && s.charAt(index - 1) == '\u200D';
    }

    private static boolean isModifier(int cp) {
        return cp == 0xFE0F || cp == 0x20E3 || (cp >= 0x1F3FB && cp <= 0x1F3FF) || (cp >= 0xE0020 && cp <= 0xE007F);
    }

    private static boolean isEmojiStart(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2300 && cp <= 0x23FF)
                || (cp >= 0x2B00 && cp <= 0x2BFF) || cp == 0x00A9 || cp == 0x00AE || cp == 0x203C || cp == 0x2049
                || (cp >= 0x2190 && cp <= 0x21FF) || (cp >= 0x3030 && cp <= 0x303D) || cp == 0x3297 || cp == 0x3299;
    }

    private static Drawable getEmojiDrawable(String name, int size) {
        Bitmap bitmap = BITMAPS.get(name);
        if (bitmap == null) {
            try {
                File file = NiceCacheLoader.getInstance().loadCache(FOLDER + name + ".png");
                if (file == null || !file.isFile()) {
                    return null;
                }
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap == null) {
                    return null;
                }
                BITMAPS.put(name, bitmap);
            } catch (Throwable t) {
                if (callback != null) {
                    callback.onEmojiBitmapException(t);
                }
                return null;
            }
        }
        Context context = callback != null ? callback.getContext() : null;
        Drawable drawable = context != null ? new BitmapDrawable(context.getResources(), bitmap)
                : new BitmapDrawable(bitmap);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    /** The span an emoji image is drawn with. */
    public static class EmojiSpan extends ImageSpan {
        public EmojiSpan(Drawable drawable) {
            super(drawable, ImageSpan.ALIGN_BOTTOM);
        }
    }
}
