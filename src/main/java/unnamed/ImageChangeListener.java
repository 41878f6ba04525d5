package unnamed;

import android.view.View;

import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.image.ImageDisplayer;
import com.quaronia.main.chat.adapter.ChatEmoticonGifSearchResultCompactAdapter;

/**
 * Load state of one GIF cell: its progress bar shows while the GIF loads and goes once it is in or
 * has failed.
 */
public final class ImageChangeListener implements ImageDisplayer.OnImageChangeListener {

    private final ChatEmoticonGifSearchResultCompactAdapter.CompactViewHolder holder;

    public ImageChangeListener(ChatEmoticonGifSearchResultCompactAdapter.CompactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onImageLoading(int loadType) {
        ChatEmoticonGifSearchResultCompactAdapter.CompactViewHolder.getProgressBar(holder).setVisibility(View.VISIBLE);
    }

    @Override
    public void onImageLoaded(ImageInfo info) {
        ChatEmoticonGifSearchResultCompactAdapter.CompactViewHolder.getProgressBar(holder).setVisibility(View.GONE);
    }

    @Override
    public void onImageLoadError() {
        ChatEmoticonGifSearchResultCompactAdapter.CompactViewHolder.getProgressBar(holder).setVisibility(View.GONE);
    }
}
