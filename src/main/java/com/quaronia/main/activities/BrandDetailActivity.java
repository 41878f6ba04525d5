/*
 * Shows one brand's detail: onCreate reads the brand from the intent, hosts a BrandDetailFragment
 * typed BRAND in main_container, logs a page view and sets up the title bar.
 */
package com.quaronia.main.activities;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.fragments.BaseShowListFragment;
import com.quaronia.main.fragments.BrandDetailFragment;

import unnamed.Analytics;

public class BrandDetailActivity extends TitledActivity {

    private BrandDetailFragment brandFragment;
    private Brand brand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Missing extras throw here and are caught, leaving brand null; the fragment is still
            // created with a null brand.
            brand = getIntent().getExtras().getParcelable("brand");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // Running out of memory while unparceling only triggers System.gc(); setup continues.
            System.gc();
        }

        setContentView(R.layout.common_fragment_container);

        brandFragment = new BrandDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("brand", brand);
        args.putSerializable("type", ShowListFragmentType.BRAND);
        brandFragment.setArguments(args);
        addFragment(R.id.main_container, (Fragment) brandFragment);

        Analytics.logEvent("TAG_PAGE_VIEW_TIMES");
        // The title bar is set up after the layout and fragment are in place.
        super.initTitleBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
