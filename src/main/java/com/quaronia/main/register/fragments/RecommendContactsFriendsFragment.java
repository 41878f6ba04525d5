/*
 * Shows a registration step with avatars of users found for the saved registration mobile number
 * and a tip text, or only a tip asking for contacts access when there is nothing to show.
 * initViews runs once the views are bound. It reads the stored number, then subscribes to
 * AccountProvider.getFriendsInfo. A non-empty user list fills the avatar container and a styled
 * tip; an empty or null result or an error hides the avatars. The i_know button hands control back
 * to RecommendUserActivity.showRecommendFragment.
 */
package com.quaronia.main.register.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.FriendsInfo;
import com.quaronia.main.shop.provider.AccountProvider;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.register.activities.RecommendUserActivity;
import com.quaronia.main.views.AvatarsContainerView;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class RecommendContactsFriendsFragment extends TitledFragment {
    /**
     * Bound by id in RecommendContactsFriendsFragment_.onViewChanged before initViews runs.
     */
    @ViewById(R.id.avatar_container)
    protected AvatarsContainerView avatarContainer;
    @ViewById(R.id.tips)
    protected TextView tips;

    @AfterViews
    protected void initViews() {
        // The host's action button is hidden only when the host is a RecommendUserActivity; any
        // other host is left as it is.
        if (activityRef.get() != null && activityRef.get() instanceof RecommendUserActivity) {
            ((RecommendUserActivity) activityRef.get()).setActionButtonVisibility(View.GONE);
        }
        // With nothing saved under "register_mobile_num" the default is the empty string. No
        // request is made then, and the step shows only the contacts-access tip.
        String mobileNum = LocalDataPrvdr.get("register_mobile_num", "");
        if (TextUtils.isEmpty(mobileNum)) {
            avatarContainer.setVisibility(View.GONE);
            tips.setText(getString(R.string.authorization_nice_access_phone_contacts));
            return;
        }
        AccountProvider
                .getFriendsInfo(mobileNum)
                .subscribe(new Consumer<FriendsInfo>() {
                    @Override
                    public void accept(FriendsInfo info) throws Exception {
                        // Avatars appear only for a non-null info whose user list is non-null and
                        // non-empty. Every other answer gets the same fallback as an error.
                        if (info != null && info.getUserList() != null && info.getUserList().size() > 0) {
                            avatarContainer.setVisibility(View.VISIBLE);
                            avatarContainer.setData(info.getUserList());
                            // The text is the title followed by remind_upload_contacts_tips. The
                            // suffix is dropped when the fragment has no activity.
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(info.getTitle());
                            if (getActivity() != null) {
                                stringBuilder.append(getActivity().getString(R.string.remind_upload_contacts_tips));
                            }
                            SpannableString spannableString = new SpannableString(stringBuilder.toString());
                            // The first character [0,1) is bold and index 2 to the end is normal,
                            // so index 1 gets no span. For "5 friends", "5" is bold and "friends"
                            // is normal.
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // When the text has one character, end 1 is below start 2, so setSpan
                            // throws. The catch prints the error and the text is still set with
                            // just the bold span.
                            try {
                                spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 2, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } catch (Throwable ex) {
                                ex.printStackTrace();
                            }
                            tips.setText(spannableString);
                        } else {
                            avatarContainer.setVisibility(View.GONE);
                            if (getActivity() != null) {
                                tips.setText(getActivity().getString(R.string.authorization_nice_access_phone_contacts));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request ends the same way as an empty list: no avatars and the
                        // contacts-access tip, set only while an activity is attached.
                        avatarContainer.setVisibility(View.GONE);
                        if (getActivity() != null) {
                            tips.setText(getActivity().getString(R.string.authorization_nice_access_phone_contacts));
                        }
                    }
                });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_recommend_contacts_friends, inflater, container, savedInstanceState);
    }

    /**
     * instanceof is false for a cleared reference, so no separate null check is needed before the
     * cast.
     */
    @Click(R.id.i_know)
    protected void onCloseClicked() {
        if (activityRef.get() instanceof RecommendUserActivity) {
            ((RecommendUserActivity) activityRef.get()).showRecommendFragment();
        }

    }
}
