/*
 * A relative layout with no fields or behavior beyond the standard constructor that takes
 * attributes.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class LiveRelationshipViewTwo extends RelativeLayout {
    public LiveRelationshipViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
