package unnamed;

import com.quaronia.main.views.feedview.LoadCallback;

/**
 * Tags-loaded callback of the tag views (MultiBaseView.setOnTagsLoadedListener). The views report
 * through LoadCallback.onSuccess, which is handed on to onTagsLoaded; an error is ignored unless a
 * subclass handles it.
 */
public abstract class TagsLoadedListener implements LoadCallback {

    public abstract void onTagsLoaded();

    @Override
    public void onSuccess() {
        onTagsLoaded();
    }

    @Override
    public void onError() {
    }
}
