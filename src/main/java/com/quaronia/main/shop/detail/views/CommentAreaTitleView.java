/*
 * Draws the title row of a comment area from a SkuCommentEntityV2.SortState. It sets the title
 * text and top padding and rebuilds a row of sort options. Clicking an option posts a
 * SortConfigEvent on the default EventBus for other code to act on. Items of any other type, and
 * null data, leave the view unchanged.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.helpers.events.SortConfigEvent;
import com.quaronia.main.shop.enumerable.SkuCommentEntityV2;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.view_comment_area_title)
public class CommentAreaTitleView extends BaseItemView {

    @ViewById(R.id.tv_title)
    protected NiceEmojiTextView titleView;

    @ViewById(R.id.ll_sort)
    protected LinearLayout sortLayout;

    @Override
    protected void bindData() {
        // An item of another type falls through the instanceof check below and also leaves the
        // view as it was.
        if (data == null || data.getItem() == null) {
            return;
        }
        if (data.getItem() instanceof SkuCommentEntityV2.SortState) {
            SkuCommentEntityV2.SortState sortState = (SkuCommentEntityV2.SortState) data.getItem();

            String title;
            // A selected state shows only the label. Otherwise the count follows it: label
            // "Reviews" with count 12 gives "Reviews 12".
            if (sortState.selected) {
                title = sortState.label;
            } else {
                title = String.format("%s %d", sortState.label, sortState.count);
            }

            titleView.setText(title);

            // Only a state that is neither selected nor enabled gets the larger 40dp top padding;
            // every other case gets 14dp.
            if (!sortState.selected && !sortState.enabled) {
                this.setPadding(ScreenUtils.dp2px(16),
                        ScreenUtils.dp2px(40),
                        ScreenUtils.dp2px(8),
                        ScreenUtils.dp2px(8));
            } else {
                this.setPadding(ScreenUtils.dp2px(16),
                        ScreenUtils.dp2px(14),
                        ScreenUtils.dp2px(8),
                        ScreenUtils.dp2px(8));
            }

            // Clears the old options first, so a view reused for another item does not pile up
            // duplicate options.
            sortLayout.removeAllViews();
            if (sortState.sortConfigs == null || sortState.sortConfigs.isEmpty()) {
                sortLayout.setVisibility(GONE);
            } else {
                sortLayout.setVisibility(VISIBLE);
                for (final SkuCommentEntityV2.SortConfig sortConfig : sortState.sortConfigs) {
                    TextView tvSort = new TextView(getContext());
                    tvSort.setTextSize(13);
                    tvSort.setText(sortConfig.title);
                    tvSort.getPaint().setFakeBoldText(true);
                    tvSort.setSelected(sortConfig.selected);
                    // The selected option uses main_color and the others secondary_color_02;
                    // setSelected also marks its selected state.
                    tvSort.setTextColor(sortConfig.selected ? getResources().getColor(R.color.main_color) : getResources().getColor(R.color.secondary_color_02));

                    // Each listener captures its own sortConfig, so a click reports the option
                    // that was tapped.
                    tvSort.setOnClickListener((view) -> {
                        onSortClicked(sortConfig, view);
                    });
                    tvSort.setGravity(Gravity.CENTER_VERTICAL);
                    tvSort.setPadding(ScreenUtils.dp2px(8), 0, ScreenUtils.dp2px(8), 0);
                    // The options fill the row's height and are spaced by an 8dp left margin plus
                    // 8dp side padding.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.leftMargin = ScreenUtils.dp2px(8);
                    sortLayout.addView(tvSort, layoutParams);
                }
            }
        }
    }

    private static void onSortClicked(SkuCommentEntityV2.SortConfig sortConfig, View view) {
        // Static and unrelated to any instance: whoever listens for SortConfigEvent on the default
        // bus handles the sort change.
        EventBus.getDefault().post(new SortConfigEvent(sortConfig));
    }

    public CommentAreaTitleView(Context context) {
        super(context);
    }

    public CommentAreaTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentAreaTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
