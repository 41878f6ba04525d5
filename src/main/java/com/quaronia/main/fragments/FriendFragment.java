/*
 * Drives a swipeable stack of friend cards with two tabs, Near and Other, which set filter.range.
 * The same fragment also shows a loading layout, an empty layout and a tips card. loadCards shows
 * the loading animation, refuses to start while loadingCards is set, and sends a LikeRequest with
 * the current pageCursor. onCardsLoaded then replaces, appends or empties the adapter, and
 * stopLoading hides the spinner and clears loadingCards so the next load can start. The public
 * static methods let the listener and task objects built with this fragment reach its private
 * state. Swipes, card views and taps are reported to ActionEventTracker through one shared params
 * map and then handed to a posted task.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.LikeRecommendUserActivity_;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.views.FindFriendTipsCardView;
import com.quaronia.main.views.FindFriendTipsCardView_;
import com.quaronia.main.views.SquareImageView;
import com.quaronia.main.views.swipecard.SwipeFlingAdapterView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ActionEventTracker;
import unnamed.AppPrefs;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.main.data.enumerable.Show;
import unnamed.CardAdapterCallback;
import unnamed.CardAdapterCallbackImpl;
import unnamed.FriendCardAdapter;
import unnamed.CardViewTask;
import unnamed.ChatTask;
import unnamed.ConfirmDialog;
import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;
import unnamed.FilterSaveTask;
import com.quaronia.main.data.enumerable.FindFriendFilter;
import com.quaronia.main.data.enumerable.FindFriendFilter.Range;
import unnamed.FlingListener;
import unnamed.FriendHost;
import unnamed.FriendItemClickListener;
import unnamed.FriendLocationCallback;
import unnamed.FindFriendsCallback;
import unnamed.GuideTask;
import unnamed.HandlerUtils;
import unnamed.LikeRequest;
import unnamed.LikeRequestCallback;
import unnamed.LikeRecommendClickTask;
import com.quaronia.main.utils.location.LocationHelper;
import unnamed.RefreshClickListener;
import unnamed.RotateAnimationListener;
import unnamed.CardAnimator;
import unnamed.SwipeReportTask;
import unnamed.TipsCallbackImpl;
import com.quaronia.main.data.managers.UserManager;

public class FriendFragment extends BaseFragment implements View.OnClickListener {
    public SwipeFlingAdapterView swipeView;
    private View nearbyTab;
    private View otherTab;
    private TextView titleText;
    private TextView hintText;
    private ImageView loadingImage;
    private RelativeLayout loadingLayout;
    private RelativeLayout cardsLayout;
    private RelativeLayout emptyLayout;
    private AnimationDrawable loadingAnimation;
    private View contentView;
    /**
     * Only written and read through setRefreshing and isRefreshing.
     */
    private boolean refreshing = false;
    private ImageView likedUsersButton;
    /**
     * Set after the first inflation so that onCreateView hands back the same contentView on later
     * calls instead of inflating again.
     */
    private boolean viewInflated = false;
    /**
     * Guard against overlapping loads: set just before a request is sent, and cleared only by
     * stopLoading.
     */
    public boolean loadingCards = false;
    private FriendCardAdapter cardAdapter;
    /**
     * Weak link to the host activity, set in onAttach; it stays null if the activity is not a
     * FriendHost.
     */
    private WeakReference<FriendHost> activityRef;
    /**
     * Set on every onResume; "Time Spent" in the tracked events is measured from here.
     */
    private long startTime;
    /**
     * Reset to 0 when a reset load returns cards, and advanced by nextCardIndex.
     */
    private int cardIndex = 0;
    private SwipeFlingAdapterView.OnCardClickListener itemClickListener = new FriendItemClickListener(this);

    /**
     * 刷新图标点击事件
     */
    private View.OnClickListener refreshClickListener = new RefreshClickListener(this);

    private String logTag = "FriendFragment";

    /**
     * An empty cursor asks for the first page; a reset load that is not appending clears it again.
     */
    private String pageCursor = "";
    private boolean noMoreCards = false;

    private FindFriendTipsCardView_ tipsCard;
    private FindFriendTipsCardView.OnTipsBtnClickListener tipsClickCallback = new TipsCallbackImpl(this);
    private CardAdapterCallback cardCallback = new CardAdapterCallbackImpl(this);
    public LocationHelper.LocationCallback locationCallback = new FriendLocationCallback(this);

    private JSONObject extraJson;
    public SquareImageView leftPhoto;
    public SquareImageView rightPhoto;
    private SquareImageView topPhoto;
    public FindFriendFilter filter;
    /**
     * Time of the last like attempt in epoch millis; 0 means none has been made yet.
     */
    private long lastSwipeTime = 0;
    private SwipeFlingAdapterView.OnCardFlingListener flingListener = new FlingListener(this);
    /**
     * One map shared by every tracking method; each clears it first, so it only ever holds the
     * values of the latest event.
     */
    private Map<String, String> params = new HashMap<>();

    public static View getSelectedCard(FriendFragment fragment) {
        return fragment.swipeView.getSelectedView();
    }

    public static FindFriendFilter setFilter(FriendFragment fragment, FindFriendFilter filter) {
        fragment.filter = filter;
        return filter;
    }

    public static String setPageCursor(FriendFragment fragment, String cursor) {
        fragment.pageCursor = cursor;
        return cursor;
    }

    public static JSONObject setExtraJson(FriendFragment fragment, JSONObject json) {
        fragment.extraJson = json;
        return json;
    }

    /**
     * The before and after values come from the two filter arguments, but the event name is chosen
     * from the fragment's current filter field. Any activity value other than All is reported as
     * "Online". Saving the new filter is posted to the handler rather than done inline.
     */
    public static void onFilterChanged(FriendFragment fragment, FindFriendFilter newFilter,
                                       FindFriendFilter oldFilter, boolean cancelled) {
        fragment.params.clear();
        fragment.params.put("Viewers Gender", UserManager.getInstance().getCurrentMe().gender);
        fragment.params.put("Submitted", cancelled ? "Cancel" : "Confirm");
        fragment.params.put("Shown Before", oldFilter.gender.toString());
        fragment.params.put("Shown After", newFilter.gender.toString());
        fragment.params.put("Users Before",
                oldFilter.activity == FindFriendFilter.Activity2.All ? "All" : "Online");
        fragment.params.put("Users After",
                newFilter.activity == FindFriendFilter.Activity2.All ? "All" : "Online");
        if (fragment.filter.range == Range.Other) {
            ActionEventTracker.track(fragment.getActivity(), "Slide Interests Filtered", fragment.params);
        } else {
            ActionEventTracker.track(fragment.getActivity(), "Slide Nearby Filtered", fragment.params);
        }
        HandlerUtils.post(new FilterSaveTask(fragment, cancelled, newFilter));
    }

    /**
     * Passes straight through to the synchronized loadCards, so callers get the same in-flight
     * guard.
     */
    public static void requestCards(FriendFragment fragment, FindFriendFilter filter, boolean resetCards,
                                    int offset, boolean appending) {
        fragment.loadCards(filter, resetCards, offset, appending);
    }

    public static void onCardViewed(FriendFragment fragment, Friend data) {
        HandlerUtils.post(new CardViewTask(fragment, data));
    }

    public static void dispatchUserAction(FriendFragment fragment, Friend data, String type) {
        fragment.trackUserAction(data, type);
    }

    /**
     * An action of "slide" is reported as Swipe and anything else as Button. Time Spent is now
     * minus startTime: resumed at 10,000 ms and swiped at 14,500 ms gives "4500". pushWord is
     * filed as Recommended Reason on the Other tab and as Distance on Near. Event code "80029"
     * names a Like, and any other code names a Pass.
     */
    public static void onCardSwiped(FriendFragment fragment, Friend data, String action, String eventCode) {
        fragment.params.clear();
        fragment.params.put("Action", action.equals("slide") ? "Swipe" : "Button");
        fragment.params.put("Time Spent",
                String.valueOf(Calendar.getInstance().getTimeInMillis() - fragment.startTime));
        if (fragment.filter.range == Range.Other) {
            fragment.params.put("Recommended Reason", data.pushWord);
        } else {
            fragment.params.put("Distance", data.pushWord);
        }
        fragment.params.put("Posters Gender", data.show.user.gender);
        fragment.params.put("Viewers Gender", UserManager.getInstance().getCurrentMe().gender);
        if (fragment.filter.range == Range.Other) {
            ActionEventTracker.track(fragment.getActivity(), eventCode.equals("80029")
                    ? "Slide Interests Photo Liked" : "Slide Interests Photo Passed", fragment.params);
        } else {
            ActionEventTracker.track(fragment.getActivity(), eventCode.equals("80029")
                    ? "Slide Nearby Photo Liked" : "Slide Nearby Photo Passed", fragment.params);
        }
        HandlerUtils.post(new SwipeReportTask(fragment, eventCode, data, action));
    }

    /**
     * The timestamp is refreshed even when an action is dropped, so steady taps keep being dropped
     * until there is a 500 ms gap. Example: a like at 1000 is sent, one at 1300 is dropped, one at
     * 1700 is dropped (400 < 500), and one at 2300 is sent.
     */
    public static void sendSwipeAction(FriendFragment fragment, Show show) {
        // actions following the previous one within 500 ms are dropped
        if (System.currentTimeMillis() - fragment.lastSwipeTime < 500L && fragment.lastSwipeTime != 0L) {
            fragment.lastSwipeTime = System.currentTimeMillis();
        } else {
            fragment.lastSwipeTime = System.currentTimeMillis();
            LikeRequest request = new LikeRequest();
            request.callback = new LikeRequestCallback(fragment);
            request.like(show);
        }
    }

    public static void displayTips(FriendFragment fragment, FindFriendTipsCardView.TipType type) {
        fragment.showTips(type);
    }

    /**
     * There are four outcomes. A reset with cards replaces the adapter contents, clears
     * noMoreCards and rewinds cardIndex to 0. A non-reset page with cards is appended. A reset
     * with no cards shows the tip for the current range, empties the adapter and sets noMoreCards.
     * An empty non-reset page changes nothing.
     */
    public static void onCardsLoaded(FriendFragment fragment, List cards, boolean reset) {
        if (reset && cards != null && cards.size() > 0) {
            fragment.noMoreCards = false;
            fragment.cardAdapter.update(cards);
            fragment.cardIndex = 0;
        } else if (cards != null && cards.size() > 0) {
            fragment.cardAdapter.items.addAll(cards);
            fragment.cardAdapter.notifyDataSetChanged();
        } else if ((cards == null || cards.size() == 0) && reset) {
            // an empty first page shows the tips card for the current filter
            if (fragment.filter != null && fragment.filter.range == Range.Near) {
                fragment.showTips(FindFriendTipsCardView.TipType.NO_NEARBY);
            } else if (fragment.filter != null && fragment.filter.range == Range.Other) {
                fragment.showTips(FindFriendTipsCardView.TipType.NO_RECOMMEND);
            }
            fragment.cardAdapter.clear();
            fragment.noMoreCards = true;
        }
    }

    public static boolean setRefreshing(FriendFragment fragment, boolean refreshing) {
        fragment.refreshing = refreshing;
        return refreshing;
    }

    public static FindFriendFilter getFilter(FriendFragment fragment) {
        return fragment.filter;
    }

    /**
     * The flag is ignored; this always shows the card controls again.
     */
    public static void restoreControls(FriendFragment fragment, boolean ignored) {
        fragment.setControlsVisible(true);
    }

    public static String getLogTag(FriendFragment fragment) {
        return fragment.logTag;
    }

    /**
     * The flag picks which title and message pair is shown. The dialog cannot be dismissed without
     * a button, and the confirm listener receives the same flag.
     */
    public static void showConfirmDialog(FriendFragment fragment, boolean enable) {
        ConfirmDialog dialog = new ConfirmDialog(fragment.getChildFragmentManager());
        dialog.title = enable ? fragment.getString(R.string.friend_fragment_dialog_title_2) : fragment.getString(R.string.friend_fragment_dialog_title);
        dialog.message = enable ? fragment.getString(R.string.friend_fragment_dialog_message) : fragment.getString(R.string.friend_fragment_dialog_message_2);
        dialog.confirmText = fragment.getString(R.string.friend_fragment_dialog_confirm_text);
        dialog.cancelText = fragment.getString(R.string.register_test_result_view_string);
        dialog.confirmListener = new DialogPositiveListener(fragment, enable);
        dialog.cancelListener = new DialogNegativeListener(fragment);
        dialog.cancelable = false;
        dialog.show();
    }

    public static WeakReference getActivityRef(FriendFragment fragment) {
        return fragment.activityRef;
    }

    /**
     * Always returns true, whatever is passed in.
     */
    public static boolean markNoMoreCards(FriendFragment fragment, boolean ignored) {
        fragment.noMoreCards = true;
        return true;
    }

    public static FriendCardAdapter getCardAdapter(FriendFragment fragment) {
        return fragment.cardAdapter;
    }

    public static boolean isNoMoreCards(FriendFragment fragment) {
        return fragment.noMoreCards;
    }

    public static boolean isRefreshing(FriendFragment fragment) {
        return fragment.refreshing;
    }

    /**
     * Any stored value other than "yes" schedules the guide 500 ms later.
     */
    public static void showGuideIfNeeded(FriendFragment fragment) {
        if (!AppPrefs.getString("show_find_friend_guide").equals("yes")) {
            HandlerUtils.postDelayed(new GuideTask(fragment), 500);
        }
    }

    public static void resetTopCard(FriendFragment fragment) {
        fragment.resetCard();
    }

    public static SwipeFlingAdapterView getSwipeView(FriendFragment fragment) {
        return fragment.swipeView;
    }

    /**
     * The drawable is fetched lazily in case it was never cached. Any exception in the view steps
     * is printed and ignored, and loadingCards is still cleared afterwards so later loads are not
     * blocked.
     */
    public static void stopLoading(FriendFragment fragment) {
        try {
            if (fragment.loadingAnimation == null) {
                fragment.loadingAnimation = (AnimationDrawable) fragment.loadingImage.getDrawable();
            }
            if (fragment.loadingAnimation.isRunning()) {
                fragment.loadingAnimation.stop();
            }
            fragment.cardsLayout.setVisibility(View.VISIBLE);
            fragment.loadingLayout.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        fragment.loadingCards = false;
    }

    public static RelativeLayout getEmptyLayout(FriendFragment fragment) {
        return fragment.emptyLayout;
    }

    public static FindFriendTipsCardView_ getTipsCard(FriendFragment fragment) {
        return fragment.tipsCard;
    }

    /**
     * Turns the selected card 10 degrees over 300 ms around a pivot at the parent's horizontal
     * centre and bottom edge (0.5 and 1.0, relative to the parent). fillAfter keeps the card
     * tilted once the animation ends, and the listener handles what follows.
     */
    public static void playRotateAnimation(FriendFragment fragment) throws Exception {
        Animation animation = new RotateAnimation(0.0f, 10.0f, Animation.RELATIVE_TO_PARENT, 0.5f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        animation.setDuration(300L);
        animation.setFillAfter(true);
        animation.setAnimationListener(new RotateAnimationListener(fragment));
        fragment.swipeView.getSelectedView().startAnimation(animation);
    }

    public static SquareImageView getTopPhoto(FriendFragment fragment) {
        return fragment.topPhoto;
    }

    public static long getStartTime(FriendFragment fragment) {
        return fragment.startTime;
    }

    public static SquareImageView getLeftPhoto(FriendFragment fragment) {
        return fragment.leftPhoto;
    }

    public static SquareImageView getRightPhoto(FriendFragment fragment) {
        return fragment.rightPhoto;
    }

    /**
     * Post-increment: the first call returns 0 and leaves the index at 1.
     */
    public static int nextCardIndex(FriendFragment fragment) {
        return fragment.cardIndex++;
    }

    public static JSONObject getExtraJson(FriendFragment fragment) {
        return fragment.extraJson;
    }

    public static int getCardIndex(FriendFragment fragment) {
        return fragment.cardIndex;
    }

    /**
     * 处理开始的初始化
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The stack, the three photos and the hint are shown or hidden together: showTips hides them,
     * and a reset load shows them again.
     */
    private void setControlsVisible(boolean visible) {
        setViewVisibility(swipeView, visible);
        setViewVisibility(leftPhoto, visible);
        setViewVisibility(rightPhoto, visible);
        setViewVisibility(topPhoto, visible);
        setViewVisibility(hintText, visible);
    }

    /**
     * Hidden means GONE, not INVISIBLE. setVisibility is called only when the state actually
     * changes, so a view that is INVISIBLE becomes VISIBLE on true and GONE on false.
     */
    private static void setViewVisibility(View view, boolean isVisible) {
        if (isVisible && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        } else if (!isVisible && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A View can have only one parent, so the kept contentView is detached from its old
        // container before the framework attaches it again.
        if (viewInflated && contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        } else {
            // First inflation only: finds the views, wires the listeners, loads the filter and
            // builds the adapter.
            contentView = inflateLayout(R.layout.fragment_friend, inflater, container);
            viewInflated = true;
            swipeView = (SwipeFlingAdapterView) contentView.findViewById(R.id.card_stack);
            swipeView.setFlingListener(flingListener);
            swipeView.setOnItemClickListener(itemClickListener);

            nearbyTab = contentView.findViewById(R.id.tabs_items_near);
            otherTab = contentView.findViewById(R.id.tabs_items_other);
            titleText = (TextView) contentView.findViewById(R.id.header);
            ImageView refreshBtn = (ImageView) contentView.findViewById(R.id.btn_refresh);

            contentView.findViewById(R.id.show_other).setOnClickListener(this);
            contentView.findViewById(R.id.show_near).setOnClickListener(this);

            leftPhoto = (SquareImageView) contentView.findViewById(R.id.photo_1);
            rightPhoto = (SquareImageView) contentView.findViewById(R.id.photo_3);
            topPhoto = (SquareImageView) contentView.findViewById(R.id.photo_2);


            hintText = (TextView) contentView.findViewById(R.id.hint);
            likedUsersButton = (ImageView) contentView.findViewById(R.id.liked_users);
            likedUsersButton.setOnClickListener(this);

            cardsLayout = (RelativeLayout) contentView.findViewById(R.id.cards_layout);
            emptyLayout = (RelativeLayout) contentView.findViewById(R.id.empty_layout);
            tipsCard = (FindFriendTipsCardView_) contentView.findViewById(R.id.tips_card);
            tipsCard.setOnTipsBtnClickCallBack(tipsClickCallback);

            loadingImage = (ImageView) contentView.findViewById(R.id.loading_view);
            loadingLayout = (RelativeLayout) contentView.findViewById(R.id.loading_layout);

            // Cached here; stopLoading and loadCards refetch it if the cache is null.
            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();


            refreshBtn.setOnClickListener(refreshClickListener);

            try {
                // A saved filter is used when present; otherwise the fallback filter is used.
                filter = FindFriendFilter.loadFromConfig();
                if (filter == null) {
                    filter = FindFriendFilter.fallbackFilter();
                }
                // filter must be assigned before this call, because updateTabs reads
                // filter.range for the title.
                updateTabs(filter.range == Range.Near);
                // The adapter is created only once and is connected to the card callback before
                // the swipe view is given it.
                if (this.cardAdapter == null) {
                    this.cardAdapter = new FriendCardAdapter(getActivity());
                    cardAdapter.setCallback(cardCallback);
                    swipeView.setAdapter(this.cardAdapter);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return this.contentView;
    }

    /**
     * Springs the card held by the swipe view's CardAnimator back to its original position with
     * rotation 0. This takes 200 ms, and the overshoot tension of 1.5 carries it slightly past
     * before it settles. The scroll progress is also reset so the card's tilt state matches its
     * position. Failures are printed and ignored.
     */
    private void resetCard() {
        try {
            CardAnimator state = swipeView.getCardAnimator();
            ViewPropertyAnimator animator = state.cardView.animate().setDuration(200)
                    .setInterpolator(new OvershootInterpolator(1.5f));
            animator.x(state.originalX)
                    .y(state.originalY).rotation(0);
            state.rotationHelper.setScrollProgress(0f);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 显示tips tips_card
     *
     * @param type          tip展示类型
     */
    private void showTips(FindFriendTipsCardView.TipType type) {
        // tipsCard is null until the view is inflated, so calls made earlier do nothing.
        if (tipsCard != null) {
            tipsCard.showTip(type);
            setControlsVisible(false);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the activity is not a FriendHost, the cast fails, the exception is printed and
        // activityRef keeps its previous value.
        try {
            activityRef = new WeakReference<>((FriendHost) activity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 加载卡片
     *
     * @param filter     过滤器
     * @param resetCards 是否重置卡片
     * @param offset     偏移量
     * @param appending  是否追加卡片
     */
    private synchronized void loadCards(FindFriendFilter filter, final boolean resetCards,
                                        int offset, boolean appending) {
        // MainActivity is notified before the in-flight check, so it is told even when this call
        // then returns without loading.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onFindFriendsRefresh();
        }
        if (loadingCards) {
            return;
        }

        // The spinner covers the cards only for a first page (offset 0) or a reset. Later pages
        // load while the current cards stay visible. A reset also empties the adapter at once.
        if (offset == 0 || resetCards) {
            if (resetCards) {
                cardAdapter.clear();
            }

            try {
                if (loadingAnimation == null) {
                    loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
                }
                loadingAnimation.start();
                cardsLayout.setVisibility(View.INVISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (tipsCard != null) {
            tipsCard.hide();
        }
        if (resetCards) {
            setControlsVisible(true);
        }

        LikeRequest getDataReq = new LikeRequest();
        getDataReq.callback = new FindFriendsCallback(this, resetCards);
        // A reset that is appending keeps the current cursor; only a reset that is not appending
        // starts again from the first page.
        if (resetCards && !appending) {
            pageCursor = "";
        }
        // Set immediately before sending; stopLoading is what clears it.
        loadingCards = true;
        getDataReq.send(filter, pageCursor, appending);
    }

    /**
     * fragment响应暂停，保存之前设置的过滤器
     */
    @Override
    public void onPause() {
        // Saves the filter and snaps a half-dragged card back. Exceptions are caught so that
        // super.onPause, which Android requires, is always reached.
        try {
            FindFriendFilter.saveToConfig(filter);
            resetCard();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarted on every resume, so time spent in the background is not counted.
        startTime = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View view) {
        // A tab switch is ignored while a load is running or when that tab is already active. The
        // range is set before loadCards and updateTabs because both read filter.range.
        switch (view.getId()) {
            case R.id.show_other:
                if (!loadingCards && filter.range != Range.Other) {
                    filter.range = Range.Other;
                    loadCards(filter, true, 0, false);
                    updateTabs(false);
                }

                break;
            case R.id.show_near:
                if (!loadingCards && filter.range != Range.Near) {
                    filter.range = Range.Near;
                    loadCards(filter, true, 0, false);
                    updateTabs(true);
                }
                break;
            case R.id.liked_users:
                // The click is posted as a task and the liked-users screen is opened straight
                // after.
                HandlerUtils.post(new LikeRecommendClickTask(this));
                startActivity(LikeRecommendUserActivity_.intent(getActivity()).get());
                break;
            default:
                break;
        }
    }

    /**
     * 更新tab显示
     */
    private void updateTabs(boolean nearby) {
        // Exactly one of the two tab markers is visible at a time.
        otherTab.setVisibility(nearby ? View.GONE : View.VISIBLE);
        nearbyTab.setVisibility(nearby ? View.VISIBLE : View.GONE);

        // The title comes from filter.range, not from the argument, so callers set the range
        // first.
        titleText.setText(
                filter.range == Range.Near ? getString(R.string.tab_find_nearby) :
                        getString(R.string.tab_find_recommend));
    }

    /**
     * Same fields as onCardSwiped. Type "80032" is reported as Profile Checked, and any other type
     * as the chat event, which is named differently for the Interests and Nearby tabs. The type
     * and card are then handed to a posted ChatTask.
     */
    public void trackUserAction(Friend data, String type) {
        params.clear();
        params.put("Time Spent",
                String.valueOf((Calendar.getInstance().getTimeInMillis() - startTime)));
        if (filter.range == Range.Other) {
            params.put("Recommended Reason", data.pushWord);
        } else {
            params.put("Distance", data.pushWord);
        }
        params.put("Posters Gender", data.show.user.gender);
        params.put("Viewers Gender",
                UserManager.getInstance().getCurrentMe().gender);
        if (filter.range == Range.Other) {

            ActionEventTracker.track(getActivity(), type.equals("80032")
                    ? "Slide Interests Profile Checked" :
                    "Slide Interests Chat Tapped", params);
        } else {
            ActionEventTracker.track(getActivity(), type.equals("80032")
                    ? "Slide Nearby Profile Checked" :
                    "Slide Nearby Chat Initiated", params);
        }
        HandlerUtils.post(new ChatTask(this, type, data));
    }

}
