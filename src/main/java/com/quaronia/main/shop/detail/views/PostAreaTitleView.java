/*
 * Shows a title row with a row of sort options for a post list, both taken from a SortConfigGroup
 * in the bound item. Each bind clears the option views and builds them again, colouring the chosen
 * ones. A tap posts a PostSortEvent on the default EventBus so subscribers can sort again. The
 * view keeps no state of its own beyond its children.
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
import com.quaronia.main.helpers.events.PostSortEvent;
import com.quaronia.main.shop.enumerable.SkuPostListInfo;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.view_comment_area_title)
public class PostAreaTitleView extends BaseItemView {

    @ViewById(R.id.tv_title)
    protected NiceEmojiTextView titleView;

    @ViewById(R.id.ll_sort)
    protected LinearLayout sortContainer;

    public PostAreaTitleView(Context context) {
        super(context);
    }

    public PostAreaTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostAreaTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // Any other item type, including a null item, returns early and leaves the previous title
        // and options on screen.
        if (data == null || !(data.getItem() instanceof SkuPostListInfo.SortConfigGroup)) {
            return;
        }

        SkuPostListInfo.SortConfigGroup sortConfigGroup = (SkuPostListInfo.SortConfigGroup) data.getItem();

        titleView.setText(sortConfigGroup.title);

        // Cleared on every bind, so binding a recycled view again does not stack a second set of
        // options.
        sortContainer.removeAllViews();

        // With no configs, whether the list is null or empty, the whole sort area is hidden rather
        // than left empty.
        if (sortConfigGroup.sortConfigs == null || sortConfigGroup.sortConfigs.isEmpty()) {
            sortContainer.setVisibility(GONE);
        } else {
            sortContainer.setVisibility(VISIBLE);

            for (final SkuPostListInfo.SortConfig sortConfig : sortConfigGroup.sortConfigs) {
                TextView sortTextView = new TextView(getContext());
                // The value 13 is in sp, the unit this TextView overload uses.
                sortTextView.setTextSize(13);
                sortTextView.setText(sortConfig.title);
                sortTextView.getPaint().setFakeBoldText(true);
                // Selected state and colour both follow chosen: a chosen option is shown in
                // main_color and the others in secondary_color_02.
                sortTextView.setSelected(sortConfig.chosen);
                sortTextView.setTextColor(sortConfig.chosen ?
                        getResources().getColor(R.color.main_color) :
                        getResources().getColor(R.color.secondary_color_02));
                sortTextView.setOnClickListener((view) -> {
                    onSortClicked(sortConfig, view);
                });

                sortTextView.setGravity(Gravity.CENTER_VERTICAL);
                sortTextView.setPadding(ScreenUtils.dp2px(8), 0, ScreenUtils.dp2px(8), 0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                // Every option, the first included, gets an 8dp left margin on top of its 8dp side
                // padding, so three configs give three evenly indented views in list order.
                layoutParams.leftMargin = ScreenUtils.dp2px(8);

                sortContainer.addView(sortTextView, layoutParams);
            }
        }
    }

    /**
     * The clicked view is not used, so subscribers receive only the config that was tapped.
     */
    private static void onSortClicked(SkuPostListInfo.SortConfig sortConfig, View v) {
        EventBus.getDefault().post(new PostSortEvent(sortConfig));
    }


}
