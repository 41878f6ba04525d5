/*
 * A row in a discover-style list that binds no data and offers only a way back. The constructor
 * pads it horizontally by the inbox item padding dimension. goBack closes the screen by calling
 * onBackPressed when the held context is still alive and is a PaperPlaneActivity.
 */
package com.quaronia.main.chat.view;

import android.content.Context;

import com.quaronia.main.R;
import com.quaronia.main.chat.activity.PaperPlaneActivity;
import com.quaronia.main.discovery.views.DiscoverBaseViewItem;

import unnamed.DataLoader;

public class PaperPlaneAllReadItemView extends DiscoverBaseViewItem implements DataLoader.Callback {

    private static final String TAG = PaperPlaneAllReadItemView.class.getSimpleName();

    public PaperPlaneAllReadItemView(Context context) {
        super(context);

        // getDimension returns pixels as a float; the cast truncates it, and the top and bottom
        // padding are set to 0.
        int padding = (int) getResources().getDimension(R.dimen.paper_plane_inbox_item_view_padding);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public final void onDataLoaded(Object b) {
    }
    
    /** The row shows no item: it only leads back. */
    @Override
    public final void bindData(Object item) {
    }

    public final void goBack() {
        // Does nothing if the context has been collected or is not a PaperPlaneActivity.
        if (this.weakContext.get() != null) {
            if(this.weakContext.get() instanceof PaperPlaneActivity) {
                ((PaperPlaneActivity)this.weakContext.get()).onBackPressed();
            }
        }
    }
}
