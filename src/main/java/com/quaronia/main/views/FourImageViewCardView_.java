/*
 * Subclass that inflates four_image_view_card_view into the card. The constructor registers this
 * view with a private notifier, and onFinishInflate inflates the layout at most once before firing
 * it. onViewChanged then binds the four image fields, gives each a click and a long-click listener
 * built around this view, and calls initViews.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.SquareDraweeView;

import com.quaronia.main.R;
import unnamed.FirstImageClickListener;
import unnamed.FirstImageLongClickListener;
import unnamed.FourthImageClickListener;
import unnamed.FourthImageLongClickListener;
import unnamed.SecondImageClickListener;
import unnamed.SecondImageLongClickListener;
import unnamed.ThirdImageClickListener;
import unnamed.ThirdImageLongClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FourImageViewCardView_ extends FourImageViewCardView
    implements HasViews, OnViewChangedListener
{

    private boolean injected;
    private final OnViewChangedNotifier context_injector = new OnViewChangedNotifier();

    public FourImageViewCardView_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        injected = false;
        // The static current notifier is swapped for this view's own so that registration lands on
        // it, and then the previous notifier is restored.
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
            // Inflating with this view as the root adds the cells before the notifier runs the
            // lookups.
            inflate(getContext(), R.layout.four_image_view_card_view, this);
            context_injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        imageFour = (SquareDraweeView)viewfinder.internalFindViewById(R.id.image_four);
        imageOne = (SquareDraweeView)viewfinder.internalFindViewById(R.id.image_one_2);
        imageThree = (SquareDraweeView)viewfinder.internalFindViewById(R.id.image_three);
        imageTwo = (SquareDraweeView)viewfinder.internalFindViewById(R.id.image_two_2);

        // A missing cell stays null and gets no click or long-click listener.
        if (imageOne != null) {
            imageOne.setOnClickListener(new FirstImageClickListener(this));
            imageOne.setOnLongClickListener(new FirstImageLongClickListener(this));
        }


        if (imageTwo != null) {
            imageTwo.setOnClickListener(new SecondImageClickListener(this));
            imageTwo.setOnLongClickListener(new SecondImageLongClickListener(this));
        }

        if (imageThree != null) {
            imageThree.setOnClickListener(new ThirdImageClickListener(this));
            imageThree.setOnLongClickListener(new ThirdImageLongClickListener(this));
        }

        if (imageFour != null) {
            imageFour.setOnClickListener(new FourthImageClickListener(this));
            imageFour.setOnLongClickListener(new FourthImageLongClickListener(this));
        }

        // Must follow the field assignments, because initViews copies the current field values
        // into the index list. Calling it earlier would fill the list with nulls.
        initViews();

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A view of another type fails with ClassCastException at the
        // caller's assignment.
        return (T) findViewById(id);
    }
}
