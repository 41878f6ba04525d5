package com.quaronia.main.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Binds the three views and calls initViews. It takes no arguments, so the content type and
 * listener come only from the setters and are not kept in the arguments bundle.
 */
public final class SignatureLockDialogFragment_
    extends SignatureLockDialogFragment
    implements ViewFinder, ViewChangeListener
{

    private View rootView;
    private final ViewChangeNotifier viewChangeHelper = new ViewChangeNotifier();

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        titleText = ((TextView) hasViews.findViewById2(R.id.txt_content));
        okButton = ((Button) hasViews.findViewById2(R.id.btn_ok));
        inputEdit = ((EditText) hasViews.findViewById2(R.id.et_input));
        // initViews runs after the lookups, once per view creation.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around init so that registration goes to this fragment's own
        // notifier. The previous notifier is restored afterwards.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangeHelper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangeHelper.notifyViewChanged(this);
    }

    public static SignatureLockDialogFragmentBuilder builder() {
        return new SignatureLockDialogFragmentBuilder();
    }

    private void init(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById2(int id) {
        // Returns null before onCreateView has stored the root view, so lookups made earlier leave
        // the fields null.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public static class SignatureLockDialogFragmentBuilder
        extends FragmentBuilder<SignatureLockDialogFragmentBuilder, SignatureLockDialogFragment>
    {


        @Override
        public SignatureLockDialogFragment build() {
            SignatureLockDialogFragment_ fragment_ = new SignatureLockDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
