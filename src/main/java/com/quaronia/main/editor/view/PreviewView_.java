/*
 * Subclass that wires up PreviewView's annotated fields and click handler. The constructor
 * registers this view with its own OnViewChangedNotifier; the first onFinishInflate inflates the
 * layout and fires that notifier, which calls onViewChanged to look up the three child views,
 * attach the checkbox click and run afterViews. create builds an instance outside XML inflation
 * and calls onFinishInflate itself so the views still get bound.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.quaronia.main.editor.view.crop.CropImageView;

public final class PreviewView_ extends PreviewView implements HasViews, OnViewChangedListener {
    private boolean viewInflated;
    private final OnViewChangedNotifier viewChangeNotifier;

    public PreviewView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewInflated = false;
        this.viewChangeNotifier = new OnViewChangedNotifier();
        initNotifier();
    }

    public static PreviewView create(Context context, AttributeSet attrs) {
        PreviewView_ view = new PreviewView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void initNotifier() {
        // The static notifier slot is switched to this view's notifier only for the registration
        // and then restored, so the listener lands in this instance's notifier without changing
        // whichever one was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override // app.viewbinding.ViewChangeListener
    public void onViewChanged(HasViews hasViews) {
        this.contentView = (CropImageView) hasViews.internalFindViewById(R.id.iv_content);
        this.checkBox = (ImageView) hasViews.internalFindViewById(R.id.checkbox);
        this.loadingContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.content_loading_container);
        View view_checkbox = this.checkBox;
        if (view_checkbox != null) {
            view_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    PreviewView_.this.onCheckClick();
                }
            });
        }
        // Runs after the fields are assigned, because afterViews dereferences contentView and
        // checkBox.
        afterViews();
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onFinishInflate() {
        // The flag keeps inflation and binding to a single run even if onFinishInflate is called
        // again.
        if (!this.viewInflated) {
            this.viewInflated = true;
            inflate(getContext(), R.layout.photo_edit_preview_layout, this);
            this.viewChangeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override // app.viewbinding.ViewFinder
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected type; a mismatch surfaces as a
        // ClassCastException where the result is used.
        return (T) findViewById(id);
    }
}
