/*
 * Lays out chat menu cells in rows of three inside an inflated container. Each call to addMenuItem
 * or setMenuItems rebuilds every row from the stored list. The grid therefore reads in list order,
 * left to right and then top to bottom.
 */
package com.quaronia.main.chat.view.chatmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quaronia.main.R;

import java.util.ArrayList;
import java.util.List;

public class ChatMenuLayout extends FrameLayout {
    private static final int DEFAULT_COLUMNS = 3;

    LinearLayout menuLayout;

    /**
     * Holds the cells in grid order; setMenuItems stores the caller's list itself, so a later
     * addMenuItem appends to that same list.
     */
    private List<ChatMenuItem> menuItems;

    private int columns = DEFAULT_COLUMNS;

    private MenuClickListener menuClickListener;

    public ChatMenuLayout(Context context) {
        this(context, null);
    }

    public ChatMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_chat_menu, this);

        menuLayout = findViewById(R.id.layout_chat_menu);

        setupViews();
    }

    private void setupViews() {
    }


    public void setMenuClickListener(MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    @Override
    public final void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
    }

    public void addMenuItem(ChatMenuItem menuItem) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(menuItem);
        rebuildRows();
    }

    public void setMenuItems(List<ChatMenuItem> menuItems) {
        this.menuItems = menuItems;
        rebuildRows();
    }

    private void rebuildRows() {
        // Old rows are emptied first because a View can have only one parent, and a cell still
        // attached to an old row would fail to be added to a new one.
        for (int i = 0; i < menuLayout.getChildCount(); i++) {
            View child = menuLayout.getChildAt(i);
            if (child instanceof LinearLayout) {
                ((LinearLayout) child).removeAllViews();
            }
        }
        menuLayout.removeAllViews();

        if (menuItems == null || menuItems.size() <= 0) {
            return;
        }

        final int menuSize = menuItems.size();

        // The row count is size divided by columns, rounded up: 7 items give 7 / 3 = 2 with
        // remainder 1, so 3 rows, while 6 items give exactly 2.
        int rows = menuSize / columns;
        if (menuSize % columns != 0) {
            rows += 1;
        }

        for (int row = 0; row < rows; row++) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            int itemCount = columns;
            // Only the last row can be short: with 7 items the remainder 1 makes it hold one cell,
            // while a zero remainder keeps a full row.
            if (row == rows - 1) {
                int reminder = menuSize % itemCount;
                if (reminder != 0) {
                    itemCount = Math.min(itemCount, reminder);
                }
            }

            for (int i = 0; i < itemCount; i++) {
                // The cell index is row times three plus the position in the row, so 7 items map
                // to indices 0–2, 3–5 and 6.
                layout.addView(
                        menuItems.get(row * DEFAULT_COLUMNS + i)
                );
            }

            // Each row spans the container's width and is only as tall as its cells.
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );

            menuLayout.addView(layout, layoutParams);
        }
    }


    public interface MenuClickListener {
        void onMenuItemSelected(int item);
    }

}
