/*
 * Supplies one ShowMultiPhotoDetailItemView page per image, taking the images from a plain list,
 * from a show, or from a list given with photo URLs. Each page receives its position, the current
 * show and its image, and its tag button is hidden when the image has no tags. The page view
 * itself serves as the page key; it is added on instantiate and removed on destroy.
 */
package com.quaronia.main.data.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.ShowMultiPhotoDetailItemView;
import com.quaronia.main.views.ShowMultiPhotoDetailItemView_;

import java.util.ArrayList;
import java.util.List;

public class ShowMultiPhotoDetailAdapter extends PagerAdapter {

    /**
     * Starts empty, so a constructor given null leaves a page count of 0.
     */
    private List<Image> images = new ArrayList<Image>();
    private Show show;
    private ArrayList<String> photoUrls;

    public ShowMultiPhotoDetailAdapter(List<Image> images) {
        if (images == null) {
            return;
        }
        this.images = images;
    }

    public ShowMultiPhotoDetailAdapter(Show show) {
        // A null show leaves both show and images at their defaults.
        if (show == null) {
            return;
        }
        this.show = show;
        this.images = show.images;
    }

    public ShowMultiPhotoDetailAdapter(ArrayList<String> photoUrls, List<Image> images) {
        if (images == null) {
            return;
        }
        this.images = images;
        this.photoUrls = photoUrls;
    }


    /**
     * Only pages instantiated afterwards receive the new show.
     */
    public void setShow(Show show) {
        this.show = show;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // One page per image; an empty list reports a count of 0.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        Image image = images.get(position);
        ShowMultiPhotoDetailItemView m2ItemView = ShowMultiPhotoDetailItemView_.create(container.getContext(), null);
        m2ItemView.setPosition(position);
        m2ItemView.setShow(show);
        m2ItemView.setData(image);
        List<Tag> tags = image.tags;
        // Null or empty tags hide the tag button; otherwise the view keeps its default.
        if (tags == null || tags.size() == 0) {
            m2ItemView.hideTagButton();
        }
        container.addView(m2ItemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return m2ItemView;
    }

}
