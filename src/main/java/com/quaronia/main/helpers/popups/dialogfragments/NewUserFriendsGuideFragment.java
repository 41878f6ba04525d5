package com.quaronia.main.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.UserWithRelation;

import java.util.ArrayList;

/**
 * The new user's friends guide, which the tree lacks beside its generated subclass: written from
 * NewUserFriendsGuideFragment_, which restores its arguments (the users, canceledOnTouchOutside),
 * binds the "know" button and the list, then calls initViews. Laid out like the other new-session
 * guides of this package: a dialog without title that the button closes.
 */
public class NewUserFriendsGuideFragment extends DialogFragment {

    protected boolean canceledOnTouchOutside;
    protected ArrayList<UserWithRelation> users;
    protected Button knowButton;
    protected RecyclerView recyclerView;

    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new UserNameAdapter(users != null ? users : new ArrayList<>()));
        knowButton.setOnClickListener(v -> dismiss());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_new_user_friends_guide, container, false);
    }

    /** One row a user, showing the name. */
    private static class UserNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<UserWithRelation> users;

        UserNameAdapter(ArrayList<UserWithRelation> users) {
            this.users = users;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(users.get(position).name);
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}
