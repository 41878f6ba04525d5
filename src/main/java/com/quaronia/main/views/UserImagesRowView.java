/*
 * A row of two equal-width collection cards inside a container with vertical spacing. The
 * constructor builds both cards with one shared click listener. setData fills them in order and
 * leaves a card with no data invisible, so the other card keeps half the width.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.ShowCollection;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.ItemClickListener;

public class UserImagesRowView extends LinearLayout {


    private LinearLayout container;

    private List<UserImagePageItemView> itemViews = new ArrayList<UserImagePageItemView>();
    private List<ShowCollection> data;

    /**
     * These are static, so the first instance computes the dp-to-px values and every later
     * instance shares them.
     */
    private static int minSpacing = -1;
    private static int spacing = -1;

    private OnClickListener clickListener = new ItemClickListener(UserImagesRowView.this);

    public UserImagesRowView(Context context) {
        this(context, null);
    }

    public UserImagesRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.user_image_row_view, this);
        container = (LinearLayout) findViewById(R.id.container);

        if (minSpacing < 0) {
            minSpacing = DisplayUtils.dpToPx(0f);
        }

        if (spacing < 0) {
            spacing = DisplayUtils.dpToPx(5f);
        }

        LinearLayout.LayoutParams containerLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // spacing is 5dp in pixels, added above and below the row.
        containerLp.setMargins(0, spacing, 0, spacing);
        container.setLayoutParams(containerLp);

        int MAX = 2;
        for (int i = 0; i < MAX; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            lp.weight=1;
            // With MAX at 2, the first card gets a right margin and the second a left margin, each
            // equal to spacing, so the gap between them is twice spacing, or 10dp.
            lp.setMargins(i == MAX - 1 ? spacing : 0, 0, i == 0 ? spacing : 0, 0);
            UserImagePageItemView itemView = new UserImagePageItemView(context);
            itemView.setLayoutParams(lp);
            container.addView(itemView);
            itemView.setOnClickListener(clickListener);
            itemViews.add(itemView);
        }

        // data is still null here, so this call changes nothing.
        updateViews();
    }

    public void setData(List<ShowCollection> data) {
        new StringBuilder("setData ").append(data.size());
        this.data = data;
        updateViews();
    }

    private void updateViews() {
        if (itemViews.size() > 0 && data != null) {
            try {
                // Loops over every item given. A third item makes itemViews.get(2) throw after the
                // first two cards are filled, and the catch below prints it.
                for (int i = 0, count = data.size(); i < count; i++) {
                    UserImagePageItemView itemView = itemViews.get(i);
                    itemView.setData(data.get(i));
                    itemView.setVisibility(View.VISIBLE);
                }
                // INVISIBLE rather than GONE keeps the empty slot's width, so a single card stays
                // at half the row.
                if (data.size() < 2) {
                    for (int i = 0; i < 2; i++) {
                        if (i >= data.size()) {
                            itemViews.get(i).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
