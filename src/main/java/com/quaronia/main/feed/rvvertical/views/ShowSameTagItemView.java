/*
 * Recycler item view that shows one tag: its name with a leading #, its count, and its images in a
 * TabImageCard. Data arrives through bindData or setData, which read the tag out of the item's
 * payload. The three child views are declared here but assigned in
 * ShowSameTagItemView_.onViewChanged, so they must be bound before data is set. Clicks on the
 * whole view go to a listener that is given this view.
 */
package com.quaronia.main.feed.rvvertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.views.TabImageCard;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ItemListener;
import unnamed.DataBinder;
import unnamed.ShowSameTagClickListener;
import unnamed.TagItemData;
import unnamed.TagPayload;

@EViewGroup
public class ShowSameTagItemView extends RVItemView implements DataBinder<TagItemData> {

    @ViewById
    protected TextView titleView;

    @ViewById
    protected TextView countView;

    @ViewById
    protected TabImageCard imageCard;

    private TagItemData data;

    private WeakReference<Context> contextRef;

    public ShowSameTagItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        this.setBackgroundResource(com.quaronia.main.R.drawable.discover_item_view_fresco_background_resource);
        this.setOnClickListener(new ShowSameTagClickListener(this));
    }

    /**
     * Stores the item first and then returns early when it or its tag is null, so the child views
     * keep whatever they showed before; the payload must be a TagPayload for the casts to succeed.
     */
    public void setData(TagItemData data) {
        this.data = data;
        if (this.data == null ||
                ((TagPayload) this.data.payload).tag == null) {
            return;
        }

        // A tag named cats is shown as #cats.
        titleView.setText("#" + ((TagPayload) this.data.payload).tag.name);
        // Concatenating with an empty string turns the count into text, so a count of 42 is shown
        // as "42".
        countView.setText("" + ((TagPayload) this.data.payload).tag.count);
        imageCard.setData(((TagPayload) this.data.payload).tag.images);
    }

    @Override
    public void setListener(ItemListener listener) {

    }

    @Override
    public final void bindData(Object dispatchData) {
        // Null dispatch data is ignored and the previous item is kept, unlike a direct
        // setData(null), which stores the null.
        if (dispatchData == null) {
            return;
        }
        setData((TagItemData) dispatchData);
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public final int getItemViewType() {
        // Always 0, whatever data is bound.
        return 0;
    }
}
