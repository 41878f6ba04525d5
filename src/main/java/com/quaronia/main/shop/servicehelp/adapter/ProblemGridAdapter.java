/*
 * BaseAdapter for an AdapterView over problem entries, each shown as a single-line text cell built
 * in code with the entry's name. Tapping a cell routes the entry's link URL through Router with
 * the context given at construction. A null list is replaced by an empty one, so the adapter then
 * shows no cells.
 */
package com.quaronia.main.shop.servicehelp.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaronia.main.router.Router;
import com.quaronia.main.shop.servicehelp.data.ProblemListData;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of common problems under a help category: one single-line cell per problem; a tap opens
 * the problem's link.
 */
public class ProblemGridAdapter extends BaseAdapter {

    /**
     * Used only for routing taps; the cells themselves are built with the parent's context.
     */
    private final Context context;
    private final List<ProblemListData.ListBean> problems;

    public ProblemGridAdapter(Context context, List<ProblemListData.ListBean> problems) {
        this.context = context;
        // A non-null list is kept by reference, not copied.
        this.problems = problems == null ? new ArrayList<>() : problems;
    }

    @Override
    public int getCount() {
        return problems.size();
    }

    @Override
    public ProblemListData.ListBean getItem(int position) {
        return problems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions rather than entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell;
        // A recycled TextView keeps the styling it got when built below; any other convertView is
        // replaced by a new cell.
        if (convertView instanceof TextView) {
            cell = (TextView) convertView;
        } else {
            cell = new TextView(parent.getContext());
            cell.setSingleLine();
            cell.setEllipsize(TextUtils.TruncateAt.END);
            cell.setTextSize(13);
            cell.setGravity(Gravity.CENTER_VERTICAL);
            // 10dp of vertical padding and none at the sides.
            int padding = ScreenUtils.dp2px(10f);
            cell.setPadding(0, padding, 0, padding);
        }
        final ProblemListData.ListBean problem = getItem(position);
        cell.setText(problem.getName());
        // The listener is set on every bind, so a recycled cell opens the current entry's link
        // rather than an earlier one.
        cell.setOnClickListener(v -> {
            // A null or empty link makes the tap do nothing.
            if (context != null && !TextUtils.isEmpty(problem.getLinkUrl())) {
                Router.handleUrlWithContext(Uri.parse(problem.getLinkUrl()), context);
            }
        });
        return cell;
    }
}
