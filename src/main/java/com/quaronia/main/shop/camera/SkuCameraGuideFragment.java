/*
 * Shows a pager of guide pages with one description string per page, and its onClick posts a
 * page-change event so the host moves on to the camera page. setupViews needs the pager, indicator
 * and text fields already assigned; after that, each page selection refreshes the description.
 */
package com.quaronia.main.shop.camera;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.shop.camera.adapter.ShoeCameraGuideAdapter;
import com.quaronia.main.shop.events.CameraPageChangeEvent;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

import org.greenrobot.eventbus.EventBus;

public class SkuCameraGuideFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    protected ViewPager setupPager;

    protected RecycleBlockIndicator indicator;

    protected TextView guideDesc;
    /**
     * Stays null until setupViews loads the string array, so showDescription does nothing before
     * then.
     */
    private String[] descriptions = null;

    protected void setupViews() {
        descriptions = getResources().getStringArray(R.array.sku_camera_des);
        setupPager.setAdapter(new ShoeCameraGuideAdapter());
        indicator.setViewPager(setupPager);
        setupPager.addOnPageChangeListener(this);
        setupPager.setCurrentItem(0);
        indicator.notifyDataSetChanged();
        showDescription(0);
    }

    public void onClick() {
        CameraPageChangeEvent cameraPageChangeEvent = new CameraPageChangeEvent();
        // Page 1 is the index the host activity maps to its camera fragment.
        cameraPageChangeEvent.setPage(1);
        EventBus.getDefault().post(cameraPageChangeEvent);
    }

    private void showDescription(int position) {
        if (descriptions == null) {
            return;
        }
        // A page index past the end of the array leaves the previous text in place.
        if (position < descriptions.length) {
            guideDesc.setText(descriptions[position]);
        }
    }

    @Override
    public void onPageSelected(int position) {
        showDescription(position);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
