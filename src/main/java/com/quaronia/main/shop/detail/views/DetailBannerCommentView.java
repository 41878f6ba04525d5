/*
 * Shows a header row for a comment section: a title with an optional count, an add button, and a
 * tappable sort area with its own label. A caller sets the type and the listener, and bindData
 * fills the views from a SkuDetail.ContentConfig item. Only type 9 does anything, both when
 * binding and when handling the two clicks, which forward to the ShopSkuDetailListener. Each
 * type-9 branch runs inside a try that prints and swallows any exception, so a failure leaves the
 * views as they were.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.enumerable.SkuDetail;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_detail_banner_comment)
public class DetailBannerCommentView extends BaseItemView {

    public static final String TAG = "DetailBannerCanConfigView";

    @ViewById(R.id.tv_title)
    TextView titleView;

    @ViewById(R.id.ll_sort)
    LinearLayout sortLayout;

    @ViewById(R.id.tv_comment_sort)
    TextView commentSortView;

    @ViewById(R.id.btn_add)
    Button addButton;

    private ShopSkuDetailListener listener;

    /**
     * Starts at -1, which matches no case. Until setType(9) is called, bindData leaves the views
     * untouched and both clicks do nothing.
     */
    private int type = -1;

    public DetailBannerCommentView(Context context) {
        super(context);

    }

    public DetailBannerCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public DetailBannerCommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Both click handlers return before looking at the type when no listener has been set.
     */
    public void setListener(ShopSkuDetailListener listener){
        this.listener = listener;
    }

    @Click({R.id.btn_add})
    protected void onAddClick() {
        // For type 9 a tap passes true to onLoadingChanged. Every other type ignores the tap.
        if(listener == null){
            return;
        }

        try{
            switch (this.type){
                case 9:
                    this.listener.onLoadingChanged(true);
                    break;

                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Click({R.id.ll_sort})
    protected void onSortClick() {
        // sortLayout is checked as well because it is passed to onHeaderClicked as the argument.
        if (listener == null || sortLayout == null) {
            return;
        }

        try{
            switch (this.type){
                case 9:
                    this.listener.onHeaderClicked(sortLayout);
                    break;

                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void bindData() {
        // Returns quietly when there is no item, and the next check also returns when the item is
        // another type. Either way the previous contents stay on screen.
        if(this.data == null || this.data.getItem() == null){
            return;
        }

        if(!(this.data.getItem() instanceof SkuDetail.ContentConfig)){
            return;
        }

        SkuDetail.ContentConfig contentConfig = (SkuDetail.ContentConfig)this.data.getItem();

        try{
            switch (this.type){
                case 9:{
                    // With no contentConfig.commentConfig the views keep whatever an earlier bind set.
                    if(contentConfig.commentConfig == null){
                        return;
                    }

                    SkuDetail.CommonConfig config = contentConfig.commentConfig;

                    String title = null;
                    // The count is appended in full-width parentheses only when config.title is
                    // non-empty and config.extraTime is positive. For example, config.title "X" with config.extraTime
                    // 12 gives "X（12）", while config.extraTime 0 gives plain "X".
                    if(!TextUtils.isEmpty(config.title) && config.extraTime > 0){
                        title = String.format("%s（%s）", config.title, config.extraTime);
                    } else {
                        title = config.title;
                    }
                    titleView.setText(title);
                    addButton.setText(config.add);

                    // contentConfig.flag, not the comment config, decides whether the sort area
                    // shows. When it is false the area is set to GONE, so it takes no layout
                    // space.
                    if (contentConfig.flag) {
                        sortLayout.setVisibility(View.VISIBLE);
                        // An empty config.extraText keeps the label already on screen rather than clearing
                        // it.
                        if (!TextUtils.isEmpty(config.extraText)) {
                            commentSortView.setText(config.extraText);
                        }
                    } else {
                        sortLayout.setVisibility(View.GONE);
                    }
                    break;
                }

                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * bindData reads the type only when it runs, so changing it after binding updates nothing
     * until the next bind. The click handlers use whatever value is current at tap time.
     */
    public void setType(int type){
        this.type = type;
    }
}
