package unnamed;

import android.content.Context;
import android.net.Uri;

import com.quaronia.main.photoeditor.artist.ArtistFilterResult;

import rx.Observable;

/**
 * The photo editors' loader of artist filters: an artist filter is rendered from the photo by a
 * server (ArtistResultListener reads its reply), whose path nothing in the tree names, so the
 * render ends in an error that the editor shows as its retry state.
 */
public class FilterLoader {

    /**
     * Renders the photo at imageUri with the artist style styleIndex; key names the result.
     */
    public Observable<ArtistFilterResult> loadArtistFilter(Context context, Uri imageUri, int styleIndex, String key) {
        return Observable.error(new UnsupportedOperationException(
                "artist filter " + styleIndex + " for " + key + ": no render server is known"));
    }
}
