package com.quaronia.main.login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quaronia.main.R;
import com.quaronia.main.views.CommonCroutonContainer;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Binds views by id and wires the Next button. Create instances through newBuilder() so this
 * subclass, not the bare fragment, is instantiated.
 */
public final class SetNewPasswordFragment_ extends SetNewPasswordFragment implements ViewFinder, ViewChangeListener {

    private View rootView;

    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    @Override
    public void onViewChanged(ViewFinder finder) {
        this.passwordInput = (EditText) finder.findViewById2(R.id.et_password);
        this.croutonContainer = (CommonCroutonContainer) finder.findViewById2(R.id.crouton_container);
        View view = finder.findViewById2(R.id.btn_next);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetNewPasswordFragment_.this.onNextClick2();
                }
            });
        }
        // Runs only after every field above is assigned, so @AfterViews code sees bound views.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only during onCreate, so registerListeners attaches this
        // fragment to it. The previous notifier is then restored.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout itself when the superclass returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_set_new_password, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged fires only once the view exists, so findViewById2 has a root to search.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static SetNewPasswordFragmentBuilder newBuilder() {
        return new SetNewPasswordFragmentBuilder();
    }

    private void registerListeners(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        // Returns null before onCreateView has set rootView.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public static class SetNewPasswordFragmentBuilder extends FragmentBuilder<SetNewPasswordFragmentBuilder, SetNewPasswordFragment> {

        @Override
        public SetNewPasswordFragment build() {
            SetNewPasswordFragment_ fragment_ = new SetNewPasswordFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
