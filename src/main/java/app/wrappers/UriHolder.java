/*
 * Wraps one Android Uri in a public mutable field.
 */
package app.wrappers;

import android.net.Uri;

public class UriHolder {
    public Uri uri;

    public UriHolder(final Uri uri) {
        this.uri = uri;
    }
}
