/*
 * One page of the sticker grid: a RecyclerView forced to a given height that shows stickers in a
 * vertical grid with spanNum columns. Item clicks go to a PackageItemClickListener built around
 * this view.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.photoeditor.views.adapter.PhotoEditorStickerPackageAdapter;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.PackageItemClickListener;

@EViewGroup
public class PhotoEditorStickerPackageViewPagerItemView extends RelativeLayout {

    @ViewById
    RecyclerView recyclerView;

    /**
     * The list passed to setData; this same reference is handed to the adapter.
     */
    private List<Sticker> stickers;

    public PhotoEditorStickerPackageViewPagerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call builds a new layout manager and adapter, so the page can be rebound with other
     * stickers. hSpace and vSpace are passed to the adapter unchanged.
     */
    public void setData(List<Sticker> stickers, int spanNum, int height, int hSpace, int vSpace) {

        // set height for recycleView
        ViewGroup.LayoutParams lp = this.recyclerView.getLayoutParams();
        // Only the height is forced; the width keeps whatever the layout gives it.
        lp.height = height;
        this.recyclerView.setLayoutParams(lp);

        this.stickers = stickers;
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), spanNum, GridLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        PhotoEditorStickerPackageAdapter adapter = new PhotoEditorStickerPackageAdapter(this.stickers, hSpace, vSpace);
        adapter.setOnItemClickLitener(new PackageItemClickListener(this));
        this.recyclerView.setAdapter(adapter);

    }
}
