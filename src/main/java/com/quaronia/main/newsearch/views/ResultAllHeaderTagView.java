/*
 * Horizontally scrolling row of topic tags, with a leading title and a 1px divider along the
 * bottom. bindData clears the row and, when the data says tags should show, adds the title and
 * then one rounded tag per TagItem in list order. Each tag stores its TagItem as the view tag, so
 * a single click handler can open that item's link through Router.
 */
package com.quaronia.main.newsearch.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.utils.ScreenUtils;

public class ResultAllHeaderTagView extends BaseItemView {
    /**
     * 56dp plus one pixel, the height of the divider line added in initView.
     */
    public static final int ITEM_HEIGHT = ScreenUtils.dp2px(56) + 1;
    private static final int ITEM_PADDING = ScreenUtils.dp2px(16);

    private LinearLayout container;

    private SearchAllHeaderData data;

    public ResultAllHeaderTagView(Context context) {
        super(context);
        initView(context);
    }

    private View createTagView(SearchAllHeaderData.TagItem item) {
        NiceEmojiTextView textView = new NiceEmojiTextView(getContext());
        Drawable drawable = getResources().getDrawable(R.drawable.common_hashkey_new_black);
        // setCompoundDrawables uses the drawable's current bounds, unlike the WithIntrinsicBounds
        // variant. Without setting them here, the icon would be drawn with empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setCompoundDrawablePadding(ScreenUtils.dp2px(8));
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(14);
        textView.setMaxLines(1);
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setHeight(ScreenUtils.dp2px(24));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        // The left padding is 8dp and the right padding 12dp. The icon adds a further 8dp gap
        // before the text.
        textView.setPadding(ScreenUtils.dp2px(8), 0, ScreenUtils.dp2px(12), 0);
        textView.setBackgroundResource(R.drawable.bg_f7_corner12);

        textView.setText(item.name);

        // onTagClick reads the item back from this tag.
        textView.setTag(item);
        textView.setOnClickListener(v -> onTagClick(v));
        return textView;
    }

    private View createTitleView() {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(12);
        textView.setMaxLines(1);
        textView.setText("推荐话题：");
        return textView;
    }

    private void initView(Context context) {
        setMinimumHeight(ITEM_HEIGHT);
        setBackgroundColor(getResources().getColor(R.color.white));

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        addView(horizontalScrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.HORIZONTAL);
        this.container.setMinimumHeight(ScreenUtils.dp2px(60));

        this.container.setGravity(Gravity.CENTER_VERTICAL);
        this.container.setPadding(ITEM_PADDING, ScreenUtils.dp2px(8), 0, 0);
        horizontalScrollView.addView(this.container);

        View splitView = new View(context);
        splitView.setBackgroundColor(getResources().getColor(R.color.split_line_color));
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // A 1px line inset by ITEM_PADDING on both sides and placed at the bottom.
        lp1.leftMargin = lp1.rightMargin = ITEM_PADDING;
        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(splitView, lp1);
    }

    private void onTagClick(View view) {
        // Views whose tag is not a TagItem are ignored.
        if (view.getTag() instanceof SearchAllHeaderData.TagItem) {
            SearchAllHeaderData.TagItem clickedItem = (SearchAllHeaderData.TagItem) view.getTag();
            Router.openUrl(clickedItem.link, getContext());
        }
    }

    @Override
    public void bindData() {
        // The row is cleared on every bind so that tags from earlier data do not pile up.
        this.data = (SearchAllHeaderData) super.data.getItem();
        this.container.removeAllViews();

        if (this.data != null) {
            // The title is added only when tags are shown, so an empty row has no dangling title.
            // The title and every tag get a 16dp right margin.
            if (this.data.showTagList()) {
                {
                    LinearLayout.LayoutParams lp =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.rightMargin = ITEM_PADDING;
                    this.container.addView(createTitleView(), lp);
                }

                for (SearchAllHeaderData.TagItem item : this.data.tagItemList) {
                    LinearLayout.LayoutParams lp =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.rightMargin = ITEM_PADDING;
                    this.container.addView(createTagView(item), lp);
                }
            }
        }
    }


    public ResultAllHeaderTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ResultAllHeaderTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
