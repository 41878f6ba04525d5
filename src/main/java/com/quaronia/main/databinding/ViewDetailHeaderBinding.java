/*
 * Gives typed access to the views of a detail header whose root is a RelativeLayout. The layout
 * holds image pagers and banners, a list, and several groups of label, number and text views. The
 * inflate methods inflate R.layout.view_detail_header and hand the tree to bind. bind resolves
 * thirty child views by id, one after another, and creates the binding only when every one is
 * found. On the first id that is absent, bind throws a NullPointerException naming that id. The
 * private constructor just stores the resolved views, so the fields are final and fixed for the
 * life of the binding.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.detail.views.DetailHeaderUserView_;
import com.quaronia.main.shop.detail.views.ScrollBannerView_;
import com.quaronia.ui.DrawableCenterTextView;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

/**
 * ViewBinding for view_detail_header.xml.
 */
public final class ViewDetailHeaderBinding implements ViewBinding {
    /**
     * The one view not found by id. bind casts the view it receives to RelativeLayout and getRoot
     * returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RemoteDraweeView activityBannerIcon;

    /**
     * imgCheck and imgIdentify share the type ScrollBannerView_ and differ only by id. Swapping
     * their ids in bind would compile and silently swap the two fields.
     */
    @NonNull
    public final ScrollBannerView_ imgCheck;

    @NonNull
    public final ScrollBannerView_ imgIdentify;

    @NonNull
    public final RecycleBlockIndicator indicator;

    @NonNull
    public final LinearLayout layoutInfoRows;

    @NonNull
    public final LinearLayout llLatestDeal;

    @NonNull
    public final LinearLayout llLatestDealV2;

    @NonNull
    public final LinearLayout llOwnAndWant;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed LinearLayout despite its prefix. bind casts the view with id rl_feedback to
     * LinearLayout, so the layout must declare a LinearLayout or a subclass there.
     */
    @NonNull
    public final LinearLayout rlFeedback;

    /**
     * By contrast this one is cast to RelativeLayout. Each field's type must match the view class
     * declared for its id in the layout.
     */
    @NonNull
    public final RelativeLayout rlFeedbackAndGoodsInfoTips;

    @NonNull
    public final DrawableCenterTextView tvAllDeal;

    @NonNull
    public final NiceEmojiTextView tvDescription;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView tvGoodsInfoTips;

    @NonNull
    public final NiceEmojiTextView tvLatestDealPrice;

    @NonNull
    public final NiceEmojiTextView tvLatestDealSize;

    /**
     * tvLatest*, tvOfficial* and tvRate* form three parallel label, number and text triples. Each
     * of the nine views is looked up by its own id, and all are required.
     */
    @NonNull
    public final TextView tvLatestLabel;

    @NonNull
    public final TextView tvLatestNum;

    @NonNull
    public final TextView tvLatestText;

    @NonNull
    public final TextView tvOfficialLabel;

    @NonNull
    public final TextView tvOfficialNum;

    @NonNull
    public final TextView tvOfficialText;

    @NonNull
    public final TextView tvRateLabel;

    @NonNull
    public final TextView tvRateNum;

    @NonNull
    public final TextView tvRateText;

    /**
     * viewOwnedUser and viewWantedUser share the type DetailHeaderUserView_, so the same swap risk
     * applies to them as to imgCheck and imgIdentify.
     */
    @NonNull
    public final DetailHeaderUserView_ viewOwnedUser;

    @NonNull
    public final DetailHeaderUserView_ viewWantedUser;

    @NonNull
    public final ViewPager viewpagerImages;

    @NonNull
    public final SmartRefreshHorizontal viewpagerRefresh;

    /**
     * Parameter order matches the argument list in bind. Eleven parameters are TextView and five
     * are LinearLayout, so a reordering would still compile and cross-wire fields. Changes here
     * and in bind's return must be made together.
     */
    private ViewDetailHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull RemoteDraweeView activityBannerIcon, @NonNull ScrollBannerView_ imgCheck,
            @NonNull ScrollBannerView_ imgIdentify, @NonNull RecycleBlockIndicator indicator,
            @NonNull LinearLayout layoutInfoRows, @NonNull LinearLayout llLatestDeal,
            @NonNull LinearLayout llLatestDealV2, @NonNull LinearLayout llOwnAndWant,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout rlFeedback,
            @NonNull RelativeLayout rlFeedbackAndGoodsInfoTips, @NonNull DrawableCenterTextView tvAllDeal,
            @NonNull NiceEmojiTextView tvDescription, @NonNull TextView tvFeedback,
            @NonNull TextView tvGoodsInfoTips, @NonNull NiceEmojiTextView tvLatestDealPrice,
            @NonNull NiceEmojiTextView tvLatestDealSize, @NonNull TextView tvLatestLabel,
            @NonNull TextView tvLatestNum, @NonNull TextView tvLatestText,
            @NonNull TextView tvOfficialLabel, @NonNull TextView tvOfficialNum,
            @NonNull TextView tvOfficialText, @NonNull TextView tvRateLabel,
            @NonNull TextView tvRateNum, @NonNull TextView tvRateText,
            @NonNull DetailHeaderUserView_ viewOwnedUser, @NonNull DetailHeaderUserView_ viewWantedUser,
            @NonNull ViewPager viewpagerImages, @NonNull SmartRefreshHorizontal viewpagerRefresh) {
        this.rootView = rootView;
        this.activityBannerIcon = activityBannerIcon;
        this.imgCheck = imgCheck;
        this.imgIdentify = imgIdentify;
        this.indicator = indicator;
        this.layoutInfoRows = layoutInfoRows;
        this.llLatestDeal = llLatestDeal;
        this.llLatestDealV2 = llLatestDealV2;
        this.llOwnAndWant = llOwnAndWant;
        this.recyclerView = recyclerView;
        this.rlFeedback = rlFeedback;
        this.rlFeedbackAndGoodsInfoTips = rlFeedbackAndGoodsInfoTips;
        this.tvAllDeal = tvAllDeal;
        this.tvDescription = tvDescription;
        this.tvFeedback = tvFeedback;
        this.tvGoodsInfoTips = tvGoodsInfoTips;
        this.tvLatestDealPrice = tvLatestDealPrice;
        this.tvLatestDealSize = tvLatestDealSize;
        this.tvLatestLabel = tvLatestLabel;
        this.tvLatestNum = tvLatestNum;
        this.tvLatestText = tvLatestText;
        this.tvOfficialLabel = tvOfficialLabel;
        this.tvOfficialNum = tvOfficialNum;
        this.tvOfficialText = tvOfficialText;
        this.tvRateLabel = tvRateLabel;
        this.tvRateNum = tvRateNum;
        this.tvRateText = tvRateText;
        this.viewOwnedUser = viewOwnedUser;
        this.viewWantedUser = viewWantedUser;
        this.viewpagerImages = viewpagerImages;
        this.viewpagerRefresh = viewpagerRefresh;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same root that bind received, typed as RelativeLayout.
        return rootView;
    }

    @NonNull
    public static ViewDetailHeaderBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a break it holds exactly the id whose view was
        // null.
        int id;
        // A break from any check leaves this block and skips the return, so only the first missing
        // view in lookup order is reported, even when several are absent.
        missingId: {
            id = R.id.activity_banner_icon;
            // The cast happens before the null check. A view with this id but another class throws
            // ClassCastException instead of the missing-view error.
            RemoteDraweeView activityBannerIcon = (RemoteDraweeView) rootView.findViewById(id);
            if (activityBannerIcon == null) {
                break missingId;
            }

            id = R.id.img_check;
            ScrollBannerView_ imgCheck = (ScrollBannerView_) rootView.findViewById(id);
            if (imgCheck == null) {
                break missingId;
            }

            id = R.id.img_identify;
            ScrollBannerView_ imgIdentify = (ScrollBannerView_) rootView.findViewById(id);
            if (imgIdentify == null) {
                break missingId;
            }

            id = R.id.indicator;
            RecycleBlockIndicator indicator = (RecycleBlockIndicator) rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.layout_info_rows;
            LinearLayout layoutInfoRows = (LinearLayout) rootView.findViewById(id);
            if (layoutInfoRows == null) {
                break missingId;
            }

            id = R.id.ll_latest_deal;
            LinearLayout llLatestDeal = (LinearLayout) rootView.findViewById(id);
            if (llLatestDeal == null) {
                break missingId;
            }

            // Looked up separately from ll_latest_deal. Both ids must exist in the tree, even if
            // only one of the two layouts is shown at a time.
            id = R.id.ll_latest_deal_v2;
            LinearLayout llLatestDealV2 = (LinearLayout) rootView.findViewById(id);
            if (llLatestDealV2 == null) {
                break missingId;
            }

            id = R.id.ll_own_and_want;
            LinearLayout llOwnAndWant = (LinearLayout) rootView.findViewById(id);
            if (llOwnAndWant == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Cast to LinearLayout to match the field type. A RelativeLayout with this id would
            // fail at this cast.
            id = R.id.rl_feedback;
            LinearLayout rlFeedback = (LinearLayout) rootView.findViewById(id);
            if (rlFeedback == null) {
                break missingId;
            }

            id = R.id.rl_feedback_and_goods_info_tips;
            RelativeLayout rlFeedbackAndGoodsInfoTips = (RelativeLayout) rootView.findViewById(id);
            if (rlFeedbackAndGoodsInfoTips == null) {
                break missingId;
            }

            id = R.id.tv_all_deal;
            DrawableCenterTextView tvAllDeal = (DrawableCenterTextView) rootView.findViewById(id);
            if (tvAllDeal == null) {
                break missingId;
            }

            id = R.id.tv_description;
            NiceEmojiTextView tvDescription = (NiceEmojiTextView) rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_feedback;
            TextView tvFeedback = (TextView) rootView.findViewById(id);
            if (tvFeedback == null) {
                break missingId;
            }

            id = R.id.tv_goods_info_tips;
            TextView tvGoodsInfoTips = (TextView) rootView.findViewById(id);
            if (tvGoodsInfoTips == null) {
                break missingId;
            }

            id = R.id.tv_latest_deal_price;
            NiceEmojiTextView tvLatestDealPrice = (NiceEmojiTextView) rootView.findViewById(id);
            if (tvLatestDealPrice == null) {
                break missingId;
            }

            id = R.id.tv_latest_deal_size;
            NiceEmojiTextView tvLatestDealSize = (NiceEmojiTextView) rootView.findViewById(id);
            if (tvLatestDealSize == null) {
                break missingId;
            }

            // The nine triple lookups run in label, number, text order for each group. If the
            // layout loses a whole group, the error names that group's label id.
            id = R.id.tv_latest_label;
            TextView tvLatestLabel = (TextView) rootView.findViewById(id);
            if (tvLatestLabel == null) {
                break missingId;
            }

            id = R.id.tv_latest_num;
            TextView tvLatestNum = (TextView) rootView.findViewById(id);
            if (tvLatestNum == null) {
                break missingId;
            }

            id = R.id.tv_latest_text;
            TextView tvLatestText = (TextView) rootView.findViewById(id);
            if (tvLatestText == null) {
                break missingId;
            }

            id = R.id.tv_official_label;
            TextView tvOfficialLabel = (TextView) rootView.findViewById(id);
            if (tvOfficialLabel == null) {
                break missingId;
            }

            id = R.id.tv_official_num;
            TextView tvOfficialNum = (TextView) rootView.findViewById(id);
            if (tvOfficialNum == null) {
                break missingId;
            }

            id = R.id.tv_official_text;
            TextView tvOfficialText = (TextView) rootView.findViewById(id);
            if (tvOfficialText == null) {
                break missingId;
            }

            id = R.id.tv_rate_label;
            TextView tvRateLabel = (TextView) rootView.findViewById(id);
            if (tvRateLabel == null) {
                break missingId;
            }

            id = R.id.tv_rate_num;
            TextView tvRateNum = (TextView) rootView.findViewById(id);
            if (tvRateNum == null) {
                break missingId;
            }

            id = R.id.tv_rate_text;
            TextView tvRateText = (TextView) rootView.findViewById(id);
            if (tvRateText == null) {
                break missingId;
            }

            // Both user views go through the same cast. An id pointing at a plain view of another
            // class would throw ClassCastException here.
            id = R.id.view_owned_user;
            DetailHeaderUserView_ viewOwnedUser = (DetailHeaderUserView_) rootView.findViewById(id);
            if (viewOwnedUser == null) {
                break missingId;
            }

            id = R.id.view_wanted_user;
            DetailHeaderUserView_ viewWantedUser = (DetailHeaderUserView_) rootView.findViewById(id);
            if (viewWantedUser == null) {
                break missingId;
            }

            id = R.id.viewpager_images;
            ViewPager viewpagerImages = (ViewPager) rootView.findViewById(id);
            if (viewpagerImages == null) {
                break missingId;
            }

            // Last lookup. A missing view here is reported only after all twenty-nine earlier
            // lookups have succeeded.
            id = R.id.viewpager_refresh;
            SmartRefreshHorizontal viewpagerRefresh = (SmartRefreshHorizontal) rootView.findViewById(id);
            if (viewpagerRefresh == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The root is cast to RelativeLayout
            // here, so a root of another class fails at this point.
            return new ViewDetailHeaderBinding((RelativeLayout) rootView, activityBannerIcon,
                    imgCheck, imgIdentify, indicator, layoutInfoRows, llLatestDeal, llLatestDealV2,
                    llOwnAndWant, recyclerView, rlFeedback, rlFeedbackAndGoodsInfoTips, tvAllDeal,
                    tvDescription, tvFeedback, tvGoodsInfoTips, tvLatestDealPrice,
                    tvLatestDealSize, tvLatestLabel, tvLatestNum, tvLatestText, tvOfficialLabel,
                    tvOfficialNum, tvOfficialText, tvRateLabel, tvRateNum, tvRateText,
                    viewOwnedUser, viewWantedUser, viewpagerImages, viewpagerRefresh);
        }
        // Resolves the failing id to a name of the form package:id/entry. For example, a missing
        // tv_rate_num ends the message with id/tv_rate_num, which points to the layout that lacks
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the root gets no parent-specific
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater. With true it would return the parent, not the
        // header root that bind expects.
        View root = inflater.inflate(R.layout.view_detail_header, parent, false);
        if (attachToParent) {
            // A caller passing true must also pass a non-null parent, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }
}
