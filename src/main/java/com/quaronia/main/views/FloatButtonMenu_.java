/*
 * Subclass that inflates the float_button_menu layout into the menu and fills its view fields.
 * Each constructor registers this view with its own private notifier. onFinishInflate inflates the
 * layout once and fires that notifier, which calls back into onViewChanged. There each child is
 * looked up by ID, stored, and given a click listener built around this view.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import unnamed.CloseButtonClickListener;
import unnamed.DownAltButtonClickListener;
import unnamed.DownButtonClickListener;
import unnamed.MenuButtonClickListener;
import unnamed.MenuLayoutClickListener;
import unnamed.UpButtonClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FloatButtonMenu_ extends FloatButtonMenu
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes inflation and injection run at most once for each instance, even if onFinishInflate is
     * called again.
     */
    private boolean injected;
    private final OnViewChangedNotifier context_injector = new OnViewChangedNotifier();

    public FloatButtonMenu_(Context context)
    {
        super(context);
        injected = false;
        initInjector();
    }

    public FloatButtonMenu_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        injected = false;
        initInjector();
    }

    public FloatButtonMenu_(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        injected = false;
        initInjector();
    }

    private void initInjector()
    {
        // The static current notifier is swapped for this view's own, registration goes to that
        // one, and then the previous notifier is put back. Registering before the swap would
        // attach this view to whichever notifier was current at the time.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(context_injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
    }

    @Override
    public final void onFinishInflate()
    {
        if (!injected)
        {
            injected = true;
            // Inflating with this view as the root adds the layout's children to it first, so the
            // lookups in onViewChanged can find them.
            inflate(getContext(), R.layout.float_button_menu, this);
            context_injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        menuButton = (ImageButton)viewfinder.internalFindViewById(R.id.menu_button);
        viewfinder.internalFindViewById(R.id.qq_button);
        menuLayout = (RelativeLayout)viewfinder.internalFindViewById(R.id.menu_layout);
        downButton = (ImageButton)viewfinder.internalFindViewById(R.id.down_button);
        downAltButton = (ImageButton)viewfinder.internalFindViewById(R.id.down_alt_button);
        upButton = (ImageButton)viewfinder.internalFindViewById(R.id.up_button);
        closeButton = (ImageButton)viewfinder.internalFindViewById(R.id.close_button_2);

        // An ID missing from the layout leaves its field null, and that child gets no listener.
        if (downButton != null)
            downButton.setOnClickListener(new DownButtonClickListener(this));

        if (downAltButton != null)
            downAltButton.setOnClickListener(new DownAltButtonClickListener(this));

        if (upButton != null)
            upButton.setOnClickListener(new UpButtonClickListener(this));

        if (menuLayout != null)
            menuLayout.setOnClickListener(new MenuLayoutClickListener(this));

        if (menuButton != null)
            menuButton.setOnClickListener(new MenuButtonClickListener(this));

        if (closeButton != null)
            closeButton.setOnClickListener(new CloseButtonClickListener(this));

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A view of another type fails with ClassCastException at the
        // caller's assignment.
        return (T) findViewById(id);
    }
}
