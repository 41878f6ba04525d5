package unnamed;

import com.quaronia.main.views.SmallTagItemView;

/**
 * Runs on the main thread after a tag tile's photo has loaded: lays the first image's tags over
 * the photo, scaled to the tile.
 */
public final class ImageLoadPostTask implements Runnable {

    private final SmallTagItemView view;

    public ImageLoadPostTask(SmallTagItemView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (view.show == null || view.show.images == null || view.show.images.isEmpty()) {
                return;
            }
            view.tagContainer.setTagSize(SmallTagItemView.getItemWidth(view), SmallTagItemView.getItemHeight(view))
                    .setTags(view.show.images.get(0).tags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
