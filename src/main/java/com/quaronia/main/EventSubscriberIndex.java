/*
 * Builds a fixed lookup table, once at class initialization, that lets EventBus find each listed
 * class's subscriber methods by name and event type instead of scanning that class with
 * reflection. The static block creates the map and fills it through putIndex with one
 * SimpleSubscriberInfo per subscriber class. Each of those carries SubscriberMethodInfo entries
 * naming a method and the event class it takes, and optionally a ThreadMode, a priority and a
 * sticky flag. EventBus calls getSubscriberInfo with a class while registering a subscriber, and a
 * null answer sends it to its reflective search for that class. The map is written only while the
 * class initializes and is only read afterwards.
 */
package com.quaronia.main;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Maps each subscriber class to the event handler methods it registers with EventBus. */
public class EventSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact Class object, so a lookup matches only that class; a subclass or
     * superclass gets its own entry or none at all. Each key holds a single SubscriberInfo, so a
     * second putIndex for the same class would replace the first one instead of merging the two
     * method lists.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Assigned before any putIndex call below because putIndex writes straight into this
        // field; running a put before this line would throw a NullPointerException during class
        // initialization. The JVM finishes a class's static initializer before any thread can use
        // the class, so every later reader sees the filled map.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Every entry has the same shape: the subscriber class, true for the library's superclass
        // flag, and the handler list. EventBus turns each SubscriberMethodInfo into a Method with
        // getDeclaredMethod(name, eventType) on this class. The handler must therefore be declared
        // in this very class and take exactly one parameter of that type. An inherited, renamed or
        // re-typed method makes registration throw an EventBusException. The three onEvent
        // overloads here are told apart only by their parameter types.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.bid.v3.BidDetailV3Fragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.BidResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.CloseEvent.class, ThreadMode.MAIN),
        }));

        // All four handlers use ThreadMode.MAIN. Each runs on the Android main thread: directly
        // inside post when the post comes from the main thread, and otherwise queued to the main
        // thread and run later, after post has returned.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.feed.vertical.views.FeedLiveReplayView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveReplayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.InputResetEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowReplayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ReplaySelectedEvent.class, ThreadMode.MAIN),
        }));

        // UserLiveHolder is also listed for GiftRankingListActivity and NiceStreamingInfoView, so
        // one post of it reaches every registered instance of all three classes. All of them have
        // priority 0, so they are called in the order they registered.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.view.NiceLiveInfoView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.event.UserLiveHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", events.LiveRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveUpdateEvent.class, ThreadMode.MAIN),
        }));

        // CloseEvent is also handled by BidDetailV3Fragment and BidDetailV2Activity. EventBus
        // matches on the posted event's class, and with its default event inheritance also on that
        // class's superclasses and interfaces, so a subclass of CloseEvent would reach these
        // handlers too.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.views.FeedBackThreeImageView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.SelectedPhotoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.CloseEvent.class, ThreadMode.MAIN),
        }));

        // UserSelectedEvent is listed for many classes in this index with different settings.
        // PraisedUserListFragment, RecommendFriendsItemView and ShowFollowAndFansFriendsFragment
        // take it sticky, HotUsersFragment and HotUserAlbumFragment take it with no thread mode,
        // and the rest take it on MAIN. Changing the event class affects delivery to all of them.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.view.FollowLiveOwnerDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class, ThreadMode.MAIN),
        }));

        // The two-argument SubscriberMethodInfo constructor leaves the thread mode at POSTING, the
        // priority at 0 and sticky at false. onEvent therefore runs synchronously on whatever
        // thread calls post for BatchRefreshEvent. BatchBidListFragment is registered the same way
        // for the same event.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.batchtools.preview.BatchPreviewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.BatchRefreshEvent.class),
        }));

        // ZanShowDetailEvent is delivered in POSTING mode here and in every other class that lists
        // it: TagWallAlbumDetailFragment, TagDetailFragment, ShopSkuDetailFragment,
        // PersonalTagDetailFragment and ShopSkuPostListFragment. The poster's thread runs those
        // handlers one after another before post returns.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.discovery.fragments.DiscoverFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ZanShowDetailEvent.class),
        }));

        // LoginSuccessEvent is also listed for MainActivity, EnsurePreSellHomeFragment,
        // LoginWithVisitorActivity, MainFragment, FafaTickerHomeActivity, SkuDiscoverFragmentV2,
        // ShowFeedFragmentV2 and ShopSkuDetailFragment. Only ShopSkuDetailFragment uses POSTING,
        // so when the event is posted off the main thread its handler runs there while the others
        // are queued to the main thread.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.login.activities.LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        // The five-argument form sets priority 0 and sticky true. With sticky, registering an
        // instance after a ShowLikeStatusUpdateEvent or ShowSelectedEvent was sent through
        // postSticky hands over the last stored event of that type at once. The view thus picks up
        // state that was posted before it existed. If register is called on the main thread, that
        // MAIN delivery happens inside the register call itself.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tagdetail.view.TagAvatarWithNameView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowLikeStatusUpdateEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowSelectedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // ThreadMode.ASYNC hands each ListViewScrollStatusEvent to a pool thread separate from
        // both the poster and the main thread. Several such events can therefore be handled at the
        // same time and finish in any order. Any view change made from onEvent has to be moved to
        // the main thread by the handler itself. SkuView is registered the same way.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.views.TagView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ListViewScrollStatusEvent.class, ThreadMode.ASYNC),
        }));

        // ImageCountEvent and SkuSelectedEvent are the same pair listed for ShopSkuUGCActivity and
        // ShopSkuUGCActivityV2, and ImageCountEvent is also listed for ShopUgcFragment. Each
        // registered instance of these classes gets its own call for every post.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.ShowThumbnailListScrollableFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ImageCountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.SkuSelectedEvent.class, ThreadMode.MAIN),
        }));

        // FriendRemovedEvent is also subscribed by SearchMyFriendsFragment and
        // RecommendNicerFragment, all on MAIN, so a post from a background thread reaches none of
        // them until the main thread runs its queue.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.feed.vertical.views.FeedRecommendTpl4View.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.FriendRemovedEvent.class, ThreadMode.MAIN),
        }));

        // ImageChangeEvent and HideDetailEvent also arrive at ShopSkuDetailActivity, MainFragment,
        // SHDetailActivity, ShowDetailListActivity and TopicDetailActivity, and HideDetailEvent
        // alone also at ShopSkuCommentActivity. BtnPublishClickEvent is shared only with
        // MainFragment.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.activities.ProfileActivityV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ImageChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.HideDetailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.SwitchEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.BtnPublishClickEvent.class, ThreadMode.MAIN),
        }));

        // The handler is named onUpdateBtnEvent, not onEvent. EventBus resolves it by this exact
        // string, so renaming the method without changing this entry makes registration fail. The
        // same applies if a shrinker renames or strips it. SellSizeFragment lists the same method
        // name for the same SizePriceEvent.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sellsize.SellNewSizeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUpdateBtnEvent", com.quaronia.main.helpers.events.SizePriceEvent.class, ThreadMode.MAIN),
        }));

        // NoticeUpdateEvent goes to this fragment, MessageFragmentV2 and MainFragment, all on
        // MAIN, so the three handlers run one after another on the main thread for a single post.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.chat.fragment.NiceChatFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ChatSentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.NoticeUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Twenty handlers, all onEvent overloads in MAIN mode, each for a different event class.
        // Classes named ToggleState and IndexHolder also exist in other packages (app.state and
        // the dragviews package). Only the photoeditor.event versions listed here reach this
        // fragment, because matching is by class, not by simple name.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.editor.fragment.EditPhotoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", editorevents.TagSelectedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.RecStickerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.ShowSgLockDialogEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.HideIntroEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", editorevents.SquarePhotoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", editorevents.AdjustNumberEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.BitmapEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.StickerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.MyPasterChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", editorevents.FilterChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.IndexHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.FilterAdjustPanelShowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.FilterAdjustPanelHideEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.ToggleState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", editorevents.FilterUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", editorevents.FilterManagerVisibilityEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.CodeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.CloseFilterPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.SkuDetailHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", events.SkuDeleteEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.data.providable.WeixinInfoProvider.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.WechatLoginCodeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.chat.fragment.NiceChatEmoticonStoreFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ChatEmoticonRefreshEvent.class, ThreadMode.MAIN),
        }));

        // app.state.ToggleState is a different class from the photoeditor ToggleState that
        // EditPhotoFragment takes. This one is also listed for BaseLoginActivity, so both
        // activities react to the same post.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.settings.activities.BindAccountActivityV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.state.ToggleState.class, ThreadMode.MAIN),
        }));

        // The modes are mixed within one class. NameHolder runs on the posting thread, while
        // RefreshTipEvent and ReloadListEvent go to the main thread. A NameHolder posted from a
        // background thread is therefore handled on that background thread.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.buy.GoodPriceBuyListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.NameHolder.class),
            new SubscriberMethodInfo("onRefreshTipEvent", app.events.RefreshTipEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", events.ReloadListEvent.class, ThreadMode.MAIN),
        }));

        // Four of the nine handlers are sticky: ShowShareTarget, ShowMessage,
        // ShowRecommendBrandsEvent and JsonEvent. EventBus keeps the latest postSticky instance of
        // each type until it is removed. An activity registered after such a post still receives
        // it, and receives it again on each later register until the sticky event is removed.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.activities.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.publish.model.ShowShareTarget.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", app.publish.model.ShowMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowRecommendBrandsEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.InflateInputViewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.CommentGroupEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.CommentEditEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", events.LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.JsonEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // KeyEvent2 is taken only in sticky form. Whenever the fragment registers, it receives the
        // newest stored instance, even if that event was posted before the fragment was created.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.main.fragment.CardTabFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.KeyEvent2.class, ThreadMode.MAIN, 0, true),
        }));

        // AppraisalPublishedEvent is also subscribed by AppraisalSeriesActivity,
        // AppraisalBrandV2Activity and AppraisalBrandActivity, so every one of these that is
        // registered at post time reacts to one publish.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.appraisal.AppraisalPublishActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.AppraisalPublishedEvent.class, ThreadMode.MAIN),
        }));

        // Nineteen handlers across three thread modes. The four pull log events and
        // LiveGiftSentEvent use BACKGROUND: posted from the main thread, they are queued to the
        // bus's single background poster and run one at a time in post order; posted from another
        // thread, they run on that thread directly. Seven handlers have no mode and run on the
        // poster's thread. LiveShareMenu is the only sticky handler.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.activities.NiceLiveActivityV3.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", liveevents.AnonymousUserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.gift.data.LiveShareMenu.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", app.event.ChannelHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.PullLatencyLogEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.PullDelayInfo.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.PullStatLogEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.PullPacketLossLogEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", app.event.LiveGiftHolder2.class),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.gift.data.GiftKeyHolder.class),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.gift.data.GiftSendResult.class),
            new SubscriberMethodInfo("onEvent", liveevents.CoinBalanceEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", liveevents.MuteEvent.class),
            new SubscriberMethodInfo("onEvent", liveevents.PayResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", liveevents.UserInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.event.NextLiveEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", liveevents.LiveNotice.class),
            new SubscriberMethodInfo("onEvent", liveevents.RedEnvelopeEvent.class),
            new SubscriberMethodInfo("onEvent", app.event.LiveGiftHolder.class),
            new SubscriberMethodInfo("onEvent", app.event.LiveGiftSentEvent.class, ThreadMode.BACKGROUND),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.MessageFragmentV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.NoticeUpdateEvent.class, ThreadMode.MAIN),
        }));

        // This fragment shares the POSTING-mode ZanShowDetailEvent subscription with
        // DiscoverFragment, TagDetailFragment and the others, so none of them switches threads for
        // that event.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tagwall.fragment.TagWallAlbumDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ZanShowDetailEvent.class),
        }));

        // This class carries the same two sticky handlers as TagAvatarWithNameView. Each class
        // needs its own entry, because methods are looked up with getDeclaredMethod on the key
        // class, and a class missing from the map is scanned by reflection instead.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tagdetail.view.TagAvatarWithNameUnifiedView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowLikeStatusUpdateEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowSelectedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // app.state2.FlagHolder is a different class from app.events.FlagHolder, the one the sell
        // fragments listen to, so posting one never reaches handlers written for the other.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.appraiser.fragment.AppraiserTakeOrderFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.state2.FlagHolder.class, ThreadMode.MAIN),
        }));

        // BidChangeEvent is also taken by BidAdjustPriceV2Fragment on MAIN, so both fragments
        // receive each post if both are registered.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.bid.v3.BidAdjustPriceV3Fragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.bus.BidChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.buy.views.BuyPayDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.EnabledHolder.class, ThreadMode.MAIN),
        }));

        // app.events.PayResultEvent, handled here on the posting thread, is distinct from
        // events.PayResultEvent (BatchBuyOfferDetailFragment, BuyDetailV2Fragment) and from
        // liveevents.PayResultEvent (NiceLiveActivityV3). Each post reaches only the handlers for
        // its own class.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.honestaccount.fragments.PayHonestAccountDepositFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.PayResultEvent.class),
        }));

        // EmptyEvent is also subscribed by EditBaseFragment. An EmptyEvent posted from a
        // background thread is queued to the main thread for both.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.editor.activity.PhotoEditBaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.EmptyEvent.class, ThreadMode.MAIN),
        }));

        // Three differently named handlers, one per event class. Each name is resolved together
        // with its parameter type. A name with no matching one-parameter method in this class
        // stops registration of the whole dialog, not just that handler.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.storage.sendmultiple.SendMultipleGoodsDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("toNextPage", orderupdate.NextPageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("toLastPage", orderupdate.BindCancelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("closeDialog", orderupdate.BindFinishEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.view.NiceLiveInfoGestureView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class, ThreadMode.MAIN),
        }));

        // CommentShowEvent is a nested class of SkuCommentWithShowInputView, written here through
        // its outer class name, and that nested class is what EventBus matches against.
        // SkuCommentWithShowInputView.VisibilityEvent, a different nested class, goes to
        // ShopSkuCommentActivity instead.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.ShopSkuDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.shop.views.SkuCommentWithShowInputView.CommentShowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ImageChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.HideDetailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
        }));

        // DescriptionHolder is also taken by DetailBuyButtonV2, so both button variants update
        // from the same post if both are registered.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.views.DetailBuyButton.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.DescriptionHolder.class, ThreadMode.MAIN),
        }));

        // WholeScreenAnimationEvent is also subscribed by LiveSuperGiftView and
        // LiveLetterDisplayView, all in POSTING mode at priority 0. On the poster's thread they
        // are called in registration order, each call finishing before the next starts.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.gift.view.LiveGiftGameView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.event.WholeScreenAnimationEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.SellDetailV2Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.SellEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.login.activities.BaseLoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.state.ToggleState.class, ThreadMode.MAIN),
        }));

        // HashtagSelectedEvent is also taken by BasePublishFragment, both on MAIN.
        // NotificationCenter is handled by many classes in this index, some sticky and some not.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.videoeditor.activities.VideoPublishActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.HashtagSelectedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.guapresale.EnsurePreSellHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.BindSuccessEvent.class, ThreadMode.MAIN),
        }));

        // NotificationCenter is sticky here but not in most other entries for it. The sticky flag
        // only changes what happens at registration: a normal post still reaches sticky and
        // non-sticky handlers alike, and postSticky both stores the event and posts it.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.activities.PlaybackActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ReplayWrapper.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveSelectedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveWrapper.class, ThreadMode.MAIN),
        }));

        // VideoPlayEvent is also subscribed by TopicDynamicFragment, ShowFeedFragmentV2 and
        // UserDynamicFragment, all on MAIN.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.discovery.fragments.DiscoverRecommendFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.NameEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.video.events.VideoPlayEvent.class, ThreadMode.MAIN),
        }));

        // app.events.FlagHolder is also taken by SellFuturesItemFragment, SellNowItemFragment,
        // SellNowItemV2Fragment and ResellItemFragment, all on MAIN, so one post updates every
        // registered one of them.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.SellItemFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.FlagHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.storage.fragment.InDepositListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.BidManagerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.StorageItemEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.SearchWeiboFriendsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class, ThreadMode.MAIN),
        }));

        // Here BatchSellNowRefreshEvent is taken with the default POSTING mode, so the handler
        // runs on whatever thread posts it.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.batchtoolsv2.fragment.BatchSellNowDetailItemFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.BatchSellNowRefreshEvent.class),
        }));

        // RefreshListEvent is shared with GoodPriceBuyBidSuggestFragment and
        // DirectBidListFragment. The orderupdate GoodsListRefreshEvent is handled only by this
        // activity in this index.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sale.MySaleActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.RefreshListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.CountHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.PriceAdjustRequest.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", orderupdate.GoodsListRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.gift.view.LiveSuperGiftView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.event.WholeScreenAnimationEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.photoeditor.fragments.BasePublishFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.HashtagSelectedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.views.SkuView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ListViewScrollStatusEvent.class, ThreadMode.ASYNC),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.login.activities.LoginWithVerifyCodeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
        }));

        // Both handlers have no thread mode. events.OrderEvent is also taken by
        // OldProductProblemActivity on MAIN, so one post reaches this fragment on the poster's
        // thread and that activity through the main thread.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.honestaccount.fragments.HonestAccountDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.OrderEvent.class),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.shop.honestaccount.data.EmptyAccountData.class),
        }));

        // SkuDetailHolder and TagSelectedEvent are also handled by EditPhotoFragment, so while
        // both are registered a single post reaches each of them.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.videoeditor.activities.VideoEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.SkuDetailHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", editorevents.TagSelectedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.batchtools.BatchBidListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.BatchRefreshEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.coin.activities.GiftRankingListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.event.UserLiveHolder.class, ThreadMode.MAIN),
        }));

        // app.event.LongHolder is also one of ShowFeedFragmentV2's many handlers, both on MAIN.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.fragments.DiscoverLiveDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.event.LongHolder.class, ThreadMode.MAIN),
        }));

        // changeTab for OrderStatusEvent and onEvent for StorageItem are listed in the other order
        // for StorageSearchListActivity. The order does not matter, because each posted event type
        // selects its own handler.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.storage.activity.MyStorageListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("changeTab", orderupdate.OrderStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.StorageItem.class, ThreadMode.MAIN),
        }));

        // app.events.LogoutEvent is also subscribed by BidDetailV3Fragment, BidDetailFragment,
        // ArtBuySizeActivity, BuySizeActivity, BidConfirmFragment and SHListActivity, all on MAIN.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.buy.BuyDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.LogoutEvent.class, ThreadMode.MAIN),
        }));

        // Three MAIN handlers. LoginFailedEvent and LoginSuccessEvent are separate classes, so the
        // activity needs both entries to react to either outcome.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.login.activities.LoginWithVisitorActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LoginFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", events.LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.storage.dialog.ShelfManagerDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.OfferItemHolder.class, ThreadMode.MAIN),
        }));

        // SelectedPhotoEvent is sticky here but not for FeedBackThreeImageView. Only this activity
        // receives a stored instance at registration; both receive later posts.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.settings.activities.SetUserInformationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.SelectedPhotoEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // events.PayResultEvent is also taken by BuyDetailV2Fragment on MAIN. It is not matched by
        // the app.events or liveevents classes with the same simple name.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.batchbuy.fragment.BatchBuyOfferDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.PayResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.appraisal.fragment.AppraisalPublishFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.ProductInfo.class, ThreadMode.MAIN),
        }));

        // ImageHolder is shared with MySaleListFragment, both on MAIN.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.purchase.MyPurchaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.PurchaseListState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.UrlHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.ImageHolder.class, ThreadMode.MAIN),
        }));

        // All five handlers are sticky, including handleBidAdjustPriceResult for app.bus.KeyValue.
        // A sticky KeyValue posted before the activity registers is handed to it at registration,
        // and again to each later instance until the sticky event is removed.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.activities.WebViewActivityV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.PaymentResultEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("handleBidAdjustPriceResult", app.bus.KeyValue.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", webevents.H5CallbackEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.NameUpdateEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserListEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.customerservice.fragment.SelectOrderDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.DismissEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tagdetail.fragment.TagDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ZanShowDetailEvent.class),
        }));

        // SellPicEvent is also subscribed by MultiImageDetailDialog and SupportUploadActivity, all
        // on MAIN.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.views.LookSellPicDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.SellPicEvent.class, ThreadMode.MAIN),
        }));

        // LiveWrapper reaches this fragment and also PlaybackActivity, TopicDynamicFragment,
        // PubLiveListFragment, ShowFeedFragmentV2 and UserDynamicFragment. ShareEvent,
        // InputPanelEvent and CommentOperationEvent are shared with ShowFeedFragmentV2, and
        // CommentOperationEvent also with AddCommentView.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.fragments.ReplayListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveWrapper.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ReplayPlayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.InputPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShareEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.CommentOperationEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.views.DetailBuyButtonV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.DescriptionHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.coupon.dialog.CouponPassOnDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.data.enumerable.SelectUserEvent.class, ThreadMode.MAIN),
        }));

        // CommentDraft runs in POSTING mode here, in ShopSkuCommentFragment and in
        // ShopSkuDetailFragment. onSortEvent takes SortConfigEvent, a different class from the
        // PostSortEvent that ShopSkuPostListFragment's onSortEvent takes.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.fragment.ShopSkuCommentFragmentV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.CommentDraft.class),
            new SubscriberMethodInfo("onSortEvent", com.quaronia.main.helpers.events.SortConfigEvent.class),
        }));

        // com.quaronia.main.discovery.data.NameHolder is a different class from
        // app.events.NameHolder used by GoodPriceBuyListFragment, so their posts never cross.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tagdetail.activity.TagRecommendListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.discovery.data.NameHolder.class, ThreadMode.MAIN),
        }));

        // StatusCode is also handled by MainFragment, both on MAIN.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.kf.views.ChatSkuKFEntranceView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.StatusCode.class, ThreadMode.MAIN),
        }));

        // Twelve handlers; TextEvent is the only sticky one, so it is the only event this fragment
        // can receive from before it registered.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.MainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ImageChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.HideDetailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.NoticeUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowIdsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.BooleanEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.PokaConfigEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.PauseEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.BtnPublishClickEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.StatusCode.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", events.LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.RefreshAllEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.TextEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // InflateInputViewEvent uses ASYNC here but MAIN in MainActivity. One post runs
        // MainActivity's handler on the main thread and this activity's on a pool thread, and the
        // two may run at the same time.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tradedynamic.TradeDynamicListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.PairEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.CommentEditEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.CommentGroupEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.InflateInputViewEvent.class, ThreadMode.ASYNC),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.appraiser.fragment.AppraiserHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.state2.EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.PraisedUserListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // ItemActionRequest is also taken by UserWantDetailFragment, both in POSTING mode, so each
        // runs on the poster's thread.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.owndetail.UserOwnDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.ItemActionRequest.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.storage.fragment.StorageApplyFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.ApplyResultEvent.class, ThreadMode.MAIN),
        }));

        // BidResultEvent also goes to BidDetailV3Fragment, BuySizeActivity, BidConfirmFragment and
        // SHListActivity. LabelHolder is listed only for this fragment.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.bid.BidDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.BidResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.LabelHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.views.FeeItemView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.PriceValue.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.feed.vertical.views.HeaderRecommendFriendView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.RecommendFriendHideEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.fragment.ShopSkuCommentFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.CommentDraft.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.gift.view.LiveLetterDisplayView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.event.WholeScreenAnimationEvent.class),
        }));

        // refreshStorageListData is resolved by name with orderupdate.GatherEvent as its parameter
        // type, so both must stay in step with the method declared in the fragment.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.promisesell.MyPromiseSellListItemFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshStorageListData", orderupdate.GatherEvent.class, ThreadMode.MAIN),
        }));

        // onScanResult with TitleHolder is also listed for ModifyExpressActivity.
        // AddressChangedEvent also goes to OrderSendGoodsActivity, but under a different method
        // name there, changeAddressResult. Each name is checked only against its own class.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.storage.sendmultiple.EditMultipleSendInfoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onScanResult", app.events.TitleHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("changeAddressInfoResult", orderupdate.AddressChangedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.SellDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.FlawMaterialsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ImageTapEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.chat.activity.NiceChatEmoticonManageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LoadEvent.class, ThreadMode.MAIN),
        }));

        // ShowSelectionEvent is shared with ShowDetailListActivity, TopicDynamicFragment,
        // ShowFeedFragmentV2 and UserDynamicFragment. ShowLikeStatusUpdateEvent is non-sticky here
        // but sticky in the two TagAvatarWithName views.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.BaseShowListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowSelectionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowLikeStatusUpdateEvent.class, ThreadMode.MAIN),
        }));

        // helpers.events.RefreshEvent differs from the events.RefreshEvent taken by
        // MyPublishAppraisalFragment. The helpers one is also taken, sticky, by
        // ShowFeedFragmentV2.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.ordersend.OrderSendRecordActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", com.quaronia.main.helpers.events.RefreshEvent.class, ThreadMode.MAIN),
        }));

        // LoadingEvent is also subscribed by RegisterRecommendBrandHeaderView, both on MAIN.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.register.views.RecommendForRegisterHeaderView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LoadingEvent.class, ThreadMode.MAIN),
        }));

        // ShowReplayEvent also reaches FeedLiveReplayView, FeedShowView and
        // TradeDynamicViewSociety, all on MAIN.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.feed.vertical.views.FeedProductCommentView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowRemoveEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowReplayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ZanUserTextEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.orderreceive.fragment.OrderReceiveListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.OrderReceiveRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.secondhandbuy.SHDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ImageChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.HideDetailEvent.class, ThreadMode.MAIN),
        }));

        // TokenHolder and NullableCardBook are also taken by CardBookProfileFragment, so both
        // fragments refresh from the same posts.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.card.fragment.CardBookListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.TokenHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.NullableCardBook.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.NewFriendsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.bid.BidAdjustPriceV2Fragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.bus.BidChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.views.RecommendFriendsItemView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.coupon.SkuMyCouponActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.CouponEntry.class, ThreadMode.MAIN),
        }));

        // CommentUserPair is also subscribed by NiceLiveReplayActivity, both on MAIN.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.view.NiceStreamingInfoView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.event.UserLiveHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.event.CommentUserPair.class, ThreadMode.MAIN),
        }));

        // TipCloseEvent has no thread mode, so the handler runs on the thread that posts it.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.discover.SkuDiscoverItemFragmentV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.TipCloseEvent.class),
        }));

        // BuyRequest is sticky here, in BuySizeFragmentV2 and in BuySizeActivity. Each of them
        // receives the last stored BuyRequest when it registers.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.buysize.BuySizeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.BuyRequest.class, ThreadMode.MAIN, 0, true),
        }));

        // Both handlers are sticky. UrlEvent and UserEvent posted with postSticky before this
        // fragment registers are delivered at registration.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.UserProfileFragmentV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UrlEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.storage.activity.StorageSearchListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.StorageItem.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("changeTab", orderupdate.OrderStatusEvent.class, ThreadMode.MAIN),
        }));

        // ListRefreshEvent is MAIN here but POSTING in TransferGoodsManageListFragment, so one
        // post can be handled on two different threads.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.buy.DirectBidMyStockListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.ListRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.fafa.activity.FafaTickerHomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.fragment.ShopUgcFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ImageCountEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.activities.NiceLiveReplayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.event.CommentUserPair.class, ThreadMode.MAIN),
        }));

        // ControlsVisibilityEvent is listed only for this activity. NotificationCenter is sticky
        // here, like its entries in PlaybackActivity and CardBookDetailActivity.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.activities.ShowDetailListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ControlsVisibilityEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowSelectionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.HideDetailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ImageChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN, 0, true),
        }));

        // event.CardBookRefreshEvent comes from a package named event, separate from the events
        // and app.event packages used elsewhere in this index.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.card.activity.CardBookDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", event.CardBookRefreshEvent.class, ThreadMode.MAIN),
        }));

        // DynamicSelectedEvent is shared with TradeDynamicDetailListActivity, ShowFeedFragmentV2
        // and UserDynamicFragment. MessageEvent is listed only here.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tagdetail.fragment.TopicDynamicFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.video.events.VideoPlayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveWrapper.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.DynamicSelectedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowSelectionEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tagdetail.activity.TopicDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ImageChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.HideDetailEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sale.MySaleListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.CloseDialogEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.ImageHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.appraisal.AppraisalSeriesActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.AppraisalPublishedEvent.class, ThreadMode.MAIN),
        }));

        // onCalendarShowEvent is overloaded for EnabledEvent and ScrollEvent, each resolved
        // separately by parameter type. ScrollEvent also reaches SkuDiscoverFragmentV2 through its
        // onReloadSkuEvent.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.discover.SkuDiscoverFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCalendarShowEvent", com.quaronia.main.helpers.events.EnabledEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCalendarShowEvent", com.quaronia.main.helpers.events.ScrollEvent.class, ThreadMode.MAIN),
        }));

        // SelectionEvent is sticky and UriIndexEvent is not, so only the former can come from
        // before registration.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.editor.fragment.GalleryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.SelectionEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.UriIndexEvent.class, ThreadMode.MAIN),
        }));

        // CardBookItem is sticky and CardItemList is not, so at registration only a stored
        // CardBookItem is replayed.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.card.activity.CardBookAddActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.CardBookItem.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.shop.enumerable.CardItemList.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.ShopSkuUGCActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ImageCountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.SkuSelectedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.ShowFollowAndFansFriendsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.wantdetail.UserWantDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.ItemActionRequest.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.appraisal.fragment.MyPublishAppraisalFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.RefreshEvent.class),
        }));

        // The three handlers use three method names: onCollapseAppbarEvent, onEvent and
        // onReloadSkuEvent. Each must exist in this class with exactly the listed parameter type.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.discover.SkuDiscoverFragmentV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCollapseAppbarEvent", com.quaronia.main.helpers.events.ConfirmEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", events.LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReloadSkuEvent", com.quaronia.main.helpers.events.ScrollEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.SearchFriendsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class, ThreadMode.MAIN),
        }));

        // BuySizePriceEvent is a different class from the SizePriceEvent that the sell-size
        // fragments take, even though all of them use the method name onUpdateBtnEvent.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.buysize.BuySizeFragmentV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.BuyRequest.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onUpdateBtnEvent", com.quaronia.main.helpers.events.BuySizePriceEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.bid.BidDetailV2Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.CloseEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.fragments.PubLiveListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveWrapper.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.buy.BuyDetailV2Fragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.PayResultEvent.class, ThreadMode.MAIN),
        }));

        // ToggleEvent is listed only here, and NotificationCenter is sticky for this activity.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tradedynamic.TradeDynamicDetailListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.DynamicSelectedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ToggleEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.login.fragments.MultiAccountFillVerifyCodeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.settings.activities.AccountProtectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.BindPhoneNumberSucEvent.class, ThreadMode.MAIN),
        }));

        // OrderSubmitEvent is sticky here and in OrderTakingListFragment, so both pick up a stored
        // one at registration.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.orderreceive.fragment.OrderPendingFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.OrderSubmitEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // CommentGroupEvent and CommentEditEvent are also taken by MainActivity and
        // TradeDynamicListActivity, all on MAIN.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.activities.LiveReplayListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.CommentGroupEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.CommentEditEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN, 0, true),
        }));

        // common.events.LoginEvent is a different class from events.LoginSuccessEvent, which the
        // login and feed screens take.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.buysize.ArtBuySizeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.LogoutEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.orderreceive.OrderReceiveDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.TotalsChangedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.card.fragment.CardBookProfileFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.TokenHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.CardBookPubItem.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.NullableCardBook.class, ThreadMode.MAIN),
        }));

        // StringPair is also handled by MyCoinFragment, both on MAIN.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.view.RedEnvelopeSendDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.event.StringPair.class, ThreadMode.MAIN),
        }));

        // CountMap is taken only in sticky MAIN form, so the latest stored instance is replayed on
        // each registration.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.card.activity.CardBookSelectListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.shop.enumerable.CountMap.class, ThreadMode.MAIN, 0, true),
        }));

        // Seven handlers, five without a thread mode: LoginSuccessEvent, CommentEvent,
        // CommentDraft, ZanShowDetailEvent and EvaluateCountEvent. These run on whatever thread
        // posts them. BannerPageEvent is MAIN, and VisibleEvent is MAIN and sticky.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.fragment.ShopSkuDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.LoginSuccessEvent.class),
            new SubscriberMethodInfo("onEvent", app.events.CommentEvent.class),
            new SubscriberMethodInfo("onEvent", app.events.CommentDraft.class),
            new SubscriberMethodInfo("onEvent", events.BannerPageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.VisibleEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ZanShowDetailEvent.class),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.EvaluateCountEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.buysize.BuySizeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.BidResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.BuyRequest.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.coin.fragments.MyCoinFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.event.StringPair.class, ThreadMode.MAIN),
        }));

        // Twenty-one handlers. RefreshEvent and PublishHelperHolder are sticky on MAIN.
        // WifiStateEvent uses ASYNC, so it runs on a pool thread and may overlap with this
        // fragment's main-thread handlers; any field it shares with them is then reached from two
        // threads.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.ShowFeedFragmentV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.RefreshEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.WifiStateEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onEvent", model.PublishHelperHolder.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", app.publish.model.PublishBeanEntry.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", events.LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ShowRecommendFriendsWindowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.TitleEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.event.LongHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShareEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowSelectionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.DynamicSelectedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.BackEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.FinishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.video.events.VideoPlayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.video.events.VideoStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowWrapper.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.CommentOperationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.InputPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveWrapper.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.TokenEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.CommunityFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ExposeEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // BooleanMessage is also taken by ShopSkuSearchFragment, both on MAIN.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.categorysearch.SkuCategorySearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.BooleanMessage.class, ThreadMode.MAIN),
        }));

        // changeMonthPage takes app.flags2.BooleanHolder, not the app.event.BooleanHolder used by
        // CreateLiveFragment.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.salecalendar.SkuSaleCalendarActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("changeMonthPage", app.flags2.BooleanHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.appraisal.AppraisalBrandV2Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.AppraisalPublishedEvent.class, ThreadMode.MAIN),
        }));

        // This view lists the same three events as EvaluateViewSociety, all on MAIN.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.feed.vertical.views.ShowExpandViewSociety.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.DestroyShowExpandViewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.VideoEvent.class, ThreadMode.MAIN),
        }));

        // SkuCollectionState is also subscribed by SkuSaleCalendarItemFragment and
        // DetailOwnWantUserView.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.views.DetailHeaderUserView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.SkuCollectionState.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.honestaccount.fragments.PayDepositDebtFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.HonestAccountDepositDebtEvent.class),
        }));

        // ImageEvent is also taken by ShowMultiPhotoDetailItemViewForAnimation, both on MAIN.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.views.ShowMultiPhotoDetailItemView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ImageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.SearchMyFriendsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.FriendRemovedEvent.class, ThreadMode.MAIN),
        }));

        // model.IntHolder is a different class from the app.event.IntHolder taken by
        // NicePhotoSelectActivity.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.videoeditor.fragment.StickerFavoriteFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", model.IntHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", model.IntValueHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.customerservice.ModifyExpressActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onScanResult", app.events.TitleHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.editor.fragment.EditBaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.EmptyEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.transfergoodstool.views.SizeListBottomTipsView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.TipsVisibilityEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.appraisal.AppraisalBrandActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.AppraisalPublishedEvent.class, ThreadMode.MAIN),
        }));

        // DepositPayResult is also handled by PayDialogFragment, both on MAIN.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.views.SellPayDepositDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.DepositPayResult.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.search.ShopSkuSearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.SkuRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.FlagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.CodeHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.BooleanMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.publish.view.MultiImageDetailDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.SellPicEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.feed.vertical.views.EvaluateViewSociety.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.DestroyShowExpandViewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.VideoEvent.class, ThreadMode.MAIN),
        }));

        // ThreadMode.POSTING is spelled out, with sticky true. A stored LiveDiscoverState is
        // delivered at registration on the thread that calls register, because at that moment the
        // registering thread stands in for the poster.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.fragments.DiscoverLiveFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.event.LiveDiscoverState.class, ThreadMode.POSTING, 0, true),
        }));

        // dragviews.IndexHolder and dragviews.OperationStateHolder are separate classes from the
        // photoeditor.event IndexHolder taken by EditPhotoFragment. StringListEvent is the only
        // sticky handler here.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.photoeditor.fragments.PublishPhotoFragment2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.StringListEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.views.dragviews.OperationStateHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.views.dragviews.IndexHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
        }));

        // VisibilityEvent, nested in SkuCommentWithShowInputView, is matched by its own class, not
        // by anything of the outer view. CountTextEvent and SkuItemEvent are listed only for this
        // activity.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.ShopSkuCommentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.shop.views.SkuCommentWithShowInputView.VisibilityEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.CountTextEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.SkuItemEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.HideDetailEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.RecommendNicerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.FriendRemovedEvent.class, ThreadMode.MAIN),
        }));

        // ListRefreshEvent in POSTING mode runs this handler synchronously on the poster's thread.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.transfergoodstool.fragment.TransferGoodsManageListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.ListRefreshEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.chat.fragment.ChatEmoticonsMainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ChatEmoticonKeyboardRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.search.activities.SearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.SearchEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.event.IntHolder.class, ThreadMode.MAIN),
        }));

        // Six MAIN handlers. app.wrappers.UriHolder and helpers.events.UriEvent are distinct
        // classes, so each needs its own entry.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.chat.activity.NiceChatActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.NoteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.wrappers.UserHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.wrappers.SendGoodsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.wrappers.UriHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UriEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.views.ShowMultiPhotoDetailItemViewForAnimation.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ImageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.orderreceive.fragment.OrderTakingListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.OrderSubmitEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.address.AddressManagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.AddressEditEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.views.ProfileRecommendUserDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.ordersend.OrderSendGoodsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("changeAddressResult", orderupdate.AddressChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", events.OrderSendGoodsEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.register.fragments.RegisterBaseVerifyCodeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.view.LiveCommentInputView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
        }));

        // UnregisterFeedViewEvent and ZanUserEvent are listed only for this view in this index.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.feed.vertical.views.FeedShowView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowReplayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UnregisterFeedViewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ZanUserEvent.class, ThreadMode.MAIN),
        }));

        // ResetEvent is sticky, so a stored one is handed over at each registration of the
        // activity.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.activities.MyMessageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ResetEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // StringHolder2 is taken only in sticky form.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.view.NiceStreamingControlView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.event.StringHolder2.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.feed.vertical.views.TradeDynamicViewSociety.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.TradeDynamicUnregisterEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowReplayEvent.class, ThreadMode.MAIN),
        }));

        // TitledItemsEvent is also handled by PhotoPublishActivity, both on MAIN.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.editor.activity.PhotoEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.TitledItemsEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tagdetail.fragment.PersonalTagDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ZanShowDetailEvent.class),
        }));

        // Eight MAIN handlers. FeedZanUserView lists seven of the same event classes in another
        // order, with UnregisterEvent in place of DetailCloseEvent.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.feed.vertical.views.DetailLikeUserView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ZanStatusUpdated.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.TradeDynamicZanStatusUpdated.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ReplayUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.DynamicEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveReplayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.BlankEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.DetailCloseEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tagdetail.fragment.HotUsersFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.SellFuturesItemFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.FlagHolder.class, ThreadMode.MAIN),
        }));

        // onSortEvent here takes PostSortEvent. The order of entries within the array does not
        // affect which handler a post reaches.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.fragment.ShopSkuPostListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSortEvent", com.quaronia.main.helpers.events.PostSortEvent.class),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ZanShowDetailEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.buy.GoodPriceBuyBidSuggestFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.RefreshListEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.SellNowItemFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.FlagHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.bid.BidConfirmFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.BidResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.salecalendar.SkuSaleCalendarItemFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.SkuCollectionState.class, ThreadMode.MAIN),
        }));

        // SellFinishEvent is also subscribed by OldProductImproveInfoActivity, both on MAIN.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.SellDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.SellFinishEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.SellNowItemV2Fragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.FlagHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.purchase.PayDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.DepositPayResult.class, ThreadMode.MAIN),
        }));

        // showTvBatch has no thread mode, so a SwitchState posted from a background thread is
        // handled on that thread.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.record.NewSkuRecordActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showTvBatch", app.flags.SwitchState.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.fragments.CreateLiveFmFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.event.CallbackHolder.class, ThreadMode.MAIN),
        }));

        // ShareResultEvent and ShowQuitEditEvent are listed only for this activity;
        // TitledItemsEvent is shared with PhotoEditActivity.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.editor.activity.PhotoPublishActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.TitledItemsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShareResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.ShowQuitEditEvent.class, ThreadMode.MAIN),
        }));

        // SkuSellSizePair is sticky here and in SellSizeActivity. onUpdateBtnEvent takes
        // SizePriceEvent, as in SellNewSizeFragment.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sellsize.SellSizeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.SkuSellSizePair.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onUpdateBtnEvent", com.quaronia.main.helpers.events.SizePriceEvent.class, ThreadMode.MAIN),
        }));

        // UriListHolder runs in POSTING mode here and in GridChooseImageView, each on the poster's
        // thread.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.views.SkuCommentWithShowInputView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.publish.model.UriListHolder.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.views.DetailOwnWantUserView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.SkuCollectionState.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.login.fragments.LoginWithVisitorFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.buy.DirectBidListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.RefreshListEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.register.views.RegisterRecommendBrandHeaderView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LoadingEvent.class, ThreadMode.MAIN),
        }));

        // UnregisterEvent is listed only for this view. Its other seven events are the same
        // classes that DetailLikeUserView takes.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.feed.vertical.views.FeedZanUserView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.TradeDynamicZanStatusUpdated.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ZanStatusUpdated.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UnregisterEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.BlankEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveReplayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ReplayUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.DynamicEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.batchtools.sale.BatchSaleFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.SubmitStateEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.editor.view.SearchTagView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.EmojiInputEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.EmojiBackspaceEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.secondhandlist.SHListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.BidResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.UserDynamicFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.TitleChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowSelectionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.DynamicSelectedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveWrapper.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.video.events.VideoPlayEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.settings.activities.SkuSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.data.enumerable.SkuSettingsChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.ShopSkuUGCActivityV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ImageCountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.SkuSelectedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sellsize.OldProductProblemActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.OrderEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.publish.view.GridChooseImageView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.publish.model.UriListHolder.class),
        }));

        // setExpressNumAndAddress and checkConfirmStatus are resolved by name with their
        // orderupdate parameter types on this fragment class.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.storage.sendmultiple.BindSendGoodsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("setExpressNumAndAddress", orderupdate.BindExpressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("checkConfirmStatus", orderupdate.ConfirmStatusEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.ResellItemFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.FlagHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.OldProductImproveInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.SellFinishEvent.class, ThreadMode.MAIN),
        }));

        // Twenty-one handlers. TimeRange, ViewerCountEvent and the push log and info events run in
        // BACKGROUND, so when posted from the main thread they go through the bus's one background
        // poster and each waits for the one before it. ShareLiveState is the only sticky handler.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.fragments.CreateLiveFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", liveevents.BackPressedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", events.CameraToggleEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.event.BooleanHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.event.PhotoSelectHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.event.LiveMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", events.LiveVerifyEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.event.LongRange.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.event.TimeRange.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.PushStatusInfo.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.event.ViewerCountEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", app.event.ServiceCloseEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.event.ShareLiveState.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.PushInfoLogEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.PushParamsLogEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.PushStartStreamLogEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.PushLogEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.PushDelayInfo.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.PushReconnInfo.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.PushStuckInfo.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.PushCdnReconnInfo.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.PushFrameRateInfo.class, ThreadMode.BACKGROUND),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sale.SupportUploadActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.SellPicEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.purchase.MyPurchaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.NamePair.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.skulist.RecommendSkuListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.ToggleMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.feed.vertical.views.AddCommentView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.CommentOperationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.StartEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveReplayExitEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tagdetail.fragment.HotUserAlbumFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class),
        }));

        // Last entry. A new subscriber needs another putIndex call inside this static block, since
        // nothing else writes the map.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sellsize.SellSizeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.CloseSellSizeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.SkuSellSizePair.class, ThreadMode.MAIN, 0, true),
        }));
    }

    /**
     * Keys the entry by getSubscriberClass(), the class given to the SimpleSubscriberInfo
     * constructor, so the map key and the class used for method lookup always agree. HashMap.put
     * overwrites without any error: if two calls name the same class, only the later method list
     * survives.
     */
    private static void putIndex(SubscriberInfo subscriberInfo) {
        // Called only from the static block above, which the JVM runs once per class loader under
        // its class-initialization lock.
        SUBSCRIBER_INDEX.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    /**
     * EventBus asks for each class as it walks up a subscriber's hierarchy during register,
     * stopping at java., javax. and android. classes. The argument is the class at that step, not
     * necessarily the registered object's own class. EventBus caches the result per subscriber
     * class, so a class is looked up at most on its first registration.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Plain exact-key lookup with no superclass fallback. A subclass of an indexed class gets
        // null here; EventBus then reflects over that subclass and asks again for its superclass.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // Null tells EventBus this index has no entry. It then tries any other added index,
            // and if none answers it scans the class by reflection for @Subscribe methods. If no
            // handler is found anywhere in the hierarchy, register throws an EventBusException.
            return null;
        }
    }
}
