package com.quaronia.main.shop.camera.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.shop.camera.views.TakePhotoHelpItemView;
import com.quaronia.main.shop.camera.views.TakePhotoHelpItemView_;
import com.quaronia.main.shop.enumerable.TakePhotoHelpResult;
import com.quaronia.ui.salvage.RecyclingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter whose pages are help infos. The list starts as null, so the count is 0 until the
 * first addInfos call.
 */
public class TakePhotoHelpAdapter extends RecyclingPagerAdapter {

    private List<TakePhotoHelpResult.Info> infos;



    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        TakePhotoHelpItemView view = TakePhotoHelpItemView_.build(container.getContext());
        // getInfo returns null while the list is empty, so the item view can receive null.
        view.bindData(getInfo(position));
        return  view;
    }

    @Override
    public int getRealCount() {
        return getCount();
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.size();
    }

    public TakePhotoHelpResult.Info getInfo(int position) {
        // A position past the end of a non-empty list makes List.get throw
        // IndexOutOfBoundsException.
        return infos != null && !infos.isEmpty() ? infos.get(position) : null;
    }

    /**
     * The list is created on first use, and new infos are appended to any already present. The
     * pager is notified so it can refresh its pages.
     */
    public void addInfos(List<TakePhotoHelpResult.Info> infos) {
        if (this.infos == null) {
            this.infos = new ArrayList<>();
        }
        this.infos.addAll(infos);
        notifyDataSetChanged();
    }

}
