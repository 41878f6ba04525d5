/*
 * Shows the phone-contacts entry in a friend-search list. bindData turns the item's total count
 * and up to three users into a tip text and three small avatars. A tap on the container goes
 * through checkLoginAround, which reads the CheckLogin annotation on onClickPhoneContacts and may
 * prompt a login. For a logged-in user, openPhoneContacts then logs an analytics event and starts
 * the phone search screen. The join-point description built once in the static block is what each
 * tap uses to find that annotation.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.SearchFriendsDetailActivity;
import com.quaronia.main.data.enumerable.SearchMyFriendsPhone;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.login.visitor.AspectJCheckIsLogin;
import login.LoginChecker;
import com.quaronia.main.views.avatars.Avatar24View;
import com.quaronia.utils.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

@EViewGroup(R.layout.view_recommend_friends_header)
public class SearchMyFriendsPhoneItemView extends BaseItemView {
    public static final String TAG = SearchMyFriendsPhoneItemView.class.getSimpleName();

    /**
     * Set once by initStaticParts when the class loads and shared by every instance; each tap
     * builds a fresh join point from it.
     */
    private static JoinPoint.StaticPart onClickPhoneContactsPart;

    @ViewById(R.id.contact_friends_container)
    protected RelativeLayout containerLayout;

    @ViewById(R.id.txt_contact_friends)
    protected TextView contactFriendsText;

    @ViewById(R.id.contact_friends_num_tip)
    protected TextView contactFriendsNumTip;

    @ViewById(R.id.avatar_pic1)
    protected Avatar24View avatarPic1;

    @ViewById(R.id.avatar_pic2)
    protected Avatar24View avatarPic2;

    @ViewById(R.id.avatar_pic3)
    protected Avatar24View avatarPic3;

    private SearchMyFriendsPhone searchPhoneData;

    static {
        initStaticParts();
    }

    public SearchMyFriendsPhoneItemView(Context context) {
        super(context);
    }

    // Describes the onClickPhoneContacts execution for the login check below.
    private static void initStaticParts() {
        Factory factory = new Factory("SearchMyFriendsPhoneItemView.java", SearchMyFriendsPhoneItemView.class);
        onClickPhoneContactsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onClickPhoneContacts", "com.quaronia.main.views.SearchMyFriendsPhoneItemView",
                        "", "", "", "void"), 92);
    }

    private static final void openPhoneContacts(SearchMyFriendsPhoneItemView view, JoinPoint joinPoint) {
        view.reportPhoneContactsClick();
        // contextRef may be empty; with no context the tap still reports the event but opens
        // nothing.
        final Context context = view.contextRef.get();
        if (context != null) {
            Intent intent = new Intent(context, SearchFriendsDetailActivity.class);
            intent.putExtra("searchType", SearchFriendsDetailActivity.SearchType.PHONE);
            intent.putExtra("isShowSearchFriends", true);
            context.startActivity(intent);
        }
    }

    // Opens the contacts only for a logged-in user; otherwise asks to log in when the annotation requires it.
    private static final Object checkLoginAround(SearchMyFriendsPhoneItemView view, JoinPoint joinPoint,
            AspectJCheckIsLogin aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The open decision below uses this snapshot, not the login state after LoginChecker.check
        // runs.
        boolean isLoggedIn = LoginChecker.isLoggedIn();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
        // Failures while reading the signature or annotation are printed and do not stop the open
        // step below.
        try {
            MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
            Class<?> declaringType = signature.getDeclaringType();
            Method method = signature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + method);
            CheckLogin annotation = method.getAnnotation(CheckLogin.class);
            if (annotation != null) {
                Log.i("AspectJCheckIsLogin",
                        new StringBuilder().append("className:")
                                .append(declaringType != null ? declaringType.getName() : "").append(",CheckLogin(")
                                .append(annotation.desc()).append(", ").append(annotation.needToLogin()).append(") ")
                                .toString());
                // With needToLogin false, a logged-out user is neither prompted nor sent on; the
                // method just returns null.
                if (!isLoggedIn && annotation.needToLogin()) {
                    LoginChecker.check();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isLoggedIn) {
            try {
                // Any throwable from reporting or starting the activity is printed, and the method
                // falls through to the same null return.
                openPhoneContacts(view, proceedingJoinPoint);
                return null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");
        return null;
    }

    @Override
    protected void bindData() {
        // Without an item nothing is touched, so the views keep whatever the previous bind left.
        if (this.data == null) {
            return;
        }
        searchPhoneData = (SearchMyFriendsPhone) data.getItem();
        try {
            // A total of 0 hides the tip, though its text is still formatted; a total of 5 shows
            // the tip with "5" placed into the all_contact_friends string.
            contactFriendsNumTip.setVisibility(searchPhoneData.getTotal() > 0 ? View.VISIBLE : View.GONE);
            contactFriendsNumTip.setText(String.format(contextRef.get().getString(R.string.all_contact_friends), String.valueOf(searchPhoneData.getTotal())));
            // All three avatars are hidden first so that a shorter list leaves no faces from an
            // earlier bind visible.
            avatarPic1.setVisibility(View.GONE);
            avatarPic2.setVisibility(View.GONE);
            avatarPic3.setVisibility(View.GONE);

            List<UserWithRelation> userList = searchPhoneData.getUserList();
            int size = userList == null ? 0 : userList.size();
            // Each slot shows only if the list reaches it: size 2 shows pic1 and pic2 with users 0
            // and 1 and keeps pic3 gone, and sizes above 3 still show three.
            if (size > 0) {
                if (size >= 3) {
                    avatarPic3.setVisibility(View.VISIBLE);
                    avatarPic3.setData(userList.get(2));
                }
                if (size >= 2) {
                    avatarPic2.setVisibility(View.VISIBLE);
                    avatarPic2.setData(userList.get(1));
                }
                if (size >= 1) {
                    avatarPic1.setVisibility(View.VISIBLE);
                    avatarPic1.setData(userList.get(0));
                }
            }
        } catch (Exception e) {
            // Any exception, such as one from a null context or view, is printed and leaves the
            // views as set up to that point.
            e.printStackTrace();
        }
    }

    @CheckLogin(desc = "SearchMyFriendsPhoneItemView.onClickPhoneContacts")
    @Click(R.id.contact_friends_container)
    protected void onClickPhoneContacts() {
        // Each call builds a join point for this instance and hands control to checkLoginAround;
        // the work of the tap lives in openPhoneContacts.
        JoinPoint joinPoint = Factory.makeJP(onClickPhoneContactsPart, this, this);
        checkLoginAround(this, joinPoint, AspectJCheckIsLogin.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private void reportPhoneContactsClick() {
        try {
            HashMap<String, String> params = new HashMap<>();
            // An empty parameter map is sent, so the event name alone marks the tap; failures are
            // only printed, so the screen still opens.
            NiceLogAgent.onActionDelayEventByWorker(contextRef.get(),
                    "discover_mobile_friends", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
