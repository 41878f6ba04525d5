/*
 * Manages the list of users hidden from a story. Each row shows an avatar and a name that open the
 * user's profile, plus a remove button that posts a RemoveShieldUserEvent with the user's id and
 * the row's current position. Taking the user out of the list is left to the caller, through
 * removeItemByPos or removeItemByUid. The constructor's list is kept and mutated by every update,
 * append and remove, each ending with notifyDataSetChanged.
 */
package com.quaronia.main.story.data.adapter;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.story.activity.ShieldUserActivity;
import com.quaronia.main.story.data.ShieldUserListPojo.UserPojo;
import com.quaronia.main.story.data.event.RemoveShieldUserEvent;

import java.lang.ref.WeakReference;
import java.util.List;

import com.quaronia.main.router.Router;
import org.greenrobot.eventbus.EventBus;
import com.quaronia.router.api.ContextRouteHandler;
public class StoryShieldUserAdapter extends RecyclerView.Adapter<StoryShieldUserAdapter.ShieldUserViewHolder> {

    private List<UserPojo> users;
    /**
     * Held weakly; it is used for inflating rows and for routing to a profile.
     */
    private WeakReference<Context> contextRef;

    public StoryShieldUserAdapter(List<UserPojo> users, Context context) {
        this.users = users;
        contextRef = new WeakReference<>(context);
    }

    @Override
    public ShieldUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the parent's layout parameters
        // apply to the row.
        View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.shield_user_item_view, parent, false);
        return new ShieldUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShieldUserViewHolder holder, int position) {
        final UserPojo user = users.get(position);
        // For a null entry, the avatar and name keep whatever the recycled row last showed, along
        // with their old click listeners.
        if (user != null) {
            holder.avatar.setImageURI(Uri.parse(user.avatar));
            holder.nickname.setText(user.name);

            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserProfile(user);
                }
            });

            holder.nickname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserProfile(user);
                }
            });
        }
        // The position is read from the holder at click time, so it matches the row's place after
        // earlier removals.
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new RemoveShieldUserEvent(user.id, holder.getAdapterPosition()));
            }
        });
    }

    /**
     * Builds a User holding only the id and name, tags it with the ShieldUserActivity module id,
     * and routes that user's profile URI with the adapter's context.
     */
    private void openUserProfile(UserPojo user) {
        User bean = new User();
        bean.setUid(user.id);
        bean.name = user.name;
        bean.moduleId = ShieldUserActivity.class.getSimpleName();
        Router.handleUrl(Router.userUri(bean), new ContextRouteHandler(contextRef.get()));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public void update(List<UserPojo> users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    /**
     * Adds to the end without the duplicate check that the positioned append makes.
     */
    public void append(UserPojo user) {
        this.users.add(user);
        notifyDataSetChanged();
    }
    /**
     * Skips a user whose id is already listed. position must lie between 0 and the list size,
     * otherwise add throws IndexOutOfBoundsException.
     */
    public void append(int position, UserPojo user) {
        if(!containsUid(user.id)) {
            this.users.add(position, user);
            notifyDataSetChanged();
        }
    }

    /**
     * remove(int) removes by index, not by object.
     */
    public void removeItemByPos(int position) {
        this.users.remove(position);
        notifyDataSetChanged();
    }

    public void removeItemByUid(long uid) {
        // Scans from the end and removes only the last entry with that id, e.g. ids [5, 7, 5] with
        // uid 5 removes index 2 and leaves [5, 7].
        for (int i = users.size() - 1; i >= 0; i--) {
            if (this.users.get(i).id == uid) {
                removeItemByPos(i);
                return;
            }
        }
    }

    /**
     * Returns false for a null or empty list, and otherwise compares ids one by one.
     */
    private boolean containsUid(long uid) {
        if (this.users != null && this.users.size() > 0) {
            for (UserPojo u : users) {
                if (u.id == uid) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public static final class ShieldUserViewHolder extends RecyclerView.ViewHolder {


        protected RemoteDraweeView avatar;
        protected NiceEmojiTextView nickname;
        protected Button removeButton;
        protected ImageView vipIcon;

        /**
         * Each view is found by id in the inflated row, and an id missing from the layout gives
         * null.
         */
        public ShieldUserViewHolder(View view) {
            super(view);
            this.avatar = (RemoteDraweeView) view.findViewById(R.id.header_drawee);
            this.nickname = (NiceEmojiTextView) view.findViewById(R.id.nickname);
            this.removeButton = (Button) view.findViewById(R.id.remove_btn);
            this.vipIcon = (ImageView) view.findViewById(R.id.user_v_img);
        }
    }
}
