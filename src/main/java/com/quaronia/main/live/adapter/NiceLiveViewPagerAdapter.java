/*
 * Abstract pager adapter over lives parsed from LoganSquare JSON strings; subclasses create and
 * release the page views and fetch more data. Each created page view is tracked by position
 * through a weak reference, and setPrimaryItem keeps currentPosition up to date. Creating the view
 * for the last position calls loadMore first. Pages other than the current one start in a loading
 * state, and pauseInactiveViews pauses and destroys every tracked page except the current one.
 */
package com.quaronia.main.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.viewpager.widget.PagerAdapter;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.view.INiceLiveView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class NiceLiveViewPagerAdapter extends PagerAdapter {
    private List<Live> lives = new ArrayList<>();
    private int currentPosition;
    /**
     * Weak references let views be collected even while mapped; destroyItem removes each entry.
     */
    private final Map<Integer, WeakReference<INiceLiveView>> viewRefs = new ArrayMap<>();

    public NiceLiveViewPagerAdapter(List<String> livePojoJsonList) {
        addLives(livePojoJsonList);
    }

    public void addLives(List<String> livePojoJsonList) {
        if (lives == null) {
            lives = new ArrayList<>();
        }
        try {
            for (String p : livePojoJsonList) {
                try {
                    // A parse failure skips only that entry; the other lives are still added, and
                    // the adapter is still notified.
                    Live.Pojo pojo = LoganSquare.parse(p, Live.Pojo.class);
                    lives.add(Live.fromPojo(pojo));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        notifyDataSetChanged();
    }

    public INiceLiveView getCurrentView() {
        INiceLiveView view = null;
        try {
            // A missing position or a collected view makes this null; the resulting exception is
            // printed and null is returned.
            view = viewRefs.get(currentPosition).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public int getCount() {
        return this.lives != null ? this.lives.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The entry is removed before the subclass releases the view.
        viewRefs.remove(position);
        container.removeView((View) object);
        releaseView((INiceLiveView) object);
    }

    public void pauseInactiveViews() {
        for (Map.Entry<Integer, WeakReference<INiceLiveView>> entry : viewRefs.entrySet()) {
            // Skips the current page and views already collected; entries for destroyed pages were
            // removed in destroyItem.
            if (entry.getKey() == currentPosition || entry.getValue().get() == null) {
                continue;
            }
            entry.getValue().get().onPause();
            entry.getValue().get().onDestroy();
        }
    }

    @NonNull
    public abstract INiceLiveView createView(int pos);

    public abstract void releaseView(INiceLiveView view);

    public abstract void loadMore();

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        INiceLiveView view = null;
        try {
            // Example: with 5 lives, creating position 4 calls loadMore. ViewPager creates
            // neighbouring pages ahead of time, so this can happen while position 3 is still on
            // screen.
            if (position == lives.size() - 1) {
                loadMore();
            }
            view = createView(position);
            if (position != currentPosition) {
                // Only the page matching currentPosition skips the loading state.
                view.showLoading();
            }
            viewRefs.put(position, new WeakReference<>(view));
            container.addView(view.getView());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a failure this may be null or a view that was never added to the container.
        return view;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Keeps currentPosition on the page the pager shows, which getCurrentView and
        // pauseInactiveViews rely on.
        currentPosition = position;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public List<Live> getLives() {
        return lives;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
