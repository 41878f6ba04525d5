/*
 * Binds UnRegisterFragment's view fields through the AndroidAnnotations notifier and provides a
 * builder that creates this subclass. onCreate installs its own notifier, registers itself as
 * listener, and then restores the previous notifier. onCreateView inflates the unregister layout
 * into rootView, and onViewCreated fires the notifier, which calls onViewChanged to look up every
 * field from rootView and then run initView. Views therefore exist only after onViewCreated, and
 * lookups made before onCreateView return null.
 */
package com.quaronia.main.shop.snkrsregister.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UnRegisterFragment_ extends UnRegisterFragment
    implements HasViews, OnViewChangedListener {

    /**
     * One notifier per instance, so that only this fragment's listener is fired from
     * onViewCreated.
     */
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in inject attach to this instance's notifier. Restoring
        // afterwards leaves the shared current notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored rootView.
        View view = rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, 
        ViewGroup container, 
        Bundle savedInstanceState) {
        // The layout is inflated only when the base class returns no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dialog_snkrs_unregister, container, false);
        }
        return rootView;
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the base handling, which makes onViewChanged bind the fields and call
        // initView.
        viewChangeNotifier.notifyViewChanged(this);
    }

    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    /**
     * Dynamic fragment builder for com.quaronia.main.shop.snkrsregister.fragment.UnRegisterFragment
     */
    public static class FragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder, UnRegisterFragment> {

        @Override
        public UnRegisterFragment build() {
            return buildFragment();
        }

        /**
         * Build Fragment with arguments
         */
        public UnRegisterFragment buildFragment() {
            // Builds the subclass rather than the base so that view binding still takes place. The
            // arguments come from the builder.
            UnRegisterFragment_ fragment_ = new UnRegisterFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Each field is read from rootView, and an id that is not found leaves its field null.
        registNumView = viewFinder.internalFindViewById(R.id.snkrs_fm_tv_regist_num);
        registerAllView = viewFinder.internalFindViewById(R.id.snkrs_tv_register_all);
        recyclerView = viewFinder.internalFindViewById(R.id.snkrs_fm_unregister_rv);
        noDialogLayout = viewFinder.internalFindViewById(R.id.snkrs_dialog_no);
        haveDialogLayout = viewFinder.internalFindViewById(R.id.snkrs_dialog_have);
        progressLayout = viewFinder.internalFindViewById(R.id.snkrs_progress);
        registerView = viewFinder.internalFindViewById(R.id.snkrs_tv_register);
        addUserView = viewFinder.internalFindViewById(R.id.snkrs_unregister_dialog_add_user);
        iconView = viewFinder.internalFindViewById(R.id.src);
        checkView = viewFinder.internalFindViewById(R.id.isCheck);
        lookRegisterNumLayout = viewFinder.internalFindViewById(R.id.snkrs_look_register_num);
        // Runs only after every field is assigned, because initView uses registerAllView,
        // registerView and recyclerView.
        initView();
    }
}
