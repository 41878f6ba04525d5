/*
 * Full-screen horizontal pager for a show's images over a dark translucent background, built on a
 * RecyclerView with a horizontal LinearLayoutManager. bindDetail stores the images and the
 * starting index and configures the adapter; populate then fills the adapter and jumps to that
 * index. Page changes are decided here rather than by the list's own scrolling: dispatchTouchEvent
 * moves currentIndex when a swipe completes, and every scroll-state change snaps the list back to
 * currentIndex. Each change of index posts an ImageEvent for the image just left.
 */
package com.quaronia.main.views.feedview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.views.horizontal.nicerecyclerview.NiceRecyclerView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.helpers.events.ControlsVisibilityEvent;
import com.quaronia.main.helpers.events.ImageEvent;
import com.quaronia.main.views.ShowMultiPhotoDetailItemViewForAnimation;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MultiImgDetailView extends RelativeLayout {

    private static final String TAG = "MultiImgDetailView";
    private static final int DIRECTION_PREV = 0;
    private static final int DIRECTION_NEXT = 1;

    protected int originIndex = 0;
    public int currentIndex = 0;
    /**
     * Read and cleared to -1 in dispatchTouchEvent when the current image is zoomed; 0 moves back
     * and 1 moves forward.
     */
    public int pendingDirection = -1;
    /**
     * The last zoom scale that a host screen received (ShowMultiPhotoScaleChangeEvent) while this
     * view was shown.
     */
    public int scale;
    private float touchStartX = 0;
    private final NiceRecyclerView recyclerView;
    private ArrayList<String> imageUrls;
    private ArrayList<Image> images;
    private Show show;
    private boolean isTouching;
    /**
     * Index last reported to onIndexChanged; -1 until populate sets it.
     */
    private int lastIndex = -1;

    /**
     * Static, so one array is shared by all instances.
     */
    public static SparseBooleanArray itemStates;

    private boolean addWhiteEdge;

    private ShowMultiRecyclerViewAdapter adapter;

    public MultiImgDetailView(Context context) {
        this(context, null);
    }

    public MultiImgDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiImgDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int backgroundColor = ContextCompat.getColor(context, R.color.black_alpha_90);
        setBackgroundColor(backgroundColor);
        recyclerView = new NiceRecyclerView(context, attrs);
        recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(recyclerView);

        initRecyclerView();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Re-targets currentIndex on every state change, so however far a fling carries
                // the list, it settles on the page dispatchTouchEvent chose.
                recyclerView.smoothScrollToPosition(currentIndex);
            }
        });
    }

    public void bindDataAtIndex(ArrayList<Image> imageArrayList, Show sh, ArrayList<String> urls, int index) {
        this.bindDataWithSku(imageArrayList, sh, urls, index, false);
    }

    public void bindDataWithSku(ArrayList<Image> imageArrayList, Show sh, ArrayList<String> urls, int index, boolean sku) {
        this.bindDetail(imageArrayList, sh, urls, index, sku, null);
    }

    public void bindDetail(ArrayList<Image> imageArrayList, Show sh, ArrayList<String> urls, int index, boolean sku, ShowMultiPhotoDetailItemViewForAnimation.OperationListener operationListener) {
        // addWhiteEdge reaches the adapter only here, so setAddWhiteEdge must be called before
        // binding to take effect.
        adapter.setAddWhiteEdge(addWhiteEdge);

        this.images = imageArrayList;
        this.show = sh;
        this.imageUrls = urls;
        originIndex = index;
        currentIndex = index;
        adapter.setOriginIndex(index);
        adapter.setSku(sku);
        adapter.setOperationListener(operationListener);

        populate();
    }

    private void populate() {
        // A null or empty image list returns early and leaves the adapter's previous items in
        // place.
        if (images == null || images.size() == 0) {
            return;
        }
        List<FeedImageData> datas = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            FeedImageData imageData = new FeedImageData();
            imageData.image = images.get(i);
            imageData.urls = imageUrls;
            imageData.index = i;
            imageData.show = show;
            datas.add(imageData);
        }
        adapter.removeAll();
        adapter.update(datas);


        // Created once with only a capacity hint, so its size is 0 and the reset loop does nothing
        // the first time; later, keys 0 to size − 1 are set to false.
        if (itemStates == null) {
            itemStates = new SparseBooleanArray(images.size());
        }
        int size = itemStates.size();
        for (int i = 0; i < size; i++) {
            itemStates.put(i, false);
        }

        // Jumps without animation to the starting image and records it as the last index, so the
        // first swipe reports that image.
        recyclerView.scrollToPosition(this.originIndex);
        lastIndex = originIndex;
    }

    public void showCurrent() {
        if (adapter.getItemView(currentIndex) != null) {
            EventBus.getDefault().post(new ControlsVisibilityEvent(true));
            adapter.getItemView(currentIndex).animateOut(imageUrls, currentIndex);
        }
    }

    protected void initRecyclerView() {

        try {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setItemAnimator(null);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLongClickable(false);
            recyclerView.setFlingPercentage(0.55);
            recyclerView.setResolveScrollConflict(true);
            adapter = new ShowMultiRecyclerViewAdapter();
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected RecyclerView.ItemAnimator getItemAnimator() {
        return new DefaultItemAnimator();
    }

    protected void onIndexChanged(final int lastIndex, final int currentIndex) {
        try {
            // Posts nothing on the first report or when the index did not move; the event carries
            // the image just left, not the new one.
            if (lastIndex != -1 && lastIndex != currentIndex) {
                EventBus.getDefault().post(new ImageEvent(images.get(lastIndex)));
            }
            this.lastIndex = currentIndex;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        // Lifting a second finger clears the flag, so a gesture that used two fingers does not
        // turn the page on its final up.
        if (action == MotionEvent.ACTION_POINTER_UP) {
            isTouching = false;
        } else if (action == MotionEvent.ACTION_DOWN) {
            isTouching = true;
            touchStartX = ev.getX();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isTouching) {

            try {
                if (adapter != null && adapter.getItemView(currentIndex) != null) {
                    if (adapter.getItemView(currentIndex).photoView.getScale() == 1.0f) {
                        // The shift applies after the minus. On a 1080 px screen, a finger moving
                        // left more than 67 px goes forward, and one moving right more than 68 px
                        // goes back, because −1080 >> 4 is −68.
                        if (touchStartX - ev.getX() > ScreenUtils.getScreenWidthPx() >> 4) {
                            // At the ends the index stays put, so a swipe past the last image only
                            // scrolls back to it.
                            if (currentIndex < images.size() - 1) {
                                currentIndex++;
                                onIndexChanged(lastIndex, currentIndex);
                            }
                        } else if (touchStartX - ev.getX() < -ScreenUtils.getScreenWidthPx() >> 4) {
                            if (currentIndex > 0) {
                                currentIndex--;
                                onIndexChanged(lastIndex, currentIndex);
                            }
                        }
                    } else {
                        // When the image is zoomed, the swipe distance is ignored and only
                        // pendingDirection decides the move.
                        if (pendingDirection == DIRECTION_NEXT) {
                            if (currentIndex < images.size() - 1) {
                                currentIndex++;
                                onIndexChanged(lastIndex, currentIndex);
                            }
                            pendingDirection = -1;
                        } else if (pendingDirection == DIRECTION_PREV) {
                            if (currentIndex > 0) {
                                currentIndex--;
                                onIndexChanged(lastIndex, currentIndex);
                            }
                            pendingDirection = -1;
                        }
                    }
                    // Runs whenever the current item exists, even with no index change, so a short
                    // swipe settles back on the same page.
                    recyclerView.smoothScrollToPosition(currentIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setAddWhiteEdge(boolean addWhiteEdge) {
        this.addWhiteEdge = addWhiteEdge;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged also fires when an ancestor changes visibility, so setting a parent
        // to GONE clears the adapter too.
        if (visibility == GONE) {
            Log.e(TAG, "removeAll");
            adapter.removeAll();
        }
    }
}
