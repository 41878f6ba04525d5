/*
 * Hosts the comment screen for one goods item identified by gid. showCommentFragment sets the
 * title and places a FashionPickCommentFragment, built with the "gid" argument, into content_frame
 * with slide animations and a back stack entry. commentView is exposed through the static
 * accessors, so other classes can read or clear it.
 */
package com.quaronia.main.activities;

import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.fragments.FashionPickCommentFragment;
import com.quaronia.main.fragments.FashionPickCommentFragment_;

import unnamed.CommentCallback;
import com.quaronia.main.views.FeedCommentInputView;

public class FashionPickCommentActivity extends TitledActivity {
    /**
     * Goods id handed to the fragment; a long field, so it stays 0 unless an extra sets it.
     */
    public long gid;
    public Uri imageUri;
    public FeedCommentInputView commentView;

    static {
        FashionPickCommentActivity.class.getSimpleName();
    }

    public FashionPickCommentActivity() {
        new CommentCallback(this);
    }

    /**
     * Each call replaces the fragment in content_frame and pushes another back stack entry, so a
     * back press first reverses this transaction before the activity itself closes.
     */
    protected final void showCommentFragment() {

        initTitleBar();
        setTitle(getString(R.string.str_goods_comment_title));

        FashionPickCommentFragment fragment = FashionPickCommentFragment_.newBuilder()
                .arg("gid", gid).build();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        //set in and out animation
        transaction.setCustomAnimations(R.anim.animate_in_to_top, R.anim.animate_out_to_bottom);

        transaction.replace(R.id.content_frame, fragment);
        transaction.addToBackStack((String) null);

        // Commits even if instance state has already been saved, without throwing; in that case,
        // the change may be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static FeedCommentInputView getCommentView(FashionPickCommentActivity activity) {
        return activity.commentView;
    }

    /**
     * Ignores its second argument; it always clears the activity's field and returns null.
     */
    public static FeedCommentInputView clearCommentView(FashionPickCommentActivity activity,
            FeedCommentInputView commentView) {
        activity.commentView = null;
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final String getPageName() {
        return "discover_fashion_comment";
    }
}
