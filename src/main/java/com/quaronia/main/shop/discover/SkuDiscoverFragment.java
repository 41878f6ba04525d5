/*
 * Builds the sneaker discovery screen: channel tabs over a view pager of item fragments, a
 * collapsing header with search, category and calendar buttons, and a floating sell button.
 * initViews loads the channel config on an io thread. onChannelsLoaded then, on the main thread,
 * builds the header, the pager and the tabs in that order, selects the first tab, and a second
 * later may show a protocol overlay. Hide, show, resume and pause all pass visibility to the
 * current item fragment through getCurrentItemFragment. A tap on the float runs a seller auth
 * check whose status picks a popup, a publish search, a verify dialog or a toast.
 */
package com.quaronia.main.shop.discover;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ResourceUtils;
import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quaronia.common.analytics.AnalyticsConfigDelegate;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.exceptions.AlertMsgException;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.fragments.FragmentStateListener;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.main.fragments.Reloadable;
import com.quaronia.main.helpers.db.CommonConfigStore;
import com.quaronia.main.helpers.events.EnabledEvent;
import com.quaronia.main.helpers.events.ScrollEvent;
import com.quaronia.main.helpers.managers.SkuSkinHeaderManager;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.category.SkuCategoryActivity_;
import com.quaronia.main.shop.createproduct.CreateOldDressActivity_;
import com.quaronia.main.shop.discover.views.PlatformProtocolView;
import com.quaronia.main.shop.discover.views.PlatformProtocolView_;
import com.quaronia.main.shop.discover.views.SkuDiscoverTabView;
import com.quaronia.main.shop.discover.views.SkuDiscoverTabView_;
import com.quaronia.main.shop.enumerable.NullSafeText;
import com.quaronia.main.shop.enumerable.QuickResellConfigData;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.helper.CertifyHelper;
import com.quaronia.main.shop.helper.SkuSellLogHelper;
import com.quaronia.main.shop.owndetail.UserOwnDetailFragment;
import com.quaronia.main.shop.provider.SneakerApiProvider;
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity;
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity_;
import com.quaronia.main.shop.salecalendar.SkuSaleCalendarActivity_;
import com.quaronia.main.shop.search.ShopSkuSearchActivity_;
import com.quaronia.main.shop.views.SkuFloatImageView;
import com.quaronia.main.utils.StatusBarUtil;
import com.quaronia.main.views.NoNetworkTipView;
import com.quaronia.main.views.ScrollableTabLayout;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.ui.DrawableCenterTextView;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.ui.popups.PopupBuilder;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.ui.popups.PopupManager;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 球鞋发现 fragment
 */
@EFragment(R.layout.fragment_discover_sku)
public class SkuDiscoverFragment extends BaseFragment implements Reloadable, FragmentStateListener {

  private static final String TAG = "SkuDiscoverFragment";
  /**
   * Computed once when the class loads: screen width minus 32dp, the width that tab labels must
   * fit in for getTabScrollLimit. For example, a 1080px screen at density 3 gives 1080 - 96 =
   * 984px.
   */
  private static final int contentWidthPx = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32);

  /**
   * Stays true until the first onResume while visible with MainFragment.currentTabIndex equal to
   * 2, so onResume logs enterGoodsIndex once; later entries are logged from onHiddenChanged.
   */
  private boolean needsReload = true;
  /**
   * The first logSwitchTab call reports "default_load" and flips this, so every later switch
   * reports "by_user".
   */
  private boolean isDefaultLoad = true;

  @ViewById(R.id.main_view)
  protected ViewGroup mainView;

  @ViewById(R.id.app_bar_layout)
  protected AppBarLayout appBarLayout;

  @ViewById(R.id.rl_bg_container)
  protected RelativeLayout bgContainer;

  @ViewById(R.id.iv_bg_skin)
  protected RemoteDraweeView bgSkinImage;

  @ViewById(R.id.tab_layout)
  protected ScrollableTabLayout tabLayout;

  @ViewById(R.id.tv_search)
  protected DrawableCenterTextView searchTextView;

  @ViewById(R.id.btn_calendar)
  protected LinearLayout calendarButton;

  @ViewById(R.id.iv_category)
  protected ImageView categoryIcon;

  @ViewById(R.id.tv_category)
  protected TextView categoryText;

  @ViewById(R.id.iv_calendar)
  protected ImageView calendarIcon;

  @ViewById(R.id.tv_calendar)
  protected TextView calendarText;

  @ViewById(R.id.view_pager)
  protected ScrollableViewPager viewPager;

  @ViewById(R.id.sku_main_frame)
  protected FrameLayout mainFrame;

  /**
   * Set once by initSellFloatEntrance; a non-null value is the guard that stops a second float
   * being added to mainFrame.
   */
  @Nullable
  private SkuFloatImageView sellFloatImage;

  private SkuDiscoverViewPagerAdapter viewPagerAdapter;
  private NoNetworkTipView noNetworkTipView;

  /**
   * Written on the io thread by loadChannelConfig and read on the main thread after
   * onChannelsLoaded; null until then, which is why onHiddenChanged and onCategoryClick check it.
   */
  private SkuDiscoverChannel channelConfig;
  /**
   * Mirrors the last onHiddenChanged value so onResume can skip page tracking while another main
   * tab covers this one.
   */
  private boolean hidden;
  /**
   * Read in loadChannels and cleared the first time a used channel is selected; while true, tabs
   * of used channels are created highlighted.
   */
  private boolean showTabTip;


  /**
   * Static, so it is shared by every instance; set on each tab selection and null before the first
   * one.
   */
  @Nullable
  public static SkuDiscoverChannel.Channel currentChannel;

  // 发售服务协议
  @Nullable
  private PlatformProtocolView platformProtocolView;

  @AfterViews
  protected void initViews() {
    // Registration comes before loading so EnabledEvent and ScrollEvent reach the subscriber
    // methods; onDestroy undoes it.
    EventBus.getDefault().register(this);
    // The float is added at once and does not wait for the channels.
    initSellFloatEntrance();
    // loadChannels reads config and parses JSON, so it runs on io and delivers on the main thread,
    // bound to the lifecycle so no result arrives after teardown; a load error only prints its
    // trace and leaves the pager and tabs unbuilt.
    Single.create((SingleEmitter<SkuDiscoverChannel> e) -> loadChannels(e))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(RxHelper.bindLifecycle(this))
        .subscribe(this::onChannelsLoaded, Throwable::printStackTrace);
  }

  /**
   * 加载频道
   */
  private void loadChannels(SingleEmitter<SkuDiscoverChannel> emitter) throws Exception {
    showTabTip = LocalDataPrvdr.getBoolean("", true);
    loadChannelConfig();
    // Success is emitted only for at least one channel, which getInitialTabIndex,
    // getTabScrollLimit and initTabs rely on when they index channelConfig.channels.
    if (channelConfig == null || channelConfig.channelCount() == 0) {
      emitter.onError(new Exception("null skuDiscoverChannel"));
    } else {
      emitter.onSuccess(channelConfig); //拉取到频道
    }
  }

  private void onChannelsLoaded(SkuDiscoverChannel skuDiscoverChannel) throws Exception {
    // Posted 1000ms later, after the pager and tabs exist, so showProtocolDialog can find a
    // current item fragment to hide.
    Worker.postMain(this::loadProtocolInfo, 1000);

    // 初始化样式
    initHeaderStyle();
    // The adapter must hold the channels before initTabs calls setupWithViewPager, because tab
    // custom views index channelConfig.channels by tab position.
    initViewPager();
    initTabs();
    // getTabAt returns null for an index past the tab count, hence the check before select.
    TabLayout.Tab tab = tabLayout.getTabAt(getInitialTabIndex());
    if (tab != null) {
      tab.select();
    }
  }

  // 球鞋发售
  private void loadProtocolInfo() {
    // The protocol JSON is read and parsed off the main thread; showProtocolDialog decides from
    // the result whether anything appears.
    Single.create((SingleEmitter<SkuSellInfo.AgreementDialogInfo> emitter) -> loadProtocolAgreement(emitter))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(RxHelper.bindLifecycle(this))
        .subscribe(this::showProtocolDialog);
  }

  /**
   * 初始化球鞋发售入口
   */
  private void initSellFloatEntrance() {
    // Keeps repeated calls from stacking floats.
    if (sellFloatImage != null) {
      return;
    }
    int width = ScreenUtils.dp2px(68);
    int height = ScreenUtils.dp2px(68);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils.dp2px(68), ScreenUtils.dp2px(68));

    // A stored entrance image URL picks the float: empty uses the bundled drawable, non-empty
    // loads the remote image with an explicit 68dp size; both sit at the same spot.
    String saleEntranceUrl = LocalDataPrvdr.get("key_defect_sale_entrance", "");
    if (TextUtils.isEmpty(saleEntranceUrl)) {
      // The float is 68dp wide, inset 4dp from the right edge. On a 1080px screen at density 3 the
      // left margin is 1080 - 204 - 12 = 864px, and the top margin is screen height minus 144dp.
      int leftXPosition = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(68) - ScreenUtils.dp2px(4);
      if (getContext() == null) {
        return;
      }
      int topYPosition = ScreenUtils.getScreenHeightPx() - ScreenUtils.dp2px(144);
      sellFloatImage = new SkuFloatImageView(getContext());
      sellFloatImage.setImageResource(R.drawable.haohuo_feed_chushou_icon);
      // The same position is given both to the view's own setters and to the FrameLayout params
      // used by addView.
      sellFloatImage.setLeftMargin(leftXPosition).setTopMargin(topYPosition);
      params.leftMargin = leftXPosition;
      params.topMargin = topYPosition;
      sellFloatImage.setOnClickListener(this::onDefaultFloatClick);
      mainFrame.addView(sellFloatImage, params);
    } else {
      int leftXPosition = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(68) - ScreenUtils.dp2px(4);
      sellFloatImage = new SkuFloatImageView(getActivity());
      sellFloatImage.setUri(Uri.parse(saleEntranceUrl));
      sellFloatImage.setLeftMargin(leftXPosition).setTopMargin(ScreenUtils.getScreenHeightPx() - ScreenUtils.dp2px(144))
          .setWidth(width)
          .setHeight(height);
      params.leftMargin = leftXPosition;
      params.topMargin = ScreenUtils.getScreenHeightPx() - ScreenUtils.dp2px(144);
      sellFloatImage.setOnClickListener(this::onUriFloatClick);
      mainFrame.addView(sellFloatImage, params);
    }

  }

  /**
   * Both float variants end in the same auth check in onClickSellEntrance.
   */
  private void onDefaultFloatClick(View view) {
    onClickSellEntrance();
  }

  private void onUriFloatClick(View view) {
    onClickSellEntrance();
  }

  /**
   * The stored tab key is a one-shot request: it is cleared before matching so it applies only
   * once. It is matched case-insensitively against channel.type, and no key or no match gives 0;
   * for example, key "new" with types "hot", "NEW" gives 1.
   */
  private int getInitialTabIndex() {
    String skuTabKey = LocalDataPrvdr.get("KEY_SKU_DISCOVER_TAB", "");

    if (!TextUtils.isEmpty(skuTabKey)) {
      LocalDataPrvdr.set("KEY_SKU_DISCOVER_TAB", "");

      for (int i = 0, size = channelConfig.channelCount(); i < size; i++) {
        SkuDiscoverChannel.Channel channel = channelConfig.channels.get(i);
        if (channel != null && skuTabKey.equalsIgnoreCase(channel.type)) {
          return i;
        }
      }
      return 0;
    } else {
      return 0;
    }
  }

  /**
   * Extras passed to SceneModuleConfig before the category screen opens, marking the entry as
   * coming from the top bar.
   */
  private Map<String, String> buildTopSrcParams() {
    Map<String, String> params = new HashMap<>();
    params.put("src_type", "top");
    return params;
  }

  /**
   * Sums the label widths at size 24 from the first tab and counts tabs while the running total
   * stays below contentWidthPx, stopping at the first overflow; an empty label is measured as two
   * spaces. With widths 300, 300, 300, 200 and a 984px limit the totals are 300, 600 and 900, then
   * 1100 stops the loop, giving 3, so four tabs keep scrolling.
   */
  private int getTabScrollLimit() {
    int total = 0;
    int num = 0;
    for (SkuDiscoverChannel.Channel channel : channelConfig.channels) {
      total += ScreenUtils.getTextWidth(TextUtils.isEmpty(channel.text) ? "  " : channel.text, 24);
      if (total < contentWidthPx) {
        num++;
      } else {
        break;
      }
    }
    Log.i(TAG, "tab scroll limit num = " + num);
    return num;
  }

  /**
   * A channel with an unchecked icon gets an image tab at the unselected size (28x20dp, 26dp top
   * margin), which updateTabView enlarges on selection; this branch ignores the selected flag. Any
   * other channel gets a text tab bound with both flags.
   */
  private View createTabView(int position, boolean selected, boolean highlighted) {
    SkuDiscoverChannel.Channel channel = channelConfig.channels.get(position);
    if (channel.hasUncheckedIcon()) {
      RemoteDraweeView chosenImg = new RemoteDraweeView(getContext());
      if (!TextUtils.isEmpty(channel.icons.unchecked)) {
        chosenImg.setUri(Uri.parse(channel.icons.unchecked));
      }
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(28), ScreenUtils.dp2px(20));
      params.topMargin = ScreenUtils.dp2px(26);
      chosenImg.setLayoutParams(params);
      return chosenImg;
    } else {
      SkuDiscoverTabView tabView = SkuDiscoverTabView_.create(getContext());
      tabView.bind(channel, selected, highlighted);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
      tabView.setLayoutParams(params);
      return tabView;
    }
  }

  /**
   * The layout changes apply only when a skin header URL exists. The container moves down by the
   * status bar plus 12dp and the image is shifted up by the same amount, and 60dp down at the
   * bottom, so it reaches behind the status bar. The calendar and category controls switch to
   * their white variants.
   */
  private void initHeaderStyle() {
    if (SkuSkinHeaderManager.getInstance().hasHeaderUrl()) {
      int statusBarHeight = ScreenUtils.getStatusBarHeight();
      int heightOffset = statusBarHeight + ScreenUtils.dp2px(12);
      bgContainer.setMinimumHeight(statusBarHeight);
      ((AppBarLayout.LayoutParams) bgContainer.getLayoutParams())
          .setMargins(0, heightOffset, 0, 0);
      ((RelativeLayout.LayoutParams) bgSkinImage.getLayoutParams())
          .setMargins(0, -heightOffset, 0, -ScreenUtils.dp2px(60));
      bgSkinImage.setWebPEnabled(true);
      bgSkinImage.setUri(Uri.parse(SkuSkinHeaderManager.getInstance().getHeaderUrl()), true);
      // A focus point of (0.5, 1.0) keeps the bottom centre of the skin image visible when it is
      // cropped.
      PointF pointF = new PointF(0.5f, 1.0f);
      bgSkinImage.getHierarchy().setActualImageFocusPoint(pointF);
      calendarText.setTextColor(Color.WHITE);
      categoryText.setTextColor(Color.WHITE);
      categoryIcon.setImageDrawable(getResources().getDrawable(R.drawable.haohuo_feed_class_icon_white));
      calendarIcon.setImageDrawable(getResources().getDrawable(R.drawable.haohuo_feed_calendar_icon_white));
    }
    // The offset listener is added whether or not a skin header exists.
    appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);

  }

  /**
   * The search box fades as the app bar collapses, with alpha = 1 - |offset| / range. For example,
   * a range of 300 and an offset of -150 give 0.5.
   */
  private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    int scrollRange = appBarLayout.getTotalScrollRange();
    float absValue = Math.abs(verticalOffset) / (float) scrollRange;
    searchTextView.setAlpha(1 - absValue);
  }

  /**
   * Remote config comes first and the bundled asset is the fallback. An IOException from parsing
   * leaves channelConfig unchanged (null on the first load), which loadChannels reports as an
   * error.
   */
  private void loadChannelConfig() {
    try {
      String skuChannelConfig = CommonConfigStore.getValue("sku_discover_channel");
      if (TextUtils.isEmpty(skuChannelConfig)) {
        skuChannelConfig = ResourceUtils.readAssets2String("json/SkuDiscoverChannelConfig.json");
      }
      if (!TextUtils.isEmpty(skuChannelConfig)) {
        channelConfig = LoganSquare.parse(skuChannelConfig, SkuDiscoverChannel.class);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }


  private void initTabs() {
    // The listener keeps three things in step with the selection: the tab view size and icon, the
    // page fragment's hidden state, and the search hint.
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        try {
          updateTabView(tab, false, false);
          // getFragment may yield no fragment for a page that was never created; instanceof skips
          // that case, and exceptions are swallowed so a failed lookup does not break tab
          // switching.
          Fragment fragment = viewPagerAdapter.getFragment(tab.getPosition());
          if (fragment instanceof SkuDiscoverItemFragment) {
            ((SkuDiscoverItemFragment) fragment).updateHiddenState(false);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        try {
          SkuDiscoverChannel.Channel channel = channelConfig.channels.get(tab.getPosition());
          // The static channel is updated first, so it reflects the tap even if a later step
          // throws.
          currentChannel = channel;
          updateTabView(tab, true, false);
          Fragment fragment = viewPagerAdapter.getFragment(tab.getPosition());
          if (fragment instanceof SkuDiscoverItemFragment) {
            ((SkuDiscoverItemFragment) fragment).updateHiddenState(true);
          }
          if (!TextUtils.isEmpty(channel.searchWord)) {
            searchTextView.setText(channel.searchWord);
          } else {
            searchTextView.setText(getString(R.string.search_product_hint));
          }
          logSwitchTab(channel.type);

          // The first selection of a used channel ends the tip for good by persisting false.
          if (showTabTip && channel.isUsed()) {
            showTabTip = false;
            LocalDataPrvdr.set("", false);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });

    // setupWithViewPager rebuilds the tabs from the adapter's pages, so the custom views below
    // must be set afterwards.
    tabLayout.setupWithViewPager(viewPager);
    // Scrolling is turned off only when every label fits within contentWidthPx.
    if (tabLayout.getTabCount() <= getTabScrollLimit()) {
      tabLayout.setScrollable(false);
    }
    for (int i = 0, size = tabLayout.getTabCount(); i < size; i++) {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      if (tab != null) {
        // The first tab is created selected, and a tab is highlighted only while showTabTip holds
        // and its channel is used.
        tab.setCustomView(createTabView(i, i == 0, showTabTip && channelConfig.channels.get(i).isUsed()));
      }
    }
  }

  /**
   * An offscreen limit of 1 keeps the neighbouring pages alive; page order must match
   * channelConfig.channels because tabs index it by position.
   */
  private void initViewPager() {
    viewPagerAdapter = new SkuDiscoverViewPagerAdapter(getChildFragmentManager());
    viewPager.setAdapter(viewPagerAdapter);
    viewPager.setOffscreenPageLimit(1);
    viewPagerAdapter.setChannel(channelConfig);
  }

  /**
   * Text tabs delegate to updateState. Image tabs grow from 28x20dp to 48x32dp on selection, with
   * the top margin dropping from 26dp to 18dp, and swap to the checked icon; an empty URL keeps
   * the current image.
   */
  private void updateTabView(TabLayout.Tab tab, boolean selected, boolean isHighlighted) {
    if (tab != null && tab.getCustomView() != null) {
      if (tab.getCustomView() instanceof SkuDiscoverTabView) {
        ((SkuDiscoverTabView) tab.getCustomView()).updateState(selected, isHighlighted);
      } else if (tab.getCustomView() instanceof RemoteDraweeView) {
        RemoteDraweeView chosenImg = (RemoteDraweeView) tab.getCustomView();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) chosenImg.getLayoutParams();
        params.width = ScreenUtils.dp2px(selected ? 48 : 28);
        params.height = ScreenUtils.dp2px(selected ? 32 : 20);
        params.topMargin = ScreenUtils.dp2px(selected ? 18 : 26);
        chosenImg.setLayoutParams(params);
        SkuDiscoverChannel.Icons icons = channelConfig.channels.get(tab.getPosition()).icons;
        String iconUrl = selected ? icons.checked : icons.unchecked;
        if (!TextUtils.isEmpty(iconUrl)) {
          chosenImg.setUri(Uri.parse(iconUrl));
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCalendarShowEvent(EnabledEvent event) {
    // The guard drops events that arrive after detach or before the views are bound.
    if (getContext() == null || calendarButton == null || event == null) {
      return;
    }
    calendarButton.setVisibility(event.enabled ? View.VISIBLE : View.GONE);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCalendarShowEvent(ScrollEvent event) {
    if (getContext() == null || event == null) {
      return;
    }
    reload();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Unregistering only when registered keeps onDestroy from failing if registration never ran.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);

    // The protocol overlay lives in the activity decor view, so it must be hidden by hand or it
    // would stay over other main tabs.
    if (platformProtocolView != null) {
      if (hidden) {
        platformProtocolView.setVisibility(View.GONE);
      } else {
        platformProtocolView.setVisibility(View.VISIBLE);
      }
    }

    // A pending tab request is applied here as well, but matched with exact equality, unlike
    // getInitialTabIndex. If channels are not loaded yet, the key is still cleared and the request
    // is dropped.
    String skuTabKey = LocalDataPrvdr.get("KEY_SKU_DISCOVER_TAB", "");
    if (!TextUtils.isEmpty(skuTabKey)) {
      LocalDataPrvdr.set("KEY_SKU_DISCOVER_TAB", "");
      if (channelConfig != null) {
        for (int i = 0, size = channelConfig.channelCount(); i < size; i++) {
          SkuDiscoverChannel.Channel channel = channelConfig.channels.get(i);
          if (channel != null && TextUtils.equals(channel.type, skuTabKey)) {
            if (tabLayout != null && tabLayout.getTabAt(i) != null) {
              tabLayout.getTabAt(i).select();
            }
            break;
          }
        }
      }
    }

    // Stored for onResume.
    this.hidden = hidden;
    if (hidden) {
      setPreviousPageAndFlag(TAG, false);
    } else {
      setCurrentPageAndFlag(TAG, false);
      resetScenePage();
      logGoodsIndexEnter();
    }

    notifyItemVisibility(!hidden);
  }

  @Override
  public void onResume() {
    super.onResume();

    // Page show is tracked only while this fragment is not hidden and MainFragment.currentTabIndex
    // equals 2.
    if (!hidden && MainFragment.currentTabIndex == 2) {
      trackPageShow();
      resetScenePage();
      if (needsReload) {
        logGoodsIndexEnter();
        needsReload = false;
      }
    }

    // Visibility is forwarded even when the tracking above was skipped.
    notifyItemVisibility(!hidden);
  }

  @Override
  public void onPause() {
    super.onPause();

    // Pausing always tells the current page it is hidden.
    notifyItemVisibility(false);
  }

  @Override
  public void reload() {
    Log.e(TAG, "reload");
    // Only the visible page reloads; other cached pages keep their data.
    SkuDiscoverItemFragment fragment = getCurrentItemFragment();
    if (fragment != null) {
      fragment.reload();
    }
  }

  @Override
  public void onDataReady() {

  }

  @UiThread
  protected void hideNoNetworkTip() {
    // Hides the tip only if it was created and is showing.
    if (noNetworkTipView != null && noNetworkTipView.getVisibility() == View.VISIBLE) {
      noNetworkTipView.setVisibility(View.GONE);
    }
  }

  protected void showNoNetworkTip() {
    // The tip view is created once and placed below the tab layout by a RelativeLayout rule; later
    // calls only refresh its text and show it.
    if (noNetworkTipView == null) {
      noNetworkTipView = new NoNetworkTipView(getContext(), null);
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      noNetworkTipView.setLayoutParams(layoutParams);
      layoutParams = (RelativeLayout.LayoutParams) noNetworkTipView.getLayoutParams();
      layoutParams.addRule(RelativeLayout.BELOW, R.id.tab_layout);


      mainView.addView(noNetworkTipView);
    }
    if (noNetworkTipView != null) {
      noNetworkTipView.updateText();
      noNetworkTipView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onShow() {
    // Called through FragmentStateListener: onShow hides the no-network tip and onHide shows it.
    hideNoNetworkTip();
  }

  @Override
  public void onHide() {
    showNoNetworkTip();
  }

  @Click(R.id.btn_calendar)
  protected void onCalendarClick() {
    String headerTitle = "";
    // A non-empty header title from the current page is treated as a URI and routed. Otherwise the
    // sale calendar opens at the current year and month; Calendar.MONTH is zero-based, so March
    // (2) is sent as "3".
    SkuDiscoverItemFragment fragment = getCurrentItemFragment();
    if (fragment != null) {
      headerTitle = fragment.getHeaderTitle();
      if (!TextUtils.isEmpty(headerTitle)) {
        Router.handleUrlWithContext(Uri.parse(headerTitle), getContext());
        return;
      }
    }
    Calendar calendar = Calendar.getInstance();
    SkuSaleCalendarActivity_.builderForContext(getActivity())
        .year(String.valueOf(calendar.get(Calendar.YEAR)))
        .month(String.valueOf(calendar.get(Calendar.MONTH) + 1))
        .start();
  }

  @Click(R.id.btn_category)
  protected void onCategoryClick() {
    // The category id is the first channel's searchWord, or empty when there are no channels.
    String channelType = "";
    if (channelConfig != null && channelConfig.channelCount() > 0) {
      channelType = channelConfig.channels.get(0).searchWord;
    }
    SceneModuleConfig.setEnterExtras(buildTopSrcParams());
    SkuCategoryActivity_.createIntentBuilder(getActivity()).categoryId(channelType).start();
  }

  @Click(R.id.tv_search)
  protected void onSearchClick() {
    logSearchClick();
    ShopSkuSearchActivity_.intent(getActivity())
        .start();
    // Called right after start so the fade animation applies to this transition.
    getActivity().overridePendingTransition(R.anim.fadein_50, R.anim.hold_50);
  }

  private void logSearchClick() {
    try {
      // search_box
      SceneModuleConfig.setCurrentModule(SceneModuleConfig.getCurrentScene() + "_search_box");
      // 搜索点击
      NiceLogAgent.onXLogEvent("enterSearchAction", new HashMap<>());
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * @return 当前界面 item 的 fragment
   */
  private SkuDiscoverItemFragment getCurrentItemFragment() {
    try {
      // Before initViewPager runs the adapter is null; that case and a page of another type both
      // end in the catch and return null, so callers only need a null check.
      return (SkuDiscoverItemFragment) viewPagerAdapter.getFragment(viewPager.getCurrentItem());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Wraps updateHiddenState in its own try so a page failure does not interrupt lifecycle
   * callbacks.
   */
  private void notifyItemVisibility(boolean visible) {
    try {
      SkuDiscoverItemFragment fragment = getCurrentItemFragment();
      if (fragment != null) {
        fragment.updateHiddenState(visible);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void resetScenePage() {
    // 重置场景id
    SceneModuleConfig.clear();
    SceneModuleConfig.pushPage(getPageId());
  }

  private void logSwitchTab(String channel) {
    Map<String, String> params = new HashMap<>();
    params.put("channel", channel);
    params.put("action_type", isDefaultLoad ? "default_load" : "by_user");
    NiceLogAgent.onXLogEvent("switchGoodsTab", params);
    isDefaultLoad = false;
  }

  private void logGoodsIndexEnter() {
    NiceLogAgent.onXLogEvent("enterGoodsIndex", null);
  }

  /**
   * 协议弹窗
   */
  private static void loadProtocolAgreement(SingleEmitter<SkuSellInfo.AgreementDialogInfo> emitter) throws Exception {
    // Runs on io. A missing config yields an empty AgreementDialogInfo instead of null, because an
    // RxJava Single cannot emit null; showProtocolDialog then decides by its visible flag.
    String agreementStr = CommonConfigStore.getValue("KEY_SKU_PLATFORM_PROTOCOL");
    SkuSellInfo.AgreementDialogInfo dialogInfo = null;
    if (!TextUtils.isEmpty(agreementStr)) {
      dialogInfo = LoganSquare.parse(agreementStr, SkuSellInfo.AgreementDialogInfo.class);
    }
    emitter.onSuccess(dialogInfo != null ? dialogInfo : new SkuSellInfo.AgreementDialogInfo());
  }

  private void onProtocolDismiss(View view) {
    // The overlay is removed from the decor view and the reference is dropped, so isBusy reports
    // false and the next show builds a fresh view; the current page is then marked visible again.
    platformProtocolView.setVisibility(View.GONE);
    ((FrameLayout) getActivity().getWindow().getDecorView()).removeView(platformProtocolView);
    platformProtocolView = null;

    SkuDiscoverItemFragment fragment = getCurrentItemFragment();
    if (fragment != null) {
      fragment.updateHiddenState(true);
    }
  }

  private void showProtocolDialog(SkuSellInfo.AgreementDialogInfo info) throws Exception {
    // Nothing is shown unless the config marks the dialog visible.
    if (info == null || !info.visible) {
      return;
    }

    if (platformProtocolView == null) {
      platformProtocolView = PlatformProtocolView_.build(getContext());
    }
    if (platformProtocolView != null) {
      ((FrameLayout) getActivity().getWindow().getDecorView()).addView(platformProtocolView);
      platformProtocolView.setAgreementInfo(info, this::onProtocolDismiss);
      SkuDiscoverItemFragment fragment = getCurrentItemFragment();
      if (fragment != null) {
        fragment.updateHiddenState(false);
      }
      platformProtocolView.setVisibility(View.VISIBLE);
    }


  }

  @Override
  public boolean isBusy() {
    // Back counts as handled while the protocol overlay is visible or the page consumed it for its
    // guide; handleGuideBack runs even when the overlay is visible, because both values are
    // computed before the OR.
    boolean protocolVisible = platformProtocolView != null && platformProtocolView.getVisibility() == View.VISIBLE;
    SkuDiscoverItemFragment fragment = getCurrentItemFragment();
    boolean guideHandled = fragment != null && fragment.handleGuideBack();
    return protocolVisible || guideHandled;
  }

  /**
   * --------------------- 球鞋发售 -----------------------
   */
  @Nullable
  private RelativeLayout sellEntranceLayout;
  /**
   * These popup views are filled on the first showSellEntrancePopup and stay null before it.
   */
  @Nullable
  private RemoteDraweeView resellImageView;
  @Nullable
  private NiceEmojiTextView resellTitleView;
  @Nullable
  private NiceEmojiTextView resellDescView;
  @Nullable
  private TextView resellButton;


  private void onClickSellEntrance() {
    try {
      // The click is logged right after subscribing, whatever the auth result; exceptions thrown
      // while subscribing show a failure toast.
      SneakerApiProvider.checkAuthById("")
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .as(RxHelper.bindLifecycle(this))
          .subscribe(this::onSellAuthResult, this::onSellAuthError);
      logSellEvent("sku_tab_sell_click");
    } catch (Exception e) {
      e.printStackTrace();
      ToastUtils.show(getContext(), R.string.operate_failed);
    }
  }

  private void onSellAuthResult(Integer status) throws Exception {
    //0.普通用户  206300.未实名认证
    Context context = getContext();
    // Status 0 with the stored entrance type "yes" (also the default) shows the sell popup, and
    // any other type goes straight to the publish search. Status 206300 offers verification, while
    // 206301 and any other code show the deny toast. Only the dialog branch checks for a null
    // context.
    switch (status) {
      case 0:
        String saleEntranceType = LocalDataPrvdr.get("key_defect_sale_entrance_type", "yes");
        if ("yes".equals(saleEntranceType)) {
          SkuSellLogHelper.logEnter(context, "sell_enter_sec");
          showSellEntrancePopup();
        } else {
          SkuSellLogHelper.logEnter(context, "sell_enter");
          PublishSkuSearchActivity_.intentBuilder(getActivity())
              .searchType(PublishSkuSearchActivity.SearchType.SALE)
              .start();
        }
        break;
      case 206300:
        if (context != null) {
          AlertDialogHelper.builder(context).setContent(context.getString(R.string.dialog_sell_auth_content))
              .setPositiveText(getContext().getString(R.string.go_verify))
              .setNegativeText(getContext().getString(R.string.cancel))
              .setPositiveListener(view -> onAuthVerifyClick(context, view))
              .show();
        }
        break;
      case 206301:
        ToastUtils.show(getContext(), R.string.tip_error_sell_auth_deny);
        break;
      default:
        ToastUtils.show(getContext(), R.string.tip_error_sell_auth_deny);
        break;
    }
  }

  /**
   * Static, so the dialog listener holds only the captured context.
   */
  private static void onAuthVerifyClick(Context context, View v) {
    //认证
    CertifyHelper.startCertifyVerify(context, "");
  }

  private void onSellAuthError(Throwable throwable) throws Exception {
    throwable.printStackTrace();
    // AlertMsgException gets no toast here; every other failure shows the generic failure message.
    if (!(throwable instanceof AlertMsgException)) {
      ToastUtils.show(getContext(), R.string.operate_failed);
    }
  }

  /**
   * Inflated once and reused for every later popup, so the click listeners and header styling
   * below are set only once.
   */
  @Nullable
  private View sellEntranceView;

  private void showSellEntrancePopup() {
    if (sellEntranceView == null) {
      sellEntranceView = LayoutInflater.from(getContext()).inflate(R.layout.popup_sell_entrance, null);
      sellEntranceLayout = sellEntranceView.findViewById(R.id.rl_resell);
      resellImageView = sellEntranceView.findViewById(R.id.iv_resell_goods);
      resellTitleView = sellEntranceView.findViewById(R.id.tv_resell_title);
      resellDescView = sellEntranceView.findViewById(R.id.tv_resell_desc);
      resellButton = sellEntranceView.findViewById(R.id.tv_resell_btn);
      sellEntranceView.findViewById(R.id.ll_shoes).setOnClickListener(this::onShoesSellClick);
      sellEntranceView.findViewById(R.id.ll_clothes).setOnClickListener(this::onClothesSellClick);

      // Header text comes from stored JSON: title size defaults to 14 and sub-title size to 11,
      // and colors are hex without "#", so "ff0000" becomes "#ff0000". Empty or invalid JSON
      // throws JSONException and keeps the layout defaults.
      try {
        TextView tv_title = sellEntranceView.findViewById(R.id.tv_tip_title);
        TextView tv_desc = sellEntranceView.findViewById(R.id.tv_tip_desc);

        String saleEntranceConfig = LocalDataPrvdr.get("KEY_SALE_ENTRANCE_CONFIG", "");
        JSONObject jsonObject = new JSONObject(saleEntranceConfig);

        tv_title.setText(jsonObject.optString("title", ""));
        tv_title.setTextSize(jsonObject.optInt("title_font_size", 14));
        String color = "#" + jsonObject.optString("title_font_color", "ffffff");
        tv_title.setTextColor(Color.parseColor(color));

        tv_desc.setText(jsonObject.optString("sub_title", ""));
        tv_desc.setTextSize(jsonObject.optInt("sub_title_font_size", 11));
        String subTitleColor = "#" + jsonObject.optString("sub_title_font_color", "ffffff");
        tv_desc.setTextColor(Color.parseColor(subTitleColor));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    // The resell card config is fetched on every show; an error or a missing title hides the card.
    SneakerApiProvider.getQuickResellConfig()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(RxHelper.bindLifecycle(this))
        .subscribe(this::bindResellEntrance, this::onSellEntranceError);

    // A full-screen transparent popup anchored to mainView; the status bar is darkened before it
    // shows and restored by updateStatusBar on dismiss.
    PopupBuilder builder = new PopupBuilder();
    builder.setCustomView(sellEntranceView)
        .setOnDismissListener(this::updateStatusBar)
        .setOnClickListener(SkuDiscoverFragment::dismissPopup)
        .setAnchorView(mainView)
        .setDismissOnTouchOutside(true)
        .setMarginBottom(0)
        .setGravity(0)
        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        .setBackgroundStyle(PopupHelper.BackgroundStyle.TRANSPARENT)
        .setCancelable(false)
        .setOutsideTouchable(false)
        .setAnimation(true, R.style.anim_view_sku_size)
        .setAnimationDuration(0);
    StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.black_alpha_90));
    PopupManager.showAtLocation(getContext(), builder);
  }


  private void onSellEntranceError(Throwable throwable) throws Exception {
    sellEntranceLayout.setVisibility(View.GONE);
  }

  private void updateStatusBar() {
    if (getActivity() == null) {
      return;
    }
    StatusBarUtil.resetStatusBar(getActivity());
    // Light status bar icons only without a skin header, matching the white controls set in
    // initHeaderStyle.
    if (SkuSkinHeaderManager.getInstance().hasHeaderUrl()) {
      StatusBarUtil.setLightStatusBar(getActivity(), false);
    } else {
      StatusBarUtil.setLightStatusBar(getActivity(), true);
    }
    PopupHelper.dismiss();
    PopupManager.dismiss();
  }

  private static void dismissPopup(View v) {
    PopupManager.dismiss();
  }

  private void bindResellEntrance(QuickResellConfigData data) {
    // The card shows only when there is a title; description and button text pass through
    // nullToEmpty, and colors are hex without "#". A bad color is caught after the text is set, so
    // the button keeps its text but may lack its custom color or background.
    if (data == null || TextUtils.isEmpty(data.title)) {
      sellEntranceLayout.setVisibility(View.GONE);
      return;
    }
    sellEntranceLayout.setVisibility(View.VISIBLE);
    resellImageView.setUri(Uri.parse(data.imageUrl));
    resellTitleView.setText(data.title);
    resellDescView.setText(NullSafeText.nullToEmpty(data.desc));
    resellButton.setText(NullSafeText.nullToEmpty(data.buttonText));
    sellEntranceLayout.setOnClickListener(v -> onResellCardClick(data, v));
    resellButton.setOnClickListener(v -> onResellButtonClick(data, v));
    try {
      resellButton.setTextColor(Color.parseColor("#" + data.buttonTextColor));
      GradientDrawable bg = new GradientDrawable();
      bg.setShape(GradientDrawable.RECTANGLE);
      bg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
      bg.setCornerRadius(ScreenUtils.dp2px(4.0f));
      bg.setColor(Color.parseColor("#" + data.buttonBackgroundColor));
      resellButton.setBackground(bg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void onResellCardClick(QuickResellConfigData data, View v) {
    // The card and the button route to the same jump URI with the same log.
    UserOwnDetailFragment.logResellTap(getContext(), "sec_hand");
    Router.handleUrlWithContext(Uri.parse(data.jumpUri), getContext());
  }

  private void onResellButtonClick(QuickResellConfigData data, View v) {
    UserOwnDetailFragment.logResellTap(getContext(), "sec_hand");
    Router.handleUrlWithContext(Uri.parse(data.jumpUri), getContext());
  }

  private void onShoesSellClick(View v) {
    SkuSellLogHelper.logEnter(getContext(), "sell_enter_shoes");
    // Opens the publish search as a new sale with product type "shoes", then closes the popup and
    // logs the tap.
    PublishSkuSearchActivity_.intentBuilder(getActivity())
        .searchType(PublishSkuSearchActivity.SearchType.SALE)
        .isNewSell(true)
        .productType("shoes")
        .start();
    PopupManager.dismiss();

    logSellEvent("sell_enter_shoes");
  }

  /**
   * 用户行为轨迹
   */
  private void logSellEvent(String function_tapped) {
    try {
      // The user id is turned into a string by concatenation; module_cur and scene_trace are added
      // only when non-empty, and any exception drops the event silently.
      Map<String, String> params = new HashMap<>();
      params.put("function_tapped", function_tapped);
      params.put("user_id", "" + Me.getCurrentUser().uid);
      if (!TextUtils.isEmpty(AnalyticsConfigDelegate.getImpl().getCurrentPageId())) {
        params.put("module_cur", AnalyticsConfigDelegate.getImpl().getCurrentPageId());
      }
      if (!TextUtils.isEmpty(AnalyticsConfigDelegate.getImpl().getPreviousPageId())) {
        params.put("scene_trace", AnalyticsConfigDelegate.getImpl().getPreviousPageId());
      }
      NiceLogAgent.onActionDelayEventByWorker(getContext(), "android_test_sell", params);
    } catch (Exception ex) {
    }
  }

  private void onClothesSellClick(View v) {
    // Opens the clothes flow and closes the popup; unlike the shoes path, no logSellEvent is sent.
    SkuSellLogHelper.logEnter(getContext(), "sell_enter_clothes");
    CreateOldDressActivity_.intentFor(getActivity()).start();
    PopupManager.dismiss();
  }
}
