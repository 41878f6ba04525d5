/*
 * Base for screens where a caption is typed into an emoji edit text, with a length limit and
 * hashtag insertion. Subclasses supply the edit text and the count view; the count view follows
 * edits only after initViews has added its watcher. canPublish checks the limit and opens a dialog
 * when it is exceeded. Picked hashtags come back as a HashtagSelectedEvent on the main thread:
 * when openHashTagPicker recorded a position, the tag is inserted there, otherwise onTagSelected
 * receives it. The hashtag guide shows once, and a stored flag keeps it from showing again.
 */
package com.quaronia.main.photoeditor.fragments;

import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.editor.activity.TagListActivity_;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.helpers.guide.GuideBuilder;
import com.quaronia.main.live.helper.DialogInputNumOverLimit;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.StringUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.HashtagSelectedEvent;

public abstract class BasePublishFragment extends BaseFragment {
    private static final String TAG = "BasePublishFragment";

    /**
     * Limit on the caption as measured by getTextLength; beyond it the count view shows the excess
     * and publishing is refused.
     */
    public static final int MAX_LENGTH = 1000;

    /**
     * Wraps a tag between two hash signs, so formatting "travel" gives "#travel#".
     */
    public static final String HASH_TAG_FORMAT = "#%s#";

    /** Where openHashTagPicker puts the picked tag; -1 when the picker was opened otherwise. */
    private int hashTagPosition = -1;

    protected abstract NiceEmojiEditText getEditText();

    protected abstract TextView getCountView();

    /**
     * Caption length as computed by StringUtils.getDoubleByteLength; the limit check and the count
     * view both rely on this value.
     */
    protected int getTextLength() {
        return StringUtils.getDoubleByteLength(getEditText().getText().toString());
    }

    /**
     * Sets the count view for the initial text, then refreshes it after every edit through
     * afterTextChanged.
     */
    protected void initViews() {
        updateCountView();
        getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(TAG, "onTextChanged start:" + start + " before:" + before + " count:" + count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCountView();
            }
        });
    }

    /**
     * Returns false and opens the over-limit dialog when the caption is too long; for example, a
     * length of 1012 shows a limit of 1000 and an excess of 12.
     */
    protected final boolean isWithinLimit() {
        if (getTextLength() > MAX_LENGTH) {
            DialogInputNumOverLimit dialogInputNumOverLimit = new DialogInputNumOverLimit(this.getContext(), R.style.MyDialogTransparent);
            dialogInputNumOverLimit.show();
            dialogInputNumOverLimit.showOverLimit(MAX_LENGTH, getTextLength() - MAX_LENGTH);
            return false;
        }
        return true;
    }

    /**
     * A recorded position is used once and then reset to -1, so the next tag goes to onTagSelected
     * unless the picker is opened with a position again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HashtagSelectedEvent event) {
        if (hashTagPosition >= 0) {
            insertText(hashTagPosition, event.tag);
            hashTagPosition = -1;
            return;
        }
        onTagSelected(event.tag);
    }

    /**
     * Receives tags picked without a recorded position; it does nothing unless a subclass
     * overrides it.
     */
    protected void onTagSelected(String tag) {
    }

    /** Puts the text into the caption at the position, or at its end when the position is past it. */
    protected void insertText(int position, String text) {
        Editable editable = getEditText().getText();
        // Clamps the position into the text, so 50 on a 20-character caption inserts at 20, and a
        // negative position inserts at 0.
        int at = Math.max(0, Math.min(position, editable.length()));
        editable.insert(at, text);
        // Moves the cursor to just after the inserted text.
        getEditText().setSelection(at + text.length());
    }

    /** Opens the tag list; the tag picked there, already in the format, goes into the caption at the position. */
    protected void openHashTagPicker(String format, int position) {
        // The position must be set after openTagList, because openTagList resets it to -1.
        openTagList(format, "");
        hashTagPosition = position;
    }

    /** The caption takes the keyboard's input once the page shows. */
    protected void prepareInput() {
        getEditText().setFocusableInTouchMode(true);
    }

    /** Shows the hashtag guide the first time the page shows. */
    protected void prepareViews() {
        // Exceptions from building the guide are printed rather than thrown, so view preparation
        // carries on.
        try {
            showHashTagGuide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclasses may add conditions; the base class only checks the length limit.
     */
    protected boolean canPublish() {
        return isWithinLimit();
    }

    /**
     * Clears any recorded position first, so a tag from a list opened this way goes to
     * onTagSelected; a failure to hide the keyboard is only printed, and the list still opens.
     */
    protected void openTagList(String initText, String curText) {
        hashTagPosition = -1;
        try {
            SysUtilsNew.hideSoftInput(contextRef.get(), getEditText());
        } catch (Exception e) {
            e.printStackTrace();
        }
        TagListActivity_.intentBuilder(contextRef.get())
                .withFormat(initText)
                .withCurrentSelectTopic(curText)
                .start();
    }

    /**
     * Returns true only when the guide is built and shown; the stored flag defaults to true and is
     * set to false right after showing, so later calls return false.
     */
    protected boolean showHashTagGuide() {
        // 判断是否需要显示引导
        boolean guide = LocalDataPrvdr.getBoolean(
                "KEY_HASH_TAG_GUIDE", true);
        if (!guide) {
            return false;
        }
        Rect rect = new Rect();
        Window window = getActivity().getWindow();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);

        // Paddings of 8dp and 255dp are converted to pixels for the guide, which shows the bubble
        // image inside the container with id fragment.
        int topPadding = ScreenUtils.dp2px(8f);
        int rightPadding = ScreenUtils.dp2px(255f);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView wrapContentImage = new ImageView(getContext());
        wrapContentImage.setLayoutParams(lp);
        wrapContentImage.setImageResource(R.drawable.speech_bubble_view_topic_guide);
        GuideBuilder builder = GuideBuilder.create(getActivity(),
                "guide_hash_tag_" + System.currentTimeMillis());
        builder.setType(0).setCancelable(true).setOutsideTouchable(true).setAutoDismiss(true)
                .setTopPadding(topPadding).setRightPadding(rightPadding).setShowArrow(true)
                .setAnimated(true).setCustomView(wrapContentImage).setContainerId(R.id.fragment).setDuration(5000)
                .show();
        // Saving false makes every later call return before any guide is built.
        LocalDataPrvdr.set("KEY_HASH_TAG_GUIDE", false);
        return true;
    }

    /**
     * Shows the count only past the limit, as a negative remaining amount (a length of 1005 shows
     * -5); otherwise it hides the view.
     */
    protected void updateCountView() {
        if (getTextLength() > MAX_LENGTH) {
            int count = MAX_LENGTH - getTextLength();
            getCountView().setText(String.valueOf(count));
            getCountView().setVisibility(View.VISIBLE);
        } else {
            getCountView().setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        getEditText().clearFocus();
    }
}
