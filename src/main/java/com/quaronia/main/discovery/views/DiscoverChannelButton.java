/*
 * Draws one discovery channel tile with an icon, a title, a numeric count badge and a "new" badge,
 * sized for a three-column grid. The constructor works out a fixed tile size from the screen and
 * window, and onMeasure forces that size. bindData passes a DiscoverMenuConfig to bindMenuConfig.
 * When the config shows the same icon, the icon and title are not reloaded; selection and badge
 * state are still updated, a selected tile's badges are cleared and persisted, the matching badge
 * is shown and the background is set. The view fields start null and are filled in by
 * DiscoverChannelButton_ once its layout is inflated.
 */
package com.quaronia.main.discovery.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.DiscoverMenuConfig;
import com.quaronia.main.helpers.events.DiscoverTabMsgCountEvent;
import com.quaronia.common.image.SquareDraweeView;

import unnamed.AppUtils;
import unnamed.BindableItem;
import unnamed.DisplayUtils;
import unnamed.ImageChangeListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DiscoverChannelButton extends RelativeLayout implements ImageChangeListener ,  BindableItem.Binder<DiscoverMenuConfig> {
    private static final String TAG = DiscoverChannelButton.class.getSimpleName();

    protected TextView titleView;

    protected SquareDraweeView iconView;

    protected RelativeLayout itemContainer;

    protected TextView countView;
    protected ImageView newBadgeView;

    /**
     * Last bound config. It is compared with the next one to decide whether the icon and title
     * need reloading.
     */
    private DiscoverMenuConfig menuConfig;
    private boolean isLocalIcon = false;
    private boolean isSameMenu = false;

    // 可变区域总宽度
    private int contentWidth = -1;
    // 可变区域总高度
    private int contentHeight = -1;

    /**
     * Tile size in pixels, -1 until the constructor computes it. onMeasure applies it only when
     * both width and height are set.
     */
    private int itemWidth = -1;
    private int itemHeight = -1;

    @Override
    public void bindData(DiscoverMenuConfig discoverMenuConfig) {
        bindMenuConfig(discoverMenuConfig);
    }

    public DiscoverChannelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (contentWidth == -1) {
            // Example: with a 1080 px wide screen, and dp2px giving 90 for 30 dp and 120 for 40
            // dp, contentWidth is 990 and itemWidth is (990 - 120) / 3 = 290.
            contentWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 30);
            itemWidth = (contentWidth - DisplayUtils.dp2px(context, 40)) / 3;
        }
        if (contentHeight == -1) {

            // getContext() is cast to Activity here, so the button has to be created with an
            // Activity context.
            Rect rect = new Rect();
            ((Activity) getContext()).getWindow().getDecorView()
                    .getWindowVisibleDisplayFrame(rect);

            int headHeight = DisplayUtils.dp2px(context, 117);

            // 顶部去掉标题栏和底部去掉底部栏
            contentHeight = rect.bottom
                    - headHeight - DisplayUtils.getStatusBarHeight(getContext());

            // Example: rect.bottom 2200, a header of 117 dp as 351 px and a 72 px status bar give
            // contentHeight 1777. Subtracting 96 dp as 288 px leaves 1489, so itemHeight is 496
            // after integer division.
            itemHeight = (contentHeight - DisplayUtils.dp2px(context, 96)) / 3;
        }
    }

    @Override
    protected void onMeasure(int i, int j) {
        // The super call still measures the children with the incoming specs. Only this view's own
        // size is then replaced by the fixed tile size.
        super.onMeasure(i, j);
        if (itemHeight != -1 && itemWidth != -1) {
            setMeasuredDimension(itemWidth, itemHeight);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private DiscoverChannelButton bindMenuConfig(DiscoverMenuConfig discoverMenuConfig) {
        // A null config returns null and leaves every view as it was.
        if (discoverMenuConfig == null) {
            return  null;
        }
        isLocalIcon = discoverMenuConfig.isLocal;

        // A matching icon string counts as the same menu. A null icon on the old config throws
        // inside the try, and the result falls back to not-same.
        try {
            isSameMenu = (menuConfig != null && (menuConfig.icon.equals(discoverMenuConfig.icon)));
        } catch (Exception e) {
            isSameMenu = false;
            e.printStackTrace();
        }


        // The identical object is also treated as the same menu, even when the icon comparison
        // above failed.
        if (menuConfig != null && menuConfig == discoverMenuConfig) {
            isSameMenu = true;
        }
        // Icon and title reload only on a change. The selection, badge and background steps below
        // run on every bind.
        menuConfig = discoverMenuConfig;
        // 本地icon
        if (!isSameMenu) {
            if (isLocalIcon) {
                iconView.setWebPEnabled(false);
                // -1 marks an absent local resource, and in that case the previous icon or title
                // is kept.
                if (menuConfig.localIconRes != -1) {
                    iconView.setImageResource(menuConfig.localIconRes);
                }

                if (menuConfig.localNameRes != -1) {
                    titleView.setText(menuConfig.localNameRes);
                }
            } else {
                titleView.setText(menuConfig.name);
                iconView.setWebPEnabled(true);
                // The remote icon is loaded by the image view, which reports back through this
                // button's ImageChangeListener methods.
                iconView.setUri(Uri.parse(menuConfig.icon));
                iconView.setOnImageChangeListener(this);
            }
        }


        // A selected tile consumes its badges. A count is posted on the EventBus as a
        // DiscoverTabMsgCountEvent carrying the count and 3, both counters are zeroed, and "0" is
        // stored under discover_menu_is_new_ plus the menu id.
        boolean isSelected = menuConfig.isSelected;
        titleView.setSelected(isSelected);
        // 选中状态的处理
        if (isSelected) {
            // 红点置0,通知父容器更新红点
            if (menuConfig.msgCount > 0) {
                // 数字红点
                EventBus.getDefault().post(new DiscoverTabMsgCountEvent(menuConfig.msgCount , 3));
                menuConfig.msgCount = 0;
                menuConfig.newFlag = 0;
                AppUtils.putString("discover_menu_is_new_" + menuConfig.id, "0");
            } else if (menuConfig.newFlag == 1) {
                // 新红点
                menuConfig.newFlag = 0;
                AppUtils.putString("discover_menu_is_new_" + menuConfig.id, "0");
            }
        }


        // 处理红点信息
        // 数字红点
        if (menuConfig.msgCount > 0) {
            // The count badge takes precedence: newBadgeView is only changed when the count is
            // zero.
            countView.setText(String.valueOf(menuConfig.msgCount));
            countView.setVisibility(View.VISIBLE);
        } else {
            countView.setVisibility(View.GONE);

            // 新红点
            if (menuConfig.newFlag == 1 && !AppUtils.getString("discover_menu_is_new_" + menuConfig.id, "").equals("0")) {
                // The new badge needs newFlag 1 and a stored value other than "0". Once a menu id
                // has been stored as "0", its badge stays hidden even if later configs set newFlag
                // again.
                newBadgeView.setVisibility(View.VISIBLE);
            } else {
                newBadgeView.setVisibility(View.GONE);
            }
        }


        // 背景
        if (menuConfig.bgType != 0) {
            // With bgType 0 the background is not touched, so it keeps whatever the layout or an
            // earlier bind set.
            if (isSelected) {
                itemContainer.setBackgroundResource(R.drawable.discover_channel_button_background_resource);
            } else {
                itemContainer.setBackgroundColor(getResources().getColor(R.color.discover_channel_button_color));
            }
        }

        return this;
    }

    /**
     * The progress and image-set callbacks are empty; only the interface requires them.
     */
    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onImageLoadError() {
        new StringBuilder("onImageLoadError  >>").append(menuConfig.name).append(";\turi>").append(menuConfig.icon);
    }

    @Override
    public void onImageSet(ImageInfo imageInfo) {

    }

}
