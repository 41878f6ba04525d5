/*
 * Shows fan users in a RecyclerView, one MyFanView per row. Tapping a row posts an
 * AddStoryShieldUserEvent for that user and then closes the hosting activity through a back press.
 * The adapter keeps the list it was given and changes it in place on update and append, redrawing
 * everything each time.
 */
package com.quaronia.main.story.data.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.story.data.event.AddStoryShieldUserEvent;
import com.quaronia.main.story.view.MyFanView;
import com.quaronia.main.story.view.MyFanView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyFansAdapter extends RecyclerView.Adapter<MyFansAdapter.FanViewHolder> {

    private List<UserWithRelation> fans;
    /**
     * Held weakly so the adapter does not keep the activity alive; the click handler casts it to
     * Activity, so the context passed in must be one.
     */
    private WeakReference<Context> contextRef;

    public MyFansAdapter(Context context, List<UserWithRelation> fans) {
        this.contextRef = new WeakReference<>(context);
        this.fans = fans;
    }

    @Override
    public FanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MyFanView view = MyFanView_.storeContext(this.contextRef.get());
        return new FanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FanViewHolder holder, int position) {
        // Each row is bound as a plain User, and the click listener is replaced on every bind so
        // it always refers to the user currently shown.
        final User user = this.fans.get(position);
        holder.fanView.setData(user);
        holder.fanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AddStoryShieldUserEvent(user));
                ((Activity) MyFansAdapter.this.contextRef.get()).onBackPressed();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.fans.size();
    }


    /**
     * Replaces the contents in place, creating an empty list first if none is held, so the adapter
     * can start without data. The caller's elements are copied in, not the list itself.
     */
    public void update(List<UserWithRelation> fans) {
        if (this.fans == null) {
            this.fans = new ArrayList<>();
        }

        this.fans.clear();
        this.fans.addAll(fans);
        this.notifyDataSetChanged();
    }

    /**
     * Unlike update, append has no null guard, so the adapter must already hold a list.
     */
    public void append(List<UserWithRelation> fans) {
        this.fans.addAll(fans);
        this.notifyDataSetChanged();
    }

    public static final class FanViewHolder extends RecyclerView.ViewHolder {

        protected MyFanView fanView;

        /**
         * fanView stays null when the view is not a MyFanView.
         */
        public FanViewHolder(View view) {
            super(view);
            if (view instanceof MyFanView) {
                this.fanView = (MyFanView) view;
            }
        }
    }
}
