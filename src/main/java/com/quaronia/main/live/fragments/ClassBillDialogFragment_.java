/*
 * Generated AndroidAnnotations subclass of ClassBillDialogFragment. Callers create the dialog
 * through builder(), whose setters write into the fragment arguments. In onCreate the arguments
 * are copied into the annotated fields, and the fragment registers itself with its own view-change
 * notifier. onViewCreated fires that notifier, and this calls initViews once the root view exists.
 * internalFindViewById looks up views inside the stored root view.
 */
package com.quaronia.main.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ClassBillDialogFragment_
        extends ClassBillDialogFragment
        implements HasViews, OnViewChangedListener {

    private View rootView_;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped to this instance's notifier, so the registration
        // made in initAndRegister lands on it. The previous notifier is restored once
        // super.onCreate has returned.
        final OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initAndRegister(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the superclass returns no view, the annotated layout is inflated here. The result is
        // kept in rootView_ so view lookups can use it.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.class_bill_dialog_fragment, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after super.onViewCreated, so initViews runs with the view already in
        // place.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static final String KEY_LID = "lid";
    public static final String KEY_UID = "uid";
    /**
     * These keys belong to this dialog's own arguments. BillFragment reads its own separate
     * bundle, which uses "activity_id".
     */
    public static final String KEY_ACTIVITY_ID = "activityId";
    public static final String KEY_IS_STREAMING = "isStreaming";

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, ClassBillDialogFragment> {

        @Override
        public ClassBillDialogFragment build() {
            ClassBillDialogFragment_ fragment_ = new ClassBillDialogFragment_();
            // Only the generated subclass is instantiated, so argument injection and the initViews
            // callback always take place.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ isStreaming(boolean isStreaming) {
            args.putBoolean(KEY_IS_STREAMING, isStreaming);
            return this;
        }

        public FragmentBuilder_ activityId(long activityId) {
            args.putLong(KEY_ACTIVITY_ID, activityId);
            return this;
        }

        public FragmentBuilder_ uid(long uid) {
            args.putLong(KEY_UID, uid);
            return this;
        }

        public FragmentBuilder_ lid(long lid) {
            args.putLong(KEY_LID, lid);
            return this;
        }
    }

    @Override
    public void onViewChanged(HasViews view) {
        initViews();
    }

    private void initAndRegister(Bundle savedInstanceState) {
        // Arguments are injected before super.onCreate, so the fields hold the caller's values by
        // the time views are initialised.
        injectArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void injectArguments() {
        Bundle args_ = getArguments();
        // A missing key leaves the field at its Java default, 0 or false. For example, a dialog
        // built without activityId passes 0 to BillFragment.
        if (args_ != null) {
            if (args_.containsKey(KEY_LID)) {
                lid = args_.getLong(KEY_LID);
            }
            if (args_.containsKey(KEY_UID)) {
                uid = args_.getLong(KEY_UID);
            }
            if (args_.containsKey(KEY_ACTIVITY_ID)) {
                activityId = args_.getLong(KEY_ACTIVITY_ID);
            }
            if (args_.containsKey(KEY_IS_STREAMING)) {
                isStreaming = args_.getBoolean(KEY_IS_STREAMING);
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored a root view.
        return rootView_ == null ? null : (T) rootView_.findViewById(id);
    }
}
