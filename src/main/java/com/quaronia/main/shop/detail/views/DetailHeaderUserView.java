/*
 * Shows the users who own or want a product, with one button to change the current user's own or
 * want state. setType picks which list the view represents and must come before setData, which
 * copies the matching flag, count and user list out of SkuDetail and calls refreshViews.
 * refreshViews rebuilds the button and fills the grid with up to two rows of avatars, a count cell
 * when there are more, or a single empty cell. While attached, the view listens on EventBus for
 * SkuCollectionState events for the same SKU and adds or removes the current user locally.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.OwnershipType;
import com.quaronia.main.views.avatars.Avatar28View;
import com.quaronia.utils.ScreenUtils;

import app.events.SkuCollectionState;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EViewGroup(R.layout.view_detail_header_user)
public class DetailHeaderUserView extends RelativeLayout {
    public final static String LOG_TAG = DetailHeaderUserView.class.getSimpleName();

    public final static int ITEM_SPACING_PX = ScreenUtils.dp2px(5);
    public final static int AVATAR_SIZE_PX = ScreenUtils.dp2px(28);
    public final static int COLUMN_WIDTH_PX = (ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(18 * 3)) / 2;
    /**
     * Number of avatar columns that fit in half the screen after three 18dp gaps. Example at one
     * pixel per dp on a 360px screen: column width is (360 - 54) / 2 = 153, so SPAN_COUNT = (153 +
     * 5) / (28 + 5) = 4 by integer division. Adding one spacing to the width allows for no gap
     * after the last avatar.
     */
    public final static int SPAN_COUNT =
            (COLUMN_WIDTH_PX + ITEM_SPACING_PX) / (AVATAR_SIZE_PX + ITEM_SPACING_PX);

    @ViewById(R.id.ll_btn_container)
    protected LinearLayout buttonContainer;
    @ViewById(R.id.rv_user)
    protected RecyclerView userRecycler;

    private SkuDetail skuDetail;
    private List<User> users;
    private GridLayoutManager layoutManager;
    private UserAdapter adapter;
    /**
     * The count is a long so that adding it to the display list boxes it as Long, which
     * UserAdapter maps to the count cell. addCurrentUser and removeCurrentUser keep it in step
     * with selected.
     */
    private long userCount;
    /**
     * Whether the current user is in this list. It drives the button's selected state and decides
     * whether add and remove adjust userCount.
     */
    private boolean selected;
    private ShopSkuDetailListener listener;
    private OwnershipType type;
    /**
     * Columns taken by the count cell. updateAdapter writes it and the span lookup reads it at
     * layout time.
     */
    private int spanSize = 1;

    public DetailHeaderUserView(Context context) {
        super(context);
    }

    public DetailHeaderUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailHeaderUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DetailHeaderUserView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void updateButtons() {
        // A null type throws here, and refreshViews' catch swallows it, leaving no button. This is
        // why setType has to precede setData. Each call adds a new button, so refreshViews clears
        // the container first.
        switch (type) {
            case OWN:
                DetailOwnButton btnOwn = DetailOwnButton_.build(getContext());
                btnOwn.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(40)));
                btnOwn.setSelected(selected);
                btnOwn.setId(R.id.ll_follow);
                // The click only reports to the listener. The list itself changes through setData
                // or through the SkuCollectionState handler.
                btnOwn.setOnClickListener(view -> onOwnClick(view));
                btnOwn.setSelected(selected);
                buttonContainer.addView(btnOwn);
                break;
            case WANT:
                DetailWantButton btnWant = DetailWantButton_.create(getContext());
                btnWant.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(40)));
                btnWant.setSelected(selected);
                btnWant.setId(R.id.ll_follow);
                btnWant.setOnClickListener(view -> onWantClick(view));
                btnWant.setSelected(selected);
                buttonContainer.addView(btnWant);
                break;
        }
    }

    /**
     * Puts the current user at the front of the list and marks them as included, locally. Any
     * entry with the same uid is removed first. If the user was already counted, the count is
     * decremented before the unconditional increment, so the count rises only when they were not
     * included. For example, selected false with count 5 gives 6, while selected true with count 5
     * stays 5.
     */
    private void addCurrentUser() {
        User currentUser = Me.getCurrentUser();
        if (currentUser != null) {
            if (users == null) {
                users = new ArrayList<>();
            }

            User originUser = null;
            try {
                // blockingFirst throws NoSuchElementException when no user matches. The catch then
                // leaves originUser null, which is the ordinary not-in-list case.
                originUser = io.reactivex.Flowable.fromIterable(users).filter(user -> DetailHeaderUserView.isSameUser(currentUser, user)).blockingFirst();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (originUser != null) {
                users.remove(originUser);
            }
            if (selected) {
                userCount--;
            }

            selected = true;
            users.add(0, currentUser);
            userCount++;

            refreshViews();
        }
    }

    /**
     * Picks one of three layouts. The first is a single empty cell spanning the row when the count
     * or the list is empty. The second is every user when the count fits in two rows. The third is
     * the first users followed by the count as a Long cell.
     */
    private void updateAdapter() {
        List<Object> displayUsers = new ArrayList<>();

        if (userCount <= 0 || users == null || users.size() == 0) {
            displayUsers.add("Empty");
        } else {
            if (userCount <= SPAN_COUNT * 2) {
                displayUsers.addAll(users);
            } else {
                // Columns the count cell needs: the width of its text at 11sp plus 12dp of
                // padding, divided by one column pitch and rounded up. Example: a count of 120
                // measuring 20px plus 12 gives 32 / 33, so spanSize is 1.
                spanSize = (int) Math.ceil(
                        (ScreenUtils.getTextDisplayWidth(String.valueOf(userCount), ScreenUtils.sp2px(11))
                                + ScreenUtils.dp2px(12)) / (AVATAR_SIZE_PX + ITEM_SPACING_PX));
                // Fills the second row up to the count cell while keeping at least one avatar in
                // it. With SPAN_COUNT 4 and spanSize 1, displayCount is 3, so 7 avatars plus the
                // count fill exactly 8 columns. users must hold at least SPAN_COUNT + displayCount
                // entries; otherwise subList throws, refreshViews swallows it, and the adapter is
                // not updated.
                int displayCount = Math.min(SPAN_COUNT - spanSize, SPAN_COUNT - 1);
                displayUsers.addAll(users.subList(0, SPAN_COUNT + displayCount));
                displayUsers.add(userCount);
            }
        }

        adapter.update(displayUsers);
    }

    private void onOwnClick(View view) {
        if (listener != null) {
            listener.clickOwn(skuDetail);
        }
    }

    private void onWantClick(View view) {
        if (listener != null) {
            listener.clickWant(skuDetail);
        }
    }

    private void refreshViews() {
        try {
            // Clearing the container before updateButtons keeps exactly one button in it. Any
            // exception from either step is printed and dropped.
            buttonContainer.removeAllViews();
            userRecycler.removeAllViews();

            updateButtons();
            updateAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors addCurrentUser: it drops the current user's entry, decrements the count only if they
     * were counted, and clears selected. A second call in a row therefore leaves the count
     * unchanged.
     */
    private void removeCurrentUser() {
        User currentUser = Me.getCurrentUser();
        if (currentUser != null) {
            if (users == null) {
                users = new ArrayList<>();
            }

            User originUser = null;
            try {
                originUser = io.reactivex.Flowable.fromIterable(users).filter(user -> isSameUserById(currentUser, user))
                        .blockingFirst();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (originUser != null) {
                users.remove(originUser);
            }
            if (selected) {
                userCount--;
            }

            selected = false;

            refreshViews();
        }
    }

    @AfterViews
    protected void setupViews() {
        // The lookup reads adapter only at layout time, after adapter is assigned below. Types 0,
        // 1 and 2 are UserAdapter's user, count and empty cells, so the empty cell fills a whole
        // row and the count cell takes spanSize columns.
        layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                switch (viewType) {
                    case 0:
                        return 1;
                    case 1:
                        return spanSize;
                    case 2:
                        return SPAN_COUNT;
                    default:
                        return 1;
                }
            }
        });
        userRecycler.setLayoutManager(layoutManager);

        adapter = new UserAdapter();
        adapter.setOnUserClickListener(new OnUserClickListener() {
            @Override
            public void onUserClick(User user) {
                if (listener != null) {
                    listener.onUserClicked(user);
                }
            }

            @Override
            public void onMoreClick() {
                if (listener != null) {
                    listener.onShopDataClicked(type);
                }
            }
        });
        userRecycler.setAdapter(adapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment, so events stop once the view is detached. The
        // isRegistered checks prevent a second registration or a failing unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuCollectionState event) {
        try {
            // Handled on the main thread because it rebuilds views. Before setData, skuDetail is
            // null, so this throws and the catch swallows it. The class of the first button tells
            // which list this view shows: an own view reacts only to OWN and UNOWN, and a want
            // view only to WANT and UNWANT.
            if (event.skuDetail.id == skuDetail.id) {
                View view = buttonContainer.getChildAt(0);
                if (view instanceof DetailOwnButton) {
                    switch (event.status) {
                        case OWN:
                            addCurrentUser();
                            break;
                        case UNOWN:
                            removeCurrentUser();
                            break;
                    }
                }
                if (view instanceof DetailWantButton) {
                    switch (event.status) {
                        case WANT:
                            addCurrentUser();
                            break;
                        case UNWANT:
                            removeCurrentUser();
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * skuDetail is stored before the switch, so it is kept even when a null type makes the switch
     * throw. In that case the catch leaves the flag, count and list unchanged.
     */
    public void setData(SkuDetail skuDetail) {
        try {
            this.skuDetail = skuDetail;
            switch (type) {
                case OWN:
                    // 是否当前用户拥有该商品
                    selected = skuDetail.owned;
                    // 拥有该商品的热度
                    userCount = skuDetail.ownedNum;
                    // 拥有该商品u用户列表
                    users = skuDetail.ownedList;
                    break;
                case WANT:
                    // 是否当前用户想要该商品
                    selected = skuDetail.wanted;
                    // 想要该商品的热度
                    userCount = skuDetail.wantedNum;
                    // 想要该商品u用户列表
                    users = skuDetail.wantedList;
                    break;
                default:
                    break;
            }

            refreshViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isSameUser(User currentUser, User user) throws Exception {
        // Users match on equal uid compared with ==, and isSameUserById compares the same way.
        return user.uid == currentUser.uid;
    }

    private static boolean isSameUserById(User currentUser, User user) throws Exception {
        return user.uid == currentUser.uid;
    }

    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
    }

    public void setType(OwnershipType type) {
        this.type = type;
    }

    /**
     * Carries grid taps to the outer view: a user cell reports its User, and the count cell
     * reports onMoreClick, which the outer view forwards together with its type.
     */
    public static interface OnUserClickListener {
        void onUserClick(User user);

        void onMoreClick();
    }

    private static class UserAdapter extends RecyclerViewAdapterBase {
        public final static int TYPE_USER = 0;
        public final static int TYPE_NUM = 1;
        public final static int TYPE_EMPTY = 2;

        private OnUserClickListener clickListener;

        private void onUserClicked(Object data, View view) {
            if (clickListener != null) {
                clickListener.onUserClick((User) data);
            }
        }

        private void onMoreClicked(View view) {
            if (clickListener != null) {
                clickListener.onMoreClick();
            }
        }

        @Override
        protected View onCreateItemView(ViewGroup viewGroup, int viewType) {
            return createViewForType(viewGroup.getContext(), viewType);
        }

        @Override
        public int getItemViewType(int position) {
            // Maps item classes to cell types: User to the user cell, the boxed Long count to the
            // count cell, and anything else, including the "Empty" string, to the empty cell. The
            // outer span lookup relies on these numbers.
            Object data = getItem(position);
            if (data instanceof User) {
                return TYPE_USER;
            } else if (data instanceof Long) {
                return TYPE_NUM;
            } else if (data instanceof String) {
                return TYPE_EMPTY;
            } else {
                return TYPE_EMPTY;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            Object data = getItem(position);
            int viewType = getItemViewType(position);
            // Listeners are set again on every bind, so a recycled cell always reports its current
            // item. The empty cell has no binding.
            switch (viewType) {
                case TYPE_USER:
                    ((Avatar28View) viewHolder.itemView).setData((User) data);
                    ((Avatar28View) viewHolder.itemView).setOnClickListener(view -> onUserClicked(data, view));
                    break;
                case TYPE_NUM:
                    ((TextView) viewHolder.itemView).setText(String.valueOf(data));
                    ((TextView) viewHolder.itemView).setOnClickListener(view -> onMoreClicked(view));
                    break;
                default:
                    break;
            }
        }

        private View createViewForType(Context context, int viewType) {
            View view;
            switch (viewType) {
                case TYPE_USER:
                    view = createAvatarView(context);
                    break;
                case TYPE_NUM:
                    view = createNumView(context);
                    break;
                case TYPE_EMPTY:
                    view = createEmptyView(context);
                    break;
                default:
                    // getItemViewType returns only the three handled types, so this branch is not
                    // reached from it.
                    view = null;
                    break;
            }

            return view;
        }

        private Avatar28View createAvatarView(Context context) {
            Avatar28View view = new Avatar28View(context);
            // Bottom padding gives the vertical gap between avatar rows.
            view.setPadding(0, 0, 0, ITEM_SPACING_PX);
            return view;
        }

        private TextView createNumView(Context context) {
            TextView view = new TextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    AVATAR_SIZE_PX - ITEM_SPACING_PX);
            layoutParams.setMargins(0, 0, 0, ITEM_SPACING_PX);
            view.setLayoutParams(layoutParams);
            view.setGravity(Gravity.CENTER);
            view.setMinWidth(AVATAR_SIZE_PX);
            // The 11sp text size here and the 6dp padding on each side are the values
            // updateAdapter measures when it works out spanSize.
            view.setTextSize(11);
            view.setTextColor(context.getResources().getColor(R.color.light_text_color));
            view.setPadding(ScreenUtils.dp2px(6), 0, ScreenUtils.dp2px(6), 0);
            Drawable drawable = context.getResources()
                    .getDrawable(R.drawable.background_round_background_color);
            view.setBackground(drawable);
            return view;
        }

        private TextView createEmptyView(Context context) {
            TextView view = new TextView(context);
            view.setTextColor(context.getResources().getColor(R.color.light_text_color));
            view.setTextSize(14);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setMaxLines(1);
            view.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            view.setLayoutParams(layoutParams);
            return view;
        }

        public void setOnUserClickListener(OnUserClickListener listener) {
            this.clickListener = listener;
        }
    }
}
