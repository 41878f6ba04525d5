package unnamed;

import com.quaronia.main.photoeditor.artist.ArtistFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * The artist filters the photo editor's filter strip puts first (each as config id filterId + 100). The list stays empty: the server path of the artist filter list is named nowhere in the tree (see FilterLoader).
 */
public final class ArtistFilterManager {

    private static final ArtistFilterManager INSTANCE = new ArtistFilterManager();

    public List<ArtistFilter> artistFilters = new ArrayList<>();

    private ArtistFilterManager() {
    }

    public static ArtistFilterManager getInstance() {
        return INSTANCE;
    }
}
