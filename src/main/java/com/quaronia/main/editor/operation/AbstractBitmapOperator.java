/*
 * Base for bitmap operators, giving subclasses a bitmap cache keyed weakly by Uri.
 */
package com.quaronia.main.editor.operation;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.WeakHashMap;

public abstract class AbstractBitmapOperator implements BitmapOperator {

    protected WeakHashMap<Uri, Bitmap> bitmapCache = new WeakHashMap<>(); // bitmap cache
}
