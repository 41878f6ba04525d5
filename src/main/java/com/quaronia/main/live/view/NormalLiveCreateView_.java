/*
 * Binds NormalLiveCreateView to the normal_live_create_view layout by inflating it once into this
 * view, storing children by id in the parent's fields and wiring taps to the parent's handlers. An
 * instance initializer registers this object with its own OnViewChangedNotifier. onFinishInflate
 * inflates the layout and calls notifyViewChanged, which calls onViewChanged. onViewChanged
 * assigns the fields, attaches the listeners and finally runs initContentInput. create() runs the
 * same path for a view built in code.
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

public final class NormalLiveCreateView_
    extends NormalLiveCreateView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes repeated onFinishInflate calls inflate the layout only once.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();
    {
        // Runs after the super constructor returns, so registration happens before any inflation.
        initViewHolder();
    }

    public static NormalLiveCreateView create(Context context, AttributeSet attrs) {
        NormalLiveCreateView_ builder_ = new NormalLiveCreateView_(context, attrs);
        // Called by hand because nothing inflates this instance from XML; without it the layout
        // and bindings would never be set up.
        builder_.onFinishInflate();
        return builder_;
    }

    public NormalLiveCreateView_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflates the layout into this view, so its children become this view's children.
            inflate(getContext(), R.layout.normal_live_create_view, this);
            holder.notifyViewChanged(this);
        }
        // The super call comes after binding, so the base class sees populated fields.
        super.onFinishInflate();
    }

    private void initViewHolder() {
        // Makes holder the current notifier so that the registration lands on it, then restores
        // the previous notifier so other views being built are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type fails with ClassCastException at the caller's
        // cast.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null if the layout lacks that id; the fields are assigned as found.
        contentEditText = ((EditText) hasViews.internalFindViewById(R.id.live_content_et));
        addCoverIcon = ((ImageView) hasViews.internalFindViewById(R.id.add_cover_pic_icon));
        coverImageView = ((SquareDraweeView) hasViews.internalFindViewById(R.id.add_cover_pic));
        contentCountView = ((TextView) hasViews.internalFindViewById(R.id.content_count));
        shareButtonsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_share_buttons));
        publicPrivateIcon = ((ImageView) hasViews.internalFindViewById(R.id.public_private_icon));
        locationIcon = ((ImageView) hasViews.internalFindViewById(R.id.location_icon));
        faceBeautyIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_face_beauty));
        addCoverContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.add_cover_pic_container));
        privacyTextView = ((TextView) hasViews.internalFindViewById(R.id.private_dec_tv));
        locationTextView = ((TextView) hasViews.internalFindViewById(R.id.location_dec_tv));
        createLiveButton = ((Button) hasViews.internalFindViewById(R.id.create_live_button));
        lineView = ((View) hasViews.internalFindViewById(R.id.view_line));
        // These views only receive tap handlers, so they are kept as locals.
        View view_close_live_button = hasViews.internalFindViewById(R.id.close_live_button);
        View view_iv_switch_camera = hasViews.internalFindViewById(R.id.iv_switch_camera);
        View view_ll_help_tv = hasViews.internalFindViewById(R.id.ll_help_tv);
        View view_ll_help_iv = hasViews.internalFindViewById(R.id.ll_help_iv);
        View view_fm_select_tv = hasViews.internalFindViewById(R.id.fm_select_tv);
        View view_ll_location = hasViews.internalFindViewById(R.id.ll_location);
        View view_ll_private = hasViews.internalFindViewById(R.id.ll_private);

        // Each listener is attached only if its view was found.
        if (addCoverContainer != null) {
            addCoverContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalLiveCreateView_.this.changeCover();
                }
            });
            addCoverContainer.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    NormalLiveCreateView_.this.removeCover();
                    // Returning true consumes the long press, so changeCover does not also fire.
                    return true;
                }
            });
        }
        if (view_close_live_button!= null) {
            view_close_live_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalLiveCreateView_.this.closeLiveCreate();
                }
            });
        }
        if (createLiveButton!= null) {
            createLiveButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalLiveCreateView_.this.onCreateLiveClick();
                }
            });
        }
        if (faceBeautyIcon!= null) {
            faceBeautyIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalLiveCreateView_.this.toggleFaceBeauty();
                }
            });
        }
        if (view_iv_switch_camera!= null) {
            view_iv_switch_camera.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalLiveCreateView_.this.switchCamera();
                }
            });
        }
        // Both help views open the same dialog.
        if (view_ll_help_tv!= null) {
            view_ll_help_tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalLiveCreateView_.this.showLiveHelp();
                }
            });
        }
        if (view_ll_help_iv!= null) {
            view_ll_help_iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalLiveCreateView_.this.showLiveHelp();
                }
            });
        }
        if (view_fm_select_tv!= null) {
            view_fm_select_tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalLiveCreateView_.this.selectLiveFm();
                }
            });
        }
        if (view_ll_location!= null) {
            view_ll_location.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalLiveCreateView_.this.toggleLocation();
                }
            });
        }
        if (view_ll_private!= null) {
            view_ll_private.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalLiveCreateView_.this.selectPrivate();
                }
            });
        }
        // Runs last, because the title watcher uses contentEditText and contentCountView, which
        // must be bound first.
        initContentInput();
    }

}
