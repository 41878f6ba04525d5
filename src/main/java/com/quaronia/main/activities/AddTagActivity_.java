/*
 * Binds the add-tag screen's views once its layout is set. onCreate makes viewInjector the current
 * notifier while the parent's onCreate runs, registers this class on it and then restores the
 * previous notifier. It sets the layout last, and every setContentView overload then notifies
 * viewInjector, which calls onViewChanged. onViewChanged fills the inherited view fields, attaches
 * a listener to each of three clickable views and calls initViews last, so initViews can rely on
 * the fields already being set.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.rockerhieu.emojicon.EmojiconEditText;

import unnamed.AddTagFirstButtonListener;
import unnamed.AddTagSecondButtonListener;
import unnamed.AddTagThirdButtonListener;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddTagActivity_ extends AddTagActivity implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewInjector;

    public AddTagActivity_()
    {
        viewInjector = new OnViewChangedNotifier();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the notifier that was current, kept so it can be put back after
        // the parent's onCreate. The registration that follows goes to viewInjector because it is
        // current at that moment.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        // The layout is set only after super.onCreate, so onViewChanged and initViews run once the
        // parent has finished creating.
        setContentView(R.layout.add_tag_activity);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Before API level 5 the back key does not call onBackPressed by itself
        if(AppUtils.getSdkInt() < 5 && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        // The key still goes to the parent afterwards. A held back key, with a repeat count above
        // zero, takes only this path.
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        fragmentContainer = (FrameLayout)viewfinder.internalFindViewById(R.id.fragment_container);
        recyclerView = (RecyclerView)viewfinder.internalFindViewById(R.id.recycler_view);
        countText = (TextView)viewfinder.internalFindViewById(R.id.count_text);
        tagListLayout = (LinearLayout)viewfinder.internalFindViewById(R.id.tag_list_layout);
        inputEditText = (EmojiconEditText)viewfinder.internalFindViewById(R.id.input_edit_text);
        View view = viewfinder.internalFindViewById(R.id.view1);
        // Each clickable view is optional: a layout without that id leaves it without a listener
        // instead of throwing.
        if(view != null)
        {
            view.setOnClickListener(new AddTagFirstButtonListener(this));
        }
        view = viewfinder.internalFindViewById(R.id.id_add_tag_activity);
        if(view != null)
        {
            view.setOnClickListener(new AddTagSecondButtonListener(this));
        }
        view = viewfinder.internalFindViewById(R.id.id_add_tag_activity_2);
        if(view != null)
        {
            view.setOnClickListener(new AddTagThirdButtonListener(this));
        }
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
