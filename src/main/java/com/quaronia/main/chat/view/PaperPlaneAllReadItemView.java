package com.quaronia.main.chat.view;

import android.content.Context;

import com.quaronia.main.chat.activity.PaperPlaneActivity;
import com.quaronia.main.discovery.views.DiscoverBaseViewItem;

import unnamed.DataLoader;

public class PaperPlaneAllReadItemView extends DiscoverBaseViewItem implements DataLoader.Callback {

    private static final String TAG = PaperPlaneAllReadItemView.class.getSimpleName();

    public PaperPlaneAllReadItemView(Context context) {
        super(context);

        // Horizontal padding comes from a dimension resource, and vertical padding is zero. The
        // float dimension is truncated to int.
        int padding = (int) getResources().getDimension(2131165345);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public final void onDataLoaded(Object b) {
    }
    
    /**
     * Acts only while the context is still alive and is a PaperPlaneActivity. Otherwise nothing
     * happens.
     */
    public final void goBack() {
        if (this.contextRef.get() != null) {
            if(this.contextRef.get() instanceof PaperPlaneActivity) {
                ((PaperPlaneActivity)this.contextRef.get()).onBackPressed();
            }
        }
    }
}
