/*
 * Item view for one comment in a fashion-pick comment list. It shows the comment through
 * FashionPickCommentView, a like button with the like count, and avatars of the last five users
 * who liked it. onLikeClick flips the comment's liked flag and updates the count, avatars and
 * button background locally through updateLikeState, then sends the like request with a
 * FashionPickLikeCallback. If anything in that sequence throws, the flag is restored, and so is
 * the view if it had already been updated. The static helpers expose the private context, comment
 * and like state to the separate listener and callback classes built with this view.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.FashionPickCommentList;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.sideslip.nodetail.views.FashionPickCommentView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseItemAdapter;
import unnamed.CommentRequestParams;
import unnamed.FashionPickAvatarClickListener;
import unnamed.FashionPickLikeCallback;

public class FashionPickCommentItemView extends RelativeLayout implements BaseItemAdapter.ItemView<Object> {

    private static final String TAG = FashionPickCommentItemView.class.getSimpleName();

    public SmallAvatarLayout avatarLayout;
    protected FashionPickCommentView commentView;
    protected TextView likeView;

    private WeakReference<Context> contextRef;

    private FashionPickCommentList.Comment comment;
    /**
     * Read once when the view is created, not on each click; updateLikeState adds or matches this
     * user by uid.
     */
    private User currentUser = Me.getCurrentUser();

    public FashionPickCommentItemView(Context context) {
        super(context);
        this.contextRef = new WeakReference<Context>(context);
    }

    public void setData(Object data) {
        if (data == null || !(data instanceof FashionPickCommentList.Comment)) {
            return;
        }

        this.comment = (FashionPickCommentList.Comment) data;

        if (this.comment != null) {

            refreshAvatars();

            // The label is the nice_like string followed by the raw count.
            likeView.setText(this.contextRef.get().getString(R.string.nice_like) + this.comment
                    .likeNum);
            if (isLiked()) {
                this.likeView.setBackgroundDrawable(this.contextRef.get().getResources()
                        .getDrawable(R.drawable.discover_btn_like_pressed));
            } else {
                this.likeView.setBackgroundDrawable(this.contextRef.get().getResources()
                        .getDrawable(R.drawable.discover_btn_like));
            }

            commentView.setData(this.comment);
        }
    }

    @Override
    public final void bindData(Object data) {
        setData(data);
    }

    // 只显示最后5个点赞用户的头像
    private void refreshAvatars() {
        if (this.comment != null && this.comment.likeUsers != null && this.comment.likeUsers.size() >= 0) {
            List<User> users = new ArrayList<>();
            // Example: 8 likers give a startIndex of 3, so users 3–7 are shown; 4 likers give 0,
            // so all four are shown.
            int startIndex = this.comment.likeUsers.size() > 5 ? (this.comment.likeUsers.size() - 5) : 0;
            for (int i = startIndex; i < this.comment.likeUsers.size(); i++) {
                users.add(this.comment.likeUsers.get(i));
            }
            avatarLayout.setData(users);
            // A new avatar click listener is built on every refresh.
            avatarLayout.setOnChildClickListener(new FashionPickAvatarClickListener(this));
        }
    }

    public final void onLikeClick() {
        Context context = this.getContext();
        if (AppUtils.isVisitor()) {
            AppUtils.showLoginDialog(context);
        } else {
            if (this.comment != null) {
                // Captured before the flip so the catch block can restore both the flag and the
                // view.
                boolean wasLiked = isLiked();
                boolean viewUpdated = false;
                try {
                    // The flag is the string "yes" or "no". After this line isLiked returns the
                    // new state, which updateLikeState and the request both read.
                    this.comment.liked = !isLiked() ? "yes" : "no";
                    updateLikeState(isLiked());
                    viewUpdated = true;
                    // The request goes out after the local update, so the view already shows the
                    // new state while the request is in flight.
                    new CommentRequestParams().like(this.comment.id, isLiked(), new FashionPickLikeCallback(this));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    this.comment.liked = wasLiked ? "yes" : "no";
                    if (viewUpdated) {
                        updateLikeState(wasLiked);
                    }
                }
            }
        }
    }

    private void updateLikeState(boolean liked) {
        if (!liked) {
            // Only the last five entries, the same window shown as avatars, are scanned; the first
            // one matching the current user's uid is removed.
            int startIndex = this.comment.likeUsers.size() > 5 ? (this.comment.likeUsers.size() - 5) : 0;

            // remove existed user
            for (int i = startIndex; i < this.comment.likeUsers.size(); i++) {
                if (this.comment.likeUsers.get(i).uid == currentUser.uid) {
                    this.comment.likeUsers.remove(i);
                    break;
                }
            }

            // update like count
            refreshAvatars();
            this.comment.likeNum--;
            this.likeView.setBackgroundDrawable(this.contextRef.get().getResources()
                    .getDrawable(R.drawable.discover_btn_like));
        } else {
            // Appended at the end, so the current user falls inside the last-five window that
            // refreshAvatars shows.
            this.comment.likeUsers.add(currentUser);
            // update like count
            refreshAvatars();
            this.comment.likeNum++;
            this.likeView.setBackgroundDrawable(this.contextRef.get().getResources()
                    .getDrawable(R.drawable.discover_btn_like_pressed));
        }
        likeView.setText(this.contextRef.get().getString(R.string.nice_like) + this.comment.likeNum);
    }

    private boolean isLiked() {
        // True only when the flag equals "yes"; a null comment or an empty flag gives false.
        return comment != null && !TextUtils.isEmpty(comment.liked) ? "yes"
                .equals(comment.liked) : false;
    }

    // 供外部监听器访问的方法
    public static WeakReference<Context> getContextRef(FashionPickCommentItemView view) {
        return view.contextRef;
    }

    public static void updateLikeState(FashionPickCommentItemView view, boolean liked) {
        view.updateLikeState(liked);
    }

    public static FashionPickCommentList.Comment getComment(FashionPickCommentItemView view) {
        return view.comment;
    }

    public static boolean isLiked(FashionPickCommentItemView view) {
        return view.isLiked();
    }

    public static void showNotLoginToast(FashionPickCommentItemView view) {
        // The toast is shown only while the weakly held context is still alive, and it is built on
        // the application context.
        if (view.contextRef.get() != null) {
            Toast.makeText(NiceApplication.getApplication(), view.contextRef.get().getString(R.string
                    .not_login), Toast.LENGTH_SHORT).show();
        }
    }

}
