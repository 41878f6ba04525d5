/*
 * Renders a list of contact invitations as rows inside a container, showing at most five rows with
 * a more arrow until the user expands it. setData stores the list and chooses a row count,
 * addItems rebuilds every row from the start of the list, and the expand click shows all rows and
 * clears the limited flag for the life of the view. The context and the row listener are held
 * weakly and handed to each new row.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.ContactInvitation;

import java.lang.ref.WeakReference;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class RecommendContactTextView extends RelativeLayout {

    private final static String TAG = RecommendContactTextView.class.getSimpleName();

    @ViewById
    protected LinearLayout containerLayout;

    @ViewById
    protected ImageView moreView;

    private WeakReference<Context> contextRef;
    private List<ContactInvitation> contacts;
    private WeakReference<RecommendContactTextItemView.CheckedChangeListener> itemCheckedListener;
    /**
     * Starts true and only expand sets it false, after which every later setData shows the full
     * list.
     */
    private boolean limited = true;

    public RecommendContactTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.contextRef = new WeakReference<Context>(context);
    }

    public void setItemCheckedListener(RecommendContactTextItemView.CheckedChangeListener listener) {
        this.itemCheckedListener = new WeakReference<RecommendContactTextItemView.CheckedChangeListener>(listener);
    }

    public void setData(List<ContactInvitation> contacts) {
        this.contacts = contacts;
        // A null or empty list clears rows and the more arrow from an earlier call, then returns
        // early.
        if (this.contacts == null || this.contacts.size() == 0) {
            containerLayout.removeAllViews();
            moreView.setVisibility(View.GONE);
            return;
        }
        // With eight contacts and limited still true, five rows are built and the arrow shown;
        // with five or fewer, or after expand, all rows are built and the arrow hidden.
        if (this.contacts.size() > 5 && this.limited) {
            this.addItems(5);
            this.moreView.setVisibility(View.VISIBLE);
        } else {
            this.addItems(this.contacts.size());
            this.moreView.setVisibility(View.GONE);
        }
    }

    private void addItems(int size) {
        size = Math.min(contacts.size(), size);
        // Clearing first keeps repeated calls from stacking new rows on top of earlier ones.
        containerLayout.removeAllViews();
        for (int i = 0; i < size; ++i) {
            RecommendContactTextItemView itemView = RecommendContactTextItemView_.build(contextRef.get(), null);
            if (this.itemCheckedListener != null) {
                itemView.setItemCheckedListener(this.itemCheckedListener.get());
            }
            itemView.setPosition(i);
            itemView.setData(this.contacts.get(i));
            containerLayout.addView(itemView, i);
        }
    }

    @Click
    public final void expand() {
        this.addItems(this.contacts.size());
        this.moreView.setVisibility(View.GONE);
        this.limited = false;
    }

}
