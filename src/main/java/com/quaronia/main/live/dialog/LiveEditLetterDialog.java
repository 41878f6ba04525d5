/*
 * A bottom-sliding letter panel for a live room. show() records the live, sender and anchor ids,
 * clears the name field and the list, asks PaperContentProvider for letter templates and slides
 * in; the first template that loads is preselected. Tapping a row reaches selectItem through
 * itemListener, which moves the single selection flag and redraws the list. The send button checks
 * the receiver name (non-empty, at most 11 characters) and the current template, then sends the
 * gift with that content; on success the panel hides, stores the returned coin balance and posts a
 * GiftBundle on EventBus.
 */
package com.quaronia.main.live.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.live.data.LiveLetterContent;
import com.quaronia.main.live.data.providable.PaperContentProvider;
import com.quaronia.main.live.gift.data.GiftBundle;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.gift.provider.GiftApi;
import com.quaronia.main.live.view.LiveLetterItemView;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.greenrobot.eventbus.EventBus;

public class LiveEditLetterDialog extends RelativeLayout {

    /**
     * Top spacing in pixels used by LetterItemDecoration: the first row gets the smaller gap and
     * every later row the larger one.
     */
    private static final int FIRST_ITEM_TOP_MARGIN = ScreenUtils.dp2px(8);
    private static final int ITEM_TOP_MARGIN = ScreenUtils.dp2px(24);

    private final Animation showAnimation;
    private final Animation hideAnimation;

    /**
     * These ids are captured in show() and passed unchanged to GiftApi when a letter is sent.
     */
    private long liveId;
    private long userId;
    private long anchorId;

    /**
     * The template the letter is sent with. It is set to the first loaded item, moved by
     * selectItem and reset to null by hide(), so a send before templates load does nothing.
     */
    private LiveLetterContent.LiveLetterItem selectedItem;
    private LetterContentAdapter contentAdapter;
    private EditText nameInput;
    private TextView inputTip;
    protected RecyclerView contentList;

    private DismissListener dismissListener;
    /**
     * Starts true because the panel begins hidden. It flips at once in show() and hide(), not at
     * the end of an animation, so repeated calls during an animation are ignored.
     */
    private boolean hidden = true;

    /**
     * The adapter gives this to every row view, so a row tap reaches selectItem.
     */
    private ItemSelectListener itemListener = this::selectItem;

    public LiveEditLetterDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.dialog_edit_letter, this);
        initViews();
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.popup_bottom_in);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.popup_bottom_out);
        // Visibility drops to GONE only when the slide-out finishes, so the panel stays drawn
        // during the animation. The dismiss listener is notified after that, not when hide() is
        // called.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 初始化UI
     */
    protected void initViews() {
        nameInput = (EditText) findViewById(R.id.live_letter_name_input);
        inputTip = (TextView) findViewById(R.id.live_letter_input_tip);
        contentList = (RecyclerView) findViewById(R.id.letter_content_list);
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how far over the 11-character limit the name is as a negative number; for
                // example, 14 characters display "-3". At 11 characters or fewer the tip is
                // cleared.
                String content = s.toString();
                int contentLength = content.length();
                if (contentLength > 11) {
                    inputTip.setText(String.valueOf(11 - contentLength));
                } else {
                    inputTip.setText("");
                }
            }
        });
        // The handler returns true for every action, so the keyboard's action key is consumed and
        // triggers no default behaviour.
        nameInput.setOnEditorActionListener(LiveEditLetterDialog::onEditorAction);
        contentAdapter = new LetterContentAdapter();
        contentList.setLayoutManager(new LinearLayoutManager(getContext()));
        contentList.addItemDecoration(new LetterItemDecoration());
        contentList.setAdapter(contentAdapter);
        findViewById(R.id.live_send_letter).setOnClickListener(this::sendLetter);
        // The inner layout has its own click listener, so taps inside it only close the keyboard
        // and do not reach the root listener that would hide the panel.
        findViewById(R.id.letter_edit_dialog_layout).setOnClickListener(this::onEditLayoutClick);
        setOnClickListener(this::onRootClick);
    }

    /**
     * 展示UI
     *
     * @param liveId
     * @param userId
     * @param anchorId
     */
    public void show(long liveId, long userId, long anchorId) {
        // The call is ignored while the panel is showing. Input and adapter are cleared first so a
        // previous opening's name and templates do not linger; the list refills when the provider
        // emits, and load errors are only printed.
        if (!hidden) {
            return;
        }
        hidden = false;
        this.liveId = liveId;
        this.userId = userId;
        this.anchorId = anchorId;
        nameInput.setText("");
        contentAdapter.clear();
        PaperContentProvider.getPaperContents()
                .subscribe(this::onContentLoaded, Throwable::printStackTrace);
        setVisibility(View.VISIBLE);
        startAnimation(showAnimation);
    }

    /**
     * 隐藏UI
     */
    public void hide() {
        if (hidden) {
            return;
        }
        hidden = true;
        // Cleared so that no later send uses this opening's template; the next show() picks a new
        // one when content loads.
        selectedItem = null;
        startAnimation(hideAnimation);
    }

    private void sendLetter(View view) {
        String letterReceiver = nameInput.getText().toString();
        // The checks run in this order: an empty name shows a toast, and an over-long name opens
        // an alert stating the excess (15 characters reports 4). Only after both does a missing
        // template make the method return silently.
        if (TextUtils.isEmpty(letterReceiver)) {
            Toaster.show(R.string.live_letter_name_empty);
            return;
        }
        // 接收人名称
        int nameLength = letterReceiver.length();
        if (nameLength > 11) {
            AlertDialogHelper
                    .builder(getContext())
                    .setTitle(getContext().getResources().getString(R.string.live_letter_name_limit_title))
                    .setContent(String.format(getContext().getResources().getString(R.string.live_letter_name_limit_desc), nameLength - 11))
                    .setPositiveListener(LiveEditLetterDialog::onEmptyClick)
                    .show();
            return;
        }
        LiveLetterContent.LiveLetterItem content = selectedItem;
        if (content == null) {
            return;
        }
        // content.id identifies the chosen template, and letterReceiver travels with the gift as
        // its text.
        GiftApi.sendLiveGiftWithContent(
                liveId, userId, anchorId, content.id, letterReceiver, new GiftApi.GiftSendCallback() {
                    @Override
                    public void onSuccess(LiveGift liveGift) {
                        hide();
                        Toaster.show(R.string.live_letter_send_success);
                        String remainingCoin = liveGift.remainingCoin;
                        // The balance is stored locally only when the server returned a non-empty
                        // value, but the GiftBundle is posted in every case, carrying the same
                        // value.
                        if (!TextUtils.isEmpty(remainingCoin)) {
                            LocalDataPrvdr.set("nice_coin_balance", remainingCoin);
                        }
                        EventBus.getDefault().post(new GiftBundle(liveGift, remainingCoin));
                    }

                    @Override
                    public void onFailure(int status, @Nullable LiveGift liveGift) {
                        // Each known status code maps to one toast, and any other code gets no
                        // feedback. The panel stays open in every failure case.
                        switch (status) {
                            case 203600:
                                Toaster.show("nice币不足");
                                break;

                            case 203601:
                                Toaster.show("限制发送");
                                break;

                            case 203609:
                                Toaster.show(R.string.live_letter_name_spam);
                                break;

                            case 203602:
                                // 礼物赠送失败，已经下播
                                Toaster.show(R.string.send_gift_fail_live_end);
                                break;

                            case -1:
                                Toaster.show("发送失败");
                                break;

                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Does nothing; it is passed as the positive listener of the name-length alert.
     */
    private static void onEmptyClick(View view) {

    }

    private static boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return true;
    }

    /**
     * A null or empty response leaves the list empty and selectedItem unchanged. Otherwise the
     * first item is flagged before the adapter updates, so it renders as selected.
     */
    private void onContentLoaded(LiveLetterContent content) throws Exception {
        if (content != null
                && content.items != null
                && content.items.size() > 0) {
            selectedItem = content.items.get(0);
            selectedItem.flag = true;
            contentAdapter.update(content.items);
        }
    }

    /**
     * A tap outside the inner layout first dismisses the keyboard if it is shown; only a tap while
     * the keyboard is closed hides the panel.
     */
    private void onRootClick(View v) {
        if (SysUtilsNew.isKeyboardShowed(nameInput)) {
            SysUtilsNew.hideSoftInput(getContext(), nameInput);
            nameInput.clearFocus();
        } else {
            hide();
        }
    }

    /**
     * Selecting the item that is already flagged changes no state; otherwise the flag moves from
     * the previous selection to this item. The full redraw repaints both rows because no positions
     * are tracked.
     */
    private void selectItem(LiveLetterContent.LiveLetterItem item) {
        if (!item.flag) {
            // 改变选中状态
            if (selectedItem != null) {
                selectedItem.flag = false;
            }
            item.flag = true;
            selectedItem = item;
        }
        contentAdapter.notifyDataSetChanged();
    }

    private void onEditLayoutClick(View view) {
        if (SysUtilsNew.isKeyboardShowed(nameInput)) {
            SysUtilsNew.hideSoftInput(getContext(), nameInput);
            nameInput.clearFocus();
        }
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Rows are built in code rather than inflated. Each is wired to itemListener and stretched to
     * the list's width, with its height wrapping the content.
     */
    private class LetterContentAdapter extends RecyclerViewAdapterBase<LiveLetterContent.LiveLetterItem, LiveLetterItemView> {
        @Override
        protected LiveLetterItemView onCreateItemView(ViewGroup parent, int viewType) {
            LiveLetterItemView view = new LiveLetterItemView(parent.getContext());
            view.setItemListener(itemListener);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return view;
        }
    }

    private static class LetterItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the top offset is set; sides and bottom stay zero.
            outRect.top = parent.getChildAdapterPosition(view) == 0 ? FIRST_ITEM_TOP_MARGIN : ITEM_TOP_MARGIN;
        }
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface ItemSelectListener {
        void onItemSelected(LiveLetterContent.LiveLetterItem item);
    }

    /**
     * 设置dismiss监听
     *
     * @param listener
     */
    public void setOnDismissListener(DismissListener listener) {
        // Replaces any earlier listener; a null value turns notification off.
        dismissListener = listener;
    }
}
