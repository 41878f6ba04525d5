/*
 * Renders one tag search result row: a type icon, the tag name and an optional description line.
 * Child views are injected by AndroidAnnotations from the view_search_tag layout, and setData
 * skips the name and description while those fields are still null. Personal brands show their
 * name in a lazily inflated shimmer layout, whose animation starts after binding and on attach and
 * stops on detach, tolerating a view that was never bound. describe derives the description text
 * from the Brand type.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.views.FastTextView;
import com.quaronia.emoji.views.FastEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.shimmerviews.ShimmerFrameLayout;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_search_tag)
public class SearchTagResultItemView extends RelativeLayout {
    /**
     * Held weakly and used only by describe to load a format string; if the context has been
     * collected, get returns null and the resulting exception is caught in describe, leaving no
     * description.
     */
    private WeakReference<Context> contextRef;
    @ViewById(R.id.iv_tag_type)
    protected ImageView typeIcon;
    @ViewById(R.id.tv_tag_name)
    protected FastEmojiTextView nameView;
    @ViewById(R.id.tv_tag_desc)
    protected FastTextView descView;

    @ViewById(R.id.viewstub_shimmer)
    public ViewStub shimmerStub;
    private ShimmerFrameLayout shimmerLayout;
    private FastEmojiTextView shimmerTextView;

    private Brand brand;

    /**
     * Returns null when nothing applies. Geolocation types use the brand's own desc; BRAND and
     * CUSTOM format the picture count only when picNum is above zero, e.g. picNum 5 fills the
     * string resource with "5"; USER and any other type get none.
     */
    private String describe(Brand tag) {
        String text = null;

        if (tag == null || tag.type == null) {
            return text;
        }

        try {

            switch (tag.type) {
                case CUSTOM_GEOLOCATION:
                case OFFICIAL_GEOLOCATION:
                    text = tag.desc;
                    break;
                case BRAND:
                case CUSTOM:
                    if (tag.picNum > 0) {
                        text = String.format(
                                contextRef.get().getString(R.string.tag_descrition),
                                String.valueOf(tag.picNum));
                    }
                    break;
                case USER:
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return text;
    }

    public SearchTagResultItemView(Context context) {
        super(context, null);
        initContext(context);
    }

    public SearchTagResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public SearchTagResultItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
    }

    private void initContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @AfterViews
    protected void afterViews() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // brand is null until setData runs, so attaching or detaching an unbound row does nothing
        // here.
        if (brand != null && brand.isPersonal) {
            if (shimmerLayout != null) {
                shimmerLayout.startShimmerAnimation();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (brand != null && brand.isPersonal) {
            if (shimmerLayout != null) {
                shimmerLayout.stopShimmerAnimation();
            }
        }
    }

    /**
     * A null tag returns at once and leaves the previous binding in place.
     */
    public void setData(Brand tag) {
        if (tag == null) {
            return;
        }
        brand = tag;

        if (nameView != null) {
            nameView.setText(tag.name);

            // The stub is inflated only once and its layout and text view are cached, because a
            // ViewStub cannot be inflated twice.
            if (tag.isPersonal) {
                if (shimmerLayout == null) {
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

                // The delayed start is skipped if the view has no window token after 200 ms;
                // onAttachedToWindow covers a later attach.
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        if (getWindowToken() != null) {
                            shimmerLayout.startShimmerAnimation();
                        }
                    }
                }, 200);
            } else {
                // Rebinding a reused row to a non-personal brand hides any shimmer left from an
                // earlier personal binding.
                if (shimmerLayout != null) {
                    shimmerLayout.setVisibility(View.GONE);
                }
                nameView.setVisibility(View.VISIBLE);
            }
        }

        // With no type, the description and icon keep whatever the previous binding set.
        if (tag.type == null) {
            return;
        }

        if (descView != null) {
            String text = describe(tag);
            // A null or empty description hides the line, e.g. a USER tag or a BRAND tag with
            // picNum 0.
            if (!TextUtils.isEmpty(text)) {
                descView.setText(text);
                descView.setVisibility(View.VISIBLE);
            } else {
                descView.setVisibility(View.GONE);
            }
        }

        int resId;
        // POINT joins the geolocation types on the place icon; BRAND, CUSTOM and any other type
        // use the general icon.
        switch (tag.type) {
            case USER:
                resId = R.drawable.common_add_tag_people;
                break;
            case CUSTOM_GEOLOCATION:
            case OFFICIAL_GEOLOCATION:
            case POINT:
                resId = R.drawable.common_add_tag_place;
                break;

            case BRAND:
            case CUSTOM:
                resId = R.drawable.common_add_tag_general;
                break;
            default:
                resId = R.drawable.common_add_tag_general;
                break;
        }

        // Unlike nameView and descView, typeIcon is used without a check, so the injected views
        // have to be bound before setData reaches this line.
        typeIcon.setBackgroundResource(resId);
    }


}
