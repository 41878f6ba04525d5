package com.quaronia.main.helpers.events;

import android.content.Context;

/**
 * Where the comment input panel sits in a host page, so its list can scroll the commented item
 * above it: the item position, the input height, the extra offset and the list height. -1 means
 * unknown (the last known value is kept). Older pages read the same values as firstVisible,
 * topPadding and bottomPadding.
 */
public class InputPanelEvent {
    public Context context;
    public int position = -1;
    public int inputHeight = -1;
    public int extraHeight = -1;
    public int listHeight = -1;
    public int firstVisible = -1;
    public int topPadding = -1;
    public int bottomPadding = -1;

    public InputPanelEvent(Context context, int position, int inputHeight, int extraHeight) {
        this(context, position, inputHeight, -1, extraHeight);
    }

    public InputPanelEvent(Context context, int position, int inputHeight, int listHeight, int extraHeight) {
        this.context = context;
        this.position = position;
        this.inputHeight = inputHeight;
        this.listHeight = listHeight;
        this.extraHeight = extraHeight;
        this.firstVisible = position;
        this.topPadding = inputHeight;
        this.bottomPadding = extraHeight;
    }
}
