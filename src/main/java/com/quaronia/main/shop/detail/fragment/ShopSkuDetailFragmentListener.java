/*
 * Receives user actions from the SKU detail screen's list and turns them into navigation, dialogs,
 * comment requests or analytics events. It reads and changes state kept on the host
 * ShopSkuDetailFragment, such as detail, skuId, adapter, layoutManager, pendingCommentRequest and
 * replyRefs. Most handlers route a URL or start an activity for the current detail. Comment
 * actions build SkuCommentDataManager.CommentRequest objects and pass them to
 * ShopSkuDetailActivity.showCommentInput when that activity hosts the fragment. Four actions
 * (clickOwn, clickWant, gotoAddUsedSku and gotoPublish) each build a join point from a static part
 * prepared in the static initializer, and their around methods run the real handler only for a
 * logged-in visitor. Deletions are confirmed in a dialog and applied to the host only after the
 * server call completes.
 */
package com.quaronia.main.shop.detail.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.utils.ArrayUtils;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.QuoteInfo;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.login.visitor.AspectJCheckIsLogin;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.detail.QuoteListActivity_;
import com.quaronia.main.shop.detail.ShopSkuCommentActivity_;
import com.quaronia.main.shop.detail.ShopSkuDetailActivity;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.detail.ShopSkuPostListActivity_;
import com.quaronia.main.shop.detail.UserListActivity_;
import com.quaronia.main.shop.detail.dialog.ShopSkuAddCommentDialog;
import com.quaronia.main.shop.enumerable.ArtSizeData;
import com.quaronia.main.shop.enumerable.DetailSize;
import com.quaronia.main.shop.enumerable.OwnershipType;
import com.quaronia.main.shop.enumerable.ShopBrand;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuReplyComment;
import com.quaronia.main.shop.helper.SkuCommentDataManager;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.search.fragments.SkuSearchResultFragment;
import com.quaronia.main.shop.skulist.RecommendSkuListActivity_;
import com.quaronia.router.api.BaseRouteHandler;
import com.quaronia.ui.popups.PopupManager;
import com.quaronia.utils.Log;

import login.LoginChecker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

/**
 * Its only instance state is the host reference; all screen state it touches lives on the
 * fragment.
 */
class ShopSkuDetailFragmentListener extends ShopSkuDetailListener {
    private static JoinPoint.StaticPart publishStaticPart;
    private static JoinPoint.StaticPart clickOwnStaticPart;
    private static JoinPoint.StaticPart clickWantStaticPart;
    private static JoinPoint.StaticPart addUsedSkuStaticPart;
    /**
     * Fragment whose fields and methods most handlers read or change; it also supplies the Context
     * for routing and dialogs.
     */
    final ShopSkuDetailFragment host;

    static {
        // Must run before any clickOwn, clickWant, gotoAddUsedSku or gotoPublish call, because
        // each passes its static part to Factory.makeJP.
        initStaticParts();
    }

    ShopSkuDetailFragmentListener(ShopSkuDetailFragment fragment) {
        this.host = fragment;
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onAddressTapped() {
        // Logs the tap first, then opens the recommended list keyed by the current detail id;
        // detail is not null-checked here, so it must be loaded before this runs.
        this.host.logDetailTap("all_browse_recommend");
        RecommendSkuListActivity_.intentFor(this.host.getContext()).title("相关推荐").source("recommendList").recommendId(String.valueOf(this.host.detail.id)).setFragmentType(SkuSearchResultFragment.ResultType.SNEAKER_RECOMMEND_LIST).start();
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public SkuDetail getSkuDetail() {
        return this.host.detail;
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onHeaderClicked(View view) {
        // Builds the goods-type popup from the clicked view and shows it as a drop-down.
        PopupManager.showAsDropDown(this.host.getContext(), this.host.buildGoodsTypePopup(view));
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onBuyClicked() {
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onTabSelected(int position) {
        // Image preview happens only when the fragment sits inside ShopSkuDetailActivity; in any
        // other host the tab change does nothing.
        if (this.host.getActivity() instanceof ShopSkuDetailActivity) {
            ((ShopSkuDetailActivity) this.host.getActivity()).previewImages(position);
        }
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onLoadingChanged(boolean loading) {
        // Comment entry needs three things: showPublishInfoDialogIfNeeded returns false,
        // LoginChecker allows proceeding, and detail is loaded; if any fails, nothing happens.
        if (!PrivacyUtils.showPublishInfoDialogIfNeeded() && LoginChecker.canProceed() && this.host.detail != null) {
            if (loading) {
                if (ShopSkuDetailActivity.isCommentWithShowEnabled()) {
                    // The pending request lives on the host and is reused across calls, so fields
                    // set on it earlier are kept; only a null request, images list or quoted
                    // comment is created fresh.
                    if (this.host.pendingCommentRequest == null) {
                        this.host.pendingCommentRequest = new SkuCommentDataManager.CommentRequest();
                    }
                    if (this.host.pendingCommentRequest.images == null) {
                        this.host.pendingCommentRequest.images = new ArrayList<>();
                    }
                    if (this.host.pendingCommentRequest.quotedComment == null) {
                        this.host.pendingCommentRequest.quotedComment = new SkuComment();
                    }
                    // The type is reset to COMMENT on every call, even when a reused request held
                    // another type.
                    this.host.pendingCommentRequest.type = SkuCommentDataManager.CommentType.COMMENT;
                    // The request carries a fresh SkuDetail holding only skuId, not the loaded
                    // detail object.
                    SkuDetail detailSkuDetail = new SkuDetail();
                    detailSkuDetail.id = this.host.skuId;
                    this.host.pendingCommentRequest.sku = detailSkuDetail;
                    // Both branches return, so the dialog path below is never reached while
                    // comment-with-show is enabled, even when the host is another activity.
                    if (this.host.getActivity() instanceof ShopSkuDetailActivity) {
                        ((ShopSkuDetailActivity) this.host.getActivity()).showCommentInput(this.host.pendingCommentRequest, -1, 0);
                        return;
                    }
                    return;
                }
                // The scroll offset is captured before the dialog opens so
                // SkuCommentDialogListener can restore it on cancel, success or error.
                int position = this.host.getScrollOffset();
                ShopSkuAddCommentDialog.show(this.host.getChildFragmentManager(), this.host.detail, new SkuCommentDialogListener(this, position));
                return;
            }
            try {
                // When loading is false, a new request is built on each call with the full loaded
                // detail and no viewpoint, and shown at (-1, -1); nothing is stored on the host.
                SkuCommentDataManager.CommentRequest request = new SkuCommentDataManager.CommentRequest();
                request.type = SkuCommentDataManager.CommentType.COMMENT;
                request.sku = this.host.detail;
                request.images = new ArrayList<>();
                request.viewpoint = null;
                if (this.host.getActivity() instanceof ShopSkuDetailActivity) {
                    ((ShopSkuDetailActivity) this.host.getActivity()).showCommentInput(request, -1, -1);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onQuoteClicked(QuoteInfo data) {
        try {
            // Only a quote with a non-empty link opens the viewer; a null quote or an empty link
            // is ignored.
            if (data != null && !TextUtils.isEmpty(data.link)) {
                String ids = data.showId;
                int startIndex = 0;
                // Collects the showId of every quote in the adapter so the viewer can page through
                // all of them from the tapped one; for example, quotes a, b and c with b tapped
                // give ids "a,b,c" and startIndex 1.
                if (this.host.adapter != null && this.host.adapter.getItemCount() > 0) {
                    List<IndexedItem> items = this.host.adapter.getItems();
                    List<String> qList = new ArrayList<>();
                    for (IndexedItem item : items) {
                        // Items reporting position 16 are cast to QuoteInfo; an item of another
                        // class with that value would throw, and the catch below would cancel
                        // navigation.
                        if (item.getPosition() == 16) {
                            QuoteInfo quoteInfo = (QuoteInfo) item.getItem();
                            qList.add(String.valueOf(quoteInfo.showId));
                            // If the same showId appears more than once, the last match sets
                            // startIndex.
                            if (quoteInfo.showId.equals(data.showId)) {
                                startIndex = qList.size() - 1;
                            }
                        }
                    }
                    // When no quote items are found, ids stays the tapped showId alone and
                    // startIndex stays 0.
                    if (!qList.isEmpty()) {
                        ids = ArrayUtils.join(qList.toArray(), ",");
                    }
                }
                // The JSON extra carries an empty nextkey and the sku id.
                JSONObject object = new JSONObject();
                object.put("nextkey", "");
                object.put("id", host.skuId);
                Router.handleUrlWithContext(Router.showCommentUri(ids, ShowListFragmentType.SHOP_SKU_QUOTE, CommentMode.NORMAL, object, startIndex, 0), this.host.getContext());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onEmptyClicked() {
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onRetryClicked() {
        // Opens the quote list for the current detail; detail is dereferenced without a null
        // check, so a missing detail throws here.
        QuoteListActivity_.intentBuilder(this.host.getActivity()).setId(this.host.detail.id).title(this.host.detail.name).start();
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onAllCommentsClicked() {
        // Passes id, comment count and name from the loaded detail; a null detail throws here.
        ShopSkuCommentActivity_.intentBuilder(this.host.getActivity()).setId(this.host.detail.id).setCommentNum(this.host.detail.commentNum).setName(this.host.detail.name).start();
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onEndTipShown() {
        this.host.scrollToRecommendTab();
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onReplyLikeClicked(SkuComment comment, SkuReplyComment reply, int x, int y) {
        try {
            // Reuses a request already kept for this comment and reply pair when findReplyRef
            // finds one; otherwise builds a REPLY request with an empty quoted reply.
            SkuCommentDataManager.CommentRequest request = this.host.findReplyRef(comment, reply);
            if (request == null) {
                request = new SkuCommentDataManager.CommentRequest();
                request.type = SkuCommentDataManager.CommentType.REPLY;
                request.sku = this.host.detail;
                request.comment = comment;
                request.replyComment = reply;
                request.quotedReply = new SkuReplyComment();
            }
            // The request is appended to replyRefs in both cases, then shown at the tapped x and y
            // coordinates when the host is ShopSkuDetailActivity.
            this.host.replyRefs.add(request);
            if (this.host.getActivity() instanceof ShopSkuDetailActivity) {
                ((ShopSkuDetailActivity) this.host.getActivity()).showCommentInput(request, x, y);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onCommentClicked(SkuComment comment) {
        try {
            // Deletion starts only from the positive button; the lambda captures the tapped
            // comment, so the confirmed item is the one that was clicked.
            AlertDialogHelper.builder(this.host.getContext()).setContent("确认要删除评论吗？").setNegativeText(this.host.getResources().getString(R.string.cancel)).setPositiveText(this.host.getResources().getString(R.string.ok)).setPositiveListener(v -> confirmDeleteComment(comment, v)).setNegativeListener(new AlertDialogHelper.EmptyClickListener()).show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onFollowChanged(boolean followed) {
        if (this.host.layoutManager != null) {
            // Scrolling is enabled only while followed is true; with a null layoutManager the call
            // does nothing.
            this.host.layoutManager.setScrollEnabled(followed);
        }
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onReplyDeleted(SkuComment comment, SkuReplyComment reply) {
        try {
            // Follows the same confirm-then-delete flow as comments, but confirmDeleteReply calls
            // the reply endpoint and then removes the reply from its parent comment.
            AlertDialogHelper.builder(this.host.getContext()).setContent("确认要删除回复吗？").setNegativeText(this.host.getResources().getString(R.string.cancel)).setPositiveText(this.host.getResources().getString(R.string.ok)).setPositiveListener(v -> confirmDeleteReply(reply, comment, v)).setNegativeListener(new AlertDialogHelper.EmptyClickListener()).show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onSkuDetailClicked(SkuDetail detail) {
        if (detail != null) {
            // A non-empty detailUrl takes precedence; otherwise a sneaker detail URI is built from
            // the object. The recommend click is logged in both cases, but nothing happens for a
            // null detail.
            if (!TextUtils.isEmpty(detail.detailUrl)) {
                Router.handleUrlWithContext(Uri.parse(detail.detailUrl), this.host.getContext());
            } else {
                Router.handleUrlWithContext(Router.sneakerDetailUri(detail), this.host.getContext());
            }
            this.host.logRecommendClick();
        }
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onShowClicked(Show show) {
        // The analytics scene module is set before openShowList runs.
        SceneModuleConfig.setCurrentModule("goods_profile_photo_wall");
        this.host.openShowList(show);
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onMoreClicked() {
        // Without a loaded detail, neither the tap log nor the navigation happens.
        if (this.host.detail != null) {
            this.host.logDetailTap("all_browse_sec_hand");
            Router.handleUrlWithContext(Router.secondhandSortUri(this.host.detail, "from_detail"), this.host.getContext());
        }
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onUserClicked(User user) {
        try {
            // Any exception while building or handling the user URI is printed and swallowed.
            Router.handleUrlWithContext(Router.userUri(user), this.host.getContext());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onShopDataClicked(OwnershipType type) {
        try {
            // The intent is started from the fragment with the detail id and the tapped ownership
            // type; a null detail throws inside the try and is only printed.
            this.host.startActivity(UserListActivity_.createBuilder(this.host.getContext()).withId(this.host.detail.id).withType(type).get());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onRefresh() {
        // Returns early when detail is not loaded; onCommentsTapped also takes this path.
        if (this.host.detail == null) {
            return;
        }
        ShopSkuPostListActivity_.intentBuilder(this.host.getContext()).goodsId(this.host.detail.id).start();
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onSizeClicked(DetailSize size) {
        // Logs the size click, then asks the host to select the size with a fixed label string.
        NiceLogAgent.onXLogEvent("clickGoodsSize", null);
        this.host.selectSize(size, "全码");
    }

    /**
     * Starts with request code 100 through the fragment, so Android delivers the result to the
     * fragment's onActivityResult; the owned flow uses this.
     */
    private void startActivityForResult100(Intent intent) {
        this.host.startActivityForResult(intent, 100);
    }

    /**
     * Starts with request code 101 through the activity, so the result goes to the activity's
     * onActivityResult; nothing starts when the fragment is detached. The wanted flow uses this.
     */
    private void startActivityForResult101(Intent intent) {
        if (this.host.getActivity() != null) {
            this.host.getActivity().startActivityForResult(intent, 101);
        }
    }

    @Override
    @CheckLogin(desc = "ShopSkuDetailFragment.clickOwn")
    public void clickOwn(SkuDetail skuDetail) {
        // Builds a join point from clickOwnStaticPart, with this as both caller and target and
        // skuDetail as the argument, then lets aroundClickOwn decide whether the body runs.
        JoinPoint joinPointMakeJP = Factory.makeJP(clickOwnStaticPart, this, this, skuDetail);
        aroundClickOwn(this, skuDetail, joinPointMakeJP, AspectJCheckIsLogin.aspectOf(), (ProceedingJoinPoint) joinPointMakeJP);
    }

    private static final Object aroundClickOwn(ShopSkuDetailFragmentListener listener, SkuDetail skuDetail, JoinPoint joinPoint, AspectJCheckIsLogin aspectJCheckIsLogin, ProceedingJoinPoint proceedingPoint) {
        // Login state is read once here and drives both the login prompt and the decision to run
        // the handler.
        boolean hasLogin = VisitorUtils.isLogin();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
        try {
            MethodSignature methodSignature = (MethodSignature) proceedingPoint.getSignature();
            Class<?> thisClass = methodSignature.getDeclaringType();
            Method methodExecute = methodSignature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + methodExecute);
            // The annotation is found by reflection on the method the static part describes; a
            // reflection failure is printed and skips the login prompt, but a logged-in visitor
            // still gets the handler.
            CheckLogin annotation = methodExecute.getAnnotation(CheckLogin.class);
            if (annotation != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("className:");
                sb.append(thisClass != null ? thisClass.getName() : "");
                sb.append(",CheckLogin(");
                sb.append(annotation.desc());
                sb.append(", ");
                sb.append(annotation.needToLogin());
                sb.append(") ");
                Log.i("AspectJCheckIsLogin", sb.toString());
                // Only a logged-out visitor on a method whose annotation asks for login is sent to
                // login; the action itself is not resumed here afterwards.
                if (!hasLogin && annotation.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // A logged-in visitor runs the handler and returns early, so the end log line appears only
        // when the visitor is logged out or the handler threw.
        if (hasLogin) {
            try {
                handleClickOwn(listener, skuDetail, proceedingPoint);
                return null;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");
        return null;
    }

    private static final void handleClickOwn(ShopSkuDetailFragmentListener listener, SkuDetail skuDetail, JoinPoint joinPoint) {
        // Needs the same privacy and LoginChecker gates as commenting, plus a non-null skuDetail
        // whose ownedWantedData has a non-empty ownedUrl and ownedClickEnable set; otherwise the
        // tap is ignored without logging.
        if (!PrivacyUtils.showPublishInfoDialogIfNeeded() && LoginChecker.canProceed() && skuDetail != null) {
            SkuDetail.OwnedWantedData dataSkuDetail = skuDetail.ownedWantedData;
            if (!(dataSkuDetail == null || TextUtils.isEmpty(dataSkuDetail.ownedUrl) || !skuDetail.ownedWantedData.ownedClickEnable)) {
                NiceLogAgent.onXLogEvent("clickGoodsHave", null);
                try {
                    // The route handler starts the intent the URL resolves to with request code
                    // 100 from the fragment.
                    Router.handleUrl(Uri.parse(skuDetail.ownedWantedData.ownedUrl), new BaseRouteHandler(listener.host.getContext(), intent -> listener.startActivityForResult100(intent)));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    private static void initStaticParts() {
        // Each static part records the method kind, name, declaring class, parameter types and
        // names, and return type; the around methods' reflective @CheckLogin lookup relies on
        // these strings matching this class's real methods.
        Factory factory = new Factory("ShopSkuDetailFragment.java", ShopSkuDetailFragmentListener.class);
        publishStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "gotoPublish", "com.quaronia.main.shop.detail.fragment.ShopSkuDetailFragmentListener", "", "", "", "void"), 346);
        clickOwnStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickOwn", "com.quaronia.main.shop.detail.fragment.ShopSkuDetailFragmentListener", "com.quaronia.main.shop.enumerable.SkuDetail", "skuDetail", "", "void"), 429);
        clickWantStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickWant", "com.quaronia.main.shop.detail.fragment.ShopSkuDetailFragmentListener", "com.quaronia.main.shop.enumerable.SkuDetail", "skuDetail", "", "void"), 454);
        addUsedSkuStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "gotoAddUsedSku", "com.quaronia.main.shop.detail.fragment.ShopSkuDetailFragmentListener", "", "", "", "void"), 675);
    }

    private void confirmDeleteComment(SkuComment comment, View v) {
        // The host's comment list changes only in the completion callback, after the server delete
        // finishes.
        ShopSkuApi.deleteComment(comment).subscribe(() -> deleteComment(comment));
    }

    private void confirmDeleteReply(SkuReplyComment reply, SkuComment comment, View v) {
        // Reply removal also waits for the server call to complete.
        ShopSkuApi.deleteReplyComment(reply).subscribe(() -> deleteReply(comment, reply));
    }

    private void deleteReply(SkuComment comment, SkuReplyComment reply) throws Exception {
        this.host.removeReply(comment, reply);
    }

    private void deleteComment(SkuComment comment) throws Exception {
        this.host.removeComment(comment);
    }

    @Override
    @CheckLogin(desc = "ShopSkuDetailFragment.clickWant")
    public void clickWant(SkuDetail skuDetail) {
        // Uses the same join-point setup as clickOwn, with clickWantStaticPart.
        JoinPoint joinPoint = Factory.makeJP(clickWantStaticPart, this, this, skuDetail);
        aroundClickWant(this, skuDetail, joinPoint, AspectJCheckIsLogin.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Matches aroundClickOwn except that the logged-in path calls handleClickWant.
     */
    private static final Object aroundClickWant(ShopSkuDetailFragmentListener listener, SkuDetail skuDetail, JoinPoint joinPoint, AspectJCheckIsLogin aspectJCheckIsLogin, ProceedingJoinPoint proceedingPoint) {
        boolean hasLogin = VisitorUtils.isLogin();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
        try {
            MethodSignature methodSignature = (MethodSignature) proceedingPoint.getSignature();
            Class<?> thisClass = methodSignature.getDeclaringType();
            Method methodExecute = methodSignature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + methodExecute);
            CheckLogin annotation = methodExecute.getAnnotation(CheckLogin.class);
            if (annotation != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("className:");
                sb.append(thisClass != null ? thisClass.getName() : "");
                sb.append(",CheckLogin(");
                sb.append(annotation.desc());
                sb.append(", ");
                sb.append(annotation.needToLogin());
                sb.append(") ");
                Log.i("AspectJCheckIsLogin", sb.toString());
                if (!hasLogin && annotation.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (hasLogin) {
            try {
                handleClickWant(listener, skuDetail, proceedingPoint);
                return null;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");
        return null;
    }

    private static final void handleClickWant(ShopSkuDetailFragmentListener listener, SkuDetail skuDetail, JoinPoint joinPoint) {
        if (!PrivacyUtils.showPublishInfoDialogIfNeeded() && LoginChecker.canProceed() && skuDetail != null) {
            SkuDetail.OwnedWantedData dataSkuDetail = skuDetail.ownedWantedData;
            // Mirrors handleClickOwn with wantedUrl and wantedClickEnable, logs a different event,
            // and starts the routed intent from the activity with request code 101.
            if (!(dataSkuDetail == null || TextUtils.isEmpty(dataSkuDetail.wantedUrl) || !skuDetail.ownedWantedData.wantedClickEnable)) {
                NiceLogAgent.onXLogEvent("clickGoodsWantButton", null);
                try {
                    Router.handleUrl(Uri.parse(skuDetail.ownedWantedData.wantedUrl), new BaseRouteHandler(listener.host.getContext(), intent -> listener.startActivityForResult101(intent)));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    @Override
    @CheckLogin(desc = "ShopSkuDetailFragment.gotoAddUsedSku")
    public void gotoAddUsedSku() {
        // The method takes no arguments, so the join point holds only this.
        JoinPoint joinPoint = Factory.makeJP(addUsedSkuStaticPart, this, this);
        aroundAddUsedSku(this, joinPoint, AspectJCheckIsLogin.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Uses the same login flow as aroundClickOwn; the logged-in path calls handleAddUsedSku.
     */
    private static final Object aroundAddUsedSku(ShopSkuDetailFragmentListener listener, JoinPoint joinPoint, AspectJCheckIsLogin aspectJCheckIsLogin, ProceedingJoinPoint proceedingPoint) {
        boolean hasLogin = VisitorUtils.isLogin();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
        try {
            MethodSignature methodSignature = (MethodSignature) proceedingPoint.getSignature();
            Class<?> thisClass = methodSignature.getDeclaringType();
            Method methodExecute = methodSignature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + methodExecute);
            CheckLogin annotation = methodExecute.getAnnotation(CheckLogin.class);
            if (annotation != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("className:");
                sb.append(thisClass != null ? thisClass.getName() : "");
                sb.append(",CheckLogin(");
                sb.append(annotation.desc());
                sb.append(", ");
                sb.append(annotation.needToLogin());
                sb.append(") ");
                Log.i("AspectJCheckIsLogin", sb.toString());
                if (!hasLogin && annotation.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (hasLogin) {
            try {
                handleAddUsedSku(listener, proceedingPoint);
                return null;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");
        return null;
    }

    private static final void handleAddUsedSku(ShopSkuDetailFragmentListener listener, JoinPoint joinPoint) {
        // Unlike handlePublish, this checks detail for null before building the second-hand sale
        // URI.
        if (!PrivacyUtils.showPublishInfoDialogIfNeeded() && LoginChecker.canProceed() && listener.host.detail != null) {
            Router.handleUrlWithContext(Router.sneakerSecSaleUri(listener.host.detail), listener.host.getContext());
        }
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onArtSizeClicked(@NonNull ArtSizeData data) {
        this.host.showSpecifications(data);
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onRelatedShowTypeClicked(SkuDetail.RelatedShowType type) {
        // Clears the host's paging cursor, then reloads the collapsed posts.
        this.host.nextPageCursor = "";
        this.host.loadCollapsePosts();
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onBrandClicked(ShopBrand brand) {
        // Navigates to the brand page built from the tapped brand.
        Router.handleUrlWithContext(Router.sneakerBrandUri(brand), this.host.getContext());
    }

    @Override
    @CheckLogin(desc = "ShopSkuDetailFragment.gotoPublish")
    public void gotoPublish() {
        // Builds the join point for gotoPublish from publishStaticPart.
        JoinPoint joinPointMakeJP = Factory.makeJP(publishStaticPart, this, this);
        aroundPublish(this, joinPointMakeJP, AspectJCheckIsLogin.aspectOf(), (ProceedingJoinPoint) joinPointMakeJP);
    }

    /**
     * Uses the same login flow as aroundClickOwn; the logged-in path calls handlePublish.
     */
    private static final Object aroundPublish(ShopSkuDetailFragmentListener listener, JoinPoint joinPoint, AspectJCheckIsLogin aspectJCheckIsLogin, ProceedingJoinPoint proceedingPoint) {
        boolean hasLogin = VisitorUtils.isLogin();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
        try {
            MethodSignature methodSignature = (MethodSignature) proceedingPoint.getSignature();
            Class<?> thisClass = methodSignature.getDeclaringType();
            Method methodExecute = methodSignature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + methodExecute);
            CheckLogin annotation = methodExecute.getAnnotation(CheckLogin.class);
            if (annotation != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("className:");
                sb.append(thisClass != null ? thisClass.getName() : "");
                sb.append(",CheckLogin(");
                sb.append(annotation.desc());
                sb.append(", ");
                sb.append(annotation.needToLogin());
                sb.append(") ");
                Log.i("AspectJCheckIsLogin", sb.toString());
                if (!hasLogin && annotation.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (hasLogin) {
            try {
                handlePublish(listener, proceedingPoint);
                return null;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");
        return null;
    }

    private static final void handlePublish(ShopSkuDetailFragmentListener listener, JoinPoint joinPoint) {
        // Detail is not null-checked here: a missing detail throws from toSku inside the try and
        // is printed, and the tap is not logged because logging follows navigation.
        if (!PrivacyUtils.showPublishInfoDialogIfNeeded() && LoginChecker.canProceed()) {
            try {
                Router.handleUrlWithContext(Router.publishSkuUri(listener.host.detail.toSku()), listener.host.getContext());
                listener.host.logDetailTap("add_photo");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override // com.quaronia.main.shop.detail.ShopSkuDetailListener
    public void onCommentsTapped() {
        // Behaves exactly like onRefresh: with a loaded detail, it opens the post list for the
        // goods id.
        onRefresh();
    }
}
