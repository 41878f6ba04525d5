/*
 * Shows one sticker group as a header (cover image, title, subtitle and an optional tap hint)
 * above a grid of its items, with a mask overlay and close and share actions. The generated
 * subclass must bind the views before anything else runs. setData then fills the header according
 * to the group's type, picks the grid's column count, sets the list margins through
 * updateListMargin and installs a new adapter whose item clicks go to a listener built around this
 * view. Clicking the content shares the current package or template group, and closing posts an
 * event on the default EventBus.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.data.adapters.PhotoEditPanelStickerContentAdapter;
import com.quaronia.main.helpers.events.CloseStickerContentFragmentEvent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.AppUtils;
import unnamed.StickerContent;
import unnamed.StickerShareHelper;
import unnamed.ContentItemClickListener;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * PhotoEditorStickerContentView:贴纸内容view
 */
@EViewGroup
public class PhotoEditorStickerContentView extends RelativeLayout {

    /**
     * 封面图片
     */
    @ViewById
    protected SquareDraweeView coverImage;

    /**
     * 标题文本
     */
    @ViewById
    protected TextView titleText;

    /**
     * 副标题文本
     */
    @ViewById
    protected TextView subtitleText;

    /**
     * 提示点击文本
     */
    @ViewById
    protected TextView hintText;


    /**
     * 遮罩
     */
    @ViewById
    protected View maskView;
    @ViewById
    public RecyclerView stickerRecyclerView;

    /**
     * Group shown by this view; null until setData runs, and onContentClick does nothing while it
     * is null.
     */
    public StickerContent data;

    private GridLayoutManager layoutManager;

    private PhotoEditPanelStickerContentAdapter adapter;

    /**
     * Rebuilt on every setData call and handed to that call's new adapter.
     */
    private PhotoEditPanelStickerContentAdapter.OnItemClickListener itemClickListener;

    public PhotoEditorStickerContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs the injected views to be bound already, since it touches coverImage and
     * stickerRecyclerView directly. Each call replaces the layout manager, listener and adapter,
     * so calling it again fully rebinds the grid.
     */
    public void setData(StickerContent data) {
        this.data = data;
        this.itemClickListener = new ContentItemClickListener(this);

        coverImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        stickerRecyclerView.setHasFixedSize(true);
        stickerRecyclerView.setItemAnimator(new DefaultItemAnimator());

        try {
            // Paster packages get a 4-column grid and template groups a 2-column grid. History
            // groups use a bundled asset as cover and never show the hint. Any exception thrown in
            // these branches, such as from a null package on the data, is printed, and the method
            // carries on with whatever layoutManager already holds.
            if (this.data.type == StickerContent.StickerGroupType.PASTER_PACKAGE
                    || this.data.type == StickerContent.StickerGroupType.RECOMMEND_PASTERS) {
                this.coverImage.setUri(Uri.parse(this.data.pasterPackage.iconUrl));
                this.titleText.setText(this.data.pasterPackage.name);
                this.subtitleText.setText(this.data.pasterPackage.description);
                Context context = this.getContext();
                this.layoutManager = new GridLayoutManager(context, 4);
                this.updateListMargin(this.data.pasterPackage.showHint);
            } else if (this.data.type == StickerContent.StickerGroupType.TEMPLATE_GROUP) {
                this.coverImage.setUri(Uri.parse(this.data.templateGroup.smallPic));
                this.titleText.setText(this.data.templateGroup.nameCn);
                this.subtitleText.setText(this.data.templateGroup.introCn);
                Context context = this.getContext();
                this.layoutManager = new GridLayoutManager(context, 2);
                this.updateListMargin(this.data.templateGroup.showHint);
            } else if (this.data.type == StickerContent.StickerGroupType.PASTER_HISTORY_PACKAGE) {
                this.coverImage.setUri(AppUtils.getAssetUri("ui/ic_sticker_history.png"));
                this.titleText.setText(this.data.pasterPackage.name);
                this.subtitleText.setText(this.data.pasterPackage.description);
                this.layoutManager = new GridLayoutManager(this.getContext(), 4);
                this.updateListMargin(false);
            } else {
                // Other group types only get the 4-column grid; the header views keep whatever
                // they showed before.
                this.layoutManager = new GridLayoutManager(this.getContext(), 4);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.stickerRecyclerView.setLayoutManager(this.layoutManager);
        StickerContent p = this.data;
        // Item width scales 640 out of 1440 with the screen: on a 1080 px wide screen this is 640
        // * 1080 / 1440 = 480.
        float width = (640 * DisplayUtils.getScreenWidth()) / 1440;
        // Screen width less 16dp, split four ways; if 16dp is 48 px on a 1080 px screen, this
        // gives (1080 - 48) / 4 = 258.
        float paddingHorizontal = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(16.0F)) / 4.0F;
        adapter = new PhotoEditPanelStickerContentAdapter(p, width, paddingHorizontal);
        adapter.setOnItemClickLitener(itemClickListener);
        stickerRecyclerView.setAdapter(adapter);
    }




    /**
     * Shares the group only for PASTER_PACKAGE and TEMPLATE_GROUP; recommended and history groups
     * do nothing on click.
     */
    @Click
    public final void onContentClick() {
        if (this.data != null) {
            if (this.data.type != StickerContent.StickerGroupType.PASTER_PACKAGE) {
                if (this.data.type == StickerContent.StickerGroupType.TEMPLATE_GROUP) {
                    StickerShareHelper.share(this.getContext(), this.stickerRecyclerView, this.data.templateGroup);
                }
            } else {
                StickerShareHelper.share(this.getContext(), this.stickerRecyclerView, this.data.pasterPackage);
            }
        }
    }

    @Click
    public static void onCloseClick() {
        EventBus.getDefault().post(new CloseStickerContentFragmentEvent());
    }


    /**
     * Keeps 8dp side margins on the list and adds an 80dp bottom margin only while the hint is
     * visible. The list's layout params must be RelativeLayout.LayoutParams or the cast fails.
     */
    private void updateListMargin(boolean shouldShowHintText) {
        RelativeLayout.LayoutParams rootLayoutParams = (RelativeLayout.LayoutParams) this.stickerRecyclerView.getLayoutParams();
        int paddingLeft = DisplayUtils.dp2px(8.0F);
        int paddingRight = DisplayUtils.dp2px(8.0F);
        int paddingBottom;

        if (shouldShowHintText) {
            this.hintText.setVisibility(View.VISIBLE);
            paddingBottom = DisplayUtils.dp2px(80.0F);
            rootLayoutParams.setMargins(paddingLeft, 0, paddingRight, paddingBottom);
        } else {
            this.hintText.setVisibility(View.GONE);
            paddingBottom = DisplayUtils.dp2px(0.0F);
            rootLayoutParams.setMargins(paddingLeft, 0, paddingRight, paddingBottom);
        }

        // Setting the params back is what makes the new margins take effect in layout.
        this.stickerRecyclerView.setLayoutParams(rootLayoutParams);
    }




    public final void showMask() {
        this.maskView.setVisibility(View.VISIBLE);
    }

    public final void hideMask() {
        // INVISIBLE rather than GONE, so hiding the mask leaves the rest of the layout where it
        // is.
        this.maskView.setVisibility(View.INVISIBLE);
    }
}
