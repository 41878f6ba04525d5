/*
 * A list row that shows a Brand's name in a single TextView. The constructor inflates
 * search_brand_item_view, and bind stores the brand and position before refreshViews writes the
 * text. The row at position 0 wraps the name in the add_tag_word string, and every other row shows
 * the name as it is.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.R;
import com.quaronia.utils.Log;

import java.lang.ref.WeakReference;

public class SearchBrandItemView extends RelativeLayout {
    private static final String logTag = "SearchBrandItemView";
    private TextView nameView;
    private Brand brand;
    private int position;
    private WeakReference<Context> contextRef;

    public SearchBrandItemView(Context context) {
        this(context, null);
    }

    public static SearchBrandItemView create(Context context,
                                             Brand data,
                                             int position) {
        SearchBrandItemView i = new SearchBrandItemView(
                context);
        i.bind(data, position);
        return i;
    }

    /**
     * Binding null returns early and leaves the previous text in place.
     */
    private void refreshViews() {
        if (brand == null) {
            return;
        }
        Log.d(logTag, "type is:" + brand.type);

        String name = brand.name;
        // For example, position 0 with name "X" shows R.string.add_tag_word formatted with "X",
        // while position 3 shows "X" alone.
        if (position == 0) {
            name = String.format(
                    contextRef.get().getString(R.string.add_tag_word),
                    brand.name
            );
        }

        nameView.setText(name);
    }

    public void bind(Brand brand, int position) {
        this.position = position;
        this.brand = brand;
        refreshViews();
    }

    public SearchBrandItemView(Context context,
                               AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        // The context is held only weakly in contextRef, so refreshViews resolves the position-0
        // string through contextRef.get().
        LayoutInflater.from(context).inflate(R.layout.search_brand_item_view, this);

        nameView = findViewById(R.id.txt_name);
    }


    public Brand getData() {
        return brand;
    }
}
