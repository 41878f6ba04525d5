/*
 * Shows recommended tags under one parent tag, each as a TagRecommendItemView row. appendData or
 * replaceData loads a TagRecommendListPojo, keeping its list items together with the parent name
 * and sense that every row shares. getView binds each row with those shared values. If a row
 * reports an error, an alert opens whose OK button calls resetRequesting on that same row. Tapping
 * a row starts the album detail screen for the recommended tag.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentManager;

import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.tagdetail.pojo.TagRecommendListPojo;
import com.quaronia.main.tagwall.activity.TagWallAlbumDetailActivity_;
import com.quaronia.main.views.TagRecommendItemView;
import com.quaronia.main.views.TagRecommendItemView_;

import java.lang.ref.WeakReference;
import java.util.List;

public class TagRecommendAdapter extends BaseAdapter {
    private static final String TAG = "TagRecommendListAdapter";

    private WeakReference<Context> contextRef;
    private List<TagRecommendListPojo.RecommendListItem> items;
    private String tagName;
    private String tagId;
    private FragmentManager fragmentManager;

    /**
     * The passed list is kept as is and grown in place by appendData, so it has to accept
     * additions.
     */
    public TagRecommendAdapter(Context context, FragmentManager fm, List<TagRecommendListPojo.RecommendListItem> items) {
        this.contextRef = new WeakReference<>(context);
        this.fragmentManager = fm;
        this.items = items;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        // On first build the holder is stored as the view's tag, and recycled views take it back
        // from there.
        RecommendViewHolder holder;
        if (view == null) {
            TagRecommendItemView itemView = TagRecommendItemView_.build(contextRef.get());
            view = itemView;
            holder = new RecommendViewHolder();
            holder.itemView = itemView;
            view.setTag(holder);
        } else {
            holder = (RecommendViewHolder) view.getTag();
        }
        final TagRecommendListPojo.RecommendListItem item = getItem(i);
        holder.itemView.setData(tagName, tagId, item);
        // A final copy lets the dialog's OK listener reach the row that raised the error.
        final RecommendViewHolder current = holder;
        holder.itemView.setOnRecommendBtnClickListener(new TagRecommendItemView.OnRecommendClickListener() {
            @Override
            public void onError(String msg) {
                // Outside touches do not close the dialog, so the only way it calls
                // resetRequesting is through the OK button.
                new AlertDialogHelper.AlertDialogBuilder(fragmentManager)
                        .setTitle(msg)
                        .setPositiveText(contextRef.get().getResources().getString(R.string.ok))
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                current.itemView.resetRequesting();
                            }
                        })
                        .setCancelOnTouchOutside(false)
                        .show();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen with the parent's name and sense, the clicked item's
                // name and sense, and the fixed pre-type value tag_recommend_list.
                contextRef.get().startActivity(TagWallAlbumDetailActivity_.builderForContext(contextRef.get())
                        .setPreType("tag_recommend_list")
                        .setTagParentName(tagName)
                        .setTagParentSense(tagId)
                        .tagName(item.name)
                        .setTagSense(item.sense)
                        .get());
            }
        });

        return view;
    }

    public void appendData(TagRecommendListPojo data) {
        this.items.addAll(data.recommendList);
        // The parent name and sense are overwritten on each load, so old and new rows all bind the
        // latest values.
        this.tagName = data.parentName;
        this.tagId = data.sense;
        this.notifyDataSetChanged();
    }

    public void replaceData(TagRecommendListPojo data) {
        // Takes the pojo's own list instead of copying it, so a later appendData adds into that
        // list.
        this.items = data.recommendList;
        this.tagName = data.parentName;
        this.tagId = data.sense;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TagRecommendListPojo.RecommendListItem getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Holds the row view so a recycled view can get it back through View.setTag and getTag.
     */
    public static class RecommendViewHolder {
        public TagRecommendItemView itemView;
    }
}
