/*
 * A vertical LinearLayout that shows the name of one OwnRankData.UserType and acts as a
 * ViewWrapper.ViewBinder for it. Its text view is bound by id from item_own_rank_select.
 */
package com.quaronia.main.shop.ownrank;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.OwnRankData;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_own_rank_select)
public class OwnRankSelectItemView extends LinearLayout
        implements ViewWrapper.ViewBinder<OwnRankData.UserType> {

    @ViewById(R.id.tv_user)
    TextView userTypeText;

    public OwnRankSelectItemView(Context context) {
        this(context, null);
    }

    public OwnRankSelectItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so every instance gets vertical orientation.
     */
    public OwnRankSelectItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    public void bind(OwnRankData.UserType data) {
        // Null data leaves the previously shown text unchanged.
        if (data != null) {
            userTypeText.setText(data.name);
        }
    }

}
