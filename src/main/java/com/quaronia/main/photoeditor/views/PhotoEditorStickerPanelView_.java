/*
 * Binds the views and clicks that the parent class's annotations ask for. The constructor
 * registers this instance with its own notifier. onFinishInflate inflates the panel layout into
 * the view once, and the notifier then calls onViewChanged, which fills the parent's view fields,
 * wires the close and signature-name clicks, and finally calls setupViews. createInstance runs the
 * same sequence for code that builds the view directly instead of from XML.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoEditorStickerPanelView_ extends PhotoEditorStickerPanelView
        implements HasViews, OnViewChangedListener {

    private boolean injected = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public PhotoEditorStickerPanelView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        registerViewChangeListener();
    }

    public static PhotoEditorStickerPanelView createInstance(Context context, AttributeSet attributeSet) {
        PhotoEditorStickerPanelView_ photoEditorStickerPanelView_ = new PhotoEditorStickerPanelView_(context, attributeSet);
        photoEditorStickerPanelView_.onFinishInflate();
        return photoEditorStickerPanelView_;
    }

    private void registerViewChangeListener() {
        // The notifier is swapped in only for the registration call and the previous one is then
        // restored, so the listener is registered on this instance's notifier and not on one
        // belonging to an enclosing view.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
       this.contentPager = (StickerContentPager) hasViews.internalFindViewById(R.id.sticker_content);
       this.packageNameView = (TextView) hasViews.internalFindViewById(R.id.sticker_package_name);
       this.packageIntroView = (TextView) hasViews.internalFindViewById(R.id.sticker_package_intro);
       this.adTipView = (ImageView) hasViews.internalFindViewById(R.id.sticker_ad_tip);
       this.signatureChangeView = (ImageView) hasViews.internalFindViewById(R.id.signature_change_name);
       this.signatureChangeGuideStub = (ViewStub) hasViews.internalFindViewById(R.id.signature_change_guide_viewstub);
       this.loadingContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.content_loading_container);
       this.loadingText = (TextView) hasViews.internalFindViewById(R.id.loading_text);
       this.picView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.pic);
       this.picBackgroundView = (RealtimeBlurView) hasViews.internalFindViewById(R.id.pic_background);
        // The close button has no field, so it is looked up directly. Each click listener is
        // attached only when its view exists in the layout.
        View view = hasViews.internalFindViewById(R.id.close_sticker_panel);

        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoEditorStickerPanelView_.this.onCloseClick();
                }
            });
        }
        // The change-name icon and the package name share this handler, matching the two ids
        // listed on onSignatureNameClick.
        view = signatureChangeView;

        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoEditorStickerPanelView_.this.onSignatureNameClick();
                }
            });
        }
        view = packageNameView;

        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoEditorStickerPanelView_.this.onSignatureNameClick();
                }
            });
        }
        // Called last because setupViews uses contentPager, which is only assigned above.
        setupViews();
    }

    @Override
    public void onFinishInflate() {
        // The flag ensures that repeated calls inflate and bind the layout only once, while the
        // parent's onFinishInflate still runs every time.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_photo_editor_sticker_panel, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Every bound field is resolved through this lookup, which searches the inflated children of
     * this view.
     */
    @Override
    public  <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
