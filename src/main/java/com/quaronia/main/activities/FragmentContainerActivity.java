/*
 * Reads the int extra "pageType", maps it to a fragment and puts that fragment in the
 * R.id.fragment container; a missing or unknown type leaves the container empty.
 */
package com.quaronia.main.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.fragments.ExploreStickerListFragment;

/**
 * A titled page that holds one fragment, chosen by the "pageType" extra: 0 is the sticker list
 * ("/stickerlist").
 */
public class FragmentContainerActivity extends TitledActivity {

    public static final int PAGE_TYPE_STICKER_LIST = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment it already holds.
        if (savedInstanceState == null) {
            // The default -1 matches no case, so a missing extra gives null.
            Fragment fragment = createFragment(getIntent().getIntExtra("pageType", -1));
            if (fragment != null) {
                replaceFragment(R.id.fragment, fragment);
            }
        }
    }

    private static Fragment createFragment(int pageType) {
        switch (pageType) {
            case PAGE_TYPE_STICKER_LIST:
                return new ExploreStickerListFragment();
            default:
                return null;
        }
    }
}
