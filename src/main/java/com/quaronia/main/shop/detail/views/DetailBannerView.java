/*
 * Shows a section header with a title and an action button, both driven by an integer type that
 * the caller sets. Once its views are bound, it sets a 54dp minimum height and starts reading an
 * EvaluateConfig JSON from CommonConfigStore on a worker thread. For type 32, both the button's
 * visibility and its click behaviour depend on that config. bindData turns a String item into the
 * title, treating it as a count for some types, and onActionClick routes taps to
 * ShopSkuDetailListener. Exceptions inside the switch bodies are printed and swallowed.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.EvaluateConfig;
import com.quaronia.main.data.managers.NiceEnvManager;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.helpers.db.CommonConfigStore;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_detail_banner)
public class DetailBannerView extends BaseItemView {

    public static final String TAG = "DetailBannerView";

    @ViewById(R.id.view_space)
    protected View spaceView;

    @ViewById(R.id.tv_title)
    protected TextView titleView;

    @ViewById(R.id.btn_add)
    protected Button addButton;

    private ShopSkuDetailListener listener;
    /**
     * Written on the worker thread and read on the UI thread, hence volatile. It stays null until
     * the load finishes, and stays null for good if the stored JSON is empty or fails to parse.
     */
    private volatile EvaluateConfig evaluateConfig;

    /**
     * -1 matches no case in either switch. With that value the button is shown, taps do nothing
     * and the title is never set.
     */
    private int type = -1;

    public DetailBannerView(Context context) {
        super(context);
    }

    public DetailBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * An empty or missing stored value returns without touching the field. An IOException from
     * parsing is printed, and the field keeps its previous value.
     */
    private void loadEvaluateConfig() {
        try {
            String json = CommonConfigStore.getValue("KEY_EVALUATE_CONFIG");
            if (TextUtils.isEmpty(json)) {
                return;
            } else {
                evaluateConfig = LoganSquare.parse(json, EvaluateConfig.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
    }

    @AfterViews
    protected void setupViews() {
        // For type 15, bindData later replaces this 54dp floor with either 0dp or 80dp.
        setMinimumHeight(ScreenUtils.dp2px(54.0f));
        loadConfigAsync();
    }

    // Reads the evaluate config on a worker thread
    private void loadConfigAsync() {
        Worker.postWorker(() -> loadEvaluateConfig());
    }

    @Click({R.id.btn_add})
    protected void onActionClick() {
        if (listener == null) {
            return;
        }

        try {
            switch (this.type) {
                // Types 1, 20 and 15 always open publishing. Type 32 does so only once the config
                // has loaded.
                case 1:
                case 20:
                case 15:
                    this.listener.gotoPublish();
                    break;

                case 32:
                    // A type-32 tap does nothing while the config is unloaded or isShow is false.
                    // With isShow true it either publishes or, when isPubEnable is false, shows
                    // alertInfo if that is present.
                    if (evaluateConfig != null && evaluateConfig.isShow) {
                        if (evaluateConfig.isPubEnable) {
                            this.listener.gotoPublish();
                        } else {
                            if (evaluateConfig.alertInfo != null) {
                                NiceEnvManager.getInstance().showMultiFuncAlert(evaluateConfig.alertInfo);
                            }
                        }
                    }
                    break;

                case 25:
                    this.listener.gotoAddUsedSku();
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindData() {
        if (this.data == null || this.data.getItem() == null) {
            return;
        }

        // Visibility is decided before the switch and outside its try. A type-32 button hides only
        // when the config has loaded and isShow is false, so a bind that runs before the worker
        // finishes leaves the button visible.
        if (this.type == 32
                && evaluateConfig != null
                && !evaluateConfig.isShow) {
            addButton.setVisibility(View.GONE);
        } else if (this.type == 35) {
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }

        // The item is cast to String for every type. Types 1, 25 and 15 then read that text as a
        // count.
        String text = (String) this.data.getItem();

        try {
            switch (this.type) {
                case 1:
                    String ugcTitle = null;
                    // A count above zero is passed as the argument to the numbered string
                    // resource; for example, "12" fills that resource. "0" or empty text uses the
                    // plain title instead. Non-numeric or overflowing text makes parseLong throw,
                    // the catch swallows it, and the title stays unchanged.
                    if (!TextUtils.isEmpty(text) && Long.parseLong(text) > 0) {
                        ugcTitle = String.format(getContext().getString(R.string.sku_detail_ugc_num), text);
                    } else {
                        ugcTitle = getContext().getString(R.string.title_ugc);
                    }
                    titleView.setText(ugcTitle);
                    break;

                case 25:
                    String usedSkuTitle = null;
                    if (!TextUtils.isEmpty(text) && Long.parseLong(text) > 0) {
                        usedSkuTitle = String.format(getContext().getString(R.string.sku_detail_used_sku_num), text);
                    } else {
                        usedSkuTitle = getContext().getString(R.string.title_used_sku);
                    }
                    titleView.setText(usedSkuTitle);
                    break;

                case 20:
                case 32:
                case 35:
                    titleView.setText(text);
                    break;

                case 15:
                    String commentTitle = null;
                    // isDigitsOnly is true for an empty string, so "" falls through to the plain
                    // quote title. Text with any non-digit, such as "3 new", is shown as it is.
                    if (TextUtils.isDigitsOnly(text)) {
                        if (!TextUtils.isEmpty(text) && Long.parseLong(text) > 0) {
                            commentTitle = String.format(getContext().getString(R.string.sku_detail_quote_num), text);
                        } else {
                            commentTitle = getContext().getString(R.string.title_detail_quote);
                        }
                        titleView.setText(commentTitle);
                    } else {
                        titleView.setText(text);
                    }

                    // The height comes from the digits found anywhere in the text. "3 new" gives
                    // "3" and a 0dp minimum, while text with no digits or only zeros gets 80dp.
                    String textInt = extractDigits(text);
                    if (!TextUtils.isEmpty(textInt) && Long.parseLong(textInt) > 0) {
                        setMinimumHeight(ScreenUtils.dp2px(0.0f));
                    } else {
                        setMinimumHeight(ScreenUtils.dp2px(80.0f));
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns "" for null and strips every non-digit character, so "a1b2" becomes "12".
     */
    public static String extractDigits(String src) {
        if (src == null) {
            return "";
        }
        return src.replaceAll("\\D", "");
    }


}
