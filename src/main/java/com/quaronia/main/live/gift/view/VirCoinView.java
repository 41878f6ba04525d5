/*
 * A top-up option item. It shows the price through the yuan_value format string, the coin amount,
 * and a background mark image. A tap passes the bound VirCoinInfo to the item listener. isMyCoin
 * is fixed at construction and decides which background URL and which fallback drawable bindData
 * uses.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.gift.data.VirCoinInfo;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 充值item
 *
 */
@EViewGroup(R.layout.view_vir_coin)
public class VirCoinView extends RelativeLayout implements ViewWrapper.ViewBinder<VirCoinInfo> {

    @ViewById(R.id.price)
    protected TextView priceView;
    @ViewById(R.id.vir_coin)
    protected TextView virCoinView;
    @ViewById(R.id.coin_bg_mark)
    protected SimpleDraweeView coinBgView;

    private VirCoinInfo info;
    private LiveRechargeView.OnItemClickListener itemListener;
    /**
     * Set only by the constructor; the two-argument constructor passes false.
     */
    private boolean isMyCoin;

    public VirCoinView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, false);
    }

    public VirCoinView(Context context, @Nullable AttributeSet attrs, boolean isMyCoin) {
        super(context, attrs);
        this.isMyCoin = isMyCoin;
        // The listener is attached once here, but a tap is ignored until both setItemListener and
        // bindData have supplied non-null values.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null && info != null) {
                    itemListener.onItemClick(info);
                }
            }
        });
    }

    @Override
    public void bindData(VirCoinInfo info) {
        this.info = info;
        // info.price is inserted into the yuan_value format string; the layout fields must already
        // be bound, so this needs the inflated subclass.
        priceView.setText(String.format(getContext().getString(R.string.yuan_value), info.price));
        virCoinView.setText(info.virCoin);
        if (this.isMyCoin) {
            // A non-empty remote mark is preferred; a null or empty one falls back to the bundled
            // drawable for the same mode.
            if (!TextUtils.isEmpty(info.myCoinBgMark)) {
                coinBgView.setImageURI(info.myCoinBgMark);
            } else {
                coinBgView.setActualImageResource(R.drawable.my_coin_top_up_background);
            }
        } else {
            if (!TextUtils.isEmpty(info.liveBgMark)) {
                coinBgView.setImageURI(info.liveBgMark);
            } else {
                coinBgView.setActualImageResource(R.drawable.live_gift_top_up_background);
            }
        }
    }

    /**
     * May be set before or after bindData, since the click handler reads both fields at tap time.
     */
    public void setItemListener(LiveRechargeView.OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }
}
