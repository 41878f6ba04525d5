/*
 * Shows a non-classic tag as a remote background image with the brand name over it. Its size and
 * position come from the tag's pic and text geometry, scaled from a 640-unit-wide space to the
 * screen width. setData hides the view, sets new layout params, registers an image callback and
 * starts loading iconPath. Only a successful load sets the text, applies the rotation and makes
 * the view visible.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.image.ImageDisplayer;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.ui.helpers.ViewHelper;
import com.quaronia.utils.ScreenUtils;

public class TagCustomShowView extends TagShowView {
    private RemoteDraweeView backgroundImage;
    private TextView tagText;
    private FrameLayout.LayoutParams frameParams;
    private RelativeLayout.LayoutParams textParams;
    private RelativeLayout.LayoutParams imageParams;
    private double scale;

    public TagCustomShowView(Context context) {
        this(context, null);
    }

    public TagCustomShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_custom_tag_show, this);
        backgroundImage = findViewById(R.id.background_image_view);
        tagText = findViewById(R.id.tag_txt);

        double width = ScreenUtils.getScreenWidthPx();
        // Ratio of screen width to 640; e.g. a 1080-px screen gives 1.6875.
        scale = width / 640;
    }

    @Override
    public void setData(final Tag tag) {
        super.setData(tag);
        // A fresh params object is built on each call; its left and top margins place the tag's
        // top-left corner. For example, pic_x 100 at scale 1.6875 gives a 168-px margin, because
        // the int cast truncates 168.75.
        frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams = (RelativeLayout.LayoutParams) backgroundImage.getLayoutParams();
        textParams = (RelativeLayout.LayoutParams) tagText.getLayoutParams();

        // The view stays hidden until the new image loads, so the previous tag's text and rotation
        // are not shown with the new tag.
        setVisibility(View.INVISIBLE);

        frameParams.height = (int) (tag.getPicHeight() * scale);
        frameParams.width = (int) (tag.getPicWidth() * scale);
        frameParams.setMargins((int)(tag.pic_x * scale), (int)(tag.pic_y * scale), 0, 0);
        setLayoutParams(frameParams);

        // The image and text params are edited in place, which does not trigger layout by itself;
        // that is why requestLayout is called afterwards.
        imageParams.height = frameParams.height;
        imageParams.width = frameParams.width;
        backgroundImage.requestLayout();

        textParams.height = (int) (tag.getTextHeight() * scale);
        textParams.width = (int) (tag.getTextWidth() * scale);
        textParams.setMargins((int) (tag.getTextLeftMargin() * scale), (int) (tag.getTextTopMargin() * scale), 0, 0);
        tagText.setLayoutParams(textParams);
        tagText.requestLayout();

        this.requestLayout();

        backgroundImage.setOnImageChangeListener(new ImageDisplayer.OnImageChangeListener() {
            @Override
            public void onImageLoaded(ImageInfo imageInfo) {
                tagText.setText(tag.brand.name);
                // rotate_angle is converted from radians to degrees; e.g. π/6 becomes 30.
                ViewHelper.setRotation(TagCustomShowView.this, (float) (tag.rotate_angle / Math.PI * 180));
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onImageLoadError() {
            }

            @Override
            public void onImageLoading(int progress) {
            }
        });

        // The listener is registered before loading starts so that this load's callback reaches
        // it.
        backgroundImage.setUri(Uri.parse(tag.iconPath));
    }
}
