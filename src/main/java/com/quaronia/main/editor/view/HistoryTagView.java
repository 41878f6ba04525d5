/*
 * Renders one tag chip: an icon chosen from the Brand type and the tag name, on a round grey
 * background. For personal brands the name is shown in a lazily inflated shimmer layout in place
 * of the plain text view; its animation is started shortly after binding and again on attach, and
 * stopped on detach. setData has to run before the view is attached, because the attach and detach
 * hooks read the bound brand.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.emoji.views.FastEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.shimmerviews.ShimmerFrameLayout;
import com.quaronia.utils.Worker;

public class HistoryTagView extends RelativeLayout {

    private ImageView typeIcon;
    private FastEmojiTextView nameView;


    private ViewStub shimmerStub;
    private ShimmerFrameLayout shimmerLayout;
    private FastEmojiTextView shimmerTextView;

    private Brand brand;

    public HistoryTagView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflates the chip layout into this view itself, so the children are found directly on it
        // below.
        inflate(context, R.layout.view_history_tag, this);
        typeIcon = findViewById(R.id.iv_tag_type);
        nameView = findViewById(R.id.tv_tag_name);
        shimmerStub = findViewById(R.id.viewstub_shimmer);
        setBackgroundResource(R.drawable.background_round_grey_normal);
    }

    public HistoryTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HistoryTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Restarts the shimmer for a personal chip each time it is re-attached; the layout only
        // exists once setData has inflated the stub, hence the null check.
        if (brand.isPersonal) {
            if (shimmerLayout != null) {
                shimmerLayout.startShimmerAnimation();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (brand.isPersonal) {
            if (shimmerLayout != null) {
                shimmerLayout.stopShimmerAnimation();
            }
        }
    }


    public void setData(Brand tag) {
        int resId;
        // Geolocation types get the place icon, USER the people icon, and any other type the
        // general icon.
        switch (tag.type) {
            case CUSTOM_GEOLOCATION:
            case OFFICIAL_GEOLOCATION:
                resId = R.drawable.common_add_tag_place;
                break;

            case USER:
                resId = R.drawable.common_add_tag_people;
                break;

            default:
                resId = R.drawable.common_add_tag_general;
                break;
        }

        brand = tag;

        typeIcon.setBackgroundResource(resId);
        nameView.setText(tag.name);

        if (tag.isPersonal) {
            if (shimmerLayout == null) {
                // A ViewStub can be inflated only once, so the resulting layout and its text view
                // are cached and reused on later binds of the same chip.
                shimmerLayout = (ShimmerFrameLayout) shimmerStub.inflate();
            }

            if (null == shimmerTextView) {
                shimmerTextView = shimmerLayout.findViewById(R.id.personal_tag_shimmer_text_view);
            }

            shimmerLayout.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.GONE);
            shimmerTextView.setText(tag.name);
            if (getContext() != null) {
                shimmerTextView.setTextColor(getContext().getResources().getColor(R.color.black_text_color));
            }

            shimmerLayout.setupShimmer();

            // The start is delayed 200 ms and skipped when the view has no window token by then,
            // that is, when it is not attached; onAttachedToWindow covers a later attach.
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    if (getWindowToken() != null) {
                        shimmerLayout.startShimmerAnimation();
                    }
                }
            }, 200);
        } else {
            // Rebinding a reused chip to a non-personal brand hides any shimmer left from an
            // earlier personal binding and shows the plain name again.
            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(View.GONE);
            }
            nameView.setVisibility(View.VISIBLE);
        }



    }
}
