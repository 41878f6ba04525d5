/*
 * Keeps one shared cache of Typefaces keyed by asset path and fills it lazily from the
 * application's assets. getTypeface is synchronized, so two threads asking for the same new path
 * load it once. getFont simply calls it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import com.quaronia.main.NiceApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces from the app's asset fonts (e.g. "fonts/DINAlternateBold.ttf"), each loaded once and
 * kept; null when the font cannot be loaded.
 */
public final class FontManager {

    private static final FontManager INSTANCE = new FontManager();

    private final Map<String, Typeface> typefaces = new HashMap<>();

    private FontManager() {
    }

    public static FontManager getInstance() {
        return INSTANCE;
    }

    public synchronized Typeface getTypeface(String assetPath) {
        Typeface typeface = typefaces.get(assetPath);
        // A failed load is never cached, so each later call for that path tries the asset again
        // and again returns null if it still fails.
        if (typeface == null) {
            try {
                Context context = NiceApplication.getAppContext();
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                typefaces.put(assetPath, typeface);
            } catch (RuntimeException e) {
                // RuntimeException covers the failure of createFromAsset, so callers get null
                // rather than an exception.
                return null;
            }
        }
        return typeface;
    }

    public Typeface getFont(String assetPath) {
        return getTypeface(assetPath);
    }
}
