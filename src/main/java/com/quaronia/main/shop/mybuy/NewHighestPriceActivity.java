/*
 * Titled screen that hosts a NewHighestPriceFragment_ built for the skuType extra. It falls back
 * to the new_highest_price string when the title extra is empty. onCreate sets a white window
 * background and logs a seek_purchase_tapped event.
 */
package com.quaronia.main.shop.mybuy;

import android.os.Bundle;
import android.text.TextUtils;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.mybuy.fragment.NewHighestPriceFragment_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_fragment_container)
public class NewHighestPriceActivity extends TitledActivity {
    @Extra
    protected String title;
    @Extra
    protected NewHighestPriceType skuType;

    private void trackSeekPurchase() {
        Map<String, String> args = new HashMap<>();
        args.put("function_tapped", "seek_purchase_market");
        NiceLogAgent.onActionEventByWorker(this, "seek_purchase_tapped", args);
    }

    @AfterViews
    protected void initView() {
        initTitleBar();
        // A null or empty title both fall back to the default string.
        setCenterTitle(TextUtils.isEmpty(title) ? getString(R.string.new_highest_price) : title);
        // skuType is null when the extra was not supplied, and it is passed to the fragment
        // builder as is.
        replaceFragment(R.id.fragment, NewHighestPriceFragment_.builder().skuType(skuType).build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.white);
        trackSeekPurchase();
    }

    public enum NewHighestPriceType {
        BID,
        FUTURES;

        /**
         * Matching is exact and case-sensitive: "future" gives FUTURES and "bid" gives BID. Null,
         * empty or any other text, such as "futures" or "BID", returns null.
         */
        public static NewHighestPriceType fromValue(String value) {
            if (TextUtils.isEmpty(value)) {
                return null;
            }

            switch (value) {
                case "future":
                    return FUTURES;
                case "bid":
                    return BID;
                default:
                    return null;
            }
        }
    }
}
