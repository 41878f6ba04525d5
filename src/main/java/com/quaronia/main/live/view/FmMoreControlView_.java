/*
 * Inflates the tool-grid layout into the panel and binds its twenty-four cell views before running
 * the panel's setup. Each constructor registers the view with its own notifier. The first
 * onFinishInflate inflates view_fm_more_control into the view and fires the notifier.
 * onViewChanged then looks up every label, icon and tip by id, sends label taps to
 * dispatchItemClick and icon taps to handleItemClick, and finally calls init. Tip views get no
 * click listener.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FmMoreControlView_ extends FmMoreControlView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes the inflate and binding in onFinishInflate happen at most once per instance.
     */
    private boolean inflated;
    /**
     * Per-instance notifier holding this view as its listener.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public FmMoreControlView_(Context context)
    {
        super(context);
        inflated = false;
        // Every constructor registers the listener, so whichever one builds the view, the later
        // notify reaches onViewChanged.
        initNotifier();
    }

    public FmMoreControlView_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        inflated = false;
        initNotifier();
    }

    public FmMoreControlView_(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        inflated = false;
        initNotifier();
    }

    public FmMoreControlView_(Context context, AttributeSet attributeset, int i, int j)
    {
        super(context, attributeset, i, j);
        inflated = false;
        initNotifier();
    }

    @Override
    public void onFinishInflate()
    {
        // The framework calls onFinishInflate when the view is inflated from XML; a view built
        // directly in code binds nothing until this runs.
        if (!inflated)
        {
            inflated = true;
            // Adds the layout's children to this view; they must exist before the notify below,
            // because onViewChanged finds them by id.
            inflate(getContext(), R.layout.view_fm_more_control, this);
            // Runs onViewChanged, which binds the cells and calls init, so the grid is laid out
            // before the superclass's onFinishInflate.
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initNotifier()
    {
        // Swaps injector in as the current static notifier so the registration goes to this
        // instance, then restores the previous notifier so later registrations stay out of it.
        OnViewChangedNotifier viewnotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewnotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Lookup used by onViewChanged; it searches this view's own hierarchy.
        return findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // Ids follow row and column: tv_1_3 is the label in row one, column three, stored in
        // labelRow1Col3. A missing id leaves its field null and its listener unset.
        labelRow1Col1 = (TextView)viewfinder.internalFindViewById(R.id.tv_1_1);
        labelRow1Col2 = (TextView)viewfinder.internalFindViewById(R.id.tv_1_2);
        labelRow1Col3 = (TextView)viewfinder.internalFindViewById(R.id.tv_1_3);
        labelRow1Col4 = (TextView)viewfinder.internalFindViewById(R.id.tv_1_4);
        labelRow2Col1 = (TextView)viewfinder.internalFindViewById(R.id.tv_2_1);
        labelRow2Col2 = (TextView)viewfinder.internalFindViewById(R.id.tv_2_2);
        labelRow2Col3 = (TextView)viewfinder.internalFindViewById(R.id.tv_2_3);
        labelRow2Col4 = (TextView)viewfinder.internalFindViewById(R.id.tv_2_4);
        iconRow1Col1 = (ImageView)viewfinder.internalFindViewById(R.id.iv_1_1);
        iconRow1Col2 = (ImageView)viewfinder.internalFindViewById(R.id.iv_1_2);
        iconRow1Col3 = (ImageView)viewfinder.internalFindViewById(R.id.iv_1_3);
        iconRow1Col4 = (ImageView)viewfinder.internalFindViewById(R.id.iv_1_4);
        iconRow2Col1 = (ImageView)viewfinder.internalFindViewById(R.id.iv_2_1);
        iconRow2Col2 = (ImageView)viewfinder.internalFindViewById(R.id.iv_2_2);
        iconRow2Col3 = (ImageView)viewfinder.internalFindViewById(R.id.iv_2_3);
        iconRow2Col4 = (ImageView)viewfinder.internalFindViewById(R.id.iv_2_4);
        tipRow1Col1 = (ImageView)viewfinder.internalFindViewById(R.id.iv_tip_1_1);
        tipRow1Col2 = (ImageView)viewfinder.internalFindViewById(R.id.iv_tip_1_2);
        tipRow1Col3 = (ImageView)viewfinder.internalFindViewById(R.id.iv_tip_1_3);
        tipRow1Col4 = (ImageView)viewfinder.internalFindViewById(R.id.iv_tip_1_4);
        tipRow2Col1 = (ImageView)viewfinder.internalFindViewById(R.id.iv_tip_2_1);
        tipRow2Col2 = (ImageView)viewfinder.internalFindViewById(R.id.iv_tip_2_2);
        tipRow2Col3 = (ImageView)viewfinder.internalFindViewById(R.id.iv_tip_2_3);
        tipRow2Col4 = (ImageView)viewfinder.internalFindViewById(R.id.iv_tip_2_4);
        // Label taps go to dispatchItemClick, which only tells the listener, with no microphone
        // toggle or logging.
        if (labelRow1Col1 != null)
            labelRow1Col1.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    dispatchItemClick(view);
                }
            });
        if (labelRow1Col2 != null)
            labelRow1Col2.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    dispatchItemClick(view);
                }
            });
        if (labelRow1Col3 != null)
            labelRow1Col3.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    dispatchItemClick(view);
                }
            });
        if (labelRow1Col4 != null)
            labelRow1Col4.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    dispatchItemClick(view);
                }
            });
        if (labelRow2Col1 != null)
            labelRow2Col1.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    dispatchItemClick(view);
                }
            });
        if (labelRow2Col2 != null)
            labelRow2Col2.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    dispatchItemClick(view);
                }
            });
        if (labelRow2Col3 != null)
            labelRow2Col3.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    dispatchItemClick(view);
                }
            });
        if (labelRow2Col4 != null)
            labelRow2Col4.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    dispatchItemClick(view);
                }
            });
        // Icon taps go to handleItemClick, which tells the listener and then runs the tool's own
        // effect.
        if (iconRow1Col1 != null)
            iconRow1Col1.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    handleItemClick(view);
                }
            });
        if (iconRow1Col2 != null)
            iconRow1Col2.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    handleItemClick(view);
                }
            });
        if (iconRow1Col3 != null)
            iconRow1Col3.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    handleItemClick(view);
                }
            });
        if (iconRow1Col4 != null)
            iconRow1Col4.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    handleItemClick(view);
                }
            });
        if (iconRow2Col1 != null)
            iconRow2Col1.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    handleItemClick(view);
                }
            });
        if (iconRow2Col2 != null)
            iconRow2Col2.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    handleItemClick(view);
                }
            });
        if (iconRow2Col3 != null)
            iconRow2Col3.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    handleItemClick(view);
                }
            });
        if (iconRow2Col4 != null)
            iconRow2Col4.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    handleItemClick(view);
                }
            });
        // init runs last because it copies all twenty-four fields into its lists; a null field
        // here becomes a null cell there.
        init();
    }
}
