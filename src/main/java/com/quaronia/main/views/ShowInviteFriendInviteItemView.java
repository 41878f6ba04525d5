/*
 * A list row that shows one candidate friend's avatar and name, plus an Invite or an Invited
 * button. setData binds a UserWithRelation and wires the Invite click. On click, the row marks the
 * user as invited. It then asks the hosting SearchFriendsDetailActivity for its search type and
 * either shares through Weibo or sends an SMS. Both paths end by passing a bindId/platform JSON
 * pair to UserInfoProvider.recordInviteHistory. The view fields are assigned by
 * ShowInviteFriendInviteItemView_ after inflation, so setData must only run once that has
 * happened.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.utils.PhoneNumberUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.SearchFriendsDetailActivity;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.listeners.UserListener;
import com.quaronia.main.share.utils.ShareHelper;
import com.quaronia.main.share.utils.WeiboShareHelper;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EViewGroup(R.layout.invite_friend_item_view)
public class ShowInviteFriendInviteItemView extends LinearLayout implements RelationItemView {
    
    private static final String TAG = "ShowInviteFriendsListView";
    
    /**
     * Set from the inflated layout by the subclass's onViewChanged; null until then.
     */
    @ViewById(R.id.avatar)
    protected Avatar40View avatarView;

    @ViewById(R.id.name)
    protected TextView nameView;

    @ViewById
    protected Button btnInvite;

    @ViewById
    protected Button btnInvited;

    /**
     * The bound row data; the click handler sets isInvited on this same object, so rebinding it
     * later shows the Invited state.
     */
    private UserWithRelation user;
    private SearchFriendsDetailActivity.SearchType mSearchType;


    public ShowInviteFriendInviteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void setListener(UserListener userListener) {

    }

    /**
     * A null user clears the stored reference but leaves the previous avatar, name and buttons on
     * screen; any exception while binding is printed and swallowed.
     */
    @Override
    public void setData(final UserWithRelation user) {
        this.user = user;
        if (user != null) {

            try {
                avatarView.setData(user);
                nameView.setText(user.name);
                // Exactly one of the two buttons is visible at a time.
                if (this.user.isInvited) {
                    this.btnInvite.setVisibility(GONE);
                    this.btnInvited.setVisibility(VISIBLE);
                } else {
                    this.btnInvite.setVisibility(VISIBLE);
                    this.btnInvited.setVisibility(GONE);
                }
                // The listener is replaced on every bind and reads the field at click time, so it
                // always acts on the most recently bound user.
                btnInvite.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The invited state is set before anything is sent, so a cancelled share
                        // or failed SMS still leaves the row showing Invited.
                        ShowInviteFriendInviteItemView.this.user.isInvited = true;
                        btnInvited.setVisibility(VISIBLE);
                        btnInvite.setVisibility(GONE);
                        JSONObject json = new JSONObject();
                        // The cast requires the row's context to be a SearchFriendsDetailActivity;
                        // any other host throws ClassCastException on click.
                        SearchFriendsDetailActivity.SearchType searchType = ((SearchFriendsDetailActivity) getContext())
                                .getSearchType();

                        if (searchType == SearchFriendsDetailActivity.SearchType.WEIBO) {
                            JSONObject obj = new JSONObject();

                            try {
                                obj.put("name", ShowInviteFriendInviteItemView.this.user.name);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Each callback resets the helper's listener to null, so this row's
                            // callback is not reused by a later share.
                            WeiboShareHelper.setListener(new ShareHelper.ShareCallback() {

                                @Override
                                public void onSuccess() {
                                    Toaster.show(getContext().getString(
                                            R.string.send_suc));
                                    WeiboShareHelper.setListener(null);
                                }

                                @Override
                                public void onError(Throwable error) {
                                    WeiboShareHelper.setListener(null);

                                }

                                @Override
                                public void onCancel(Throwable error) {
                                    WeiboShareHelper.setListener(null);

                                }
                            });

                            WeiboShareHelper.share(getContext(), ShareAction.INVITE_FRIEND, null,
                                    obj);

                            try {
                                // For Weibo the recorded bindId is the user's wid, under platform
                                // "sina".
                                json.put("bindId", ShowInviteFriendInviteItemView.this.user.wid);
                                json.put("platform", "sina");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // If anything below throws, the assignment never happens and msg stays
                            // empty, which triggers the fallback. Example: sms {"en":"Join
                            // ","url":"U"}, English locale, uid 42 gives "Join U&uid=42".
                            String msg = "";
                            try {
                            	JSONObject jsonObj = new JSONObject(LocalDataPrvdr.get("invite_friends_doc"));
                            	msg = jsonObj.getJSONObject("sms")
                                        .getString((SysUtilsNew
                                                .isCurrentLocaleChinese(NiceApplication.getApplication()) ? "cn"
                                                : "en"))
                                        + jsonObj.getJSONObject("sms")
                                                .getString("url") + "&uid="
                                        + Me.getCurrentUser().uid;
                                
                            } catch (Exception e) {  
                                e.printStackTrace();
                            }
                            // Fall back to the bundled invite text when the cached invite doc is missing or invalid
                            if (msg.isEmpty()) {
                                // Built the same way as the cached text: message, then URL, then
                                // "&uid=" and the current user's uid.
                                msg = getContext().getResources().getString(
                                        R.string.invite_text)
                                        + getContext().getResources().getString(
                                                R.string.invite_sms_url)
                                        + "&uid="
                                        + Me.getCurrentUser().uid;

                            }

                            PhoneNumberUtils.sendSms(getContext(),
                                    ShowInviteFriendInviteItemView.this.user.mobile, msg);

                            try {
                                // For SMS the recorded bindId is the phone number, under platform
                                // "mobile".
                                json.put("bindId", ShowInviteFriendInviteItemView.this.user.mobile);
                                json.put("platform", "mobile");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs for both branches; if a put above failed, the JSON is sent without
                        // that key.
                        UserInfoProvider.recordInviteHistory(json);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setSearchType(SearchFriendsDetailActivity.SearchType type) {
        this.mSearchType = type;
    }
}
