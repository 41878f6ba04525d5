/*
 * Fills one search result row from a Brand. The name goes either into the plain emoji text view
 * or, for personal entries, into a shimmer text view inflated on demand from a stub. A secondary
 * info line is set or hidden depending on type, picture count and description, and an icon is
 * chosen by type. The constructors leave the four bound view fields null; SearchResultItemView_
 * assigns them after inflating the layout, and setData dereferences infoText and iconView without
 * a guard, so it relies on that binding having happened.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.R;
import com.quaronia.main.views.CustomShimmerTextView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class SearchResultItemView extends LinearLayout {

    @ViewById
    protected NiceEmojiTextView nameText;

    @ViewById
    protected TextView infoText;

    @ViewById
    protected ImageView iconView;

    @ViewById
    protected ViewStub shimmerStub;

    /**
     * Null until the first personal brand is shown, then kept and only switched between visible
     * and gone, because a ViewStub can be inflated only once.
     */
    private CustomShimmerTextView shimmerText;

    /**
     * Held weakly, so it does not keep the context from being collected; setData reads string
     * resources through get().
     */
    private WeakReference<Context> contextRef;

    public SearchResultItemView(Context context) {
        super(context, null);

        saveContext(context);
    }

    public SearchResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        saveContext(context);
    }

    public SearchResultItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        saveContext(context);
    }

    private void saveContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * The info line is decided twice: first by the picture-count check, then by the type switch,
     * which replaces both text and visibility whenever infoText is bound, so the switch sets the
     * final state.
     */
    public void setData(Brand brand) {
        Brand.Type type = brand.type;

        if (null != nameText) {
            nameText.setText(brand.name);
            // Personal brands show the name in the shimmer view and hide the plain one; the text
            // is set on both views so either holds the current name.
            if (brand.isPersonal) {
                if (null == shimmerText) {
                    // 扫光控件
                    shimmerText = (CustomShimmerTextView) shimmerStub.inflate();
                }
                shimmerText.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.GONE);
                // Base and shimmer colours are fixed ARGB values, and setTextSize(float) takes
                // scaled pixels, so the size follows the user's font scale.
                shimmerText.setOriginalColor(0x99999999);
                shimmerText.setShimmerColor(0xff252525);
                shimmerText.setText(brand.name);
                shimmerText.setTextSize(16);
                if (getContext() != null) {
                    shimmerText.setTextColor(getContext ().getResources ().getColor (R.color.search_result_item_view_color));
                }
            } else {
                // A reused row may earlier have shown a personal brand, so an already inflated
                // shimmer view has to be hidden here or both names would appear.
                if (null != shimmerText) {
                    shimmerText.setVisibility(View.GONE);
                }
                nameText.setVisibility(View.VISIBLE);
            }
        }

        // Any type except USER with a positive picture count gets the formatted count. For
        // example, picNum 12 is passed as the string "12" into the resource format.
        if (brand.type != Brand.Type.USER && brand.picNum > 0) {
            String addFansText = String.format(contextRef.get().getString(R.string.search_result_item_view_add_fans_text), brand.picNum + "");
            infoText.setText(addFansText);
            infoText.setVisibility(VISIBLE);
        } else {
            infoText.setVisibility(GONE);
        }

        if (null != infoText) {
            String infoTextStr = null;
            if (brand != null) {
                // BRAND and CUSTOM show the count only when picNum > 0, and the two geolocation
                // types show desc. USER and any other type leave the string null, so the line is
                // hidden. A geolocation brand with an empty desc is also hidden, because
                // TextUtils.isEmpty treats null and "" alike.
                switch (brand.type) {
                    case BRAND:
                    case CUSTOM:
                        if (brand.picNum > 0) {
                            infoTextStr = String.format(contextRef.get().getString(R.string.search_result_item_view_add_fans_text), brand.picNum + "");
                        }
                        break;
                    case OFFICIAL_GEOLOCATION:
                    case CUSTOM_GEOLOCATION:
                        infoTextStr = brand.desc;
                        break;
                    default:

                        break;
                }
            }

            if (!TextUtils.isEmpty(infoTextStr)) {
                infoText.setText(infoTextStr);
                infoText.setVisibility(VISIBLE);
            } else {
                infoText.setVisibility(GONE);
            }
        }

        // update icon
        int iconId;
        // The default branch gives unknown types the same icon as BRAND and CUSTOM. The icon is
        // applied as a background, not as the image source.
        switch (type) {
            case BRAND:
            case CUSTOM:
                iconId = R.drawable.search_result_item_view_icon;
                break;
            case OFFICIAL_GEOLOCATION:
            case CUSTOM_GEOLOCATION:
                iconId = R.drawable.search_result_item_view_icon_2;
                break;
            case USER:
                iconId = R.drawable.search_result_item_view_icon_3;
                break;
            default:
                iconId = R.drawable.search_result_item_view_icon;
                break;
        }
        iconView.setBackgroundResource(iconId);
    }
}
