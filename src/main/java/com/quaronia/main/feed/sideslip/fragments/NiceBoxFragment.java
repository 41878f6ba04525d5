/*
 * Shows a swipeable pager of shows taken from a NiceBoxBean, with a title, a hashtag, a tip line
 * and a close control. bindBean stores the bean and sizes likeStates; if the view already exists
 * it renders at once, otherwise onCreateView renders the stored bean, so a bean must be bound
 * before the view is created. Taps on the close button or the box view return to the main
 * activity, and toggleLike keeps likeStates, the adapter and the server in step for one page.
 */
package com.quaronia.main.feed.sideslip.fragments;

import android.os.Bundle;
import androidx.collection.ArrayMap;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity_;
import com.quaronia.main.feed.data.NiceBoxBean;
import com.quaronia.ui.viewpagerindicator.CirclePageIndicator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ActionEventTracker;
import unnamed.AppUtils;
import com.quaronia.main.fragments.BaseFragment;
import unnamed.DisplayUtils;
import unnamed.HandlerUtils;
import unnamed.ItemListener;
import unnamed.LikeRequest;
import unnamed.LikeBoxCallback;
import unnamed.NiceBoxAdapter;
import unnamed.NiceBoxItemListener;
import unnamed.PagerStartRunnable;
import unnamed.TipRunnable;
import unnamed.PagerResetRunnable;
import unnamed.CloseRunnable;
import unnamed.DelayedBackRunnable;
import unnamed.ClearPagerRunnable;

public class NiceBoxFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Used as the pager's offscreen page limit, so two pages on each side of the current one stay
     * built.
     */
    private static final int COUNT_SHOW = 2;
    public ViewPager viewPager;
    private CirclePageIndicator pageIndicator;

    private ImageView closeButton;
    /**
     * One liked flag per show, indexed by pager position; rebuilt with the bean's show count on
     * every bindBean call.
     */
    public boolean[] likeStates;
    private LikeRequest likeManager;
    private TextView hashtagText;
    private TextView titleText;
    private TextView tipText;
    private View rootView;
    public View boxView;
    private NiceBoxBean boxBean;
    private List<NiceBoxBean.BaseShow> shows;
    private NiceBoxAdapter adapter;

    /**
     * Handed to the adapter as its item listener in onCreateView.
     */
    public ItemListener callback =  new NiceBoxItemListener(this);

    /**
     * Sends an "xbox_tapped" event whose "function_tapped" value names the tapped function, using
     * the fragment's stored context.
     */
    public static void trackTapped(NiceBoxFragment fragment, String function) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("function_tapped", function);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActionEventTracker.track(fragment.contextRef.get(), "xbox_tapped", map);
    }

    public static NiceBoxFragment newInstance(Bundle bundle) {
        NiceBoxFragment fment = new NiceBoxFragment();
        fment.setArguments(bundle);
        return fment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nicebox, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_nice_box);
        shows = new ArrayList<>();
        adapter = new NiceBoxAdapter(this,shows);
        adapter.listener = callback;
        viewPager.setAdapter(adapter);
        // A negative margin of 35dp pulls neighbouring pages closer, so they overlap the edges of
        // the current page.
        viewPager.setPageMargin(-1 * DisplayUtils.dp2px(getActivity(), 35.0F));
        viewPager.setOffscreenPageLimit(COUNT_SHOW);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_close_nice_box);
        closeButton.setOnClickListener(this);

        pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.page_indicator);
        pageIndicator.setViewPager(viewPager);

        hashtagText = (TextView) rootView.findViewById(R.id.tv_nicebox_hash_tag);
        titleText = (TextView) rootView.findViewById(R.id.tv_nicebox_title);
        tipText = (TextView) rootView.findViewById(R.id.tv_nicebox_tip);

        boxView = rootView.findViewById(R.id.tag_nicebox);
        boxView.setOnClickListener(this);
        boxView.postDelayed(new TipRunnable(this), 300);
        // Reads boxBean's fields directly, so bindBean must have run before the view is created.
        renderBean(boxBean);
        rootView.setOnClickListener(this);
        likeManager = new LikeRequest();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The root view also routes its taps here, but only the close button and the box view
        // close the screen.
        if (v == closeButton || v == boxView) {
            backToMain();
        }
    }

    public final void fadeOut() {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(boxView, "alpha", 1f, 0);
        alphaAnim.setDuration(100);
        alphaAnim.start();
    }

    /**
     * pos indexes both shows and likeStates. A show without an id, or with id 0, is skipped.
     * Liking posts "show/likeBox" with the show id and the bean's pubsId as referer, so pos 1 with
     * id 42 and pubsId 7 sends sid "42" and referer_sid "7". Unliking goes through likeManager
     * instead. In both branches the flag and the adapter change as soon as the request is started,
     * without waiting for its result.
     */
    public final void toggleLike(int pos) throws Exception {
        if (shows != null && shows.size() > 0) {
            NiceBoxBean.BaseShow item = shows.get(pos);
            long sid = item.show != null ? item.show.id : 0L;

            if (sid != 0) {
                if (!likeStates[pos]) {
                    long feedId = boxBean.pubsId;
                    LikeBoxCallback likeCallback = new LikeBoxCallback(likeManager);
                    Map<String, String> map = new ArrayMap<String, String>();
                    map.put("sid", "" + sid);
                    map.put("referer_sid", "" + feedId);

                    AppUtils.request("show/likeBox",map,likeCallback).execute();
                    likeStates[pos] = true;
                    adapter.setLiked(pos, true);
                } else {
                    JSONObject con = new JSONObject();
                    likeManager.like(sid, false, con);
                    likeStates[pos] = false;
                    adapter.setLiked(pos, false);
                }
            }
        }
    }

    /**
     * The adapter is emptied and refreshed before the new data goes in, so the pager never shows
     * the old pages next to the new ones.
     */
    private void renderBean(NiceBoxBean bean) {
        adapter.items.clear();
        adapter.refresh();
        viewPager.post(new ClearPagerRunnable(this));
        NiceBoxBean.TitleInfo tbean = bean.titleInfo;
        // tagCount is formatted into the nicebox_title string resource.
        String title = String.format(getResources().getString(R.string.nicebox_title), tbean.tagCount);
        titleText.setText(title);
        String hashTag = "#" + tbean.tagName;
        hashtagText.setText(hashTag);
        // A flagged tag leaves the tip text as it was.
        if (!tbean.flagged) {
            tipText.setText(R.string.nicebox_tip);
        }

        // shows is the same list the adapter was built with, so filling it and refreshing is what
        // updates the pager.
        shows.clear();
        shows.addAll(bean.shows);
        adapter.refresh();

        viewPager.post(new PagerResetRunnable(this));
    }

    /**
     * The host activity must be MainActivity_, or this cast throws.
     */
    private void backToMain() {
        MainActivity_ activity = (MainActivity_) getActivity();
        activity.closeNiceBox();
    }

    /**
     * Posts CloseRunnable, closes the box at once, then runs DelayedBackRunnable 230 ms later.
     */
    public final void close() {
        HandlerUtils.post(new CloseRunnable(this));
        backToMain();

        HandlerUtils.postDelayed(new DelayedBackRunnable(this), 230);
    }

    public final void bindBean(NiceBoxBean pubsBean) {
        boxBean = pubsBean;
        if (getView() != null) {
            renderBean(pubsBean);
            viewPager.post(new PagerStartRunnable(this));
        }

        // Reset even when no view exists yet, so the flags always match the count of the newest
        // bean's shows.
        likeStates = new boolean[pubsBean.shows.size()];
    }
}
