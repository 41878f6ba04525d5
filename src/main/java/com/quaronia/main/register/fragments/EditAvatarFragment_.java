/*
 * Fragment subclass that fills imageUri and title from its argument Bundle and wires the rotate
 * button once the view exists. In onCreate it swaps in its own view-change notifier, registers
 * itself and copies the arguments before the parent's onCreate runs, then restores the previous
 * notifier. onCreateView stores the root view, and onViewCreated fires the notifier, which calls
 * onViewChanged; that method finds views through internalFindViewById on the stored root. The
 * nested Builder writes the same argument keys that injectFragmentArguments_ reads.
 */
package com.quaronia.main.register.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditAvatarFragment_
    extends EditAvatarFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by Builder, which writes them, and injectFragmentArguments_, which reads
     * them; renaming one side breaks the hand-off.
     */
    public final static String AVATAR_RAW_URI_ARG = "avatarRawUri";

    public final static String TITLE_ARG = "title";

    private View rootView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only for the span of init_ and super.onCreate, so
        // registerOnViewChangedListener in init_ attaches this fragment to its own notifier rather
        // than to whichever one was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View btnRotate = hasViews.internalFindViewById(R.id.btnRotate);
        if (btnRotate!= null) {
            btnRotate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    rotateImage();
                }

            }
            );
        }
        initTitleBar2();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Each field is set only when its key is present, so a missing key leaves the field at
            // whatever value it already holds.
            if (args_.containsKey(AVATAR_RAW_URI_ARG)) {
                imageUri = ((Uri) args_.getParcelable(AVATAR_RAW_URI_ARG));
            }
            if (args_.containsKey(TITLE_ARG)) {
                title = args_.getString(TITLE_ARG);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static EditAvatarFragment_.Builder builder() {
        return new EditAvatarFragment_.Builder();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored the root, and onViewChanged then skips the
        // rotate listener.
        if (rootView_ == null) {
            return null;
        }
        return ((T) rootView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rootView_ = view;
        return (view);
    }

    public static class Builder
        extends FragmentBuilder<EditAvatarFragment_.Builder, EditAvatarFragment>
    {


        @Override
        public EditAvatarFragment build() {
            EditAvatarFragment_ fragment_ = new EditAvatarFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public EditAvatarFragment_.Builder setAvatarRawUri(Uri avatarRawUri) {
            args.putParcelable(AVATAR_RAW_URI_ARG, avatarRawUri);
            return this;
        }

        public EditAvatarFragment_.Builder setTitle(String title) {
            args.putString(TITLE_ARG, title);
            return this;
        }

    }

}
