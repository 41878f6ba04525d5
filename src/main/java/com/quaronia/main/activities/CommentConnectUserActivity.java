/*
 * Lets the user pick another user and delivers the pick in the way the type extra sets. initViews
 * shows the picker fragment, and showInviteSearch and popFragment push and pop further fragments
 * on the same back stack. A pick arrives in onUserAction and passes a server block check through
 * AccountRepository. Only on success does it reach handleUserResult, which records the contact,
 * then posts an event, opens a profile or returns a result, and finishes.
 */
package com.quaronia.main.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.account.AccountRepository;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.observer.BaseObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.SelectUserEvent;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.fragments.CommentConnectUserFragment;
import com.quaronia.main.fragments.CommentConnectUserFragment_;
import com.quaronia.main.helpers.listeners.UserBrandListener;
import com.quaronia.main.invite.fragments.InviteSearchUserFragment_;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Worker;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

@EActivity(R.layout.activity_tribe_invite_friends)
public class CommentConnectUserActivity extends BaseActivity implements
        UserBrandListener {

    /**
     * Values for the type extra, each choosing one branch in handleUserResult.
     */
    public static final int TYPE_AT_FRIEND = 0;
    public static final int TYPE_PROFILE = 1;
    public static final int TYPE_RESULT = 2;
    public static final int TYPE_SHARE = 3;
    public static final int TYPE_SELECT = 4;

    /**
     * Applied in applyTheme once the extras are read.
     */
    @Extra
    protected boolean useGrayTheme = false;
    /**
     * Chooses which sticky event name the TYPE_AT_FRIEND branch posts.
     */
    @Extra
    protected boolean useActiveEvent = true;
    @Extra
    protected int type = TYPE_AT_FRIEND;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void handleUserResult(final User user) {
        // The recent contact is saved on a worker for every type, before the branch runs,
        // including a share that is then refused.
        Worker.postWorker(() -> saveUser(user));
        if (type == TYPE_AT_FRIEND) {
            // true posts "TYPE_AT_FRIEND_EVENT" and false posts "type_at_friend_event_active".
            // Both are sticky, so a subscriber registered later still receives the last one.
            if (useActiveEvent) {
                EventBus.getDefault().postSticky(NotificationCenter.instance().setEventType(
                        "TYPE_AT_FRIEND_EVENT").setEventObj(
                        user));
            } else {
                EventBus.getDefault().postSticky(NotificationCenter.instance().setEventType(
                                                "type_at_friend_event_active").setEventObj(
                        user));
            }
        } else if (type == TYPE_SELECT) {
            // A plain, non-sticky event, so only subscribers already registered get it.
            EventBus.getDefault().post(new SelectUserEvent(user));
        } else if (type == TYPE_PROFILE) {
            Router.handleUrl(Router.chatUserVerifiedUri(user.uid, user.verified), new ContextRouteHandler(this));
        } else if (type == TYPE_RESULT) {
            // The result is a JSON array holding one user object under "result". With no user, the
            // screen finishes without setting a result, so the caller sees the default
            // RESULT_CANCELED.
            if (user != null) {
                JSONArray json = new JSONArray();
                json.put(user.toJSONObject());

                Intent intent = new Intent();
                intent.putExtra("result", json.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (type == TYPE_SHARE) {
            if (user != null) {
                long uid = user.uid;
                // Sharing to the current user shows a toast and returns without finishing, so
                // another user can be picked.
                if (uid == UserManager.getInstance().getCurrentMe().uid) {
                    Toaster.show(getResources().getString(
                            R.string.share_error_cannot_share_to_yourself));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("shareUid", String.valueOf(uid));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        // Reached after every branch except the refused share.
        finish();
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.fragment, fragment);
        transaction.setCustomAnimations(R.anim.pull_right_in,
                R.anim.pull_left_out_half);
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        transaction.addToBackStack(null);
        // Each fragment change goes on the back stack, which popFragment unwinds.
        transaction.commitAllowingStateLoss();
    }

    @AfterExtras
    protected void applyTheme() {
        try {
            // setTheme takes effect only before views are inflated. Running after the extras means
            // useGrayTheme already holds the caller's value.
            if (useGrayTheme) {
                setTheme(R.style.AppGrayFullTheme);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void initViews() {
        setupWhiteStatusBar(findViewById(R.id.fragment));
        CommentConnectUserFragment fragment = CommentConnectUserFragment_.createBuilder().build();
        showFragment(fragment);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onUserAction(final User user) {
        // A null pick is dropped before any request is made.
        if (user == null){
            return;
        }
        AccountRepository.getInstance().checkBlockOnAt(user.uid)
                .compose(RxHelper.observableTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onSuccess(EmptyData data) {
                        // handleUserResult runs only when the block check succeeds. Nothing in
                        // this class runs on failure.
                        handleUserResult(user);
                    }
                });
    }



    @Override
    public void onBrandAction(Brand brand) {
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard whenever the screen leaves the foreground.
        KeyboardUtils.hideSoftInput(this);
        super.onPause();
    }


    private static void saveUser(User user) {
        // Static, and run on a worker thread from handleUserResult.
        UserManager.getInstance().saveRecentContact(user);
    }

    public void showInviteSearch() {
        showFragment(InviteSearchUserFragment_.builder().build());
    }

    public void popFragment() {
        // Pops the top fragment change, returning to the one beneath.
        getSupportFragmentManager().popBackStack();
    }
}
