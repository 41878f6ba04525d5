/*
 * Shows a no-result message in a RelativeLayout whose text may be supplied before or after its
 * views exist. The text is kept in a field and applied by applyText once the description view is
 * bound. After that, setText or setEmptyTxt update it directly.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_simple_no_data_view)
public class SimpleNoResultView extends RelativeLayout {

    private String text;

    @ViewById(R.id.tv_description)
    protected TextView description;

    /**
     * Only stores the text; description is still null here, so showing it waits for applyText.
     */
    public SimpleNoResultView(Context context, String text) {
        super(context, null);
        this.text = text;
    }

    @AfterViews
    protected void applyText() {
        description.setText(text);
    }

    /**
     * The cast picks the String constructor over the AttributeSet one, which a bare null would
     * make ambiguous.
     */
    public SimpleNoResultView(Context context) {
        this(context, (String) null);
    }

    /**
     * These constructors leave text null, so applyText passes null to the TextView until setText
     * or setEmptyTxt is called.
     */
    public SimpleNoResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleNoResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Requires the views to be bound already, because description is used without a null check;
     * setEmptyTxt covers earlier calls.
     */
    public void setText(String text) {
        this.text = text;
        description.setText(text);
    }

    /**
     * Like setText, but may be called before the views are bound; applyText then shows it.
     */
    public void setEmptyTxt(String text) {
        this.text = text;
        if (description != null) {
            description.setText(text);
        }
    }

    /**
     * The description text view; null before the views are bound.
     */
    public TextView getTextView() {
        return description;
    }
}
