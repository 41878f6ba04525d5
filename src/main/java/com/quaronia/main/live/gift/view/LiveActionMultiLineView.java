/*
 * An activity entry showing an icon and a stack of single-line text rows, one per detail, each
 * with its own size, colours and rounded background. setData skips null or identical entries,
 * loads the icon and hands the details to bindDetails, which reuses existing row views, adds
 * missing ones and removes extras. Each row's corner style depends on how its text width compares
 * with its neighbours, so stacked rows of different widths form one outline. initBackgrounds must
 * have run before any row is bound, because rows copy its template backgrounds and layout params.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.live.gift.data.LiveActionInfo;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 直播活动入口，多行文字的样式
 *
 */
@EViewGroup(R.layout.view_live_action_item)
public class LiveActionMultiLineView extends LiveActionItemView {

    @ViewById(R.id.gift_action_icon)
    protected RemoteDraweeView iconView;

    @ViewById(R.id.detail_container)
    protected LinearLayout detailContainer;

    private ShapeDrawable firstBackground;
    private ShapeDrawable singleBackground;
    private ShapeDrawable lastBackground;
    private ShapeDrawable middleBackground;

    private LinearLayout.LayoutParams itemLayoutParams;


    public LiveActionMultiLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindDetails(List<LiveActionInfo.ActionDetails> details) {
        if (getContext() == null) {
            return;
        }
        // A null or empty list clears all rows.
        if (details == null || details.size() == 0) {
            detailContainer.removeAllViews();
            return;
        }

        int newLineSize = details.size();
        int oldLineSiez = detailContainer.getChildCount();

        int ps;
        int cs;
        int ns;
        boolean isFirst;
        boolean isLast;

        int index = 0;

        for (index = 0; index < newLineSize; index++) {
            LiveActionInfo.ActionDetails details1 = details.get(index);
            // -1 marks a missing neighbour. A row rounds its top when there is no row above or the
            // row above is narrower, and rounds its bottom when the row below is missing or
            // narrower. For widths 100, 80 and 120, row 0 gets all corners rounded, row 1 none and
            // row 2 all.
            ps = index == 0 ? -1 : getTextWidth(details.get(index - 1));
            cs = getTextWidth(details1);
            ns = index == newLineSize - 1 ? -1 : getTextWidth(details.get(index + 1));

            isFirst = false;
            isLast = false;

            if (ps == -1 || ps < cs) {
                isFirst = true;
            }

            if (ns == -1 || ns < cs) {
                isLast = true;
            }

            // Existing children are updated in place; only positions past the old count get new
            // views.
            if (index < oldLineSiez) {
                updateDetailView((NiceEmojiTextView) detailContainer.getChildAt(index), details1, isFirst, isLast);
            } else {
                addDetailView(details1, isFirst, isLast);
            }
        }

        // After the loop, index equals the new count, and the last child is removed until that
        // many remain. For example, 5 old rows and 3 details remove children 4 and then 3.
        while (index < oldLineSiez) {
            detailContainer.removeViewAt(oldLineSiez - 1);
            oldLineSiez--;
        }
    }

    private int getTextWidth(LiveActionInfo.ActionDetails info) {
        return ScreenUtils.getTextWidth(info.content, info.fontSize);
    }

    private void addDetailView(LiveActionInfo.ActionDetails details, boolean isFirst, boolean isLast) {
        NiceEmojiTextView detailView = new NiceEmojiTextView(getContext());
        detailView.setTextSize(details.fontSize);
        detailView.setTextColor(details.textColor);
        detailView.setText(details.content);
        detailView.setMaxLines(1);
        // These padding values are raw pixels.
        detailView.setPadding(8, 2, 8, 2);
        detailView.setBackground(newBackground(isFirst, isLast, details.backgroundColor));
        detailView.setLayoutParams(itemLayoutParams);
        detailContainer.addView(detailView);
    }

    private void updateDetailView(NiceEmojiTextView detailView, LiveActionInfo.ActionDetails details, boolean isFirst, boolean isLast) {
        if (detailView == null) {
            return;
        }
        detailView.setTextSize(Float.valueOf(details.fontSize));
        detailView.setTextColor(details.textColor);
        detailView.setText(details.content);
        detailView.setBackground(newBackground(isFirst, isLast, details.backgroundColor));
    }

    /**
     * Each row gets its own copy of the template ShapeDrawable, with its own paint colour. A row
     * that is neither first nor last gets middleBackground.
     */
    private ShapeDrawable newBackground(boolean isFirst, boolean isLast, int color) {
        ShapeDrawable template;
        if (isFirst && isLast) {
            template = singleBackground;
        } else if (isFirst) {
            template = firstBackground;
        } else if (isLast) {
            template = lastBackground;
        } else {
            template = middleBackground;
        }
        // mutate keeps the colour change on this copy, so the template and other rows keep their
        // own colours.
        ShapeDrawable drawable = (ShapeDrawable) template.getConstantState().newDrawable().mutate();
        drawable.getPaint().setColor(color);
        return drawable;
    }

    @AfterViews
    protected void initBackgrounds() {
        // The radii are x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, in pixels; this one rounds only the top two corners.
        float[] radius = new float[]{8, 8, 8, 8, 0, 0, 0, 0};
        RoundRectShape shape = new RoundRectShape(radius, null, null);
        firstBackground = new ShapeDrawable(shape);

        float[] radius1 = new float[]{8, 8, 8, 8, 8, 8, 8, 8};
        RoundRectShape shape1 = new RoundRectShape(radius1, null, null);
        singleBackground = new ShapeDrawable(shape1);

        // Rounds only the bottom two corners.
        float[] radius3 = new float[]{0, 0, 0, 0, 8, 8, 8, 8};
        RoundRectShape shape3 = new RoundRectShape(radius3, null, null);
        lastBackground = new ShapeDrawable(shape3);

        middleBackground = new ShapeDrawable(new RoundRectShape(new float[]{0, 0, 0, 0, 0, 0, 0, 0}, null, null));

        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setData(LiveActionInfo data) {
        // Passing the same object again does not rebind, even if its fields have changed.
        if (data == null || data == this.info) {
            return;
        }
        this.info = data;
        try {
            // Runs inside try, so a failure before the views are bound is printed rather than
            // thrown.
            iconView.setImageURI(data.pic);
            bindDetails(data.details);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return 1;
    }
}
