/*
 * Card item for a wanted SKU showing its cover image and name. setupViews sets the minimum height
 * and rounded white background. bindData reads the SkuDetail through data.getItem() and fills the
 * image and the name text.
 */
package com.quaronia.main.shop.own.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.SkuDetail;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ErrorLogger;
import com.quaronia.utils.ScreenUtils;

@EViewGroup
public class WantView extends BaseItemView {

    /**
     * The SkuDetail of the last bind.
     */
    private SkuDetail detail;

    @ViewById
    protected SquareDraweeView imageView;

    @ViewById
    protected NiceEmojiTextView nameText;

    public WantView(Context context) {
        super(context);
    }

    public WantView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WantView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void setupViews() {
        // The card is at least 207.5dp tall, shorter than the 246.5dp own card.
        setMinimumHeight(ScreenUtils.dp2px(207.5f));
        setBackground(getResources().getDrawable(R.drawable.background_white_round_4dp));
    }

    @Override
    public void bindData() {
        // Read through data.getItem(), while OwnView reads item.getData(). The cast sits outside
        // the try, so a wrong type throws.
        detail = (SkuDetail) data.getItem();
        try {
            // Any failure is logged. If the cover fails, the name is not updated and keeps the
            // previous text.
            imageView.setUri(Uri.parse(detail.getCoverUrl()));
            nameText.setText(detail.name);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
