package unnamed;

import android.net.Uri;

import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.main.videoeditor.bean.VideoPublishInputParam;
import com.quaronia.main.videoeditor.utils.VideoPublishHelper;
import com.quaronia.main.videoeditor.utils.VideoPublishUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

import model.PublishHelperHolder;

/**
 * Publishes a clip of the old video editor (NiceVideoEditorActivity) the way VideoPublishActivity
 * publishes: the state's clip, cover, caption, tags and filter become the publish parameters of a
 * VideoPublishHelper, which the feed (the PublishHelperHolder subscriber) shows and runs.
 */
public final class VideoPublishManager {

    private static final VideoPublishManager INSTANCE = new VideoPublishManager();

    private VideoPublishManager() {
    }

    public static VideoPublishManager getInstance() {
        return INSTANCE;
    }

    /** The state's label is the caption and its keywords the share targets (see NiceVideoEditorActivity). */
    public void publish(VideoOperationState state) {
        if (state == null || state.videoUri == null || state.videoUri.getPath() == null) {
            return;
        }
        VideoPublishInputParam input = new VideoPublishInputParam();
        input.caption = state.label;
        input.videoFile = new File(state.videoUri.getPath());
        // The cover is the watermarked frame when there is one, otherwise the thumbnail.
        input.defaultCoverFile = toFile(state.thumbnailUri);
        input.coverFile = state.watermarkUri != null ? toFile(state.watermarkUri) : input.defaultCoverFile;
        input.width = state.getDisplayWidth();
        input.height = state.getDisplayHeight();
        input.fileSize = input.videoFile.length();
        input.duration = state.videoDuration;
        input.tags = state.tags;
        input.skuList = state.getSkus();
        input.brands = state.getBrands();
        // buildPublishParams sends this field as the filter's name.
        input.location = FilterRegistry.getName(state.effectId);
        JSONObject params = VideoPublishUtils.INSTANCE.buildPublishParams(state.label, null, input);

        File cover = input.coverFile != null && input.coverFile.exists() ? input.coverFile : input.defaultCoverFile;
        if (cover == null) {
            // The upload needs a cover picture; the editor makes its thumbnail before this page.
            ErrorLogger.log(new IllegalStateException("video publish without a cover"));
            return;
        }
        VideoPublishHelper helper = new VideoPublishHelper(input.videoFile, cover, params);
        helper.setFileList(state.keywords == null ? new ArrayList<String>() : new ArrayList<>(state.keywords));
        // Sticky: the editor goes to the main screen next, whose feed may register after this post.
        EventBus.getDefault().postSticky(new PublishHelperHolder(helper));
    }

    private static File toFile(Uri uri) {
        return uri == null || uri.getPath() == null ? null : new File(uri.getPath());
    }
}
