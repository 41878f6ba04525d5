/*
 * Shows a list of sticker packages, with one StickerPackageView per row. onCreate makes the
 * adapter, onAttach keeps a weak reference to the activity, and updateAdapter binds it once
 * listView exists. The StickerPackageFragment_ subclass sets listView and then calls
 * updateAdapter.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.main.R;
import com.quaronia.main.activities.StickerCategoryActivity;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.views.StickerPackageView;
import com.quaronia.main.views.StickerPackageView_;
import com.quaronia.main.views.listview.NiceListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.quaronia.main.fragments.BaseFragment;
public class StickerPackageFragment extends BaseFragment {
    private static final String TAG = StickerPackageFragment.class.getSimpleName();
    protected NiceListView listView;
    private StickerAdapter adapter;
    private WeakReference<Activity> activityRef;
    private List<Sticker> stickers;

    public void onStop() {
        super.onStop();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new StickerPackageFragment.StickerAdapter();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.inflateLayout(R.layout.chat_message_show_item_view, inflater, container, null);
    }

    /**
     * Requires listView and activityRef to be set. When no stickers were given, it uses the host
     * StickerCategoryActivity's stickerPackages, or an empty list for any other host.
     */
    protected final void updateAdapter() {
        this.listView.setAdapter(this.adapter);
        if(this.stickers == null) {
            this.stickers = new ArrayList();
            if(this.activityRef.get() instanceof StickerCategoryActivity) {
                this.stickers = ((StickerCategoryActivity)this.activityRef.get()).stickerPackages;
            }
        }

        List packages = this.stickers;
        this.stickers = packages;
        StickerPackageFragment.StickerAdapter stickerAdapter = this.adapter;
        // The adapter's own list is replaced by the fragment's list and the rows are redrawn.
        stickerAdapter.stickers = StickerPackageFragment.this.stickers;
        stickerAdapter.notifyDataSetChanged();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activityRef = new WeakReference(activity);
    }

    public final class StickerAdapter extends BaseAdapter {
        List<Sticker> stickers = new ArrayList();

        public final Object getItem(int position) {
            return this.getSticker(position);
        }

        public final int getCount() {
            return this.stickers.size();
        }

        private Sticker getSticker(int position) {
            return this.stickers.get(position);
        }

        public final long getItemId(int position) {
            return (long)position;
        }

        /**
         * Reuses convertView only when its tag is a ViewHolder. Otherwise it builds a new package
         * view with the attached activity and tags it with a new holder.
         */
        public final View getView(int position, View convertView, ViewGroup parent) {
            Sticker currentSticker = this.getSticker(position);
            ViewHolder holder;
            if(convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
                holder = (ViewHolder)convertView.getTag();
            } else {
                View sticker = StickerPackageView_.build((Context)StickerPackageFragment.this.activityRef.get(), null);
                holder = new ViewHolder();
                holder.packageView = (StickerPackageView)sticker;
                convertView = sticker;
                sticker.setTag(holder);
            }

            // Rebinds data on every call, because reused rows still show their previous sticker.
            holder.packageView.setData(currentSticker, (Context)StickerPackageFragment.this.activityRef.get());
            return convertView;
        }

        final class ViewHolder {
            StickerPackageView packageView;

            private ViewHolder() {
            }

        }
    }
}
