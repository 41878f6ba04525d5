/*
 * Concrete subclass of LiveCreateView that inflates live_create_view_2 into itself, fills the
 * @ViewById fields and attaches click and long-click listeners that call the parent's handlers.
 * Its constructor registers the instance with its own OnViewChangedNotifier. Inflation happens
 * once in onFinishInflate, and that notifier's notifyViewChanged call reaches onViewChanged, which
 * binds views and finally runs initView. build() is the way to create one in code, because it
 * triggers onFinishInflate itself.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveCreateView_ extends LiveCreateView
        implements HasViews, OnViewChangedListener {


    /**
     * Set on the first onFinishInflate so the layout is inflated and bound only once, even when
     * build() and the framework both call it.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public LiveCreateView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Registration must happen in the constructor, before onFinishInflate, or
        // notifyViewChanged would find no listener and no field would be bound.
        initNotifier();
    }

    /**
     * Creating the view in code skips XML inflation, so onFinishInflate is called here by hand to
     * inflate the layout and bind the fields.
     */
    public static LiveCreateView build(final Context context, final AttributeSet attrs) {
        LiveCreateView_ view_ = new LiveCreateView_(context, attrs);
        view_.onFinishInflate();
        return view_;
    }

    private void initNotifier() {
        // The static current notifier is swapped for this instance's own one only long enough to
        // register this view, then the previous one is put back. That way the listener lands in
        // viewChangedNotifier and no other instance's notifier is touched.
        final OnViewChangedNotifier oldNotifier = OnViewChangedNotifier
                .replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public void onViewChanged(final HasViews view) {
        // Fields are filled from the newly inflated hierarchy. Any id missing from the layout
        // leaves its field null.
        this.liveContentEdit = view.internalFindViewById(R.id.live_content_et);
        this.addCoverPicIcon = view.internalFindViewById(R.id.add_cover_pic_icon);
        this.addCoverPic = view.internalFindViewById(R.id.add_cover_pic);
        this.contentCount = view.internalFindViewById(R.id.content_count);
        this.shareButtonsLayout = view.internalFindViewById(R.id.layout_share_buttons);
        this.publicPrivateIcon = view.internalFindViewById(R.id.public_private_icon);
        this.locationIcon = view.internalFindViewById(R.id.location_icon);
        this.faceBeautyView = view.internalFindViewById(R.id.iv_face_beauty);
        this.coverPicContainer = view.internalFindViewById(R.id.add_cover_pic_container);
        this.privateDecText = view.internalFindViewById(R.id.private_dec_tv);
        this.locationDecText = view.internalFindViewById(R.id.location_dec_tv);
        this.createLiveButton = view.internalFindViewById(R.id.create_live_button);
        this.viewLine = view.internalFindViewById(R.id.view_line);
        View view_close_live_button = view.internalFindViewById(R.id.close_live_button);
        View view_iv_switch_camera = view.internalFindViewById(R.id.iv_switch_camera);
        View view_ll_help = view.internalFindViewById(R.id.ll_help);
        View view_ll_location = view.internalFindViewById(R.id.ll_location);
        View view_ll_private = view.internalFindViewById(R.id.ll_private);

        // Listeners are attached only to views that were found, so a layout lacking an id simply
        // has no handler for it.
        if(coverPicContainer != null){
            coverPicContainer.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(android.view.View view){
                    LiveCreateView_.this.onCoverClick();
                }
            })
            ;
            coverPicContainer.setOnLongClickListener(new OnLongClickListener(){
                @Override
                public boolean onLongClick(android.view.View view){
                    LiveCreateView_.this.onCoverLongClick();
                    // Returning true consumes the long press, so the normal click handler does not
                    // also run on release.
                    return true;
                }
            }
            )
            ;
        }
        if(view_close_live_button != null){
            view_close_live_button.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(android.view.View view){
                    LiveCreateView_.this.onCloseClick();
                }
            }
            );
        }
        if(createLiveButton != null){
            createLiveButton.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(android.view.View view){
                    LiveCreateView_.this.onCreateLiveClick();
                }
            }
            );
        }
        if(faceBeautyView != null){
            faceBeautyView.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(android.view.View view){
                    LiveCreateView_.this.onFaceBeautyClick();
                }
            }
            );
        }
        if(view_iv_switch_camera != null){
            view_iv_switch_camera.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(android.view.View view){
                    LiveCreateView_.this.onCameraToggleClick();
                }
            }
            );
        }
        if(view_ll_help != null){
            view_ll_help.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(android.view.View view){
                    LiveCreateView_.this.onHelpClick();
                }
            }
            );
        }
        if(view_ll_location != null){
            view_ll_location.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(android.view.View view){
                    LiveCreateView_.this.onLocationClick();
                }
            }
            );
        }
        if(view_ll_private != null){
            view_ll_private.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(android.view.View view){
                    LiveCreateView_.this.onPrivateClick();
                }
            }
            );
        }
        // initView runs last, after every field is bound, because it reads liveContentEdit,
        // contentCount and contextRef.
        initView();
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            // The layout is inflated with this view as its parent, so its children become children
            // of this RelativeLayout.
            inflate(getContext(), R.layout.live_create_view_2, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        // Lookups go through this view's own findViewById, so only views inside this panel are
        // bound.
        return findViewById(id);
    }

}
