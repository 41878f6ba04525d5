/*
 * Generated companion for the sticker panel. It inflates the panel layout once, binds the strip,
 * ad badge, content pager, title and description into the parent's fields, and wires a click
 * listener on the panel root if the layout has one. It then calls initViews, so the parent's setup
 * runs only after every field is bound. As in the other generated views, the constructor registers
 * this view with a private notifier that onFinishInflate later notifies.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import unnamed.PanelViewClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoEditorStickerPanelViewV2_ extends PhotoEditorStickerPanelViewV2 implements HasViews, OnViewChangedListener {

    private boolean viewsInjected = false;
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    public PhotoEditorStickerPanelViewV2_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The notifier is swapped only to register this view with its own helper, and the previous
        // one is put back at once.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // The guard keeps the layout from being inflated, and initViews from running, more than
        // once per instance.
        if (!this.viewsInjected) {
            this.viewsInjected = true;
            inflate(this.getContext(), R.layout.paper_plane_bottom_view, this);
            this.viewChangedHelper.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.stickerRecyclerView = (RecyclerView) finder.internalFindViewById(R.id.sticker_recycler_view_2);
        this.adBadge = (ImageView) finder.internalFindViewById(R.id.ad_badge);
        this.contentPager = (StickerContentPager) finder.internalFindViewById(R.id.content_pager);
        this.titleText = (TextView) finder.internalFindViewById(R.id.title_text_4);
        this.descriptionText = (TextView) finder.internalFindViewById(R.id.description_text);


        // Only attached when the id exists in the inflated layout; otherwise the panel root gets
        // no click listener from here.
        View view = finder.internalFindViewById(R.id.id_photo_editor_sticker_panel_view_v2);
        if (view != null) {
            view.setOnClickListener(new PanelViewClickListener(this));
        }

        // Must come after every lookup above, since initViews uses contentPager and
        // stickerRecyclerView directly.
        this.initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
