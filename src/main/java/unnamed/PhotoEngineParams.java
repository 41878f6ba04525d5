package unnamed;

/**
 * A photo story: the photo's loader besides what every story holds.
 */
public class PhotoEngineParams extends BaseEngineParams {

    public StoryImageLoader imageLoader;

    /** The shot picture's file. */
    public android.net.Uri pictureUri = android.net.Uri.EMPTY;

    /** How the picture was shot (camera, beauty, lens). */
    public PhotoEditInfo editInfo;

    public PhotoEngineParams() {
        super(MediaType.PHOTO);
    }
}
