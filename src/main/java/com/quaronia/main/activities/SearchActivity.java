/*
 * Full-screen activity that puts a newly built ExploreSearchFragment_ into a_content_fullscreen
 * when showSearchFragment is called.
 */
package com.quaronia.main.activities;

import com.quaronia.main.R;
import com.quaronia.main.fragments.ExploreSearchFragment_;

public class SearchActivity extends BaseActivity {
    protected final void showSearchFragment() {
        replaceFragment(R.id.a_content_fullscreen, ExploreSearchFragment_.newBuilder().build());
    }
}
