/*
 * Builds one TribeMembersManageView row for each entry of the public members list, reusing the
 * convert view when it is already that type, and rebinding the listener and data on every call.
 * Owners change members directly and must then call notifyDataSetChanged. The screen's callback is
 * held weakly and looked up again on each action click.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.main.activities.ProfileActivityV2_;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tribe.views.TribeMembersManageView;
import com.quaronia.main.tribe.views.TribeMembersManageView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of TribeMembersManageFragment: a member's avatar opens the member's profile, the
 * admin's action button goes to the screen's MemberOperationListener.
 */
public final class MembersAdapter extends BaseAdapter implements MemberActionListener {

    private final Context context;
    public List<TribeMember> members = new ArrayList<>();
    /**
     * Weak, so the adapter does not keep the screen alive; it stays null until assigned, and until
     * then action clicks do nothing.
     */
    public WeakReference<MemberOperationListener> callbackRef;

    public MembersAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public TribeMember getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id changes when members are inserted or removed before that
        // row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TribeMembersManageView view = convertView instanceof TribeMembersManageView
                ? (TribeMembersManageView) convertView : TribeMembersManageView_.build(context);
        view.setListener(this);
        view.setData(getItem(position));
        return view;
    }

    @Override
    public void onAvatarClick(User user) {
        // Only the user's uid, name and avatar are passed to the profile screen, through its
        // generated builder.
        context.startActivity(ProfileActivityV2_.builder(context).uid(user.uid).name(user.getName()).avatar(user.avatar).get());
    }

    @Override
    public void onActionClick(TribeMember member) {
        MemberOperationListener callback = callbackRef == null ? null : callbackRef.get();
        if (callback != null) {
            callback.onMemberOperation(member);
        }
    }
}
