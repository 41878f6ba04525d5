/*
 * Renders one tag (Brand) row in a search list: name, optional description, a type icon and a
 * recommend badge. Personal tags show their name in a shimmering text view that is inflated lazily
 * from a stub. bind() fills every part and resets what a previously bound tag may have changed.
 * onAttachedToWindow and onDetachedFromWindow start and stop the shimmer for personal tags. Taps
 * are registered but do nothing here.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.common.views.FastTextView;
import com.quaronia.emoji.views.FastEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.views.shimmerviews.ShimmerFrameLayout;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

public class TagItemView extends RelativeLayout implements ViewWrapper.ItemBinder<Brand>, View.OnClickListener {

    /**
     * The last bound tag, read on attach and detach to decide whether the shimmer runs.
     */
    private Brand brand;
    private ImageView typeIcon;
    private FastTextView descView;
    private FastEmojiTextView nameView;
    private FastEmojiTextView shimmerText;
    private ShimmerFrameLayout shimmerLayout;
    /**
     * Inflated only when the first personal tag is bound. After that, shimmerLayout holds the
     * result.
     */
    private ViewStub shimmerStub;
    private RemoteDraweeView recommendView;

    public TagItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TagItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TagItemView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        inflate(context, R.layout.view_search_tag_item, this);
        // Every row is full width and 72dp tall.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dp2px(72.0f)));
        setBackgroundResource(R.drawable.btn_title_return_bg);
        nameView = (FastEmojiTextView) findViewById(R.id.tv_tag_name);
        descView = (FastTextView) findViewById(R.id.tv_tag_desc);
        typeIcon = (ImageView) findViewById(R.id.iv_tag_type);
        recommendView = (RemoteDraweeView) findViewById(R.id.iv_tag_recommend);
        shimmerStub = (ViewStub) findViewById(R.id.viewstub_shimmer);
        // Registering a listener makes the row clickable, even though onClick is empty.
        setOnClickListener(this);
    }

    @Override
    public void bind(Brand data) {
        // A null tag leaves the row showing what was bound before.
        if (data == null) {
            return;
        }
        brand = data;
        try {
            // An empty name clears the text the view already had.
            if (!TextUtils.isEmpty(data.name)) {
                nameView.setText(data.name);
            } else {
                nameView.setText("");
            }
            if (data.isPersonal) {
                // A ViewStub can be inflated only once, so the inflated layout is cached and
                // reused on later binds.
                if (shimmerLayout == null) {
                    shimmerLayout = (ShimmerFrameLayout) shimmerStub.inflate();
                }
                if (shimmerText == null) {
                    shimmerText = (FastEmojiTextView) shimmerLayout.findViewById(R.id.personal_tag_shimmer_text_view);
                }
                shimmerLayout.setVisibility(VISIBLE);
                nameView.setVisibility(GONE);
                if (!TextUtils.isEmpty(data.name)) {
                    shimmerText.setText(data.name);
                } else {
                    shimmerText.setText("");
                }
                if (getContext() != null) {
                    shimmerText.setTextColor(getContext().getResources().getColor(R.color.main_color));
                }
                shimmerLayout.setupShimmer();
                // The start is delayed 200ms on the main thread and runs only while the row is
                // attached. A row attached later gets its start from onAttachedToWindow.
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        if (getWindowToken() != null) {
                            shimmerLayout.startShimmerAnimation();
                        }
                    }
                }, 200);
            } else {
                // Rebinding a personal row to an ordinary tag hides the shimmer and restores the
                // plain name.
                if (this.shimmerLayout != null) {
                    shimmerLayout.setVisibility(GONE);
                }
                nameView.setVisibility(VISIBLE);
            }
            // A remote icon is used if present, otherwise a bundled one. Whether the badge shows
            // depends only on isIntellijSuggest.
            if (!TextUtils.isEmpty(data.recommendIcon)) {
                recommendView.setUri(Uri.parse(data.recommendIcon));
            } else {
                recommendView.setUri(ImageUtils.getResourceUri(getContext(), R.drawable.add_tag_recommend));
            }

            if (data.isIntellijSuggest) {
                recommendView.setVisibility(VISIBLE);
            } else {
                recommendView.setVisibility(GONE);
            }

            String desc = getDescText(data);
            if (!TextUtils.isEmpty(desc)) {
                descView.setText(desc);
                descView.setVisibility(VISIBLE);
            } else {
                descView.setVisibility(GONE);
            }
            // USER gets the people icon. POINT and both geolocation types get the place icon. A
            // null or any other type keeps the general icon.
            int typeDrawable = R.drawable.common_add_tag_general;
            if (data.type != null) {
                switch (data.type) {
                    case USER:
                        typeDrawable = R.drawable.common_add_tag_people;
                        break;
                    case POINT:
                    case OFFICIAL_GEOLOCATION:
                    case CUSTOM_GEOLOCATION:
                        typeDrawable = R.drawable.common_add_tag_place;
                        break;
                    default:
                        break;
                }
            }
            typeIcon.setBackgroundResource(typeDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取标签描述
     *
     * @return 标签描述
     */
    private String getDescText(Brand brand) {
        // A null type makes the switch throw. The empty catch then returns "", which hides the
        // description.
        String desc = "";
        if (brand == null) {
            return desc;
        }
        try {
            switch (brand.type) {
                case BRAND:
                case CUSTOM:
                    // A picture count is shown only for a positive count. For example, 12 is
                    // passed as "12" into the description format. Zero leaves "".
                    if (brand.picNum > 0) {
                        desc = String.format(getContext().getString(
                                R.string.tag_descrition), String
                                .valueOf(brand.picNum));
                    }
                    break;
                case CUSTOM_GEOLOCATION:
                case OFFICIAL_GEOLOCATION:
                    // A null or empty geolocation description hides the description view in bind.
                    desc = brand.desc;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
        return desc;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the shimmer when a personal row comes back on screen.
        if (brand.isPersonal && shimmerLayout != null) {
            shimmerLayout.startShimmerAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the shimmer when the row leaves the window.
        if (brand.isPersonal && shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
        }
    }

    public interface BrandPickListener {
        void onBrandPicked(Brand brand);
    }
}
