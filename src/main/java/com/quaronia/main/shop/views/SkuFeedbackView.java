/*
 * Shows one feedback line in a list row. When the row is tapped, it opens a feedback page whose
 * address is kept in local storage, then logs the tap with the source set through setFrom.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.helper.GoodsTapLogger;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * @desc 商品反馈view
 */
@EViewGroup(R.layout.view_sku_feedback)
public class SkuFeedbackView extends BaseItemView {

    @ViewById(R.id.tv_content)
    TextView contentText;
    @ViewById(R.id.tv_nomore)
    TextView nomoreText;

    private String fromSource;

    public SkuFeedbackView(Context context) {
        super(context);
    }

    public SkuFeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuFeedbackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // The row's item is cast to String, so any other item type throws here; a null or empty
        // string leaves the previous text in place.
        String str = (String) getData2().getItem();
        if(!TextUtils.isEmpty(str)) {
            contentText.setText(str);
        }
    }

    @AfterViews
    protected void setupClick() {
        // Runs once the views are bound and makes the whole row clickable.
        setOnClickListener(this::openFeedbackH5);
    }

    private void openFeedbackH5(View v) {
        // An empty default is used when no address is stored; routing errors are caught and
        // printed so a tap does not crash the view.
        String url = LocalDataPrvdr.get("KEY_GOODS_FEEDBACK_H5_URL", "");
        try {
            Router.handleUrlWithContext(Uri.parse(url), getContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Logged even when routing failed; fromSource is null until setFrom is called.
        GoodsTapLogger.logTapped(this.fromSource);
    }

    public void setFrom(String from) {
        this.fromSource = from;
    }

    /**
     * Takes a View visibility constant and does nothing while the views are not yet bound.
     */
    public void setTvNomoreVisible(int visible) {
        if (nomoreText != null) {
            nomoreText.setVisibility(visible);
        }
    }
}
