package unnamed;

import com.quaronia.main.chat.data.NamedUrlRecord;

import java.io.IOException;
import java.util.List;

import rx.Observable;

/**
 * Stand-in for the Giphy GIF search, a server the app's tree doesn't name: every search ends in an
 * error, so the result screen shows no GIFs.
 */
public final class GiphyApi {

    private GiphyApi() {
    }

    public static Observable<List<NamedUrlRecord>> search(String query, int page) {
        return Observable.error(new IOException("The Giphy search is not served"));
    }
}
