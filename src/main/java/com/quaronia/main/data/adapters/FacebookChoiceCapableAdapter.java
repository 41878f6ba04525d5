/*
 * A base adapter that keeps row check state in a SingleChoiceState. When that state is
 * single-choice, it unchecks the previously checked on-screen row before recording a new check.
 * The cast to FacebookBindInfoAdapter.FanPageViewHolder ties it to that subclass's row type.
 */
package com.quaronia.main.data.adapters;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.SingleChoiceState;

public abstract class FacebookChoiceCapableAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    /**
     * Used only to look up the on-screen holder of the previously checked position.
     */
    private final RecyclerView recyclerView;
    private final SingleChoiceState choiceState;

    public FacebookChoiceCapableAdapter(RecyclerView recyclerView, SingleChoiceState choiceState){
        this.recyclerView = recyclerView;
        this.choiceState = choiceState;
    }

    void setItemChecked(int position, boolean checked){
        // in single-choice mode, uncheck the previously checked row first
        if(choiceState.isSingleChoice()){
            int checkedPosition = choiceState.getCheckedPosition();

            if(checkedPosition >= 0){
                FacebookBindInfoAdapter.FanPageViewHolder holder = (FacebookBindInfoAdapter.FanPageViewHolder)recyclerView.findViewHolderForAdapterPosition(checkedPosition);
                // The holder is null when that row is off screen; the row then takes its state
                // from isItemChecked when it is bound again.
                if(holder != null) holder.setChecked(false);
            }
        }
        choiceState.setItemChecked(position, checked);
    }

    boolean isItemChecked(int position){
        return choiceState.isItemChecked(position);
    }

}
