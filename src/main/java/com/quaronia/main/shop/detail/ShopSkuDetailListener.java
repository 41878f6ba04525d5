/*
 * Defines the callback class that the item detail screen's views and adapters report user actions
 * to. Every method does nothing, canReplyComment answers false and getSkuDetail returns null, so a
 * subclass overrides only the events it cares about and inherits harmless defaults for the rest.
 * QuoteListAdapter and ShopSkuCommentAdapter each hold one instance and hand it to the item views
 * they create. No state is kept here, so call order does not matter to this base class.
 */
package com.quaronia.main.shop.detail;

import android.view.View;

import androidx.annotation.NonNull;

import com.quaronia.main.data.enumerable.DetailScoreBean;
import com.quaronia.main.data.enumerable.QuoteInfo;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.shop.detail.views.DetailScoreVoteView;
import com.quaronia.main.shop.enumerable.ArtSizeData;
import com.quaronia.main.shop.enumerable.DetailSize;
import com.quaronia.main.shop.enumerable.OwnershipType;
import com.quaronia.main.shop.enumerable.ShopBrand;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuReplyComment;

/**
 * Concrete rather than abstract, so an instance can be created without overriding anything.
 */
public class ShopSkuDetailListener {

    public void onRefresh() {

    }

    public void onLoadingChanged(boolean isRefresh) {

    }

    public void clickWant(SkuDetail shopSkuDetail) {

    }

    public void clickOwn(SkuDetail skuDetailWrapper) {

    }

    public void onFollowChanged(boolean isFollow) {

    }

    public void onCommentsTapped() {

    }

    public void onHeaderClicked(View view) {

    }

    public void onBuyClicked() {

    }

    public void onCommentClicked(SkuComment comment) {

    }

    /**
     * Takes both the parent comment and the reply, plus their list positions, so an override can
     * update the matching row in place.
     */
    public void onReplyLikeClicked(SkuComment comment, SkuReplyComment replyComment, int commentPostion, int replyPosition) {

    }

    public void onReplyClicked(SkuComment comment, SkuReplyComment replyComment) {

    }

    public void onReplyDeleted(SkuComment comment, SkuReplyComment commentReply) {

    }

    /**
     * The default answers false, so replying is refused unless a subclass allows it.
     */
    public boolean canReplyComment(SkuComment skuComment) {
        return false;
    }

    public void onMoreClicked() {

    }

    public void onUserClicked(User user) {

    }

    public void gotoAddUsedSku() {

    }

    public void onBrandClicked(ShopBrand brand) {

    }

    public void onAddressTapped() {

    }

    public void onTabSelected(int position) {

    }

    public void gotoPublish() {

    }

    public void onShopDataClicked(OwnershipType payload) {

    }

    public void onRelatedShowTypeClicked(SkuDetail.RelatedShowType type) {

    }

    public void onScoreVote(DetailScoreVoteView scoreVoteView, View view, String voteChoice, DetailScoreBean score) {

    }

    public void onShowClicked(Show show) {

    }

    public void onQuoteClicked(QuoteInfo quote) {

    }

    public void onSkuDetailClicked(SkuDetail skuDetail) {

    }

    public void onSizeClicked(DetailSize size) {

    }

    public void onArtSizeClicked(@NonNull ArtSizeData data) {

    }

    /**
     * The default returns null, so a caller must handle a missing detail unless a subclass
     * supplies one.
     */
    public SkuDetail getSkuDetail() {
        return null;
    }

    public void onEmptyClicked() {

    }

    public void onRetryClicked() {

    }

    public void onEndTipShown() {

    }

    public void onLoadMore() {

    }

    public void onAllCommentsClicked() {

    }

    /**
     * Tells the listener that a popup of the detail screen was closed.
     */
    public void setPopupClosed(boolean closed) {

    }
}
