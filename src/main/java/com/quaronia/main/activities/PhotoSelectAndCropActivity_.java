/*
 * Subclass that binds this screen's views and intent extras through the AndroidAnnotations
 * view-change notifier. onCreate reads the extras before the base onCreate runs, then sets the
 * layout. Each setContentView overload then fires onViewChanged, which looks up every view into
 * the base class fields, attaches click and touch listeners to the views that exist, and finally
 * calls setupViews. setIntent reads the extras again.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.PopupPhotoBucketsView;
import com.quaronia.main.views.SlidingUpPanelLayout;
import com.quaronia.common.views.photoview.extendsbounds.PhotoViewExtendsBounds;

import unnamed.AlbumButtonClickListener;
import unnamed.AppUtils;
import unnamed.BottomBarClickListener;
import unnamed.CropAreaClickListener;
import unnamed.HeaderActionClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.MaskTouchListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.ZoomButtonClickListener;

public final class PhotoSelectAndCropActivity_ extends PhotoSelectAndCropActivity implements HasViews, OnViewChangedListener
{

    /**
     * This instance's notifier; because onCreate registers the activity with it, notifyViewChanged
     * calls onViewChanged.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier makes this notifier current and returns the previous one, so the
        // registration on the next line attaches here; the previous one is restored after
        // super.onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so alreadyAddNumber and the other fields are set
        // before setupViews runs.
        injectExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // The layout is set last; this fires onViewChanged and setupViews once, with the extras
        // already read.
        setContentView(R.layout.photo_select_and_crop_activity);
    }

    @Override
    public final void setContentView(int i)
    {
        // Every overload notifies, so each further setContentView runs onViewChanged, and with it
        // setupViews, again.
        super.setContentView(i);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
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
        // Only when getSdkInt() is below 5 does a first, non-repeated key code 4 (back) call
        // onBackPressed; super.onKeyDown runs in every case.
        switch (AppUtils.getSdkInt() < 5 ? 1 : 0)
        {
            default:
                break;

            case 1:
                if (4 == i && keyevent.getRepeatCount() == 0)
                {
                    onBackPressed();
                }
                break;
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        // Each field takes whatever the lookup returns; listeners below are attached only when
        // their view was found.
        photoView = (PhotoViewExtendsBounds)viewfinder.internalFindViewById(R.id.photo_view_2);
        confirmTextView = (TextView)viewfinder.internalFindViewById(R.id.confirm_text_view);
        titleView = (NiceEmojiconTextView)viewfinder.internalFindViewById(R.id.title_view_3);
        viewfinder.internalFindViewById(R.id.id_photo_select_and_crop_activity);
        rootLayout = (RelativeLayout)viewfinder.internalFindViewById(R.id.root_layout);
        slidingPanel = (SlidingUpPanelLayout)viewfinder.internalFindViewById(R.id.sliding_panel);
        maskView = viewfinder.internalFindViewById(R.id.mask_view);
        zoomButton = (ImageButton)viewfinder.internalFindViewById(R.id.zoom_button);
        bottomBar = (RelativeLayout)viewfinder.internalFindViewById(R.id.bottom_bar_2);
        dragView = viewfinder.internalFindViewById(R.id.drag_view);
        bucketsPopup = (PopupPhotoBucketsView)viewfinder.internalFindViewById(R.id.buckets_popup);
        recyclerView = (RecyclerView)viewfinder.internalFindViewById(R.id.recycler_view_2);
        albumButton = (ImageButton)viewfinder.internalFindViewById(R.id.album_button);
        View actionView = viewfinder.internalFindViewById(R.id.action_view);
        if (actionView != null)
        {
            actionView.setOnClickListener(new HeaderActionClickListener(this));
        }
        if (albumButton != null)
        {
            albumButton.setOnClickListener(new AlbumButtonClickListener(this));
        }
        View cropAreaView = viewfinder.internalFindViewById(R.id.crop_area_view);
        if (cropAreaView != null)
        {
            cropAreaView.setOnClickListener(new CropAreaClickListener(this));
        }
        if (bottomBar != null)
        {
            bottomBar.setOnClickListener(new BottomBarClickListener(this));
        }
        if (zoomButton != null)
        {
            zoomButton.setOnClickListener(new ZoomButtonClickListener(this));
        }
        if (maskView != null)
        {
            maskView.setOnTouchListener(new MaskTouchListener(this));
        }
        // Runs after every field above is assigned, because setupViews reads them.
        setupViews();
    }

    private void injectExtras()
    {
        // Only keys that are present overwrite fields, so fields for missing keys keep their
        // defaults: false, 0 and -1.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("fromGoods"))
            {
                fromGoods = bundle.getBoolean("fromGoods");
            }
            if (bundle.containsKey("alreadyAddNumber"))
            {
                alreadyAddNumber = bundle.getInt("alreadyAddNumber");
            }
            if (bundle.containsKey("autoAddTagContent"))
            {
                bundle.getString("autoAddTagContent");
            }
            if (bundle.containsKey("gid"))
            {
                gid = bundle.getLong("gid");
            }
            if (bundle.containsKey("addImageMode"))
            {
                addImageMode = bundle.getBoolean("addImageMode");
            }
        }
    }

    @Override
    public final void setIntent(Intent intent)
    {
        // Extras are read again, but setupViews does not rerun, so the adapter keeps the limit it
        // was built with while the confirm label uses the new alreadyAddNumber on its next update.
        super.setIntent(intent);
        injectExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of the wrong type fails with ClassCastException where the
        // caller assigns it.
        return (T) findViewById(id);
    }
}
