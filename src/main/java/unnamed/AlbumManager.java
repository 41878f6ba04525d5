package unnamed;

import com.quaronia.main.photoeditor.imageoperation.AlbumOperationState;

/**
 * The album (photos and their edits) last saved as a draft in this run of the app; the photo
 * picker puts it back when it opens (AlbumStateTask).
 */
public final class AlbumManager {

    private static final AlbumManager INSTANCE = new AlbumManager();

    private AlbumOperationState albumState;

    private AlbumManager() {
    }

    public static AlbumManager getInstance() {
        return INSTANCE;
    }

    public static boolean hasAlbumState() {
        AlbumOperationState state = INSTANCE.albumState;
        return state != null && state.getOperations() != null && !state.getOperations().isEmpty();
    }

    public AlbumOperationState getAlbumState() {
        return albumState;
    }

    public void setAlbumState(AlbumOperationState albumState) {
        this.albumState = albumState;
    }
}
