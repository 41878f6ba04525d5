package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.views.listview.AreaCodeView;

import unnamed.FragmentBuilder;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Subclass that copies fragment arguments into fields and binds views. Create it through builder()
 * so the "platform" argument is in place before onCreate reads it.
 */
public final class SetAccountAndPasswordFragment_
        extends SetAccountAndPasswordFragment
        implements ViewFinder, InjectionTarget {

    private final ViewInjector injectionHelper = new ViewInjector();
    private View contentView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This fragment's helper is installed only for the length of onCreate. The helper that was
        // active before is put back at the end.
        ViewInjector previousValue = ViewInjector.swap(this.injectionHelper);
        ViewInjector.bind(this);
        Bundle args = getArguments();
        // Set before super.onCreate, so the parent already sees platform. A missing key leaves the
        // field unchanged.
        if ((args != null) && (args.containsKey("platform"))) { platform = args.getString("platform"); }
        super.onCreate(savedInstanceState);
        ViewInjector.swap(previousValue);
    }

    @Override
    public final View findViewById(int id) {
        View localView1;
        // contentView is null before onCreateView and after onDestroyView, so lookups outside the
        // view's lifetime return null instead of throwing.
        if (this.contentView == null) {
            localView1 = null;
        } else {
            View localView2 = this.contentView;
            localView1 = localView2.findViewById(id);
        }
        return localView1;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View localView = super.onCreateView(inflater, container, savedInstanceState);
        this.contentView = localView;
        return this.contentView;
    }

    @Override
    public final void onDestroyView() {
        this.contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        // Attached only after super.onViewCreated, when contentView has been set.
        this.injectionHelper.attachFinder(this);
    }

    public static SetAccountAndPasswordFragmentBuilder builder() {
        return new SetAccountAndPasswordFragmentBuilder();
    }

    @Override
    public final void inject(ViewFinder targetFinder) {
        // These two lookups keep no result.
        targetFinder.findViewById(2131624338);
        targetFinder.findViewById(2131624179);
        TextView localTextView = (TextView)targetFinder.findViewById(2131624340);
        this.areaCodeText = localTextView;
        AreaCodeView localAreaCodeView = (AreaCodeView)targetFinder.findViewById(2131624248);
        this.areaCodeView = localAreaCodeView;
        EditText localEditText1 = (EditText)targetFinder.findViewById(2131624250);
        this.passwordEdit = localEditText1;
        EditText localEditText2 = (EditText)targetFinder.findViewById(2131625086);
        this.accountEdit = localEditText2;
        // Runs after every field is assigned, so setupViews can use all the bound views.
        setupViews();
    }

    public static final class SetAccountAndPasswordFragmentBuilder
            extends FragmentBuilder<SetAccountAndPasswordFragmentBuilder, SetAccountAndPasswordFragment> {

        public final SetAccountAndPasswordFragment build() {
            SetAccountAndPasswordFragment_ localSetAccountAndPasswordFragment_ = new SetAccountAndPasswordFragment_();
            localSetAccountAndPasswordFragment_.setArguments(this.arguments);
            return localSetAccountAndPasswordFragment_;
        }

        public final SetAccountAndPasswordFragmentBuilder setPlatform(String platform) {
            this.arguments.putString("platform", platform);
            return this;
        }
    }
}
