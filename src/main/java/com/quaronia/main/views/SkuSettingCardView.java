/*
 * A settings card showing a title, an optional subtitle and a vertical nested list of second-level
 * cards. initViews runs after view injection and creates the adapter, attaching it with a
 * LinearLayoutManager. bind stores the card and refreshes the views. updateViews uses the adapter,
 * so binding must happen after initViews. A null or empty secondCardList empties the nested list.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.SkuSetting;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_setting_card)
public class SkuSettingCardView extends LinearLayout implements ViewWrapper.ItemBinder<SkuSetting.SettingCard> {

    @ViewById(R.id.tv_title)
    protected TextView titleView;

    @ViewById(R.id.tv_sub_title)
    protected TextView subTitleView;

    @ViewById(R.id.rv_second_card)
    protected RecyclerView secondCardList;

    private SkuSetting.SettingCard card;

    /**
     * Null until initViews runs.
     */
    private RecyclerViewAdapterBase<SkuSetting.SettingSecondCard, SkuSettingSecondCardView> secondCardAdapter;

    public SkuSettingCardView(Context context) {
        super(context);
    }

    public SkuSettingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuSettingCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SkuSettingCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @AfterViews
    protected void initViews() {
        this.secondCardAdapter = new RecyclerViewAdapterBase<SkuSetting.SettingSecondCard, SkuSettingSecondCardView>() {

            @Override
            protected SkuSettingSecondCardView onCreateItemView(ViewGroup parent, int viewType) {
                // viewType is ignored, so every nested row is the same kind of view, built by the
                // generated class with no attributes.
                return SkuSettingSecondCardView_.createWithAttrs(parent.getContext(), null);
            }
        };
        // LinearLayoutManager's default orientation is vertical, so the second-level cards stack
        // downward.
        this.secondCardList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.secondCardList.setAdapter(this.secondCardAdapter);
    }

    private void updateViews() {
        // Does nothing until a card is bound.
        if (this.card == null) {
            return;
        }
        titleView.setText(card.title);
        subTitleView.setText(card.subTitle);
        subTitleView.setVisibility(TextUtils.isEmpty(card.subTitle) ? View.GONE : View.VISIBLE);

        // Clearing matters when this view is rebound, so rows from the previous card do not
        // remain.
        if (card.secondCardList == null || card.secondCardList.isEmpty()) {
            secondCardAdapter.clear();
        } else {
            secondCardAdapter.update(card.secondCardList);
        }
    }

    @Override
    public void bind(SkuSetting.SettingCard item) {
        // Stores the card and refreshes the title, subtitle and nested list from it.
        this.card = item;
        updateViews();
    }
}
