/*
 * Shows one rank row: an icon, a title, center and right captions, and left, center and right
 * values. bind stores the item and calls bindRankItem, which loads the icon asynchronously through
 * FrescoUtils and sets every text. The left value comes from getLeftContent, which styles money
 * amounts with spans. The left text color comes from the item's fontColor or falls back to a
 * default.
 */
package com.quaronia.main.shop.owndetail.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.UserOwnData;
import com.quaronia.main.utils.fresco.FrescoUtils;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_own_share_rank)
public class OwnShareRankView extends RelativeLayout implements ViewWrapper.ItemBinder<UserOwnData.RankItem> {

    /**
     * Converted once, when the class loads, and then shared by all rows.
     */
    private final static int LARGE_TEXT_SIZE = ScreenUtils.sp2px(18.0F);
    private final static int SMALL_TEXT_SIZE = ScreenUtils.sp2px(14.0F);

    @ViewById(R.id.iv_icon)
    protected ImageView iconView;

    @ViewById(R.id.tv_title)
    protected NiceEmojiTextView titleView;

    @ViewById(R.id.tv_center_title)
    protected NiceEmojiTextView centerTitleView;

    @ViewById(R.id.tv_right_title)
    protected NiceEmojiTextView rightTitleView;

    @ViewById(R.id.tv_left)
    protected NiceEmojiTextView leftView;

    @ViewById(R.id.tv_center)
    protected NiceEmojiTextView centerView;

    @ViewById(R.id.tv_right)
    protected NiceEmojiTextView rightView;

    private UserOwnData.RankItem rankItem;

    public OwnShareRankView(Context context) {
        super(context);
    }

    public OwnShareRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OwnShareRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OwnShareRankView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void setIconBitmap(Bitmap pic) {
        if (this.iconView != null && pic != null && !pic.isRecycled()) {
            this.iconView.setImageBitmap(pic);
        }
    }

    private void bindRankItem() {
        try {
            // Clears the old icon first, so a view that is bound again never shows the previous
            // item's icon while the new one loads.
            this.iconView.setImageDrawable(null);
            if (!TextUtils.isEmpty(rankItem.iconUrl)) {
                // The item is captured so the callback can check that the view still holds this
                // item. A late load from an earlier bind is then dropped instead of overwriting
                // the current icon.
                final UserOwnData.RankItem item = rankItem;
                FrescoUtils.loadImageSimple(Uri.parse(rankItem.iconUrl),
                        bitmap -> {
                            if (item == this.rankItem) {
                                setIconBitmap(bitmap);
                            }
                        });
            }
            this.titleView.setText(rankItem.title);
            this.centerTitleView.setText(rankItem.centerDesc);
            this.rightTitleView.setText(rankItem.rightDesc);
            this.leftView.setText(getLeftContent());
            this.centerView.setText(rankItem.rank);

            this.rightView.setText(rankItem.percent);
            // fontColor is expected without the leading "#". An invalid value throws after the
            // rank and percent texts are set.
            if (!TextUtils.isEmpty(rankItem.fontColor)) {
                this.leftView.setTextColor(Color.parseColor("#" + rankItem.fontColor));
            } else {
                // With no fontColor, the left text falls back to a fixed dark color.
                this.leftView.setTextColor(Color.parseColor("#333333"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bind(UserOwnData.RankItem rankItem) {
        this.rankItem = rankItem;
        this.bindRankItem();
    }

    /**
     * Builds the left text; money amounts get a trend sign and a currency symbol in their own text sizes.
     */
    public SpannableStringBuilder getLeftContent() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (rankItem.isMoney) {
            // A null type is treated as NONE, because a switch on a null enum would throw.
            UserOwnData.Trend type = rankItem.type == null ? UserOwnData.Trend.NONE : rankItem.type;
            switch (type) {
                case INCREASE:
                    // "+1253"
                    builder.append("\uff0b").append("\u00a5").append(rankItem.amount);
                    // Index 0 is the full-width plus sign, drawn bold at the large size; index 1
                    // is the currency sign, drawn at the small size. The amount after them keeps
                    // the view's own size. For example, amount 1253 gives "＋¥1253".
                    builder.setSpan(new StyleSpan(Typeface.BOLD) {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setTextSize((float) LARGE_TEXT_SIZE);
                            super.updateDrawState(ds);
                        }
                    }, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    builder.setSpan(new StyleSpan(Typeface.BOLD) {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setTextSize((float) SMALL_TEXT_SIZE);
                            super.updateDrawState(ds);
                        }
                    }, 1, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    break;
                case DECREASE:
                    // "-1253"
                    builder.append("\uff0d").append("\u00a5").append(rankItem.amount);
                    // The same layout as the increase case, with a full-width minus sign at index
                    // 0.
                    builder.setSpan(new StyleSpan(Typeface.BOLD) {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setTextSize((float) LARGE_TEXT_SIZE);
                            super.updateDrawState(ds);
                        }
                    }, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new StyleSpan(Typeface.BOLD) {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setTextSize((float) SMALL_TEXT_SIZE);
                            super.updateDrawState(ds);
                        }
                    }, 1, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    break;

                case NONE:
                    // "¥1253"
                    builder.append("\u00a5").append(rankItem.amount);
                    // Without a sign, only the currency sign at index 0 is styled, at the small
                    // size.
                    builder.setSpan(new StyleSpan(Typeface.BOLD) {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setTextSize((float) SMALL_TEXT_SIZE);
                            super.updateDrawState(ds);
                        }
                    }, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    break;
            }
        } else {
            // Amounts that are not money are shown as given, with no symbol and no spans.
            builder.append(rankItem.amount);
        }
        return builder;
    }

    @AfterViews
    protected void applyMinimumHeight() {
        // 64dp
        this.setMinimumHeight(ScreenUtils.dp2px(64.0F));
    }
}
