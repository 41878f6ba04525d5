package com.quaronia.main.tagdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.FragmentBuilder;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public  final class TagPhotosFragmentV2_
    extends TagPhotosFragmentV2
    implements ViewFinder, InjectionTarget
{

    private View rootView;
    private final ViewInjector injector = new ViewInjector();

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // This fragment's injector is swapped in only for the duration of super.onCreate so
        // registrations land on it, then the previous one is restored.
        ViewInjector old$injector = ViewInjector.replace(injector);
        ViewInjector.register(this);
        super.onCreate(savedInstanceState);
        ViewInjector.replace(old$injector);
    }

    @Override
    public final View findViewById(int i)
    {
        // Returns null before onCreateView and after onDestroyView.
        return rootView != null ? rootView.findViewById(i) : null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onDestroyView()
    {
        // Cleared before super so lookups made during teardown return null.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once the view exists, which sets up the adapter.
        injector.notifyViewChanged(this);
    }

    public static com.quaronia.main.tagdetail.fragment.TagPhotosFragmentV2_.TagPhotosFragmentBuilder newBuilder()
    {
        return new com.quaronia.main.tagdetail.fragment.TagPhotosFragmentV2_.TagPhotosFragmentBuilder();
    }

    @Override
    public final void onViewChanged(ViewFinder finder)
    {
        // Runs on each view creation, so every recreated view gets a new adapter and one more
        // decoration.
        initRecyclerView();
    }

    public static final class TagPhotosFragmentBuilder extends FragmentBuilder<TagPhotosFragmentV2_.TagPhotosFragmentBuilder, TagPhotosFragmentV2>
    {
        public final TagPhotosFragmentV2 build()
        {
            TagPhotosFragmentV2_ fragment = new TagPhotosFragmentV2_();
            // args must carry the key_tag_info_* values that onAttach reads.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
