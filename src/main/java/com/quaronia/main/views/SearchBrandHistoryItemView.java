/*
 * A fixed-height list row that shows one Brand from search history: its name, an
 * intelligent-suggestion tag and a picture-count line. The constructor inflates the row layout and
 * looks up its child views, and bind stores the brand and position and then calls refreshViews,
 * which copies the brand's fields into those views. The static create method builds a row and
 * binds it in one step.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;

public class SearchBrandHistoryItemView extends RelativeLayout {
    private static final String logTag = "SearchBrandItemView";
    private NiceEmojiTextView nameView;
    private NiceEmojiTextView intellijTagView;
    private NiceEmojiTextView subDescriptionView;
    private NiceEmojiTextView descView;
    private Brand brand;
    private int position;
    private WeakReference<Context> contextRef;

    public SearchBrandHistoryItemView(Context context) {
        this(context, null);
    }

    /**
     * Uses the one-argument constructor, which chains to the two-argument one, so the layout is
     * already inflated before bind fills it.
     */
    public static SearchBrandHistoryItemView create(Context context,
                                                    Brand brand,
                                                    int position) {
        SearchBrandHistoryItemView i = new SearchBrandHistoryItemView(
                context);
        i.bind(brand, position);
        return i;
    }

    /**
     * A null brand returns at once, so the row keeps whatever text and visibility an earlier bind
     * left in it.
     */
    private void refreshViews() {
        if (brand == null) {
            return;
        }
        Log.d(logTag, "type is:" + brand.type);
        nameView.setText(brand.name);

        if (brand.isIntellijSuggest) {
            intellijTagView.setVisibility(VISIBLE);
        } else {
            intellijTagView.setVisibility(GONE);
        }

        // The count line appears only for non-USER brands with at least one picture; for example
        // picNum 15 formats R.string.tag_descrition with "15", while picNum 0 or a USER brand
        // hides the line with GONE, so it takes no space.
        if (brand.type != Brand.Type.USER && brand.picNum > 0) {
            String des = getContext().getString(R.string.tag_descrition);
            String descStr = String.format(des, String.valueOf(brand.picNum));
            subDescriptionView.setText(descStr);
            subDescriptionView.setVisibility(View.VISIBLE);
        } else {
            subDescriptionView.setVisibility(View.GONE);
        }
    }

    public void bind(Brand brand, int position) {
        this.position = position;
        this.brand = brand;
        refreshViews();
    }

    /**
     * Inflation must come before the findViewById calls, because the child views exist only once
     * history_list_item has been inflated into this layout; without them refreshViews would hit
     * null views.
     */
    public SearchBrandHistoryItemView(Context context,
                               AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        LayoutInflater.from(context).inflate(R.layout.history_list_item, this);

        nameView = findViewById(R.id.txt_name);
        intellijTagView = findViewById(R.id.intellij_tag);
        subDescriptionView = findViewById(R.id.sub_description);
        descView = findViewById(R.id.desc);

        // AbsListView.LayoutParams suits a row handed to a list adapter; the height is fixed at
        // the ScreenUtils.dp2px(72F) value no matter how much text the row holds.
        this.setLayoutParams(
                new AbsListView.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        ScreenUtils.dp2px(72F)
                )
        );
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public Brand getData() {
        return brand;
    }
}
