package unnamed;

import com.quaronia.main.data.enumerable.Show;

import java.util.List;

/**
 * What a DiscoverApi video page request answers: the page's videos and the key of the next page
 * (the key it was asked with), or an error.
 */
public interface VideoCallback {

    void onVideosLoaded(List<Show> shows, String requestKey, String nextKey);

    void onError(Throwable error);
}
