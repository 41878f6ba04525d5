/*
 * Binds the create-live form to its layout and sends taps on it to the superclass's handlers. The
 * constructor registers this view as its own view-changed listener. The first onFinishInflate
 * inflates fm_create_live_view into the view and fires the notifier. That runs onViewChanged,
 * which looks up the child views, stores them in the inherited fields and attaches click and
 * long-click listeners. setupTitleInput runs only after all of that, and the superclass's
 * onFinishInflate only after the binding, so both can rely on the fields being set.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FMLiveCreateView_ extends FMLiveCreateView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards the inflate in onFinishInflate so the layout is added and the views bound at most
     * once per instance, even if onFinishInflate runs again.
     */
    private boolean inflated;
    /**
     * Per-instance notifier; it holds the listener registered in the constructor and is fired once
     * the layout is inflated.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public FMLiveCreateView_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        inflated = false;
        // Registration must happen here, before onFinishInflate fires the notifier; otherwise
        // onViewChanged never runs and every bound field stays null.
        doCreateLive();
    }

    @Override
    public void onFinishInflate()
    {
        if (!inflated)
        {
            inflated = true;
            // Inflates with this view as the parent so the layout's children become its children;
            // this must come before the notify, because onViewChanged finds them by id.
            inflate(getContext(), R.layout.fm_create_live_view, this);
            injector.notifyViewChanged(this);
        }
        // Called after the binding, so the superclass's onFinishInflate already sees the bound
        // fields.
        super.onFinishInflate();
    }

    private void doCreateLive()
    {
        // replaceNotifier makes injector the current static notifier and returns the previous one,
        // so the registration below lands in this instance's notifier; putting the previous one
        // back keeps later registrations out of it.
        OnViewChangedNotifier viewnotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewnotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // An id that is not found leaves its field null, and the null checks below then skip that
        // view's listener; a view of a type other than the cast throws ClassCastException.
        titleEdit = (EditText)viewfinder.internalFindViewById(R.id.live_content_et);
        defaultCover = (RemoteDraweeView)viewfinder.internalFindViewById(R.id.add_cover_pic_icon);
        blurCover = (SquareDraweeView)viewfinder.internalFindViewById(R.id.img_bg);
        coverView = (RemoteDraweeView)viewfinder.internalFindViewById(R.id.live_cover);
        titleCountText = (TextView)viewfinder.internalFindViewById(R.id.content_count);
        privacyImage = (ImageView)viewfinder.internalFindViewById(R.id.public_private_icon);
        locationImage = (ImageView)viewfinder.internalFindViewById(R.id.location_icon);
        coverContainer = (RelativeLayout)viewfinder.internalFindViewById(R.id.add_cover_pic_container);
        privacyTextView = (TextView)viewfinder.internalFindViewById(R.id.private_dec_tv);
        locationTextView = (TextView)viewfinder.internalFindViewById(R.id.location_dec_tv);
        createLiveButton = (Button)viewfinder.internalFindViewById(R.id.create_fm_button);
        bottomLayout = viewfinder.internalFindViewById(R.id.view_line);
        shareButtonsLayout = (LinearLayout)viewfinder.internalFindViewById(R.id.layout_share_buttons);
        // These views are only given listeners, so they stay local rather than being stored in
        // fields.
        View view = viewfinder.internalFindViewById(R.id.close_live_button);
        View llHelpIv = viewfinder.internalFindViewById(R.id.ll_help_iv);
        View llHelpTv = viewfinder.internalFindViewById(R.id.ll_help_tv);
        View llLocation = viewfinder.internalFindViewById(R.id.ll_location);
        View llPrivate = viewfinder.internalFindViewById(R.id.ll_private);
        View liveSelectTv = viewfinder.internalFindViewById(R.id.live_select_tv);
        if (coverContainer != null)
        {
            coverContainer.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    openCoverPicker();
                }
            });
            // Returning true consumes the long press, so the same press does not also fire the
            // click listener above.
            coverContainer.setOnLongClickListener(new android.view.View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v)
                {
                    onCoverClick();
                    return true;
                }
            });
        }
        if (view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    closeCreate();
                }
            });
        // Both the help icon and the help text go to the same openHelp handler.
        if (llHelpIv != null)
            llHelpIv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    openHelp();
                }
            });
        if (llHelpTv != null)
            llHelpTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    openHelp();
                }
            });
        if (createLiveButton != null)
            createLiveButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    onCreateClick();
                }
            });
        if (llLocation != null)
            llLocation.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    toggleLocation();
                }
            });
        if (llPrivate != null)
            llPrivate.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    setPrivate();
                }
            });
        if (liveSelectTv != null)
            liveSelectTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    switchToLive();
                }
            });
        // Called last so the title input is set up only once titleEdit and the other fields are
        // bound.
        setupTitleInput();
    }
}
