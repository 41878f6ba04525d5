/*
 * Shows a section banner with a title and an add button, driven by a SkuDetail.ContentConfig and
 * an int type set through setType. Type 1 uses the ugc config for the title and opens publishing
 * when the button is clicked. Type 9 uses the comment config for the title and button text, and a
 * click calls onLoadingChanged(true). Any other type, including the default -1, leaves the view
 * unchanged and ignores clicks.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_detail_banner_can_config)
public class DetailBannerCanConfigView extends BaseItemView {

    public static final String TAG = "DetailBannerCanConfigView";

    @ViewById(R.id.tv_title)
    protected TextView titleView;

    @ViewById(R.id.btn_add)
    protected Button addButton;

    private ShopSkuDetailListener listener;
    /**
     * Must be set through setType before bindData or a click has any effect.
     */
    private int type = -1;

    @Override
    protected void bindData() {
        if (data != null && data.getItem() != null && data.getItem() instanceof SkuDetail.ContentConfig) {
            SkuDetail.ContentConfig contentConfig = (SkuDetail.ContentConfig) data.getItem();
            try {
                switch (type) {
                    case 1:
                        if (contentConfig.ugcConfig != null) {
                            // This local variable hides the inherited data field inside the case.
                            SkuDetail.CommonConfig data = contentConfig.ugcConfig;
                            String title;

                            // The count is added only when there is a title and extraTime is
                            // positive: "Photos" with 5 gives "Photos(5)", and with 0 gives just
                            // "Photos".
                            if (!TextUtils.isEmpty(data.title) && data.extraTime > 0 ) {
                                title = String.format("%s(%s)", data.title, data.extraTime);
                            } else {
                                title = data.title;
                            }
                            titleView.setText(title);
                        }
                        break;
                    case 9:
                        if (contentConfig.commentConfig != null) {
                            SkuDetail.CommonConfig data = contentConfig.commentConfig;
                            String tag;
                            if (!TextUtils.isEmpty(data.title) && data.extraTime > 0 ) {
                                tag = String.format("%s(%s)", data.title, data.extraTime);
                            } else {
                                tag = data.title;
                            }
                            titleView.setText(tag);
                            // Only type 9 sets the button text; for type 1 it keeps the layout's
                            // text.
                            addButton.setText(data.add);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Click(R.id.btn_add)
    protected void onAddClicked() {
        // Without a listener, a click does nothing.
        if (this.listener != null) {
            try {
                switch (type) {
                    case 1:
                        this.listener.gotoPublish();
                        break;
                    case 9:
                        this.listener.onLoadingChanged(true);
                        break;
                    default:
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public DetailBannerCanConfigView(Context context) {
        super(context);
    }

    public DetailBannerCanConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailBannerCanConfigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void setupViews() {
        // Runs after the views are bound, so the banner is always at least 54dp tall.
        this.setMinimumHeight(ScreenUtils.dp2px(54));
    }

    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }
}
