/*
 * Applies the medal wall request's outcomes to a ProfileMedalDetailFragment that it holds weakly,
 * so a pending request does not keep a closed fragment alive. A loaded page updates the fragment's
 * cursor and list, an empty reply ends paging, and an error stops the refresh indicator. Each
 * callback first checks that the fragment still exists and is added.
 */
package unnamed;

import android.text.TextUtils;

import com.quaronia.main.data.enumerable.ProfileMedalsInfo;
import com.quaronia.main.fragments.ProfileMedalDetailFragment;

import java.lang.ref.WeakReference;
import java.util.Collections;

/**
 * ProfileMedalDetailFragment's medal wall pages: the first page (empty cursor) replaces the list,
 * later ones are appended; the cursor moves on and an empty next cursor ends the list.
 */
public final class MedalRequestListener implements RequestListener {

    private final WeakReference<ProfileMedalDetailFragment> fragmentRef;

    public MedalRequestListener(ProfileMedalDetailFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onMedalsLoaded(ProfileMedalsInfo.DataEntity data) {
        ProfileMedalDetailFragment fragment = fragmentRef.get();
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        // This must be read before setNextKey below overwrites the cursor; for example, a stored
        // key of "" marks a first page, so showMedals replaces the list instead of appending to
        // it.
        boolean firstPage = TextUtils.isEmpty(ProfileMedalDetailFragment.getNextKey(fragment));
        ProfileMedalDetailFragment.setNextKey(fragment, data.nextKey == null ? "" : data.nextKey);
        if (TextUtils.isEmpty(data.nextKey)) {
            ProfileMedalDetailFragment.setNoMoreData(fragment, true);
        }
        ProfileMedalDetailFragment.showMedals(fragment, data.medals, firstPage);
    }

    @Override
    public void onMedalsEmpty(ProfileMedalsInfo info) {
        ProfileMedalDetailFragment fragment = fragmentRef.get();
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        // The cursor is not updated here, so firstPage still reflects the key the empty page was
        // requested with, and an empty first page replaces the list with nothing.
        ProfileMedalDetailFragment.setNoMoreData(fragment, true);
        boolean firstPage = TextUtils.isEmpty(ProfileMedalDetailFragment.getNextKey(fragment));
        ProfileMedalDetailFragment.showMedals(fragment, Collections.emptyList(), firstPage);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ProfileMedalDetailFragment fragment = fragmentRef.get();
        if (fragment != null && fragment.isAdded()) {
            ProfileMedalDetailFragment.stopRefreshing(fragment);
        }
    }
}
