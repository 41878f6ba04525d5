/*
 * Full-screen pager for one or more images passed in the intent, optionally tied to a show parsed
 * from JSON. When the user moves between pages, it posts an ImageEvent on the global EventBus for
 * the image just left, so subscribers learn which photo was viewed. Opening and closing use the
 * same fade animations.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.ShowMultiPhotoDetailAdapter;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.helpers.events.ImageEvent;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.ui.viewpagerindicator.CirclePageIndicator;
import com.quaronia.utils.DebugUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@EActivity(R.layout.activity_show_multi_photo_detail)
public class ShowMultiPhotoDetailActivity extends BaseActivity {
    private static final String TAG = "ShowMultiPhotoDetailActivity";

    @ViewById(R.id.show_multi_container)
    protected RelativeLayout multiContainer;

    @Extra
    protected int startIndex = 0;
    @ViewById(R.id.view_pager)
    protected ScrollableViewPager viewPager;

    @ViewById(R.id.indicator)
    protected CirclePageIndicator indicator;

    /**
     * Filled from the intent by the subclass that buildIntent uses; null or empty leaves the pager
     * without an adapter.
     */
    @Extra
    protected ArrayList<Image> images;

    /**
     * Parsed from showJson in onCreate; stays null when showJson is absent or cannot be parsed.
     */
    protected Show show;


    @Extra
    protected String showJson;

    public SparseBooleanArray photoStates;
    /**
     * -1 marks that no page has been shown yet, which onPageChanged uses to skip posting an event.
     */
    private int currentIndex = -1;

    @AfterViews
    protected void initPager() {
        if (this.images == null || this.images.size() == 0) {
            return;
        }
        ShowMultiPhotoDetailAdapter adapter = new ShowMultiPhotoDetailAdapter(this.images);
        adapter.setShow(show);
        // The listener is added before setCurrentItem, so a selection reported by that call
        // arrives while currentIndex is still -1 and posts nothing. Example: with startIndex 2,
        // the jump to 2 posts nothing; a swipe to 3 then posts an event for images.get(2).
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                onPageChanged(currentIndex, position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setAdapter(adapter);
        // A single image gets no page dots.
        if (images.size() > 1) {
            indicator.setViewPager(viewPager);
        }
        if (photoStates == null) {
            // The image count serves only as initial capacity; an array assigned from outside
            // before this runs is kept.
            photoStates = new SparseBooleanArray(images.size());
        }

        int count = photoStates.size();
        for (int i = 0; i < count; ++i) {
            photoStates.put(i, false);
        }
        viewPager.setCurrentItem(startIndex);
        this.currentIndex = startIndex;
    }

    protected void onPageChanged(int oldPosition, int newPositon) {
        //当页面改变的时候， 主动把前一张图片的事件向全局发一个事件，让所有订阅者知道该事件
        try {
            if (oldPosition != -1 && oldPosition != newPositon) {
                // If the lookup or the post throws, the exception is printed and currentIndex
                // keeps its old value.
                EventBus.getDefault().post(new ImageEvent(this.images.get(oldPosition)));
            }
            currentIndex = newPositon;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void finish() {
        super.finish();
        // The same fade pair as in onCreate runs when the screen closes.
        overridePendingTransition(R.anim.fadein_100, R.anim.fadeout_100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein_100, R.anim.fadeout_100);
        if (showJson != null) {
            try {
                show = Show.valueOf(new JSONObject(showJson));
            } catch (Exception e) {
                e.printStackTrace();
                DebugUtils.log(e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the listener added in initPager before the activity is torn down.
        viewPager.clearOnPageChangeListeners();
        super.onDestroy();
    }

    /**
     * 构建图片查看activity, 可包含多张图片
     *
     * @param images   多张图片
     * @param position 查看图片角标
     * @return Intent
     */
    public static Intent buildIntent(ArrayList<Image> images, int position){
        // The position becomes startIndex; the intent is built on the application context and must
        // be started by the caller.
        return ShowMultiPhotoDetailActivity_.intentFor(NiceApplication.getApplication())
                .images(images)
                .startIndex(position)
                .get();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
