/*
 * Collects the router's route types into one list of Class objects. The class holds no fields, so
 * nothing carries over from one call to the next. Its single static method creates an ArrayList,
 * appends a class literal for each route type in a fixed hand-written order, and returns the list.
 * To register a route, import its class and add its literal inside that method. Positions in the
 * result follow the order of the add calls, not the alphabetical order of the imports.
 */
package app.router;

import com.quaronia.main.data.enumerable.RouteCustomerComplaintFakeSend;
import com.quaronia.main.router.routers.RouteAbout;
import com.quaronia.main.router.routers.RouteAccount;
import com.quaronia.main.router.routers.RouteAddressManage;
import com.quaronia.main.router.routers.RouteApplyAfterSale;
import com.quaronia.main.router.routers.RouteApplyFollow;
import com.quaronia.main.router.routers.RouteAppraisalBrand;
import com.quaronia.main.router.routers.RouteAppraisalBrandV2;
import com.quaronia.main.router.routers.RouteAppraisalErrorFeedBackList;
import com.quaronia.main.router.routers.RouteAppraisalPostDetail;
import com.quaronia.main.router.routers.RouteAppraisalPublish;
import com.quaronia.main.router.routers.RouteAppraisalService;
import com.quaronia.main.router.routers.RouteAppraisalTakeOrder;
import com.quaronia.main.router.routers.RouteAppraiserHome;
import com.quaronia.main.router.routers.RouteAuctionList;
import com.quaronia.main.router.routers.RouteBatchBuy;
import com.quaronia.main.router.routers.RouteBatchBuyOfferAdjust;
import com.quaronia.main.router.routers.RouteBatchBuyOfferDetail;
import com.quaronia.main.router.routers.RouteBatchBuyOrderDetail;
import com.quaronia.main.router.routers.RouteBatchOperationRecord;
import com.quaronia.main.router.routers.RouteBatchOperationRecordDetail;
import com.quaronia.main.router.routers.RouteBatchPreview;
import com.quaronia.main.router.routers.RouteBatchSale;
import com.quaronia.main.router.routers.RouteBatchSellNowDetailV2;
import com.quaronia.main.router.routers.RouteBatchSellNowV2;
import com.quaronia.main.router.routers.RouteBidAdjustDialog;
import com.quaronia.main.router.routers.RouteBidAdjustPriceV3;
import com.quaronia.main.router.routers.RouteBidV3;
import com.quaronia.main.router.routers.RouteBindPhoneNumber;
import com.quaronia.main.router.routers.RouteBlackList;
import com.quaronia.main.router.routers.RouteBrand;
import com.quaronia.main.router.routers.RouteBrandSku;
import com.quaronia.main.router.routers.RouteCardBookDetail;
import com.quaronia.main.router.routers.RouteCardTrendList;
import com.quaronia.main.router.routers.RouteCertify;
import com.quaronia.main.router.routers.RouteChat;
import com.quaronia.main.router.routers.RouteChatByUid;
import com.quaronia.main.router.routers.RouteCollect;
import com.quaronia.main.router.routers.RouteCommonFollowingUsers;
import com.quaronia.main.router.routers.RouteCommonTag;
import com.quaronia.main.router.routers.RouteCoupon;
import com.quaronia.main.router.routers.RouteCouponHistory;
import com.quaronia.main.router.routers.RouteCustomTag;
import com.quaronia.main.router.routers.RouteCustomerService;
import com.quaronia.main.router.routers.RouteCustomerServiceChangeAddress;
import com.quaronia.main.router.routers.RouteCustomerServiceChangeExpressNum;
import com.quaronia.main.router.routers.RouteDealDialog;
import com.quaronia.main.router.routers.RouteDepositRecord;
import com.quaronia.main.router.routers.RouteDirectBidList;
import com.quaronia.main.router.routers.RouteDirectBidListV2;
import com.quaronia.main.router.routers.RouteDirectBidMyStockList;
import com.quaronia.main.router.routers.RouteDiscoverLives;
import com.quaronia.main.router.routers.RouteDiscoverSearch;
import com.quaronia.main.router.routers.RouteDynamicList;
import com.quaronia.main.router.routers.RouteEditUserInfo;
import com.quaronia.main.router.routers.RouteEmoticonGroup;
import com.quaronia.main.router.routers.RouteEmoticonManage;
import com.quaronia.main.router.routers.RouteEmoticonStore;
import com.quaronia.main.router.routers.RouteError;
import com.quaronia.main.router.routers.RouteEvaluateList;
import com.quaronia.main.router.routers.RouteEventNotification;
import com.quaronia.main.router.routers.RouteFaTicket;
import com.quaronia.main.router.routers.RouteFashionArt;
import com.quaronia.main.router.routers.RouteFashionArtSell;
import com.quaronia.main.router.routers.RouteFashionArtTrade;
import com.quaronia.main.router.routers.RouteFeedback;
import com.quaronia.main.router.routers.RouteFlawSortList;
import com.quaronia.main.router.routers.RouteFriendsDynamic;
import com.quaronia.main.router.routers.RouteFuturesList;
import com.quaronia.main.router.routers.RouteGoatQueryPrice;
import com.quaronia.main.router.routers.RouteGoatRank;
import com.quaronia.main.router.routers.RouteGoodPriceBuyList;
import com.quaronia.main.router.routers.RouteGrowthWithdraw;
import com.quaronia.main.router.routers.RouteGuaPresaleList;
import com.quaronia.main.router.routers.RouteHeighestLowestPrice;
import com.quaronia.main.router.routers.RouteHonestAccount;
import com.quaronia.main.router.routers.RouteImproveOldProduct;
import com.quaronia.main.router.routers.RouteInputPreSellInviteCode;
import com.quaronia.main.router.routers.RouteKFChat;
import com.quaronia.main.router.routers.RouteL2PwdModify;
import com.quaronia.main.router.routers.RouteL2PwdSetting;
import com.quaronia.main.router.routers.RouteL2PwdVerify;
import com.quaronia.main.router.routers.RouteLikeNotice;
import com.quaronia.main.router.routers.RouteLive;
import com.quaronia.main.router.routers.RouteLiveFM;
import com.quaronia.main.router.routers.RouteLiveList;
import com.quaronia.main.router.routers.RouteLiveReplay;
import com.quaronia.main.router.routers.RouteLogin;
import com.quaronia.main.router.routers.RouteLoginFeedback;
import com.quaronia.main.router.routers.RouteMain;
import com.quaronia.main.router.routers.RouteMainCard;
import com.quaronia.main.router.routers.RouteMedalDetailList;
import com.quaronia.main.router.routers.RouteModifyAddress;
import com.quaronia.main.router.routers.RouteModifyExpress;
import com.quaronia.main.router.routers.RouteMyAppraisalService;
import com.quaronia.main.router.routers.RouteMyBatchBidList;
import com.quaronia.main.router.routers.RouteMyNiceResale;
import com.quaronia.main.router.routers.RouteMyPromiseSellList;
import com.quaronia.main.router.routers.RouteMyStorageList;
import com.quaronia.main.router.routers.RouteMyTransferGoodsSearchList;
import com.quaronia.main.router.routers.RouteMypurchase;
import com.quaronia.main.router.routers.RouteNewFriend;
import com.quaronia.main.router.routers.RouteNewHighestPrice;
import com.quaronia.main.router.routers.RouteNoticeCenter;
import com.quaronia.main.router.routers.RouteOfficialNotice;
import com.quaronia.main.router.routers.RouteOldProductProblem;
import com.quaronia.main.router.routers.RouteOrderReceive;
import com.quaronia.main.router.routers.RouteOrderReceiveDetail;
import com.quaronia.main.router.routers.RouteOwnList;
import com.quaronia.main.router.routers.RouteOwnRank;
import com.quaronia.main.router.routers.RouteOwnedPage;
import com.quaronia.main.router.routers.RoutePersonalTagDetail;
import com.quaronia.main.router.routers.RoutePlaybackDetail;
import com.quaronia.main.router.routers.RoutePoint;
import com.quaronia.main.router.routers.RoutePointCustom;
import com.quaronia.main.router.routers.RoutePopPage;
import com.quaronia.main.router.routers.RoutePreSale;
import com.quaronia.main.router.routers.RoutePrivacy;
import com.quaronia.main.router.routers.RoutePrivacyCollection;
import com.quaronia.main.router.routers.RouteProgressCenter;
import com.quaronia.main.router.routers.RoutePromiseSellApplyDetail;
import com.quaronia.main.router.routers.RoutePromiseSellApplyList;
import com.quaronia.main.router.routers.RoutePromiseSellHome;
import com.quaronia.main.router.routers.RouteQiyuSelectOrder;
import com.quaronia.main.router.routers.RouteQuoteList;
import com.quaronia.main.router.routers.RouteRaidDetail;
import com.quaronia.main.router.routers.RouteRaidingList;
import com.quaronia.main.router.routers.RouteRechargeResult;
import com.quaronia.main.router.routers.RouteSHSkuDetail;
import com.quaronia.main.router.routers.RouteSHSkuList;
import com.quaronia.main.router.routers.RouteSHSkuPurchase;
import com.quaronia.main.router.routers.RouteSHSkuSortList;
import com.quaronia.main.router.routers.RouteSearchFriends;
import com.quaronia.main.router.routers.RouteSellAdjustDialog;
import com.quaronia.main.router.routers.RouteSellGoatAdjustDialog;
import com.quaronia.main.router.routers.RouteServiceHelp;
import com.quaronia.main.router.routers.RouteShow;
import com.quaronia.main.router.routers.RouteShowAllStock;
import com.quaronia.main.router.routers.RouteSkuBrandRank;
import com.quaronia.main.router.routers.RouteSkuCategorySearch;
import com.quaronia.main.router.routers.RouteSkuChannelDetail;
import com.quaronia.main.router.routers.RouteSkuComing;
import com.quaronia.main.router.routers.RouteSkuCouponDialog;
import com.quaronia.main.router.routers.RouteSkuDealNewRecord;
import com.quaronia.main.router.routers.RouteSkuDealRecord;
import com.quaronia.main.router.routers.RouteSkuDetail;
import com.quaronia.main.router.routers.RouteSkuRank;
import com.quaronia.main.router.routers.RouteSkuSearch;
import com.quaronia.main.router.routers.RouteSkuSearchV1;
import com.quaronia.main.router.routers.RouteSlideDiscover;
import com.quaronia.main.router.routers.RouteSneakerBid;
import com.quaronia.main.router.routers.RouteSneakerBidOfferPrice;
import com.quaronia.main.router.routers.RouteSneakerBuySize;
import com.quaronia.main.router.routers.RouteSneakerCategory;
import com.quaronia.main.router.routers.RouteSneakerClothesSellEntrance;
import com.quaronia.main.router.routers.RouteSneakerComment;
import com.quaronia.main.router.routers.RouteSneakerLatestSaleList;
import com.quaronia.main.router.routers.RouteSneakerNormalRecommend;
import com.quaronia.main.router.routers.RouteSneakerOrderMessage;
import com.quaronia.main.router.routers.RouteSneakerPurchase;
import com.quaronia.main.router.routers.RouteSneakerPurchaseV2;
import com.quaronia.main.router.routers.RouteSneakerRecommend;
import com.quaronia.main.router.routers.RouteSneakerRecommendList;
import com.quaronia.main.router.routers.RouteSneakerSale;
import com.quaronia.main.router.routers.RouteSneakerSaleCalendar;
import com.quaronia.main.router.routers.RouteSneakerSell;
import com.quaronia.main.router.routers.RouteSneakerSellEntrance;
import com.quaronia.main.router.routers.RouteSneakerSetting;
import com.quaronia.main.router.routers.RouteSneakerShoesSellEntrance;
import com.quaronia.main.router.routers.RouteSneakerTrade;
import com.quaronia.main.router.routers.RouteSneakerUgcList;
import com.quaronia.main.router.routers.RouteSneakerUsedRecommend;
import com.quaronia.main.router.routers.RouteStartPublish;
import com.quaronia.main.router.routers.RouteSticker;
import com.quaronia.main.router.routers.RouteStorageApply;
import com.quaronia.main.router.routers.RouteStorageRecords;
import com.quaronia.main.router.routers.RouteSystemChat;
import com.quaronia.main.router.routers.RouteTagDetail;
import com.quaronia.main.router.routers.RouteTagPhotos;
import com.quaronia.main.router.routers.RouteTopicDetail;
import com.quaronia.main.router.routers.RouteTraceEntrance;
import com.quaronia.main.router.routers.RouteTradeDynamic;
import com.quaronia.main.router.routers.RouteTransferGoodsBatchImport;
import com.quaronia.main.router.routers.RouteTransferGoodsManageList;
import com.quaronia.main.router.routers.RouteTwoDegreeUsers;
import com.quaronia.main.router.routers.RouteUser;
import com.quaronia.main.router.routers.RouteUserLiveProfile;
import com.quaronia.main.router.routers.RouteUserReplayList;
import com.quaronia.main.router.routers.RouteWantList;
import com.quaronia.main.router.routers.RouteWantedArtPage;
import com.quaronia.main.router.routers.RouteWantedPage;
import com.quaronia.main.router.routers.RouteZanUserListForShow;
import com.quaronia.main.router.routers.RouterCall;
import com.quaronia.main.router.routers.RouterDiscover;
import com.quaronia.main.router.routers.RouterHomeHotPage;
import com.quaronia.main.router.routers.RouterLiveFeedback;
import com.quaronia.main.router.routers.RouterMyCoin;
import com.quaronia.main.router.routers.RouterMyProfit;
import com.quaronia.main.router.routers.RouterOrderReceiveAppraisalPublish;
import com.quaronia.main.router.routers.RouterOrderSendGoods;
import com.quaronia.main.router.routers.RouterPackBuyMyList;
import com.quaronia.main.router.routers.RouterPackBuySaleList;
import com.quaronia.main.router.routers.RouterPreSellDetailList;
import com.quaronia.main.router.routers.RouterProbationLive;

import com.quaronia.main.router.routers.RouteGroupChat;
import com.quaronia.main.router.routers.RouteStoryCellDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the route classes known to the router.
 */
public final class RouteRegistry {
    /**
     * Builds and returns a new ArrayList on every call, so callers share no state and one caller's
     * edits never reach another. The list is never null and, with the entries below, never empty.
     * It holds 207 class literals, one per add call. No class is loaded or instantiated beyond
     * what referencing its literal requires. Every entry needs both an import above and an add
     * call below; an import without an add leaves that class out of the result.
     */
    public static List<Class> getRouteClasses() {
        // The list uses the raw Class type, so the compiler checks only that each entry is a class
        // literal, and any type can be appended and returned. ArrayList keeps insertion order and
        // gives each entry a stable index: the first add lands at index 0, the next at index 1,
        // and so on. ArrayList also accepts duplicates, so adding a class a second time would give
        // it two entries rather than being ignored.
        List<Class> clazzList = new ArrayList<>();
        // This entry is imported from com.quaronia.main.data.enumerable, not from the routers package
        // that every other entry comes from. The list takes any class regardless of package, so
        // this one sits alongside the rest with no extra handling.
        clazzList.add(RouteCustomerComplaintFakeSend.class);
        // From here the entries follow no alphabetical or grouping order, so the order of the
        // imports says nothing about positions in the result. For example, RouteSHSkuSortList
        // lands at index 1 because exactly one add comes before it. Inserting a new add above this
        // line would push it to index 2 and shift every later entry up by one as well.
        clazzList.add(RouteSHSkuSortList.class);
        // Classes whose names start with Router instead of Route are added the same way. The list
        // applies no naming rule, so the prefix affects neither whether a class appears nor where.
        clazzList.add(RouterOrderSendGoods.class);
        clazzList.add(RouteBatchSale.class);
        clazzList.add(RouteOwnRank.class);
        clazzList.add(RouteBindPhoneNumber.class);
        clazzList.add(RouteWantedPage.class);
        clazzList.add(RouteUserLiveProfile.class);
        clazzList.add(RouteFashionArtSell.class);
        clazzList.add(RouteEvaluateList.class);
        clazzList.add(RouteLive.class);
        clazzList.add(RouteBatchSellNowDetailV2.class);
        clazzList.add(RouteSneakerSell.class);
        clazzList.add(RouteDynamicList.class);
        clazzList.add(RouteSkuDealRecord.class);
        clazzList.add(RouteMypurchase.class);
        clazzList.add(RouteSneakerSetting.class);
        clazzList.add(RouteDirectBidMyStockList.class);
        clazzList.add(RouteSneakerShoesSellEntrance.class);
        clazzList.add(RouteGoatRank.class);
        clazzList.add(RouteTradeDynamic.class);
        clazzList.add(RouteDiscoverLives.class);
        clazzList.add(RouteSneakerUsedRecommend.class);
        clazzList.add(RouteMain.class);
        clazzList.add(RouterPreSellDetailList.class);
        clazzList.add(RouteSkuRank.class);
        clazzList.add(RouteBidAdjustDialog.class);
        clazzList.add(RouterProbationLive.class);
        clazzList.add(RouteAuctionList.class);
        // RouteDirectBidListV2 and RouteDirectBidList, which is added further down, are separate
        // classes and each gets its own entry. Nothing here merges or pairs versioned names, so
        // removing one add call leaves the other class registered. The same holds for the other
        // suffixed names in this list, such as RouteSneakerPurchaseV2 beside RouteSneakerPurchase
        // and RouteAppraisalBrandV2 beside RouteAppraisalBrand.
        clazzList.add(RouteDirectBidListV2.class);
        clazzList.add(RouteLiveList.class);
        clazzList.add(RouteAppraisalService.class);
        clazzList.add(RoutePersonalTagDetail.class);
        clazzList.add(RouteEmoticonGroup.class);
        clazzList.add(RouteTwoDegreeUsers.class);
        clazzList.add(RouteOrderReceive.class);
        clazzList.add(RouteMedalDetailList.class);
        clazzList.add(RouteLikeNotice.class);
        clazzList.add(RouteSellAdjustDialog.class);
        clazzList.add(RouteSkuDealNewRecord.class);
        clazzList.add(RouteOldProductProblem.class);
        clazzList.add(RouteTransferGoodsManageList.class);
        clazzList.add(RoutePrivacy.class);
        clazzList.add(RouteSkuDetail.class);
        clazzList.add(RouteRechargeResult.class);
        clazzList.add(RouteSneakerPurchaseV2.class);
        clazzList.add(RouterPackBuyMyList.class);
        clazzList.add(RouteBrandSku.class);
        clazzList.add(RouteGoatQueryPrice.class);
        clazzList.add(RouteAppraiserHome.class);
        clazzList.add(RouteSHSkuList.class);
        clazzList.add(RouteRaidDetail.class);
        clazzList.add(RouteSkuSearch.class);
        clazzList.add(RouteBatchBuy.class);
        clazzList.add(RouteLiveFM.class);
        clazzList.add(RouteSneakerBidOfferPrice.class);
        clazzList.add(RouteSkuBrandRank.class);
        clazzList.add(RouteCertify.class);
        clazzList.add(RouteSneakerBuySize.class);
        clazzList.add(RouteInputPreSellInviteCode.class);
        clazzList.add(RouteAppraisalBrandV2.class);
        clazzList.add(RouterDiscover.class);
        clazzList.add(RouteAppraisalTakeOrder.class);
        clazzList.add(RouteQiyuSelectOrder.class);
        clazzList.add(RouteChat.class);
        clazzList.add(RouteL2PwdModify.class);
        clazzList.add(RouteDiscoverSearch.class);
        clazzList.add(RouteBidV3.class);
        clazzList.add(RouteSneakerBid.class);
        clazzList.add(RouteCouponHistory.class);
        clazzList.add(RouteSHSkuPurchase.class);
        clazzList.add(RouteTopicDetail.class);
        clazzList.add(RouteWantedArtPage.class);
        clazzList.add(RouteCustomerService.class);
        clazzList.add(RouteWantList.class);
        clazzList.add(RouteSneakerRecommend.class);
        clazzList.add(RouterMyProfit.class);
        clazzList.add(RouteSHSkuDetail.class);
        clazzList.add(RouteBatchPreview.class);
        clazzList.add(RouteTransferGoodsBatchImport.class);
        clazzList.add(RouteCardTrendList.class);
        clazzList.add(RouteCoupon.class);
        clazzList.add(RouteKFChat.class);
        clazzList.add(RouteBatchBuyOfferDetail.class);
        clazzList.add(RouteCustomerServiceChangeAddress.class);
        clazzList.add(RouteBrand.class);
        clazzList.add(RouteBlackList.class);
        clazzList.add(RouteProgressCenter.class);
        clazzList.add(RouteError.class);
        clazzList.add(RouteMyNiceResale.class);
        clazzList.add(RouterLiveFeedback.class);
        clazzList.add(RouteCommonFollowingUsers.class);
        clazzList.add(RouteSneakerComment.class);
        clazzList.add(RoutePrivacyCollection.class);
        clazzList.add(RouteMyPromiseSellList.class);
        clazzList.add(RouteAppraisalPostDetail.class);
        clazzList.add(RouteOwnList.class);
        clazzList.add(RouteMyTransferGoodsSearchList.class);
        clazzList.add(RouteBatchBuyOrderDetail.class);
        clazzList.add(RouteChatByUid.class);
        clazzList.add(RouteL2PwdSetting.class);
        clazzList.add(RouteOwnedPage.class);
        clazzList.add(RouteBatchOperationRecordDetail.class);
        clazzList.add(RouteSneakerUgcList.class);
        clazzList.add(RouteStorageApply.class);
        clazzList.add(RouteAppraisalBrand.class);
        clazzList.add(RouteApplyFollow.class);
        clazzList.add(RouteServiceHelp.class);
        clazzList.add(RouteAppraisalErrorFeedBackList.class);
        clazzList.add(RouteEventNotification.class);
        clazzList.add(RouteFaTicket.class);
        clazzList.add(RouteShowAllStock.class);
        clazzList.add(RouteLoginFeedback.class);
        clazzList.add(RouteSellGoatAdjustDialog.class);
        clazzList.add(RouteBatchBuyOfferAdjust.class);
        clazzList.add(RouteDepositRecord.class);
        clazzList.add(RouteNoticeCenter.class);
        clazzList.add(RouteStartPublish.class);
        clazzList.add(RouteSneakerNormalRecommend.class);
        clazzList.add(RoutePromiseSellApplyDetail.class);
        clazzList.add(RouteSlideDiscover.class);
        clazzList.add(RouteDirectBidList.class);
        clazzList.add(RouteHeighestLowestPrice.class);
        clazzList.add(RouteZanUserListForShow.class);
        clazzList.add(RouteBatchOperationRecord.class);
        clazzList.add(RouteSystemChat.class);
        clazzList.add(RouteUserReplayList.class);
        clazzList.add(RouteSneakerOrderMessage.class);
        clazzList.add(RouterPackBuySaleList.class);
        clazzList.add(RouteAddressManage.class);
        clazzList.add(RoutePopPage.class);
        clazzList.add(RouteSneakerCategory.class);
        clazzList.add(RouteAccount.class);
        clazzList.add(RouteHonestAccount.class);
        clazzList.add(RoutePromiseSellHome.class);
        clazzList.add(RouteFriendsDynamic.class);
        clazzList.add(RoutePreSale.class);
        clazzList.add(RouteShow.class);
        clazzList.add(RouteSneakerSellEntrance.class);
        clazzList.add(RouteTagPhotos.class);
        clazzList.add(RouteSkuCouponDialog.class);
        clazzList.add(RouteEmoticonManage.class);
        clazzList.add(RouteStorageRecords.class);
        clazzList.add(RouteAbout.class);
        clazzList.add(RoutePlaybackDetail.class);
        clazzList.add(RoutePromiseSellApplyList.class);
        clazzList.add(RouterHomeHotPage.class);
        clazzList.add(RoutePoint.class);
        clazzList.add(RouterMyCoin.class);
        clazzList.add(RouteCardBookDetail.class);
        clazzList.add(RouteSkuComing.class);
        clazzList.add(RouteSneakerPurchase.class);
        clazzList.add(RouteMainCard.class);
        clazzList.add(RouterCall.class);
        clazzList.add(RouterOrderReceiveAppraisalPublish.class);
        clazzList.add(RouteApplyAfterSale.class);
        clazzList.add(RouteFeedback.class);
        clazzList.add(RouteRaidingList.class);
        clazzList.add(RouteSkuSearchV1.class);
        clazzList.add(RoutePointCustom.class);
        clazzList.add(RouteNewFriend.class);
        clazzList.add(RouteFlawSortList.class);
        clazzList.add(RouteSneakerSale.class);
        clazzList.add(RouteBatchSellNowV2.class);
        clazzList.add(RouteNewHighestPrice.class);
        clazzList.add(RouteMyAppraisalService.class);
        clazzList.add(RouteSearchFriends.class);
        clazzList.add(RouteCommonTag.class);
        clazzList.add(RouteQuoteList.class);
        clazzList.add(RouteMyBatchBidList.class);
        clazzList.add(RouteL2PwdVerify.class);
        clazzList.add(RouteGoodPriceBuyList.class);
        clazzList.add(RouteSneakerRecommendList.class);
        clazzList.add(RouteFashionArt.class);
        clazzList.add(RouteLiveReplay.class);
        clazzList.add(RouteUser.class);
        clazzList.add(RouteEditUserInfo.class);
        clazzList.add(RouteTagDetail.class);
        clazzList.add(RouteDealDialog.class);
        clazzList.add(RouteSkuChannelDetail.class);
        clazzList.add(RouteSneakerLatestSaleList.class);
        clazzList.add(RouteCollect.class);
        clazzList.add(RouteMyStorageList.class);
        clazzList.add(RouteLogin.class);
        clazzList.add(RouteEmoticonStore.class);
        clazzList.add(RouteCustomTag.class);
        clazzList.add(RouteImproveOldProduct.class);
        clazzList.add(RouteSticker.class);
        clazzList.add(RouteSneakerSaleCalendar.class);
        clazzList.add(RouteModifyExpress.class);
        clazzList.add(RouteBidAdjustPriceV3.class);
        clazzList.add(RouteCustomerServiceChangeExpressNum.class);
        clazzList.add(RouteAppraisalPublish.class);
        clazzList.add(RouteModifyAddress.class);
        clazzList.add(RouteGrowthWithdraw.class);
        clazzList.add(RouteOrderReceiveDetail.class);
        clazzList.add(RouteGuaPresaleList.class);
        clazzList.add(RouteSneakerClothesSellEntrance.class);
        clazzList.add(RouteSkuCategorySearch.class);
        clazzList.add(RouteFashionArtTrade.class);
        clazzList.add(RouteFuturesList.class);
        clazzList.add(RouteOfficialNotice.class);
        clazzList.add(RouteSneakerTrade.class);
        // This is the last entry in the main run. The blank line after it only separates the two
        // entries whose imports sit in their own block. It has no effect on the list, which keeps
        // appending in the same way.
        clazzList.add(RouteTraceEntrance.class);

        // These two are added after every other entry, so they fill the final indexes:
        // RouteGroupChat at size minus two and RouteStoryCellDetail at size minus one. Inserting a
        // new add above this pair shifts both by one. Appending a new add below them leaves their
        // indexes unchanged, but they are then no longer last.
        clazzList.add(RouteGroupChat.class);
        clazzList.add(RouteStoryCellDetail.class);
        // The ArrayList is returned directly rather than wrapped, so the caller gets a modifiable
        // list and can add, remove or reorder entries. Because each call builds a new list, those
        // edits stay with that caller's instance.
        return clazzList;
    }
}
