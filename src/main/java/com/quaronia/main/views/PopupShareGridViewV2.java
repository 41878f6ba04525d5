/*
 * Share popup with a five-column grid of share channels, a cancel button, an optional free-gift
 * banner and a preview of dynamic content. The channel types and LiveShareMenu come from the
 * constructor. Once the views are bound, initViews builds the adapter from them, hides the grid if
 * there are no channels, fills the gift banner and sizes the preview. A tapped grid item forwards
 * its channel type, together with the stored ShareBase and Activity, to the channel listener.
 * setShareBase updates the preview for TradeDynamic data and relies on initViews having already
 * found dynamicShareView.
 */
package com.quaronia.main.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.PopupShareAdapter;
import com.quaronia.main.data.enumerable.TradeDynamic;
import com.quaronia.main.feed.views.DynamicShareView;
import com.quaronia.main.helpers.listeners.RecyclerItemClickListener;
import com.quaronia.main.live.gift.data.LiveShareMenu;
import com.quaronia.main.share.popups.view.ShareChannelItemView;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_popup_share_v2)
public class PopupShareGridViewV2 extends RelativeLayout {
    public static interface OnShareChannelClickListener {
        public void onShareChannelClick(ShareChannelType channelType, ShareBase data, Activity activity);
    }

    public interface OnCancelClickListener {
        void onCancel();
    }

    private static final String TAG = "PopupShareGridViewV2";

    @ViewById(R.id.share_list_view)
    protected RecyclerView shareList;

    @ViewById(R.id.btn_cancel)
    protected Button cancelButton;

    /**
     * Not bound by annotation; it is looked up in initDynamicShare and stays null until then.
     */
    protected DynamicShareView dynamicShareView;

    @ViewById(R.id.layout_free_gift)
    protected View freeGiftLayout;

    @ViewById(R.id.free_gift_title)
    protected TextView freeGiftTitle;

    @ViewById(R.id.free_gift_desc)
    protected TextView freeGiftDesc;

    @ViewById(R.id.free_gift_icon)
    protected RemoteDraweeView freeGiftIcon;

    private Activity activity;

    private OnShareChannelClickListener shareChannelListener;

    private OnCancelClickListener cancelListener;

    private PopupShareAdapter shareAdapter;

    private List<ShareChannelType> shareChannelTypes;

    private ShareBase shareBase;

    /**
     * May be null, in which case bindFreeGift does nothing.
     */
    private LiveShareMenu liveShareMenu;

    /**
     * Reads the tapped item from its ShareChannelItemView, so every grid child must be one.
     * shareChannelListener is called without a null check, so setListener must come first.
     * shareBase and activity are passed as whatever was last set, possibly null.
     */
    private final RecyclerItemClickListener.OnItemClickListener itemClickListener = new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            PopupShareAdapter.ShareItem item = ((ShareChannelItemView) view).getData();
            Log.d(TAG, "key is: " + item.channelType);
            shareChannelListener.onShareChannelClick(item.channelType, shareBase, activity);
        }
    };

    /**
     * Leaves liveShareMenu null, so no gift banner is bound, and starts with no channels, so the
     * grid is hidden.
     */
    public PopupShareGridViewV2(Context context) {
        super(context);
        this.shareChannelTypes = new ArrayList<>();
    }

    public PopupShareGridViewV2(Context context, ShareChannelType[] shareTypes, LiveShareMenu shareMenu) {
        super(context, null);
        // A null array and an empty array both give an empty list. Otherwise the elements are
        // copied into a new list, so later changes to the array do not reach it.
        if (shareTypes != null && shareTypes.length != 0) {
            this.shareChannelTypes = new ArrayList<>(Arrays.asList(shareTypes));
        } else {
            this.shareChannelTypes = new ArrayList<>();
        }
        this.liveShareMenu = shareMenu;
    }

    /**
     * Returning true without calling super consumes every hover event here, so none reach the
     * child views.
     */
    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        return true;
    }

    /**
     * 初始化界面上动态分享
     */
    private void initDynamicShare() {
        // The cast and the lookups run inside the try, so a missing view or missing params lands
        // in the catch and nothing is resized.
        dynamicShareView = (DynamicShareView) findViewById(R.id.view_dynamic_share);
        try {
            ViewGroup.LayoutParams params = dynamicShareView.getLayoutParams();

            int width = ScreenUtils.getScreenWidthPx();
            // Makes the preview square at screen width.
            params.height = width;

            ImageView ivCover = (ImageView) dynamicShareView.findViewById(R.id.iv_cover);

            ViewGroup.LayoutParams ivParams = ivCover.getLayoutParams();
            // The cover gets what is left after 162 dp. At 1080 px and a density of 3, that is
            // 1080 - 486 = 594 px.
            int ivCoverHeight = width - ScreenUtils.dp2px(162.0f);
            ivParams.height = ivCoverHeight;
        } catch (Exception e) {
            Log.e("", "");
        }
    }

    private void bindFreeGift() {
        // Without a menu, the banner keeps whatever visibility the layout gives it.
        if (this.liveShareMenu == null) {
            return;
        }

        this.freeGiftLayout.setVisibility(VISIBLE);
        this.freeGiftTitle.setText(this.liveShareMenu.title);
        this.freeGiftDesc.setText(this.liveShareMenu.content);
        this.freeGiftIcon.setUri(Uri.parse(this.liveShareMenu.iconUrl));
    }

    public Activity getActivity() {
        return this.activity;
    }

    /**
     * Protected so a subclass can supply another manager; the default puts five channels in each
     * row.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getContext(), 5);
    }

    @Click(R.id.btn_cancel)
    protected void onCancelClick() {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel();
        }
    }

    @AfterViews
    protected void initViews() {
        // The channel list is turned into an array for the adapter, which also receives the menu.
        shareAdapter = new PopupShareAdapter(getContext(),
                this.shareChannelTypes.toArray(new ShareChannelType[this.shareChannelTypes.size()]), liveShareMenu);
        shareList.setLayoutManager(getLayoutManager());
        shareList.setAdapter(shareAdapter);
        shareList.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), this.itemClickListener));
        // With no channels, the grid is removed from layout rather than shown empty.
        if (this.shareChannelTypes.size() == 0) {
            shareList.setVisibility(GONE);
        }
        bindFreeGift();
        initDynamicShare();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(OnShareChannelClickListener listener) {
        this.shareChannelListener = listener;
    }

    public void setOnBtnCancelClickListener(OnCancelClickListener l) {
        this.cancelListener = l;
    }

    public void setShareBase(ShareBase shareData) {
        this.shareBase = shareData;
        // Only TradeDynamic data refreshes the preview; other ShareBase types are just stored for
        // the click handler.
        if (this.shareBase instanceof TradeDynamic) {
            //更新内容
            this.dynamicShareView.setData((TradeDynamic) this.shareBase);
        }
    }
}
