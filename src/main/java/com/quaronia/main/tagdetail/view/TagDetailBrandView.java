/*
 * Item view that shows a brand tag's avatar, description and follow button from a TagDetailMeta
 * and reports follow taps to a weakly held listener. bindData copies the meta's fields into a
 * User, then bindBrand pushes it into the views and makes the avatar open that user's page through
 * Router. A follow tap goes through btnFollowClick to aroundCheckLogin, which asks VisitorUtils
 * whether the user is logged in: if not, and CheckLogin requires login, it starts login; if so,
 * notifyFollowClick hands brandUser to the listener. The follow icon is set only from the bound
 * state; nothing here changes it on tap.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.login.visitor.AspectJCheckIsLogin;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.bean.TagDetailMeta;
import com.quaronia.main.views.avatars.Avatar28View;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Log;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

@EViewGroup(R.layout.tag_info_brand)
public class TagDetailBrandView extends BaseItemView {
    private static final String TAG = "TagDetailBrandView";

    @ViewById(R.id.avatar_view)
    protected Avatar28View avatarView;

    @ViewById(R.id.btn_follow)
    protected ImageButton followButton;

    @ViewById(R.id.txt_brand_desc)
    protected NiceEmojiTextView brandDescView;

    private TagDetailMeta brandBean;
    /**
     * Held weakly so this view does not keep the listener alive; once it is collected, follow taps
     * reach no one.
     */
    private WeakReference<OnBrandFollowClickListener> followClickListenerRef;

    /**
     * Rebuilt on each bind with a non-null meta and shared by the avatar, the router call and the
     * follow listener.
     */
    private User brandUser;

    public TagDetailBrandView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        // If the item data is null, brandBean stays null and bindBrand returns at once, so
        // brandUser and the views keep their previous values.
        brandBean = (TagDetailMeta) data.getItem();
        if (brandBean != null) {
            // The mapping is field for field as written: showId becomes the uid, title the avatar,
            // subtitle the verified value, count the verify type and the selected flag the follow
            // state.
            brandUser = new User();
            brandUser.setUid(brandBean.getShowId());
            brandUser.avatar = brandBean.getTitle();
            brandUser.verified = brandBean.getSubtitle();
            brandUser.verifyInfo.verifyType = brandBean.getCount();
            brandUser.follow = brandBean.isSelected();
        }
        bindBrand();
    }

    private void bindBrand() {
        // Skips binding when there is no meta or the context held by contextRef is gone, since the
        // avatar click needs that context for routing.
        if (brandBean == null || contextRef == null || contextRef.get() == null) {
            return;
        }
        // Any exception while filling the views is printed and swallowed, so a failing item leaves
        // the row partly bound instead of throwing out of bindData.
        try {
            // An empty tip leaves the description's previous text in place rather than clearing
            // it.
            if (!TextUtils.isEmpty(brandBean.getTip())) {
                brandDescView.setText(brandBean.getTip());
            }
            if (!TextUtils.isEmpty(brandUser.avatar)) {
                avatarView.setData(brandUser);
            }
            updateFollowState(brandUser.follow);
            // brandUser is read when the tap happens, so the route follows whatever the latest
            // bind stored.
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Router.handleUrl(Router.userUri(brandUser), new ContextRouteHandler(contextRef.get()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static JoinPoint.StaticPart followClickJoinPoint;

    /**
     * Describes btnFollowClick (protected, no parameters, returning void) as a static join point,
     * built once from the static block so every click reuses it.
     */
    private static void initPointCut() {
        Factory factory = new Factory("TagDetailBrandView.java", TagDetailBrandView.class);
        followClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "btnFollowClick", "com.quaronia.main.tagdetail.view.TagDetailBrandView", "", "", "", "void"), 100);
    }

    private static final void notifyFollowClick(TagDetailBrandView tagDetailBrandView, JoinPoint joinPoint) {
        Reference<OnBrandFollowClickListener> listenerRef = tagDetailBrandView.followClickListenerRef;
        // Does nothing when no listener was set or the weak reference has been cleared.
        if (listenerRef != null && listenerRef.get() != null) {
            tagDetailBrandView.followClickListenerRef.get().onFollowClick(tagDetailBrandView.brandUser);
        }
    }

    // Login check advice woven around btnFollowClick: proceeds only when the user is logged in.
    private static final Object aroundCheckLogin(TagDetailBrandView tagDetailBrandView, JoinPoint joinPoint, AspectJCheckIsLogin aspectJCheckIsLogin, ProceedingJoinPoint proceedingJoinPoint) {
        Object obj = null;
        // Login state is read once up front; the same value decides both whether to start login
        // and whether to notify the listener.
        boolean b = VisitorUtils.isLogin();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
        try {
            MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
            Class<?> declaringType = methodSignature.getDeclaringType();
            Method method = methodSignature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + method);
            // The CheckLogin annotation is read by reflection from btnFollowClick; its desc and
            // needToLogin values drive the log line and the login prompt.
            CheckLogin checkLogin = method.getAnnotation(CheckLogin.class);
            if (null != checkLogin) {
                Log.i("AspectJCheckIsLogin", "className:" + ((declaringType != null) ? declaringType.getName() : "") + ",CheckLogin(" + checkLogin.desc() + ", " + checkLogin.needToLogin() + ") ");
                // Example: logged out with needToLogin true opens login and the listener is not
                // called; logged in skips login and goes straight to notifyFollowClick.
                if (!b && checkLogin.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // obj is never assigned, so every path returns null, matching the void btnFollowClick.
        if (b) {
            try {
                notifyFollowClick(tagDetailBrandView, proceedingJoinPoint);
                return obj;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");

        return obj;
    }

    static {
        initPointCut();
    }

    @CheckLogin(desc = "TagDetailBrandView.btnFollowClick")
    @Click(R.id.btn_follow)
    protected void btnFollowClick() {
        // The click builds a join point for this call and passes it, with the aspect instance, to
        // aroundCheckLogin, which decides whether the listener hears about it.
        JoinPoint makeJP = Factory.makeJP(followClickJoinPoint, this, this);
        aroundCheckLogin(this, makeJP, AspectJCheckIsLogin.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    private void updateFollowState(boolean follow) {
        // The button is marked selected for the not-following state, and its image switches
        // between the following and follow drawables.
        followButton.setSelected(!follow);
        if (follow) {
            followButton.setImageResource(R.drawable.common_following_nor_but);
        } else {
            followButton.setImageResource(R.drawable.common_follow_nor_but);
        }
    }

    /**
     * Replaces any earlier listener; passing null gives a reference whose get is null, which
     * notifyFollowClick treats as no listener.
     */
    public void setOnBrandFollowClickListenerWeakReference(OnBrandFollowClickListener listener) {
        followClickListenerRef = new WeakReference<>(listener);
    }

    public interface OnBrandFollowClickListener {
         void onFollowClick(User user);
    }
}
