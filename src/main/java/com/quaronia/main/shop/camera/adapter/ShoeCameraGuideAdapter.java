package com.quaronia.main.shop.camera.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.shop.camera.views.TakePhotoHelpItemView;
import com.quaronia.main.shop.camera.views.TakePhotoHelpItemView_;
import com.quaronia.ui.salvage.RecyclingPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over three fixed asset images, shown in the order they are added.
 */
public class ShoeCameraGuideAdapter extends RecyclingPagerAdapter {

    private ArrayList<Uri> uris = new ArrayList<>();

    public ShoeCameraGuideAdapter() {
        Uri uriA = Uri.parse("asset:///ui/image_use_traces.webp");
        Uri uriB = Uri.parse("asset:///ui/image_shoe_box_damage.webp");
        Uri uriC = Uri.parse("asset:///ui/image_commodity_flaw.webp");
        uris.add(uriA);
        uris.add(uriB);
        uris.add(uriC);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // A new item view is built for every page, and convertView is never reused.
        TakePhotoHelpItemView view = TakePhotoHelpItemView_.build(container.getContext());
        view.setLocalData(uris.get(position));
        return view;
    }

    @Override
    public int getRealCount() {
        return getCount();
    }

    @Override
    public int getCount() {
        // Returns 0 for an empty list and 3 with the images added in the constructor.
        return uris != null && !uris.isEmpty() ? uris.size() : 0;
    }
}
