/*
 * Shows one toggle chip whose label and selected state come from a KeyValueParams item. bindData
 * picks the "checked" or "normal" text from the params map by the enabled flag and sets a click
 * listener. Each click flips the view's selected state and label, then posts the new state with
 * the map's "type" value on the default EventBus. cacheEnabled decides whether a ToggleMessage or
 * a BooleanMessage is posted. The click reads the view's own selected state, not params.enabled,
 * and writes nothing back to params.
 */
package com.quaronia.main.shop.search.itemviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.KeyValueParams;

import app.events.BooleanMessage;
import app.events.ToggleMessage;

import java.util.Map;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.item_select_old_product)
public class SelectOldProductItemView extends BaseItemView {

    @ViewById(R.id.tv_content)
    TextView contentView;

    public SelectOldProductItemView(Context context) {
        super(context);
    }

    public SelectOldProductItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectOldProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // The bound item must be a KeyValueParams, or the cast throws ClassCastException.
        final KeyValueParams params = (KeyValueParams) data.getItem();
        final Map<String, String> map = params.params;
        if (params.enabled) {
            contentView.setText(map.get("checked"));
        } else {
            contentView.setText(map.get("normal"));
        }
        // toggleSelection checks this state, so it has to match the text chosen above.
        contentView.setSelected(params.enabled);
        // The listener is replaced on every bind, so a recycled view acts on the params of its
        // latest item.
        contentView.setOnClickListener(v -> toggleSelection(map, params, v));
    }

    private void toggleSelection(Map<String, String> param, KeyValueParams params, View view) {
        // Example: a chip bound with enabled=true starts selected, so the first click shows the
        // "normal" text and posts false, and the second shows "checked" and posts true.
        if (contentView.isSelected()) {
            contentView.setText(param.get("normal"));
            contentView.setSelected(false);
            if (params.cacheEnabled) {
                EventBus.getDefault().post(new ToggleMessage(false, param.get("type")));
            } else {
                EventBus.getDefault().post(new BooleanMessage(false, param.get("type")));
            }
        } else {
            contentView.setText(param.get("checked"));
            contentView.setSelected(true);
            if (params.cacheEnabled) {
                EventBus.getDefault().post(new ToggleMessage(true, param.get("type")));
            } else {
                EventBus.getDefault().post(new BooleanMessage(true, param.get("type")));
            }
        }
    }
}
