/*
 * A RecyclerView subclass with no behaviour of its own. Each constructor passes its arguments
 * unchanged to the matching RecyclerView constructor, so the layout can name this type and still
 * get plain RecyclerView handling.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The live room's row of viewer avatars (nice_live_info_view_layout, live_avatar_rv).
 */
public class AvatarRecycleView extends RecyclerView {
    public AvatarRecycleView(@NonNull Context context) {
        super(context);
    }

    public AvatarRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gives layouts and callers the usual View constructor that takes a default style attribute.
     */
    public AvatarRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
