/*
 * Plain mutable holder for a key, a name and a Uri, with a selection flag that starts false.
 */
package com.quaronia.common.data.enumerable;

import android.net.Uri;

public class Filter {

    public String key;
    public String name;
    public Uri uri;
    public boolean selected = false;
}
