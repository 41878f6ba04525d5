/*
 * A row showing relationship text with an optional badge. setData keeps the data and sets the
 * label only for non-empty text. The badge is shown when header is true and hidden (GONE)
 * otherwise.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.RelationshipData;

@EViewGroup
public class LiveRelationshipTextView extends RelativeLayout {

    @ViewById
    protected TextView label;
    @ViewById
    protected View badge;

    private RelationshipData data;

    public LiveRelationshipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(RelationshipData data) {

        this.data = data;
        try {
            // Null data changes nothing, and any exception during the update is silently ignored.
            if (this.data != null) {
                if (!TextUtils.isEmpty(this.data.text)) {
                    this.label.setText(this.data.text);
                }

                if (this.data.header) {
                    this.badge.setVisibility(View.VISIBLE);
                } else {
                    this.badge.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }
}
