/*
 * Shows the first image of a bound Show in a square image view, acting as a ViewWrapper binder.
 * bind stores the item, and showFirstImage then loads the picUrl of that Show's first image.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.ViewWrapper;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tag_map_image_view)
public class TagMapImageView extends LinearLayout implements ViewWrapper.ViewBinder<Show> {
    @ViewById(R.id.img)
    protected SquareDraweeView image;

    private Show show;
    private WeakReference<Context> contextRef;

    public TagMapImageView(Context context) {
        this(context, null);
    }

    public TagMapImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagMapImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
    }

    private void showFirstImage() {
        // Does nothing while no Show is stored or it has no images, which leaves any earlier image
        // in place.
        if (show != null && show.images != null && show.images.size() != 0) {
            this.image.setImageURI(Uri.parse(show.images.get(0).picUrl));
        }
    }

    @Override
    public void bind(Show item) {
        // A null item keeps the previously bound Show, so the same image is loaded again.
        if (item != null) {
            this.show = item;
        }
        showFirstImage();
    }

}
