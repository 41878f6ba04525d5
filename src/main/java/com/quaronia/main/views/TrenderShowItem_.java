package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.InjectionTarget;
import unnamed.ItemAvatarClickListener;
import unnamed.ItemImageCountClickListener;
import unnamed.ItemInfoClickListener;
import unnamed.ItemLikeClickListener;
import unnamed.ItemRootClickListener;
import unnamed.ItemTitleClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Concrete item that inflates trender_show_item and assigns the view fields and click handlers.
 */
public final class TrenderShowItem_ extends TrenderShowItem implements ViewFinder, InjectionTarget {
    private boolean inflated = false;
    private final ViewInjector bindingHelper = new ViewInjector();

    public TrenderShowItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper is current only while binding this view; the previous helper is restored
        // afterwards.
        ViewInjector previous = ViewInjector.setCurrent(bindingHelper);
        ViewInjector.bind(this);
        ViewInjector.setCurrent(previous);
    }

    @Override
    public final void onFinishInflate() {
        // The guard prevents inflating the layout twice if onFinishInflate runs more than once.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.trender_show_item, this);
            bindingHelper.bindViews(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void injectViews(ViewFinder finder) {
        imageCount = (TextView) finder.findViewById(R.id.imageCount);
        likeCount = (TextView) finder.findViewById(R.id.likeCount);
        image = (SquareDraweeView) finder.findViewById(R.id.image);
        likeCountBak = (TextView) finder.findViewById(R.id.likeCountBak);
        tagContainer = (RelativeLayout) finder.findViewById(R.id.tagContainer);
        likeButton = (Button) finder.findViewById(R.id.likeButton);
        // avatar, title and infoLayout are looked up only to attach click listeners. If they are
        // absent from this layout, no listener is attached.
        View view0 = finder.findViewById(R.id.avatar);
        if (null != view0) {
            view0.setOnClickListener(new ItemAvatarClickListener(this));
        }
        View view1 = finder.findViewById(R.id.title);
        if (null != view1) {
            view1.setOnClickListener(new ItemTitleClickListener(this));
        }
        View view2 = finder.findViewById(R.id.infoLayout);
        if (null != view2) {
            view2.setOnClickListener(new ItemInfoClickListener(this));
        }
        View view3 = finder.findViewById(R.id.root);
        if (null != view3) {
            view3.setOnClickListener(new ItemRootClickListener(this));
        }
        if (likeButton != null) {
            likeButton.setOnClickListener(new ItemLikeClickListener(this));
        }
        if (imageCount != null) {
            imageCount.setOnClickListener(new ItemImageCountClickListener(this));
        }
        // Runs after the fields are assigned, because initViews uses image.
        initViews();
    }
}
