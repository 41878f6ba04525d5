package unnamed;

import com.quaronia.main.activities.StickerCategoryActivity;
import com.quaronia.main.data.enumerable.StickerCategory;

import java.util.List;

/**
 * Hands the loaded sticker categories to StickerCategoryActivity, on the UI thread and only while it
 * is still open.
 */
public class StickerCategoryLoadListener implements TouchController.Callback {

    private final StickerCategoryActivity activity;

    public StickerCategoryLoadListener(StickerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(final List<StickerCategory> categories) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    StickerCategoryActivity.setCategories(activity, categories);
                }
            }
        });
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
    }
}
