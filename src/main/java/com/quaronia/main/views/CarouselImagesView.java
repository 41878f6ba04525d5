/*
 * Shows a horizontally paged banner carousel filled from a JSON object and advances it on a timer.
 * setData or setEmoticonBannerData stores the JSON and calls applyData. applyData sizes the pager
 * to the screen width at the banner's aspect ratio, has the inner adapter build one
 * RemoteDraweeView per image entry, and starts auto-scrolling when there are at least two.
 * AutoScrollHandler posts delayed messages to itself to step the pager, wrapping from the last
 * page to the first, and touching the pager pauses it until the finger lifts. A banner tap routes
 * its click_action URL through Router and, in emoticon mode, logs an analytics event.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 轮播图
 */
@EViewGroup(R.layout.carousel_image_view)
public class CarouselImagesView extends RelativeLayout {
    @ViewById(R.id.viewPager)
    protected ViewPager viewPager;

    @ViewById(R.id.indicator)
    protected RecycleBlockIndicator indicator;

    public final static int MSG_AUTO_SCROLL = 0;

    private JSONObject data;
    /**
     * Filled by populate with one view per banner entry; the inner adapter serves these views
     * directly by position.
     */
    public List<RemoteDraweeView> bannerViews = new ArrayList<RemoteDraweeView>();
    private CarouselRecommendPagerAdapter pagerAdapter;
    private Handler autoScrollHandler;

    private static final String TAG = "CarouselImagesView";
    /**
     * Delay between automatic page turns, in milliseconds. Because it is static, applyData on any
     * instance changes the interval that every AutoScrollHandler uses. It stays at 5000 until a
     * payload supplies "interval".
     */
    private static int scrollInterval = 5000;

    /**
     * true推荐页广告，false表情库广告
     */
    boolean recommendMode = true;

    /**
     * Each banner's tag is its JSON entry with the "pos" index that populate added. If a key is
     * missing, the catch runs and no event is logged; a missing click_action also means nothing is
     * routed.
     */
    private OnClickListener bannerClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            JSONObject data = (JSONObject) v.getTag();
            try {
                String clickAction = data.getString("click_action");
                Router.handleUrl(Uri.parse(clickAction), new ContextRouteHandler(getContext()));
                if (recommendMode) {
                    onRecommendBannerTapped(data.getString("click_action"), data.getInt("pos"));
                } else {
                    logEmoticonBannerTapped(data.getString("click_action"), data.getInt("pos"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public CarouselImagesView(Context context) {
        this(context, null);
    }

    public CarouselImagesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselImagesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Reads data shaped as {"banners": {"imgs": [...], "interval": seconds, "width": w, "height":
     * h}}. A JSON exception partway through is only printed, so the view keeps whatever state it
     * had reached.
     */
    private void applyData() {
        try {
            // 轮播图为空的时候，隐藏轮播图的容器
            this.setVisibility(this.data == null ? View.GONE : View.VISIBLE);
            if (this.data != null && data.has("banners")) {
                Log.d(TAG, "banners is: " + this.data.getJSONObject("banners").toString());
                JSONObject banners = this.data.getJSONObject("banners");
                JSONArray bannerList = banners.getJSONArray("imgs");
                if (bannerList.length() > 0) {
                    // The interval arrives in seconds; for example, 3 becomes 3000 ms.
                    scrollInterval = (int) banners.getLong("interval") * 1000;

                    double originalWidth = banners.getDouble("width");
                    double originalHeight = banners.getDouble("height");

                    int imageWidth = ScreenUtils.getScreenWidthPx();
                    // Keeps the banner's aspect ratio at full screen width. For example, a 750x300
                    // banner on a 1080 px screen gives 300 / 750 * 1080 = 432 px.
                    int imageHeight = (int) (originalHeight / originalWidth * ScreenUtils.getScreenWidthPx());
                    Log.d(TAG, "imageWidth is: " + imageWidth + " imageHeight is: " + imageHeight);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                    lp.height = imageHeight;
                    viewPager.setLayoutParams(lp);

                    pagerAdapter.populate(bannerList, imageWidth, imageHeight);

                    // With a single banner the indicator is INVISIBLE, which still reserves its
                    // space, and no new auto-scroll is started.
                    if (bannerList.length() > 1) {
                        startAutoScroll();
                        indicator.setVisibility(View.VISIBLE);
                    } else {
                        indicator.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // 轮播图为空的时候，隐藏轮播图的容器
                    this.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs only when the click_action is non-empty, under the Emoticon_Lib_Tapped event, using the
     * application context.
     */
    private void logEmoticonBannerTapped(String bannerName, int index) {
        if (!TextUtils.isEmpty(bannerName)) {
            Map<String, String> logEvent = new HashMap<String, String>();
            logEvent.put("Function_Tapped", "Banner");
            logEvent.put("Banner_Name", bannerName);
            logEvent.put("Pos_Tapped", String.valueOf(index));
            NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication(), "Emoticon_Lib_Tapped", logEvent);
        }
    }

    private void onRecommendBannerTapped(String url, int index) {

    }

    /**
     * Pages come from the outer bannerViews list; bannerData only keeps the last JSON array passed
     * in.
     */
    public class CarouselRecommendPagerAdapter extends PagerAdapter {
        private Context context;
        private JSONArray bannerData = null;

        public CarouselRecommendPagerAdapter(Context context) {
            this.context = context;
        }

        /**
         * Rebuilds every page as a full-width, fixed-height image scaled with FIT_XY. Each page's
         * tag is its JSON entry, which the click listener reads. If an entry throws, the loop
         * stops and keeps the pages built so far, and the pager is still notified.
         */
        private void populate(JSONArray data, int imageWidth, int imageHeight) {
            this.bannerData = data;
            bannerViews.clear();
            try {
                for (int i = 0; i < data.length(); i++) {
                    RemoteDraweeView imageView = new RemoteDraweeView(context);
                    imageView.setWebPEnabled(true);
                    LayoutParams lp = new LayoutParams(imageWidth, imageHeight);
                    imageView.setLayoutParams(lp);
                    Log.d(TAG, "data is: " + data.getJSONObject(i).toString());
                    // Writes the index into the caller's JSON entry so the click listener can read
                    // the tapped position.
                    data.getJSONObject(i).put("pos", i);
                    imageView.setTag(data.getJSONObject(i));
                    imageView.setUri(Uri.parse(data.getJSONObject(i).getString("bg_url")));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setOnClickListener(bannerClickListener);
                    bannerViews.add(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view objects are reused for their positions, so each view is added to the
            // container directly; destroyItem removes it first, before the pager re-adds it.
            View view = bannerViews.get(position);
            view.invalidate();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return bannerViews == null ? 0 : bannerViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-create every page after
            // notifyDataSetChanged, so a new banner list replaces the old pages.
            return POSITION_NONE;
        }

    }

    @AfterViews
    public void setupViews() {
        // The pager has its adapter before the indicator attaches to it. The handler is created
        // last because it keeps references to both the pager and the adapter.
        pagerAdapter = new CarouselRecommendPagerAdapter(getContext());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnTouchListener(pagerTouchListener);

        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        autoScrollHandler = new AutoScrollHandler(viewPager, pagerAdapter);
    }

    /**
     * Holds the pager and adapter through weak references. If either has been collected, that step
     * is skipped, but the message is still posted again.
     */
    private static class AutoScrollHandler extends Handler {
        private WeakReference<ViewPager> pagerRef;
        private WeakReference<CarouselRecommendPagerAdapter> adapterRef;

        public AutoScrollHandler(ViewPager pager, CarouselRecommendPagerAdapter adapter) {
            pagerRef = new WeakReference<ViewPager>(pager);
            adapterRef = new WeakReference<CarouselRecommendPagerAdapter>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            ViewPager viewPager = pagerRef.get();
            CarouselRecommendPagerAdapter pagerAdapter = adapterRef.get();
            Log.e(TAG, "handleMessage " + (viewPager != null) + " " + (pagerAdapter != null));
            if (msg.what == MSG_AUTO_SCROLL) {
                if (viewPager != null && pagerAdapter != null && pagerAdapter.getCount() > 1) {
                    int cur = viewPager.getCurrentItem();
                    // cur > count - 2 means cur is the last page. For example, with 4 pages, page
                    // 3 jumps to 0 without animation, while pages 0 to 2 animate to the next page.
                    if (cur > pagerAdapter.getCount() - 2) {
                        viewPager.setCurrentItem(0, false);
                        viewPager.invalidate();
                    } else {
                        viewPager.setCurrentItem(cur + 1);
                        viewPager.invalidate();
                    }
                }
                // Posts itself again after each auto-scroll message, so the loop keeps running
                // until stopAutoScroll removes the pending message.
                sendEmptyMessageDelayed(MSG_AUTO_SCROLL, scrollInterval);
            }
        }

    }

    public void startAutoScroll() {
        // Removing pending messages first keeps a single timer chain running, even when this is
        // called repeatedly.
        autoScrollHandler.removeMessages(MSG_AUTO_SCROLL);
        autoScrollHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, scrollInterval);
    }
    public void setData(JSONObject data) {
        this.data = data;
        applyData();
    }

    /**
     * Switches this instance to emoticon mode; a later setData does not set recommendMode back to
     * true.
     */
    public void setEmoticonBannerData(JSONObject data) {
        this.data = data;
        recommendMode = false;
        applyData();
    }

    public void stopAutoScroll() {
        autoScrollHandler.removeMessages(MSG_AUTO_SCROLL);
    }

    /**
     * Returns false so the pager still handles the touch itself. ACTION_DOWN pauses the timer, and
     * ACTION_UP or ACTION_CANCEL restarts the full delay.
     */
    public OnTouchListener pagerTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v == viewPager) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stopAutoScroll();
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    startAutoScroll();
                }
            }
            return false;
        }
    };
}
