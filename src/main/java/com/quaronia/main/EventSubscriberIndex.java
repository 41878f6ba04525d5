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
     * Keyed by the subscriber's exact Class. It is written only from the static block below and
     * only read afterwards. Class initialization completes before any caller can reach
     * getSubscriberInfo, so the plain HashMap is never seen half-filled and needs no locking.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Referencing a .class literal below loads the named type but does not run its static
        // initializer. Building this table therefore does not start any of the subscriber or event
        // classes. Each of them must still exist for this class to compile and load.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Every entry follows the same shape: the subscriber class, the shouldCheckSuperclass flag
        // (true in every entry), and one SubscriberMethodInfo per handler. Each
        // SubscriberMethodInfo gives a method name and that method's single event parameter type.
        // EventBus resolves the Method from these when the class is first registered, using the
        // class's own declared methods. So renaming a handler, changing its parameter type, or
        // moving it to a superclass without updating this table fails at that first register()
        // call, not at startup. The three-argument form used here means priority 0 and not sticky.
        // The three handlers are all named onEvent and are told apart only by their parameter
        // types.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.bid.v3.BidDetailV3Fragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.BidResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", bidevent.BidCloseEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.feed.vertical.views.FeedLiveReplayView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UrlEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.InputResetEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowReplayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ReplaySelectedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.view.NiceLiveInfoView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveWrapper.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ReplayWrapper.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowWrapper.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.views.FeedBackThreeImageView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.SelectedPhotoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.CloseEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.view.FollowLiveOwnerDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class, ThreadMode.MAIN),
        }));

        // The two-argument form defaults to ThreadMode.POSTING, priority 0, not sticky.
        // BatchRefreshEvent is therefore handled on whichever thread posted it.
        // BatchBidListFragment takes the same event the same way.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.batchtools.preview.BatchPreviewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", batchevent.BatchRefreshEvent.class),
        }));

        // Two-argument entry, so POSTING: ZanShowDetailEvent runs on the posting thread.
        // TagWallAlbumDetailFragment, TagDetailFragment, PersonalTagDetailFragment,
        // ShopSkuDetailFragment and ShopSkuPostListFragment take it the same way.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.discovery.fragments.DiscoverFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ZanShowDetailEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.login.activities.LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", loginevent.LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Sticky on main: on register(), the view is handed the last ShowChangeEvent and
        // ShowSelectedEvent posted before it existed, so the handlers must cope with an event that
        // predates the view. TagAvatarWithNameUnifiedView is listed identically, whereas
        // BaseShowListFragment takes ShowChangeEvent without replay.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tagdetail.view.TagAvatarWithNameView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowChangeEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowSelectedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sellsize.SellPreUploadActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.SellPicEvent.class, ThreadMode.MAIN),
        }));

        // ASYNC hands every ListViewScrollStatusEvent to a separate pool thread, apart from both
        // the poster and the main thread. Two quick scroll events can be handled at the same time,
        // in either order. Anything the handler touches must tolerate that, and view changes have
        // to be sent back to the main thread by the handler itself. SkuView is listed the same
        // way.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.views.TagView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ListViewScrollStatusEvent.class, ThreadMode.ASYNC),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.ShowThumbnailListScrollableFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ScrollEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ZanUserEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.helper.SkuStateHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.SkuStateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.feed.vertical.views.FeedRecommendTpl4View.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.FriendRemovedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.activities.ProfileActivityV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ImageChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.HideDetailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.SwitchEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.BtnPublishClickEvent.class, ThreadMode.MAIN),
        }));

        // onUpdateBtnEvent is a named handler. SellSizeFragment declares a method with the same
        // name for the same SizePriceEvent, so both fragments receive each post while registered.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sellsize.SellNewSizeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUpdateBtnEvent", com.quaronia.main.helpers.events.SizePriceEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.chat.fragment.NiceChatFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ChatSentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ChatRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.editor.fragment.EditPhotoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", editorevent.EditMediaEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.PhotoEditEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.PhotoPasterEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.PhotoFilterEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", editorevent.EditorImageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", editorevent.EditorFilterEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.EditPhotoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.StickerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.EditPhotoTagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", editorevent.EditorPasterEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.PhotoTagAddEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.PhotoStickerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.PhotoTagEditEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.PhotoTagChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", editorevent.EditorTagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", editorevent.EditorStickerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.CodeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.PhotoTagDeleteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.SkuDetailHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", shopevent.SkuTagEvent.class, ThreadMode.MAIN),
        }));

        // Sticky: a WechatAuthEvent posted before this actor registers is delivered the moment it
        // registers. The stored event is replayed again to any later registration until it is
        // replaced or removed.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.share.shareactors.WechatShareActor.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.WechatAuthEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Not sticky: a WechatLoginCodeEvent posted while this provider is not registered is never
        // delivered to it.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.data.providable.WeixinInfoProvider.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.WechatLoginCodeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.chat.fragment.NiceChatEmoticonStoreFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ChatEmoticonRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.settings.activities.BindAccountActivityV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", bindevent.ToggleState.class, ThreadMode.MAIN),
        }));

        // ItemActionRequest has no ThreadMode, so it runs on the posting thread. EnabledHolder and
        // RefreshTipEvent are switched to the main thread. onRefreshTipEvent is a named handler
        // and must keep this exact name and parameter type.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.buy.GoodPriceBuyListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.ItemActionRequest.class),
            new SubscriberMethodInfo("onEvent", app.events.EnabledHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRefreshTipEvent", app.events.RefreshTipEvent.class, ThreadMode.MAIN),
        }));

        // Four of the nine handlers are sticky: TabSwitchEvent, TabRefreshEvent, MainNoticeEvent
        // and JsonEvent. A recreated activity picks up the last of each as soon as it registers.
        // LoginSuccessEvent is also handled by LoginActivity, MainFragment, ShowFeedFragmentV2 and
        // others, and a single post reaches every one that is registered at that moment.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.activities.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", appevent.TabSwitchEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", appevent.TabRefreshEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.MainNoticeEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.DynamicNoticeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", loginevent.LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.JsonEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.main.fragment.CardTabFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.KeyEvent2.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.appraisal.AppraisalPublishActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", appraisalevent.AppraisalPublishedEvent.class, ThreadMode.MAIN),
        }));

        // Mixed delivery. Entries with no ThreadMode (gift, comment, combo, send, follow, red
        // envelope, message) default to POSTING and run on whatever thread posted them. The
        // BACKGROUND stats and log events run on the poster's thread if that is not the main
        // thread. If posted from the main thread, they are queued on EventBus's single background
        // thread and handled one after another, so a slow log handler delays the ones behind it.
        // LiveShareMenu is the only sticky entry.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.activities.NiceLiveActivityV3.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", liveevent.LiveStartEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", liveevent.LiveGiftEvent.class),
            new SubscriberMethodInfo("onEvent", liveevent.LiveCommentEvent.class),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.gift.data.GiftComboEvent.class),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.gift.data.GiftSendEvent.class),
            new SubscriberMethodInfo("onEvent", liveevent.LiveLikeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", liveevent.LiveFollowEvent.class),
            new SubscriberMethodInfo("onEvent", liveevent.CoinBalanceEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", liveevent.LiveStatsEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.LiveWatchLogEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.LiveEnterLogEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.LiveGiftLogEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.LiveExitLogEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", liveevent.LiveUserInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", liveevent.LiveEndEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.gift.data.LiveShareMenu.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", liveevent.LiveShareEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", liveevent.LiveRedEnvelopeEvent.class),
            new SubscriberMethodInfo("onEvent", liveevent.LiveMessageEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.MessageFragmentV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.NoticeUpdateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tagwall.fragment.TagWallAlbumDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ZanShowDetailEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tagdetail.view.TagAvatarWithNameUnifiedView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowChangeEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowSelectedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.appraiser.fragment.AppraiserTakeOrderFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.state2.EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.bid.v3.BidAdjustPriceV3Fragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.bus.BidChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.buy.views.BuyPayDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.BuyPayEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.honestaccount.fragments.PayHonestAccountDepositFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.PayResultEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.feed.vertical.views.PlaybackDetailView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveReplayEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.editor.activity.PhotoEditBaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", editorevent.EditorExitEvent.class, ThreadMode.MAIN),
        }));

        // Named handlers: EventBus does not require onEvent, but each name here must match the
        // declared method exactly. Each of the three storage events is routed to a different
        // method.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.storage.sendmultiple.SendMultipleGoodsDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("toNextPage", storageevent.GoodsListRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("toLastPage", storageevent.BindCancelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("closeDialog", storageevent.BindFinishEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.view.NiceLiveInfoGestureView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class, ThreadMode.MAIN),
        }));

        // SkuCommentEvent is a nested type of SkuCommentWithShowInputView. The dotted source name
        // here refers to that nested class. ShopSkuCommentActivity takes the same type.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.ShopSkuDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.shop.views.SkuCommentWithShowInputView.SkuCommentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ImageChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.HideDetailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.views.DetailBuyButton.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.BuyButtonEvent.class, ThreadMode.MAIN),
        }));

        // POSTING: WholeScreenAnimationEvent runs on the posting thread. LiveSuperGiftView and
        // LiveLetterDisplayView take it the same way, so all three handle it on that thread, in
        // the order they registered.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.gift.view.LiveGiftGameView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.event.WholeScreenAnimationEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.SellDetailV2Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.SellEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.login.activities.BaseLoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", bindevent.ToggleState.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.videoeditor.activities.VideoPublishActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", editorevent.PublishFinishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.guapresale.EnsurePreSellHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", loginevent.LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Only the NotificationCenter handler is sticky. The three playback events arrive only
        // while the activity is registered.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.activities.PlaybackActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.PlayerRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.PlaybackStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ReplayRemovedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.discovery.fragments.DiscoverRecommendFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.DiscoverRecommendEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.video.events.VideoPlayEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.SellItemFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.FlagHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.storage.fragment.InDepositListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.DepositListRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.StorageItemEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.SearchWeiboFriendsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.batchtoolsv2.fragment.BatchSellNowDetailItemFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", batchsellevent.BatchSellItemEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sale.MySaleActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.RefreshListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.CountHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.SkuRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", storageevent.ListRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.gift.view.LiveSuperGiftView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.event.WholeScreenAnimationEvent.class),
        }));

        // The first of several base classes in the table, along with PhotoEditBaseActivity,
        // BaseLoginActivity and EditBaseFragment. Handlers declared in a base class are found
        // through the base class's own entry when EventBus walks up from a registered subclass.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.photoeditor.fragments.BasePublishFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", editorevent.PublishFinishEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.views.SkuView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ListViewScrollStatusEvent.class, ThreadMode.ASYNC),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.login.activities.LoginWithVerifyCodeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
        }));

        // Both handlers are POSTING and run on the posting thread.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.honestaccount.fragments.HonestAccountDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.BooleanMessage.class),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.shop.honestaccount.data.HonestAccountEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.videoeditor.activities.VideoEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.SkuDetailHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", editorevent.EditMediaEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.batchtools.BatchBidListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", batchevent.BatchRefreshEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.coin.activities.GiftRankingListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowWrapper.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.fragments.DiscoverLiveDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", liveevent.LiveListRefreshEvent.class, ThreadMode.MAIN),
        }));

        // changeTab is a named handler for OrderStatusEvent. StorageSearchListActivity declares
        // the same pair of handlers.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.storage.activity.MyStorageListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.StorageRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("changeTab", storageevent.OrderStatusEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.buy.BuyDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.LogoutEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.login.activities.LoginWithVisitorActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.VisitorLoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", loginevent.LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.storage.dialog.ShelfManagerDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.PayResultEvent2.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.settings.activities.SetUserInformationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.SelectedPhotoEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.batchbuy.fragment.BatchBuyOfferDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.OfferItemHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.appraisal.fragment.AppraisalPublishFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.ProductInfo.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.purchase.MyPurchaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.ToggleMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.PurchaseListState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.ImageHolder.class, ThreadMode.MAIN),
        }));

        // Every handler here is sticky. Each registration immediately replays the most recent
        // stored BidManagerEvent, WebPageEvent, H5CallbackEvent, WebLoginEvent and
        // WebRefreshEvent, even if they were posted for an earlier page. A sticky event stays
        // stored until a newer one of the same type replaces it or it is removed.
        // handleBidAdjustPriceResult is the only handler not named onEvent.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.activities.WebViewActivityV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleBidAdjustPriceResult", app.events.BidManagerEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.WebPageEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", webevent.H5CallbackEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.WebLoginEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.WebRefreshEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.customerservice.fragment.SelectOrderDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", serviceevent.DismissEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tagdetail.fragment.TagDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ZanShowDetailEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.views.LookSellPicDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.SellPicEvent.class, ThreadMode.MAIN),
        }));

        // SkuStateEvent reaches three helpers with different modes: POSTING here, MAIN in
        // SkuStateHelper and SkuSyncHelper. When the event is posted off the main thread, this one
        // runs at once on the poster's thread while the other two are queued for the main thread.
        // No helper may rely on another having already seen the same event.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.helper.SkuActionHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.SkuStateEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.fragments.ReplayListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ReplayListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowDeletedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ReplayRemovedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ReplayUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.CommentAddedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.views.DetailBuyButtonV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.BuyButtonEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.coupon.dialog.CouponPassOnDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.data.enumerable.SelectUserEvent.class, ThreadMode.MAIN),
        }));

        // onSortEvent and the CommentDraft handler both default to POSTING.
        // ShopSkuPostListFragment uses the name onSortEvent for a different type, PostSortEvent.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.fragment.ShopSkuCommentFragmentV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSortEvent", com.quaronia.main.helpers.events.CommentSortEvent.class),
            new SubscriberMethodInfo("onEvent", app.events.CommentDraft.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tagdetail.activity.TagRecommendListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.discovery.data.TagRecommendEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.kf.views.ChatSkuKFEntranceView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.StatusCode.class, ThreadMode.MAIN),
        }));

        // Twelve handlers, all on the main thread. Only MainPageSwitchEvent is sticky. StatusCode
        // is also taken by ChatSkuKFEntranceView and MyProfileV2Fragment.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.MainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ImageChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.HideDetailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.NoticeUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.MainTabRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.MainTabSelectEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.MainBadgeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.MainGuideEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.BtnPublishClickEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.StatusCode.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", loginevent.LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShopTabEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.MainPageSwitchEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // DynamicNoticeEvent is ASYNC here, but MainActivity takes the same type on MAIN. One post
        // reaches both: this copy on a pool thread, that one on the main thread, with no ordering
        // between them.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tradedynamic.TradeDynamicListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.TradeDynamicEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.DynamicNoticeEvent.class, ThreadMode.ASYNC),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.appraiser.fragment.AppraiserHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", appraiserevent.AppraiserHomeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.PraisedUserListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.owndetail.UserOwnDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.UserSkuEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.storage.fragment.StorageApplyFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.StorageApplyEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.bid.BidDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.BidResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.CardBookItem.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.views.FeeItemView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.LabelHolder.class, ThreadMode.MAIN),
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

        // refreshStorageListData is a named handler for PromiseSellRefreshEvent.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.promisesell.MyPromiseSellListItemFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshStorageListData", storageevent.PromiseSellRefreshEvent.class, ThreadMode.MAIN),
        }));

        // changeAddressInfoResult and onScanResult are named handlers. OrderSendGoodsActivity
        // handles AddressChangedEvent through its own changeAddressResult, and
        // ModifyExpressActivity also has an onScanResult for ScanResultEvent.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.storage.sendmultiple.EditMultipleSendInfoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("changeAddressInfoResult", storageevent.AddressChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onScanResult", shopevent.ScanResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.SellDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.SellDetailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.SellStatusEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.chat.activity.NiceChatEmoticonManageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.EmoticonManageEvent.class, ThreadMode.MAIN),
        }));

        // Base list fragment: ShowChangeEvent is not sticky here, unlike in the tag avatar views,
        // so a change posted before registration is not replayed.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.BaseShowListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowRemovedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowChangeEvent.class, ThreadMode.MAIN),
        }));

        // refreshData is a named handler for RefreshEvent.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.ordersend.OrderSendRecordActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", shopevent.RefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.register.views.RecommendForRegisterHeaderView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.RegisterRecommendEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.feed.vertical.views.FeedProductCommentView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ProductCommentZanEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowReplayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ProductCommentEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.orderreceive.fragment.OrderReceiveListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", orderreceiveevent.OrderReceiveRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.secondhandbuy.SHDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ImageChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.HideDetailEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.card.fragment.CardBookListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.CommentEvent.class, ThreadMode.MAIN),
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

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.view.NiceStreamingInfoView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowWrapper.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", liveevent.LiveUserInfoEvent.class, ThreadMode.MAIN),
        }));

        // UserUpdatedEvent and NotificationCenter are sticky and replayed on register().
        // StatusCode and ShowUpdateEvent are delivered only while the fragment is registered.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.MyProfileV2Fragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.StatusCode.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.UserUpdatedEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowUpdateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.discover.SkuDiscoverItemFragmentV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", discoverevent.TipCloseEvent.class),
        }));

        // Sticky BuyRequest is also taken by BuySizeFragmentV2 and BuySizeActivity. One stored
        // request is replayed to each of them as they register, not consumed by the first.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.buysize.BuySizeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.BuyRequest.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.UserProfileFragmentV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserProfileEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserProfileTabEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.storage.activity.StorageSearchListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.StorageRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("changeTab", storageevent.OrderStatusEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.buy.DirectBidMyStockListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.EnabledHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.fafa.activity.FafaTickerHomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", loginevent.LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.fragment.ShopUgcFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ScrollEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.activities.NiceLiveReplayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", liveevent.LiveUserInfoEvent.class, ThreadMode.MAIN),
        }));

        // NotificationCenter is sticky for this activity. The show detail, removal, hide and image
        // change events are live only.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.activities.ShowDetailListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowDetailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowRemovedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.HideDetailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ImageChangeEvent.class, ThreadMode.MAIN),
        }));

        // NotificationCenter replays on register(). CardBookPubItem does not.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.card.activity.CardBookDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", app.events.CardBookPubItem.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tagdetail.fragment.TopicDynamicFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.TopicDynamicEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowRemovedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.DynamicDeletedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ReplayRemovedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.video.events.VideoPlayEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tagdetail.activity.TopicDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ImageChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.HideDetailEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sale.MySaleListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.MySaleListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.ToggleMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.appraisal.AppraisalSeriesActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", appraisalevent.AppraisalPublishedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.storage.fragment.StorageListItemFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", storageevent.StorageListRefreshEvent.class, ThreadMode.MAIN),
        }));

        // Both entries point at a method named onCalendarShowEvent: one overload takes
        // CalendarShowEvent and the other takes SkuReloadEvent. The method is resolved by name
        // plus parameter type, so each overload needs its own line, and removing either overload
        // breaks registration. SkuDiscoverFragmentV2 sends SkuReloadEvent to onReloadSkuEvent
        // instead, so the two fragments must not be assumed to share a handler name.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.discover.SkuDiscoverFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCalendarShowEvent", com.quaronia.main.helpers.events.CalendarShowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCalendarShowEvent", com.quaronia.main.helpers.events.SkuReloadEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.editor.fragment.GalleryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", editorevent.GalleryPickEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.GalleryUpdateEvent.class, ThreadMode.MAIN),
        }));

        // CardBookAddEvent is sticky. CardBookInfo is an enumerable type used directly as an
        // event, live only.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.card.activity.CardBookAddActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.CardBookAddEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.shop.enumerable.CardBookInfo.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.ShopSkuUGCActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ScrollEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ZanUserEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.ShowFollowAndFansFriendsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.wantdetail.UserWantDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.UserSkuEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.appraisal.fragment.MyPublishAppraisalFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", appraisalevent.AppraisalRefreshEvent.class),
        }));

        // Three handlers under three different names. onReloadSkuEvent and onCollapseAppbarEvent
        // must keep these names, and the login handler is a plain onEvent.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.discover.SkuDiscoverFragmentV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReloadSkuEvent", com.quaronia.main.helpers.events.SkuReloadEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCollapseAppbarEvent", com.quaronia.main.helpers.events.CollapseAppbarEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", loginevent.LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.SearchFriendsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class, ThreadMode.MAIN),
        }));

        // onUpdateBtnEvent takes BuySizePriceEvent here, while the sell-side fragments use the
        // same name for SizePriceEvent. The names match, but the parameter types differ.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.buysize.BuySizeFragmentV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUpdateBtnEvent", com.quaronia.main.helpers.events.BuySizePriceEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.BuyRequest.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.bid.BidDetailV2Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", bidevent.BidCloseEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.fragments.PubLiveListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ReplayRemovedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.buy.BuyDetailV2Fragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.LogoutEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tradedynamic.TradeDynamicDetailListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.DynamicDeletedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.TradeDynamicDetailEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.login.fragments.MultiAccountFillVerifyCodeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.settings.activities.AccountProtectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.BindPhoneNumberSucEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // OrderPendingFragment and OrderTakingListFragment both take OrderTakingRefreshEvent
        // sticky. The last refresh posted is replayed to whichever registers later.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.orderreceive.fragment.OrderPendingFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", orderreceiveevent.OrderTakingRefreshEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.activities.LiveReplayListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.buysize.ArtBuySizeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.ArtBuySizeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.LogoutEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.orderreceive.OrderReceiveDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", orderreceiveevent.BooleanHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.card.fragment.CardBookProfileFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.CommentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.CardBookPubItem.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.NullableCardBook.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.view.RedEnvelopeSendDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", liveevent.CoinBalanceEvent.class, ThreadMode.MAIN),
        }));

        // CountMap is sticky: the last CountMap posted is delivered on register().
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.card.activity.CardBookSelectListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.shop.enumerable.CountMap.class, ThreadMode.MAIN, 0, true),
        }));

        // Sticky: a PayCallbackEvent posted before this actor registers is delivered on register()
        // and stays stored for later registrations.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.pay.actors.PayCallbackActor.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.PayCallbackEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Five handlers have no ThreadMode and run on the posting thread: login, detail refresh,
        // comment draft, ZanShowDetailEvent and ShopSkuDetailEvent. Only SkuPriceEvent and
        // SkuDetailTabEvent are moved to main, and SkuDetailTabEvent is also sticky.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.fragment.ShopSkuDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", loginevent.LoginSuccessEvent.class),
            new SubscriberMethodInfo("onEvent", shopevent.SkuDetailRefreshEvent.class),
            new SubscriberMethodInfo("onEvent", app.events.CommentDraft.class),
            new SubscriberMethodInfo("onEvent", shopevent.SkuPriceEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.SkuDetailTabEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ZanShowDetailEvent.class),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShopSkuDetailEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.buysize.BuySizeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.BidResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.BuyRequest.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.coin.fragments.MyCoinFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", liveevent.CoinBalanceEvent.class, ThreadMode.MAIN),
        }));

        // FeedPreloadEvent is ASYNC and runs on a pool thread, possibly alongside other handlers
        // of this fragment. FeedStickerEvent and FeedTabEvent are sticky. The other twenty
        // handlers are live, main-thread only.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.ShowFeedFragmentV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.FeedPreloadEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onEvent", stickerevent.FeedStickerEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", appevent.FeedRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", loginevent.LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.FeedTabEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ShowRecommendFriendsWindowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.FeedLiveEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", liveevent.LiveListRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ReplayUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowRemovedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.DynamicDeletedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.FeedShowDeletedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.FeedVisibleEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.video.events.VideoPlayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.video.events.VideoPauseEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.FeedTopEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.CommentAddedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowDeletedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ReplayRemovedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.FeedUserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.FeedRecommendEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.CommunityFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.CommunityTabEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.categorysearch.SkuCategorySearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.CategorySearchEvent.class, ThreadMode.MAIN),
        }));

        // changeMonthPage is a named handler for MonthPageEvent.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.salecalendar.SkuSaleCalendarActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("changeMonthPage", calendarevent.MonthPageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.appraisal.AppraisalBrandV2Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", appraisalevent.AppraisalPublishedEvent.class, ThreadMode.MAIN),
        }));

        // EvaluateViewSociety declares the same three handlers for the same events. One
        // DestroyShowExpandViewEvent reaches every registered instance of both views.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.feed.vertical.views.ShowExpandViewSociety.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.DestroyShowExpandViewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowExpandEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.video.events.VideoPauseEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.views.DetailHeaderUserView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.SkuCollectionState.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.honestaccount.fragments.PayDepositDebtFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.DepositDebtEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.views.ShowMultiPhotoDetailItemView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.MultiPhotoEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.SearchMyFriendsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.FriendRemovedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.videoeditor.fragment.StickerFavoriteFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", stickerevent.StickerFavoriteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", stickerevent.StickerRemoveEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.customerservice.ModifyExpressActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onScanResult", shopevent.ScanResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.editor.fragment.EditBaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", editorevent.EditorExitEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.batchtoolsv2.fragment.BatchSellNowListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", batchsellevent.BatchSellRefreshEvent.class, ThreadMode.MAIN),
        }));

        // POSTING: SizeTipsEvent runs on the posting thread.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.transfergoodstool.views.SizeListBottomTipsView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", transferevent.SizeTipsEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.appraisal.AppraisalBrandActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", appraisalevent.AppraisalPublishedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.views.SellPayDepositDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.DepositPayResult.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.search.ShopSkuSearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.SearchSuggestEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.SkuSearchEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", shopevent.SearchHistoryEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", shopevent.CategorySearchEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.publish.view.MultiImageDetailDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.SellPicEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.feed.vertical.views.EvaluateViewSociety.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.DestroyShowExpandViewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowExpandEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.video.events.VideoPauseEvent.class, ThreadMode.MAIN),
        }));

        // The only entry that names POSTING explicitly, combined with sticky. A live post runs the
        // handler on the posting thread. The replay of the last DiscoverLiveEvent at register()
        // time runs on the thread that calls register(), so the handler sees both paths.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.fragments.DiscoverLiveFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", liveevent.DiscoverLiveEvent.class, ThreadMode.POSTING, 0, true),
        }));

        // Only PublishPhotoEvent is sticky. The drag events are nested under the dragviews package
        // and are live only.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.photoeditor.fragments.PublishPhotoFragment2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.PublishPhotoEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.views.dragviews.DragViewMoveEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.views.dragviews.DragViewRemoveEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.ShopSkuCommentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.shop.views.SkuCommentWithShowInputView.SkuCommentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.SkuCommentAddedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.SkuCommentDeletedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.HideDetailEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.RecommendNicerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.FriendRemovedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.transfergoodstool.fragment.TransferGoodsManageListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", transferevent.TransferListEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.chat.fragment.ChatEmoticonsMainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ChatEmoticonKeyboardRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.search.activities.SearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.SearchEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // ShareResultActor and ShareCallbackActor both take ShareResultEvent sticky, so each gets
        // the last result replayed on register().
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.share.shareactors.ShareResultActor.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShareResultEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", liveevent.LiveCoverSelectEvent.class, ThreadMode.MAIN),
        }));

        // Six handlers. Three of them take types from the wrappers package, and each is matched by
        // parameter type alone.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.chat.activity.NiceChatActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ChatMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.wrappers.UserHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.wrappers.SendGoodsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.wrappers.UriHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ChatUserEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.views.ShowMultiPhotoDetailItemViewForAnimation.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.MultiPhotoEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.orderreceive.fragment.OrderTakingListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", orderreceiveevent.OrderTakingRefreshEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.address.AddressManagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", addressevent.AddressEditEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.views.ProfileRecommendUserDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.ordersend.OrderSendGoodsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("changeAddressResult", storageevent.AddressChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", shopevent.OrderSendEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.register.fragments.RegisterBaseVerifyCodeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.view.LiveCommentInputView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.feed.vertical.views.FeedShowView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowReplayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.FeedShowZanEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.FeedShowEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.activities.MyMessageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.MessageTabEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Sticky StreamingControlEvent: the last control posted is replayed as soon as the view
        // registers.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.view.NiceStreamingControlView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", liveevent.StreamingControlEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.helper.SkuSyncHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.SkuStateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.feed.vertical.views.TradeDynamicViewSociety.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.TradeDynamicZanEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowReplayEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.editor.activity.PhotoEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.PhotoPublishEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tagdetail.fragment.PersonalTagDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ZanShowDetailEvent.class),
        }));

        // FeedZanUserView declares the same eight handlers for the same events. Changing one list
        // without the other makes the two views react differently to the same post.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.feed.vertical.views.DetailLikeUserView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ZanStatusUpdated.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.TradeDynamicZanStatusUpdated.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ZanStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ZanAddedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveReplayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ZanRemovedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ZanListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ZanUpdateEvent.class, ThreadMode.MAIN),
        }));

        // POSTING: UserSelectedEvent runs on the posting thread here and in HotUserAlbumFragment.
        // Most other subscribers of this event move it to main, and some make it sticky.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tagdetail.fragment.HotUsersFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.SellFuturesItemFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.FlagHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.fragment.ShopSkuPostListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ZanShowDetailEvent.class),
            new SubscriberMethodInfo("onSortEvent", com.quaronia.main.helpers.events.PostSortEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.buy.GoodPriceBuyBidSuggestFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.EnabledHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.SellNowItemFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.FlagHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.bid.BidConfirmFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.BidResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.salecalendar.SkuSaleCalendarItemFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.SkuCollectionState.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.SellDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.EnabledHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.SellNowItemV2Fragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.FlagHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.batchtoolsv2.fragment.BatchSellNowSearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", batchsellevent.BatchSellRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.share.shareactors.ShareCallbackActor.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShareResultEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.purchase.PayDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.DepositPayResult.class, ThreadMode.MAIN),
        }));

        // showTvBatch is a named handler taking SwitchState, and it runs on the posting thread.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.record.NewSkuRecordActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showTvBatch", app.flags.SwitchState.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.fragments.CreateLiveFmFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", liveevent.CreateLiveFmEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.editor.activity.PhotoPublishActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.PhotoPublishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.PublishProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.photoeditor.event.PhotoPublishStateEvent.class, ThreadMode.MAIN),
        }));

        // SkuSellSizePair is sticky here and in SellSizeActivity. Each registration receives the
        // same stored pair.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sellsize.SellSizeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUpdateBtnEvent", com.quaronia.main.helpers.events.SizePriceEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.SkuSellSizePair.class, ThreadMode.MAIN, 0, true),
        }));

        // POSTING: ImageSelectEvent runs on the posting thread. GridChooseImageView takes it the
        // same way.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.views.SkuCommentWithShowInputView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", appevent.ImageSelectEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.views.DetailOwnWantUserView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.SkuCollectionState.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.login.fragments.LoginWithVisitorFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.buy.DirectBidListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.EnabledHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.register.views.RegisterRecommendBrandHeaderView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.RegisterRecommendEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.feed.vertical.views.FeedZanUserView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ZanStatusUpdated.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.TradeDynamicZanStatusUpdated.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ZanStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ZanAddedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.LiveReplayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ZanRemovedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ZanListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ZanUpdateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.batchtools.sale.BatchSaleFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", batchevent.BatchSaleEvent.class),
        }));

        // The two handlers take event types from two different packages: the emoji input event and
        // the common backspace event.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.editor.view.SearchTagView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.emoji.events.EmojiInputEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.EmojiBackspaceEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.secondhandlist.SHListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.events.LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.BidResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.fragments.UserDynamicFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserDynamicEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ShowRemovedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.DynamicDeletedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ReplayRemovedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.video.events.VideoPlayEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.settings.activities.SkuSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.data.enumerable.SkuSettingsChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.detail.ShopSkuUGCActivityV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ScrollEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.ZanUserEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sellsize.OldProductProblemActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.ProductProblemEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.publish.view.GridChooseImageView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", appevent.ImageSelectEvent.class),
        }));

        // Named handlers setExpressNumAndAddress and checkConfirmStatus must match the declared
        // methods exactly.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.storage.sendmultiple.BindSendGoodsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("setExpressNumAndAddress", storageevent.BindExpressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("checkConfirmStatus", storageevent.ConfirmStatusEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.ResellItemFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.FlagHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sell.OldProductImproveInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.ImproveInfoEvent.class, ThreadMode.MAIN),
        }));

        // All thirteen BACKGROUND stream, stats and error events share EventBus's single
        // background thread whenever they are posted from the main thread. They are handled
        // strictly one at a time in posting order there. LiveConfigEvent is sticky, so the latest
        // one posted before this fragment registers is replayed straight away on the main thread.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.live.fragments.CreateLiveFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", liveevent.LiveCreateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", liveevent.LiveTitleEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", liveevent.LiveTopicEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", liveevent.LiveCoverEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", liveevent.LiveStartEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", liveevent.LiveCameraEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", liveevent.LivePermissionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", liveevent.LiveStreamStatsEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.StreamLogEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", liveevent.LiveStreamErrorEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", liveevent.LiveLocationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", liveevent.LiveConfigEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.StreamInitLogEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.StreamStartLogEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.StreamErrorLogEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.StreamNetLogEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.StreamReconnectLogEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.StreamFrameLogEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.StreamStopLogEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.StreamEndLogEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.live.logevent.StreamBitrateLogEvent.class, ThreadMode.BACKGROUND),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sale.SupportUploadActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.SellPicEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.purchase.MyPurchaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.PurchaseTabEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.skulist.RecommendSkuListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.RecommendSkuEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.feed.vertical.views.AddCommentView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.CommentAddedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.CommentReplyEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.CommentInputEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.quaronia.main.tagdetail.fragment.HotUserAlbumFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.main.helpers.events.UserSelectedEvent.class),
        }));

        // SellSizeEvent is live only. SkuSellSizePair is sticky and shared with SellSizeFragment.
        putIndex(new SimpleSubscriberInfo(com.quaronia.main.shop.sellsize.SellSizeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", shopevent.SellSizeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", app.events.SkuSellSizePair.class, ThreadMode.MAIN, 0, true),
        }));
    }

    /**
     * Keys each entry by the class that SubscriberInfo reports, so the class literal passed to
     * SimpleSubscriberInfo is the one that decides the key.
     */
    private static void putIndex(SubscriberInfo subscriberInfo) {
        // HashMap.put replaces any earlier value under the same key. If a class were listed twice,
        // only the later SubscriberInfo would survive and the handlers of the first listing would
        // silently stop being delivered. Each class must appear exactly once, with all of its
        // handlers in one array. A null argument would throw here during static initialization,
        // and this whole class would then fail to initialize.
        SUBSCRIBER_INDEX.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    /**
     * EventBus calls this while registering a subscriber, first for the registered class and then
     * for each superclass in turn. It must return the same SubscriberInfo for a class every time,
     * because the table is fixed after static initialization.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class with no entry gets null. EventBus reads that as "not indexed" and scans the
        // class for @Subscribe methods by reflection instead. The lookup is by the exact Class
        // object, so a subclass does not inherit an entry. EventBus walks up the hierarchy and
        // calls this method again for each superclass, which is how entries such as
        // BaseShowListFragment or EditBaseFragment are reached from their subclasses.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // The null branch is the "not indexed" answer described above. A null subscriberClass also
        // ends up here, since no null key is ever stored.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
