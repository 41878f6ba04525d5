/*
 * Shows one ownership action (own or want) for a product, with a horizontal strip of user avatars
 * and a count. setType picks the mode. setData fills checked, userCount, users and showUsers from
 * a SkuDetail. refresh then rebuilds the action button in btnContainer and the avatar list. While
 * attached, the view listens on EventBus for SkuCollectionState events about the same product and
 * adds or removes the current user, keeping the count in step. Clicks go to a
 * ShopSkuDetailListener: the button to clickOwn or clickWant, an avatar to onUserClicked, and the
 * count cell to onShopDataClicked.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.events.SkuCollectionState;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.enumerable.OwnershipType;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.views.avatars.WrapAvatarView;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已拥有/想要用户控件
 */


@EViewGroup(R.layout.view_detail_own_want_user)
public class DetailOwnWantUserView extends RelativeLayout {
    public static final String TAG = "DetailOwnWantUserView";
    /**
     * Largest userCount shown as avatars alone; above it, MAX_SHOWN_USERS - 1 avatars plus a count
     * cell fill the same number of slots.
     */
    public static final int MAX_SHOWN_USERS = 5;
    /**
     * Computed once, when the class loads, from the screen width at that moment minus 56dp.
     */
    public static final int CONTENT_WIDTH = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(56);
    /**
     * Worked at 3x density on a 1080px-wide screen: CONTENT_WIDTH is 1080 - 168 = 912, half of
     * that is 456, minus 126 (42dp) gives 330, and 330 / 4 = 82px per avatar. The count cell uses
     * the same value for its height and minimum width.
     */
    public static final int AVATAR_SIZE = (CONTENT_WIDTH / 2 - ScreenUtils.dp2px(42)) / 4;

    @ViewById(R.id.ll_btn_container)
    protected LinearLayout btnContainer;

    @ViewById(R.id.rv_user)
    protected RecyclerView userRecycler;

    /**
     * Whether the current user is in this mode's state. It sets the button's selected look and
     * decides whether add and remove must adjust userCount.
     */
    private boolean checked;
    /**
     * Total reported in the SkuDetail. It can exceed users.size(), since the list holds only the
     * users received.
     */
    private long userCount;
    /**
     * After setData this is the SkuDetail's own list, not a copy, so addCurrentUser and
     * removeCurrentUser change that list too.
     */
    private List<User> users;
    private ShopSkuDetailListener listener;
    private SkuDetail skuDetail;

    /**
     * Must be set before setData. setData treats anything but OWN as the want case, and
     * addActionButton switches on it, so a null type throws inside refresh's try and the avatar
     * list is not rebuilt.
     */
    private OwnershipType type;
    private UserAdapter adapter;

    /**
     * Read from ownedWantedData in setData; it keeps its previous value when ownedWantedData is
     * null.
     */
    private boolean showUsers = true; // 是否显示用户头像

    public DetailOwnWantUserView(Context context) {
        super(context);
    }

    public DetailOwnWantUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailOwnWantUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
    }

    public void setType(OwnershipType type) {
        this.type = type;
    }

    /**
     * Runs from onViewChanged once the views are bound, so adapter is null until the view has been
     * inflated. A tap on the count cell reports the current type, and a tap on an avatar reports
     * that user.
     */
    @AfterViews
    protected void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        userRecycler.setLayoutManager(layoutManager);
        adapter = new UserAdapter();
        adapter.setOnUserClickListener(new OnUserClickListener() {
            @Override
            public void onTypeClick() {
                if (listener != null) {
                    listener.onShopDataClicked(type);
                }
            }

            @Override
            public void onUserClick(User user) {
                if (listener != null) {
                    listener.onUserClicked(user);
                }
            }
        });
        userRecycler.setAdapter(adapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when an object registers twice, so the check lets the view be attached
        // repeatedly.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {

        // Stops event delivery once the view leaves the window, pairing with the registration in
        // onAttachedToWindow.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Delivered on the main thread because it rebuilds views. Events for other products are
     * ignored. Before setData, skuDetail is null, so the comparison throws and the catch swallows
     * the exception.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuCollectionState event) {
        try {
            if (event.skuDetail.id == skuDetail.id) {
                // The mode is read from the class of the button that addActionButton put first in
                // the container, not from type: an own button reacts to OWN and UNOWN, a want
                // button to WANT and UNWANT.
                View action = btnContainer.getChildAt(0);
                if (action instanceof DetailOwnButton) {
                    switch (event.status) {
                        case OWN:
                            addCurrentUser();
                            break;
                        case UNOWN:
                            removeCurrentUser();
                            break;
                        default:
                            break;
                    }
                }

                if (action instanceof DetailWantButton) {
                    switch (event.status) {
                        case WANT:
                            addCurrentUser();
                            break;
                        case UNWANT:
                            removeCurrentUser();
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addCurrentUser() {
        User user = Me.getCurrentUser();
        if (user == null || skuDetail == null) {
            return;
        }
        // With avatars hidden, only the selected state changes; userCount and the list are left as
        // they were.
        if (!showUsers) {
            checked = true;
            refresh();
            return;
        }
        if (users == null) {
            users = new ArrayList<>();
        }
        User myUser = null;
        try {
            // blockingFirst throws NoSuchElementException when nothing matches, so myUser stays
            // null when the current user is not yet listed.
            myUser = io.reactivex.Flowable.fromIterable(users).filter(t -> isSameUser(user, t)).blockingFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removing an existing entry first means the user appears once, moved to the front by the
        // add below.
        if (myUser != null) {
            users.remove(myUser);
        }
        // Takes back the earlier count for an already-checked user so the increment below does not
        // count them twice: checked with 7 stays 7, unchecked with 7 becomes 8.
        if (checked) {
            userCount -= 1;
        }
        checked = true;
        users.add(0, user);
        userCount += 1;
        refresh();
    }

    /**
     * Users match by uid alone.
     */
    private static boolean isSameUser(User user, User t) throws Exception {
        return t.uid == user.uid;
    }

    /**
     * Same uid comparison as isSameUser; removeCurrentUser uses this one.
     */
    private static boolean isSameUserOther(User user, User t) throws Exception {
        return t.uid == user.uid;
    }

    /**
     * Hidden when the flag is off, the count is zero, or there are no users. At or below
     * MAX_SHOWN_USERS, all users are shown. Above it, the first four are shown plus the Long
     * total, so userCount 12 gives four avatars and "12". That branch shows fewer avatars when the
     * list holds fewer than four users.
     */
    private void refreshUserList() {
        if (!showUsers || userCount <= 0 || users == null || users.size() == 0) {
            userRecycler.setVisibility(GONE);
        } else {
            List<Object> data = new ArrayList<>();
            userRecycler.setVisibility(VISIBLE);
            if (userCount <= MAX_SHOWN_USERS) {
                data.addAll(users);
            } else {
                data.addAll(users.subList(0, Math.min(users.size(), MAX_SHOWN_USERS - 1)));
                data.add(userCount);
            }
            adapter.update(data);
        }
    }

    /**
     * Click handler of the OWN button. It passes the current SkuDetail, which is null before
     * setData.
     */
    private void onOwnClick(View v) {
        if (listener != null) {
            listener.clickOwn(skuDetail);
        }
    }

    private void onWantClick(View v) {
        if (listener != null) {
            listener.clickWant(skuDetail);
        }
    }

    /**
     * Rebuilds both parts from the current fields. Both steps share one try, so a failure while
     * adding the button skips refreshUserList.
     */
    private void refresh() {
        try {
            btnContainer.removeAllViews();
            userRecycler.removeAllViews();
            addActionButton();
            refreshUserList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new button is built on every refresh, since refresh empties btnContainer first. Both kinds
     * get the ll_follow id and a 40dp height. A type other than OWN or WANT adds nothing, leaving
     * the container empty, and onEvent then ignores every event.
     */
    private void addActionButton() {
        switch (type) {
            case OWN:
                DetailOwnButton ownButton = DetailOwnButton_.build(getContext());
                ownButton.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(40)));
                ownButton.setSelected(checked);
                ownButton.setId(R.id.ll_follow);
                ownButton.setOnClickListener(this::onOwnClick);
                ownButton.setSelected(checked);
                btnContainer.addView(ownButton);
                break;
            case WANT:
                DetailWantButton wantButton = DetailWantButton_.create(getContext());
                wantButton.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(40)));
                wantButton.setSelected(checked);
                wantButton.setId(R.id.ll_follow);
                wantButton.setOnClickListener(this::onWantClick);
                wantButton.setSelected(checked);
                btnContainer.addView(wantButton);
                break;
            default:
                break;
        }
    }

    private void removeCurrentUser() {

        // Unlike addCurrentUser, this checks neither skuDetail nor showUsers, so it also changes
        // the list and count before setData and while avatars are hidden.
        User user = Me.getCurrentUser();
        if (user == null) {
            return;
        }
        if (users == null) {
            users = new ArrayList<>();
        }
        User myUser = null;
        try {
            myUser = io.reactivex.Flowable.fromIterable(users).filter(t -> isSameUserOther(user, t)).blockingFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (myUser != null) {
            users.remove(myUser);
        }
        // Only a checked user was counted, so the count drops only then: checked with 8 becomes 7,
        // unchecked with 8 stays 8.
        if (checked) {
            userCount -= 1;
        }
        checked = false;
        refresh();
    }

    /**
     * Call setType first, since type picks the branch. skuDetail is assigned before anything else,
     * so a null data leaves skuDetail null, throws on the next read, and keeps the other fields
     * unchanged.
     */
    public void setData(SkuDetail data) {
        try {
            skuDetail = data;
            if (this.type == OwnershipType.OWN) {
                checked = data.owned;
                userCount = data.ownedNum;
                users = data.ownedList;
                if (data.ownedWantedData != null) {
                    showUsers = data.ownedWantedData.showOwnUsers;
                }
            } else {
                checked = data.wanted;
                userCount = data.wantedNum;
                users = data.wantedList;
                if (data.ownedWantedData != null) {
                    showUsers = data.ownedWantedData.showWantUsers;
                }
            }
            refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds a mixed list: a User becomes an avatar, a Long becomes the count cell, and anything
     * else becomes a plain text view. refreshUserList only supplies the first two kinds.
     */
    private static class UserAdapter extends RecyclerViewAdapterBase {
        public static final int TYPE_USER = 0;
        public static final int TYPE_NUM = 1;
        public static final int TYPE_EMPTY = 2;

        private OnUserClickListener clickListener;

        /**
         * refreshUserList adds userCount, a long, to a List of Object, where it is boxed to Long;
         * that is why the count is matched by Long.
         */
        @Override
        public int getItemViewType(int position) {
            Object item = getItem(position);
            if (item instanceof User) {
                return TYPE_USER;
            } else if (item instanceof Long) {
                return TYPE_NUM;
            } else if (item instanceof String) {
                return TYPE_EMPTY;
            }
            return TYPE_EMPTY;
        }

        private TextView createTextView(Context context) {
            TextView textView = new TextView(context);
            ;
            textView.setTextColor(context.getResources().getColor(R.color.light_text_color));
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            l.gravity = Gravity.CENTER_VERTICAL;
            textView.setLayoutParams(l);
            return textView;
        }

        private WrapAvatarView createAvatarView(Context context) {
            WrapAvatarView imageView = new WrapAvatarView(context, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(AVATAR_SIZE, AVATAR_SIZE);
            layoutParams.rightMargin = ScreenUtils.dp2px(1);
            imageView.setLayoutParams(layoutParams);
            return imageView;
        }

        private AppCompatTextView createCountView(Context context) {
            AppCompatTextView count = new AppCompatTextView(context);
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(ScreenUtils.dp2px(42), AVATAR_SIZE - ScreenUtils.dp2px(2));
            l.bottomMargin = ScreenUtils.dp2px(2);
            count.setLayoutParams(l);
            count.setGravity(Gravity.CENTER);
            count.setMinWidth(AVATAR_SIZE);
            count.setTextSize(11);
            count.setMaxLines(1);
            count.setTextColor(context.getResources().getColor(R.color.light_text_color));
            count.setBackground(context.getResources().getDrawable(R.drawable.background_round_background_color));
            return count;
        }

        @Override
        protected View onCreateItemView(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            return createItemView(context, viewType);
        }

        /**
         * Returns null for an unknown type. getItemViewType maps every item to 0, 1 or 2, so that
         * case is not reached from it.
         */
        private View createItemView(Context context, int viewType) {
            switch (viewType) {
                case TYPE_USER:
                    return createAvatarView(context);
                case TYPE_NUM:
                    return createCountView(context);
                case TYPE_EMPTY:
                    return createTextView(context);
            }
            return null;
        }

        /**
         * Below 10000 the number is shown as is. From 10000 to 99999 it is divided by 10000, shown
         * to one decimal place and followed by w. Beyond that it shows whole tens of thousands. So
         * 12345 gives 1.2w, 99999 rounds to 10.0w and 150000 gives 15w. String.format uses the
         * default locale, so the decimal separator can vary.
         */
        private String formatCount(long value) {
            if (value < 10000) {
                return String.valueOf(value);
            } else if (value < 100000) {
                return String.format("%.1f", value / 10000.0f) + "w";
            } else {
                return value / 10000 + "w";
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object item = getItem(position);
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_USER:
                    WrapAvatarView avatar = (WrapAvatarView) holder.itemView;
                    avatar.setData((User) item);
                    holder.itemView.setOnClickListener(v -> {
                        onUserItemClick(item, v);
                    });
                    break;
                case TYPE_NUM:
                    AppCompatTextView count = (AppCompatTextView) holder.itemView;
                    // Text shrinks from 11sp down to 9sp in 1sp steps, so longer counts fit the
                    // 42dp-wide cell.
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(count, 9, 11, 1, TypedValue.COMPLEX_UNIT_SP);
                    count.setText(formatCount((Long) item));
                    // Tapping the count reports onTypeClick, which setupList forwards to
                    // onShopDataClicked with the current type.
                    holder.itemView.setOnClickListener(this::onMoreClick);
                    break;
                case TYPE_EMPTY:
                default:
                    break;
            }
        }

        private void onUserItemClick(Object item, View v) {
            if (clickListener != null) {
                clickListener.onUserClick((User) item);
            }
        }

        private void onMoreClick(View v) {
            if (clickListener != null) {
                clickListener.onTypeClick();
            }
        }

        public void setOnUserClickListener(OnUserClickListener listener) {
            this.clickListener = listener;
        }
    }

    public interface OnUserClickListener {
        void onUserClick(User user);

        void onTypeClick();
    }

}
