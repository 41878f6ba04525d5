/*
 * Shows a grid of stickers taken from the "stickers" parcelable list in the arguments. onAttach
 * reads the arguments and keeps a weak reference to the activity, and onCreateView finds the grid.
 * onViewCreated then builds a GridAdapter with that activity and list. Each cell loads its sticker
 * image and shares a single click listener.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.common.image.RemoteDraweeView;

import java.lang.ref.WeakReference;
import java.util.List;

import com.quaronia.main.fragments.BaseFragment;
import unnamed.StickerClickListener;
import unnamed.ViewHolderAdapter;

public class StickerCategoryFragment extends BaseFragment {
    private WeakReference<Activity> activityRef;
    private GridView gridView;
    private GridAdapter adapter;
    private List<Sticker> stickers;
    /**
     * A single listener instance is shared by all cells; each cell's Sticker is set as its view
     * tag.
     */
    private View.OnClickListener itemClickListener = new StickerClickListener(this);

    public static WeakReference getActivityRef(StickerCategoryFragment fragment) {
        return fragment.activityRef;
    }

    public static StickerCategoryFragment newInstance(Bundle args) {
        StickerCategoryFragment fragment = new StickerCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void onStop() {
        super.onStop();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = this.inflateLayout(R.layout.comment_side_slip_item_society_others_view, inflater, container, null);
        this.gridView = (GridView)view.findViewById(R.id.grid_view);
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on onAttach having run first, which supplies both the activity and the sticker
        // list.
        this.adapter = new GridAdapter(this.activityRef.get(), this.stickers);
        this.gridView.setAdapter(this.adapter);
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activityRef = new WeakReference(activity);
        // Fails with a null pointer when the fragment was created without arguments.
        this.stickers = this.getArguments().getParcelableArrayList("stickers");
        this.getArguments().getString("tab");
    }

    public static boolean isSupported() {
        return false;
    }

    public final class GridAdapter extends ViewHolderAdapter<Sticker> {
        private StickerCategoryFragment fragment;

        public GridAdapter(Context context, List<Sticker> baseEntities) {
            super(context, baseEntities);
            // Makes the fragment's list point to the list passed to the adapter.
            StickerCategoryFragment.this.stickers = baseEntities;
            this.fragment = StickerCategoryFragment.this;
        }

        @Override
        protected final View createItemView(ViewGroup parent) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_category_grid, parent, false);
        }

        @Override
        public final View getView(int position, View convertView, ViewHolderAdapter<Sticker>.ViewHolder holder) {
            Sticker sticker = this.items.get(position);
            // cache the looked-up child view in the holder
            View imageView = holder.views.get(R.array.sticker_category_fragment_image_view);
            if(imageView == null) {
                imageView = holder.itemView.findViewById(R.id.image_view_2);
                holder.views.put(R.array.sticker_category_fragment_image_view, imageView);
            }

            RemoteDraweeView postPicture = (RemoteDraweeView)imageView;
            postPicture.setTag(sticker);
            postPicture.setOnClickListener(this.fragment.itemClickListener);
            // A null picUrl gets a null URI instead of going through Uri.parse.
            if(sticker.picUrl != null) {
                postPicture.setUri(Uri.parse(sticker.picUrl));
            } else {
                postPicture.setUri((String) null);
            }

            return convertView;
        }
    }
}
