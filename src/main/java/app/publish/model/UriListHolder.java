/*
 * Wraps a list of Uris, keeping the given list reference.
 */
package app.publish.model;

import android.net.Uri;

import java.util.List;

public class UriListHolder {

    public List<Uri> uris;

    public UriListHolder(List<Uri> list) {
        uris = list;
    }
}
