/*
 * Subclass that finds the guide fragment's views in its inflated layout, assigns them to the
 * parent's fields, wires the start button to onClick and then calls setupViews. The hookup runs
 * through an AndroidAnnotations OnViewChangedNotifier: onCreate registers this fragment as
 * listener, onCreateView supplies the view, and onViewCreated fires the notifier, which calls
 * onViewChanged. The nested builder creates an instance carrying its arguments.
 */
package com.quaronia.main.shop.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuCameraGuideFragment_
    extends SkuCameraGuideFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is installed, the registration in registerViewChangedListener lands
        // in it; putting the previous one back afterwards leaves the shared static notifier as it
        // was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for every id before onCreateView has stored a view.
        if (contentView == null) {
            return null;
        }
        return ((T) contentView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // Only used when the parent returns no view; attachToRoot is false because the
            // fragment manager adds the returned view to the container.
            contentView = inflater.inflate(R.layout.fragment_sku_camera_guide, container, false);
        }
        return contentView;
    }

    private void registerViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged only now that contentView is set, so the lookups there find their
        // views.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupPager = ((ViewPager) hasViews.internalFindViewById(R.id.view_pager));
        indicator = ((RecycleBlockIndicator) hasViews.internalFindViewById(R.id.indicator));
        guideDesc = ((TextView) hasViews.internalFindViewById(R.id.tv_camera_guide_des));
        {
            View view = hasViews.internalFindViewById(R.id.tv_begin_take_photo);
            // A layout without this id gets no click handler rather than a crash.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SkuCameraGuideFragment_.this.onClick();
                    }

                }
                );
            }
        }
        // Called last because setupViews reads the fields assigned just above.
        setupViews();
    }

    public static class FragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder, SkuCameraGuideFragment>
    {


        public SkuCameraGuideFragment build() {
            SkuCameraGuideFragment_ fragment_ = new SkuCameraGuideFragment_();
            // Arguments collected by the builder go onto the new instance.
            fragment_.setArguments(this.args);
            return fragment_;
        }

    }

}
