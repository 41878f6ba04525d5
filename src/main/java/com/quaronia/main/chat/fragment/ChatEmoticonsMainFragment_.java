/*
 * Subclass of ChatEmoticonsMainFragment that looks up its views, attaches the delete button's
 * touch handler, then calls afterViews. onCreate installs this fragment's own
 * OnViewChangedNotifier as the current one, registers the fragment with it, runs super.onCreate
 * and then restores the previous notifier. onCreateView keeps the returned root and inflates
 * fragment_chat_emoticon when the superclass returns none. onViewCreated then fires the notifier,
 * so onViewChanged runs against that root and assigns the view fields.
 */
package com.quaronia.main.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.ui.viewpagerindicator.StandaloneIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatEmoticonsMainFragment_
        extends ChatEmoticonsMainFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Root view from onCreateView; until it is set, every lookup through internalFindViewById
     * returns null.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be swapped in first so that the registration in injectExtras_ lands on
        // this fragment's notifier; the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_chat_emoticon, container, false);
        }
        return contentView_;
    }

    /**
     * Ignores the bundle; it only registers this fragment as a listener with whichever notifier is
     * installed at the time.
     */
    private void injectExtras_(Bundle args) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        this.groupContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.emoticon_group_container));
        this.deleteButton = ((ImageButton) hasViews.internalFindViewById(R.id.btn_chat_emojicon_delete));
        this.groupRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.emoticon_group_recyclerview));
        this.indicator = ((StandaloneIndicator) hasViews.internalFindViewById(R.id.indicator));
        // A lookup yields null when the layout has no such id, so the listener is attached only if
        // the button was found.
        if (deleteButton != null) {
            deleteButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    ChatEmoticonsMainFragment_.this.onDeleteTouch(view, event);
                    // Returning true consumes every touch, so the button's own touch handling is
                    // not run after onDeleteTouch.
                    return true;
                }
            });
        }
        // Called last, so afterViews sees every view field already assigned, though any of them
        // may be null.
        afterViews();
    }

}
