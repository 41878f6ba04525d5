package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.main.storyeditor.bean.StorySceneInfo;
import com.quaronia.nicestory.filter.bean.LensInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A story being made, as the story screens hand it on: photo or video, its size, the stickers drawn
 * over it and the frame image made of them, the chosen filter, the output file, and what the
 * publish page adds (place, share channel). Uri.EMPTY marks a file not made yet.
 */
public class BaseEngineParams {

    public enum MediaType {
        PHOTO,
        VIDEO
    }

    public MediaType mediaType;

    public int width;

    public int height;

    /** The stickers' frame image, drawn over the photo or video; Uri.EMPTY until it is made. */
    public Uri frameUri = Uri.EMPTY;

    public boolean frameChanged;

    public volatile boolean frameReady;

    /** The finished story file; Uri.EMPTY until it is made, and again once an edit changes it. */
    public Uri outputUri = Uri.EMPTY;

    public String filterId;

    public String filterName;

    public com.quaronia.main.storyeditor.bean.StoryPublishConfig publishInfo;

    public com.quaronia.main.storyeditor.bean.StoryPublishConfig.VideoConfig publishOptions;

    public Bitmap coverBitmap;

    private List<StoryStickerState> stickers = new ArrayList<>();

    public double latitude;

    public double longitude;

    public ShareChannelType shareChannel;

    public List<StorySceneInfo> selectedScenes = new ArrayList<>();

    /** Set while the controller gets the story ready for publishing, and once it is. */
    public volatile boolean preparing;

    public volatile boolean prepared;

    private LensInfo lens = LensInfo.NONE;

    private int lensElementId = -1;

    public BaseEngineParams(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /** Ready to publish: prepared, with the stickers' frame image made. */
    public boolean isReady() {
        return prepared && frameReady;
    }

    public LensInfo getLens() {
        return lens;
    }

    public void setLensInfo(LensInfo lens) {
        this.lens = lens == null ? LensInfo.NONE : lens;
    }

    /** The id of the lens effect the story was shot with, or -1. */
    public int getLensElementId() {
        return lensElementId;
    }

    public void setLensElementId(int lensElementId) {
        this.lensElementId = lensElementId;
    }

    public Bitmap getCoverBitmap() {
        return coverBitmap;
    }

    public List<StoryStickerState> getStickers() {
        return stickers;
    }

    public void setStickers(List<StoryStickerState> stickers) {
        this.stickers = stickers == null ? new ArrayList<StoryStickerState>() : stickers;
    }
}
