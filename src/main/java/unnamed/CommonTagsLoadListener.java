package unnamed;

import android.text.TextUtils;

import com.quaronia.main.data.enumerable.ShowCollection;
import com.quaronia.main.fragments.ShowSameTagFragment;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * ShowSameTagFragment's pages of common tags: the page requested with an empty key replaces the
 * list, later ones are appended. After the last page (empty next key) the fragment asks for no
 * more until it is refreshed.
 */
public final class CommonTagsLoadListener {

    private final WeakReference<ShowSameTagFragment> fragmentRef;

    public CommonTagsLoadListener(ShowSameTagFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public void onTags(List<ShowCollection> tags, String requestKey, String nextKey) {
        ShowSameTagFragment fragment = fragmentRef.get();
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        ShowSameTagFragment.onCollectionsLoaded(fragment, tags, requestKey);
        ShowSameTagFragment.setNextKey(fragment, nextKey == null ? "" : nextKey);
        if (TextUtils.isEmpty(nextKey)) {
            ShowSameTagFragment.endPaging(fragment);
        } else {
            ShowSameTagFragment.stopLoading(fragment);
        }
    }

    public void onError(Throwable e) {
        e.printStackTrace();
        ShowSameTagFragment fragment = fragmentRef.get();
        if (fragment != null && fragment.isAdded()) {
            ShowSameTagFragment.stopLoading(fragment);
        }
    }
}
