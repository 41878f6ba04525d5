/*
 * RecyclerView decoration that draws a header bar above each run of consecutive items sharing a
 * group name, using names and views from a GroupInfoProvider. getItemOffsets reserves headerHeight
 * pixels above the first item of each group. onDrawOver renders that group's header view to a
 * bitmap and draws it over the gap. The header is pinned at the top of the list and pushed up when
 * the group's last item scrolls away. Items whose group name is null get no gap and no header, and
 * without a provider every name is null.
 */
package com.quaronia.main.shop.snkrsregister.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.GroupInfoProvider;

public class SnkrsRegisterDecoration extends RecyclerView.ItemDecoration {
    /**
     * Supplies the group name and the header view for an adapter position.
     */
    private GroupInfoProvider groupProvider;
    /**
     * Height in pixels of both the reserved gap and the drawn header.
     */
    private int headerHeight;
    /**
     * When false, the header bitmap is placed against the right padding edge instead of the left.
     */
    private boolean alignLeft;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        String group = getGroupName(pos);
        if (group == null) {//无索引的数据
            return;
        }
        // Only the first item of a group gets the gap; names A, A, B give gaps at positions 0 and
        // 2.
        if (pos == 0 || isGroupStart(pos)) {//group的分割位，留出空白
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();
        int parentLeft = parent.getPaddingLeft();
        int parentRight = parent.getWidth() - parent.getPaddingRight();

        String preGroupName = null;
        // Draws one header per group among the visible children. preGroupName is reset after an
        // item with no group, so the next grouped item draws its header again.
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            String groupName = getGroupName(position);
            if (groupName == null) {//无索引的数据，无需渲染
                preGroupName = null;
                continue;
            }
            if (TextUtils.equals(groupName, preGroupName)) {//是同一个组，不重复渲染
                continue;
            }

            preGroupName = groupName;

            int viewBottom = view.getBottom();
            //默认的是正常跟随ItemView直接
            int top = Math.max(headerHeight, view.getTop());

            //对推移的处理
            if (position + 1 < itemCount) {//下一个和当前不一样移动当前
                String nextGroupName = getGroupName(position + 1);
                // A different name at the next position means this view is the group's last item.
                // Once its bottom rises above top, the header follows it up; a bottom of 25 gives
                // top 25, and the header is drawn from -15.
                if (!groupName.equals(nextGroupName)) {//组内最后一个view进入了header
                    if (viewBottom < top) {
                        top = viewBottom;
                    }
                }
            }

            View groupHeaderView = getGroupView(position);
            if (groupHeaderView == null) {
                // A null header view ends drawing for all remaining children in this pass.
                return;
            }
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
            groupHeaderView.setLayoutParams(layoutParams);
            groupHeaderView.setDrawingCacheEnabled(true);
            // The view is measured and laid out at full width and headerHeight so that its drawing
            // cache bitmap has those bounds.
            groupHeaderView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            groupHeaderView.measure(0, 0);
            groupHeaderView.layout(0, 0, parentRight, headerHeight);
            groupHeaderView.buildDrawingCache();
            Bitmap bitmap = groupHeaderView.getDrawingCache();
            // x is parentLeft when alignLeft is true, otherwise parentLeft plus parentRight minus
            // the measured width. y is top - headerHeight, so the header's bottom edge sits at
            // top.
            c.drawBitmap(bitmap, parentLeft + (alignLeft ? 0 : (parentRight - groupHeaderView.getMeasuredWidth())), top - headerHeight, null);
        }
    }

    /**
     * 判断是否是一个分组的开始位置
     */
    private boolean isGroupStart(int position) {
        // Position 0 always starts a group. After that, any change of name from the previous
        // position starts one, with null counted as its own name.
        if (position == 0) {
            return true;
        } else {
            String preGroupName = getGroupName(position - 1);
            String groupName = getGroupName(position);
            return !TextUtils.equals(preGroupName, groupName);
        }
    }

    /**
     * Returns null when no provider is set, which both decoration callbacks treat as an item
     * without a group.
     */
    private String getGroupName(int position) {
        if (groupProvider != null) {
            return groupProvider.getGroupName(position);
        }
        return null;
    }

    private View getGroupView(int position) {
        if (groupProvider != null) {
            return groupProvider.getGroupView(position);
        }
        return null;
    }

}
