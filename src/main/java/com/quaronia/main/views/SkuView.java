/*
 * Shows a SKU's name, code and logo under a shimmer highlight that pauses while a list scrolls.
 * Scroll states arrive as ListViewScrollStatusEvent on the default EventBus and are handled on a
 * background thread, then posted to the main thread to stop or start the shimmer. The view stays
 * subscribed only while it is attached and its window is visible, and it unsubscribes on detach,
 * on hide and in onReset. initView builds the child views; updateViews then sizes the code's
 * letter spacing from the inherited data.sku.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.quaronia.common.events.ListViewScrollStatusEvent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.utils.ViewUtils;
import com.quaronia.main.R;
import com.quaronia.main.helpers.utils.ShareImageHelper;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkuView extends AbstractSkuView {
    private static final String TAG = "SkuView";

    /**
     * Wraps the content that shimmers; it is looked up in initView and must exist before
     * startShimmer or stopShimmer can act.
     */
    protected ShimmerFrameLayout shimmerLayout;

    public SkuView(Context context) {
        this(context, null);
    }

    public SkuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * EventBus calls this on a background thread, so the state switch is posted to the main
     * thread, where the shimmer layout may be touched.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final ListViewScrollStatusEvent event) {
        Worker.postMain(
            new Runnable() {
                public void run() {
                    // Touch scrolling and flinging both stop the shimmer, idle starts it again,
                    // and any other state leaves it as it is.
                    switch (event.getScrollState()) {
                        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                            stopShimmer();
                            break;
                        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                            stopShimmer();
                            break;
                        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                            startShimmer();
                            break;
                    }
                }
            }
        );
    }

    @Override
    public void onReset() {
        // Unsubscribes first so that no scroll event reaches the view while the parent resets it.
        this.unregisterEventBus();
        super.onReset();
    }

    @Override
    protected void initView(Context context)  {
        // Inflates with this view as the parent, so the layout's children become children of this
        // view.
        LayoutInflater.from(context).inflate(R.layout.view_sku, this);
        nameView = (TextView) findViewById(R.id.txt_name);
        skuView = (TextView) findViewById(R.id.txt_code);
        logoView = (RemoteDraweeView) findViewById(R.id.img_logo);
        skuView.setTransformationMethod(ShareImageHelper.NonBreakingTransformationMethod.getInstance());

        shimmerLayout = (ShimmerFrameLayout) findViewById(R.id.layout_shimmer);
        // The alpha highlight starts by itself, sweeps from 0.85 to full opacity over 1000 ms and
        // waits 800 ms between sweeps.
        Shimmer shimmer =
                (new Shimmer.AlphaHighlightBuilder()).setAutoStart(true).setHighlightAlpha(1.0F).setBaseAlpha(0.85F) //主要设置以下几个属性
                        .setDuration(1000L).setRepeatDelay(800L).build();
        shimmerLayout.setShimmer(shimmer);

        nameView.setTypeface(ResourcesCompat.getFont(this.getContext(), R.font.roboto_black));
        // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
        if (SysUtilsNew.hasLollipop()) {
            nameView.setLetterSpacing(0.02f);
        }

    }

    @Override
    protected void updateViews() {
        if (SysUtilsNew.hasLollipop()) {
            // Measures at most the first 14 characters; a 17-character SKU such as
            // "ABCDEFGHIJKLMNOPQ" is measured as "ABCDEFGHIJKLMN", and the spacing is fitted to a
            // 70 dp width.
            String text6 = data.sku.substring(0, Math.min(data.sku.length(), 14));
            float spacing = ShareImageHelper.getLetterSpacing(ScreenUtils.dp2px(70.0f), skuView, text6,
                    6);
            skuView.setLetterSpacing(spacing);
        }
    }

    /**
     * Checks first because registering the same subscriber twice makes EventBus throw; attach and
     * visibility changes can both call this.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void startShimmer() {
        try {
            // Does not start the shimmer while ViewUtils reports this view as not visible.
            if (!ViewUtils.isVisible(this)) {
                return;
            }
            shimmerLayout.startShimmer();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void stopShimmer() {
        try {
            shimmerLayout.stopShimmer();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Guarded so the several teardown paths can each call this without error.
     */
    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        // Restarts the shimmer and resumes listening each time the view is reattached, for example
        // when a list reuses it.
        this.startShimmer();
        this.registerEventBus();
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribes before stopping, so a late idle event cannot restart the shimmer on a
        // detached view.
        this.unregisterEventBus();
        this.stopShimmer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Hiding the window stops the shimmer and drops the subscription, and showing it restores
        // both, matching attach and detach.
        if (visibility == VISIBLE) {
            this.startShimmer();
            this.registerEventBus();
        } else {
            this.stopShimmer();
            this.unregisterEventBus();
        }
        super.onWindowVisibilityChanged(visibility);

    }

}
