/*
 * Provides a comment and reply input bar with an emoji panel beneath it, for product comments. A
 * caller passes a CommentRequest to setRequest and opens the bar with showCommentSoftInput. The
 * publish button then hands the trimmed text to SkuCommentDataManager, whose results come back
 * through SubmitCallback, and that callback writes comment or replyComment and calls hideAll.
 * Unsent text survives closing: saveAndClear copies it into the request's quotedComment or
 * quotedReply, and setRequest together with updateHint restores a comment draft later. Publishing
 * and opening the bar both pass a login check that reads the @CheckLogin annotation first. Most
 * methods test the visibility of the input container and the panel (VISIBLE, INVISIBLE or GONE).
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.rockerhieu.emojicon.emoji.Emojicon;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.login.visitor.AspectJCheckIsLogin;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.enumerable.SkuReplyComment;
import com.quaronia.main.shop.helper.SkuCommentDataManager;
import com.quaronia.ui.keyboard.multiconflictview.KeyboardConflictHelper;
import com.quaronia.ui.keyboard.util.KeyboardUtils2;
import com.quaronia.ui.keyboard.widget.KPSwitchPanelFrameLayout;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.StringUtils;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import com.quaronia.ui.keyboard.panel.PanelView;

public class SkuCommentInputView extends LinearLayout {

    private static final String        TAG = "SkuCommentInputView";
    private              LinearLayout  inputContainer;
    private KPSwitchPanelFrameLayout panelLayout;
    private              Button        publishButton;
    private              NiceEmojiEditText commentInput;
    private              ImageButton   emojiButton;
    private ImageButton atButton;

    /**
     * The request being edited, or null when idle. When this is null, the publish button falls
     * back to the listener's request.
     */
    private SkuCommentDataManager.CommentRequest request;

    /**
     * Drafts taken from the request by setRequest. They are package-visible because SubmitCallback
     * sets and clears them around the events it posts.
     */
    SkuComment      comment;
    SkuReplyComment replyComment;
    /**
     * Format string from resources; updateHint fills it with the target user's name.
     */
    private String  replyHint = "";
    private String  defaultHint;

    private Context                context;
    private InputListener          inputListener;
    private TextView               wordCountView;
    private boolean                showBottomInput;
    /**
     * Created from context on each publish and cleared by release.
     */
    private WeakReference<Context> contextRef;
    /**
     * Last height applied by adjustPanelHeight. 0 means none, so the next call with any nonzero
     * height is applied.
     */
    private int                    panelHeight;
    /**
     * Sent as the text of every CommentDraft event that SubmitCallback posts.
     */
    String source;

    /**
     * Supplies a request when none was set, and handles the @ button, which always passes true.
     */
    public interface InputListener {

        void onAtClick(boolean isAt);

        SkuCommentDataManager.CommentRequest getCommentRequest();
    }

    public SkuCommentInputView(Context context) {
        super(context);
        init(context);
    }

    public SkuCommentInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SkuCommentInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SkuCommentInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Applies a new panel height and reports whether the panel is being kept open. An unchanged
     * height returns false at once. With keepPanelVisible set, a GONE panel is first made
     * INVISIBLE so it still takes space; otherwise a GONE panel is left alone and false is
     * returned. Example: panelHeight 0, height 600, keep on, panel GONE: the panel becomes
     * INVISIBLE, its height is set to 600, and the call returns true. A second call with 600
     * returns false.
     */
    public boolean adjustPanelHeight(int height) {
        if (panelHeight == height) {
            return false;
        }
        if (keepPanelVisible && panelLayout.getVisibility() == GONE) {
            panelLayout.setVisibility(View.INVISIBLE);
        }
        if (panelLayout.getVisibility() == GONE) {
            return false;
        }
        panelHeight = height;
        LinearLayout.LayoutParams params = (LayoutParams) panelLayout.getLayoutParams();
        params.height = height;
        panelLayout.setLayoutParams(params);
        return keepPanelVisible;
    }

    /**
     * Set through setKeepPanelVisible and read by adjustPanelHeight.
     */
    private boolean keepPanelVisible;

    public void setKeepPanelVisible(boolean keepOng) {
        this.keepPanelVisible = keepOng;
        // Zeroing the height makes the next adjustPanelHeight call apply, even if the height
        // matches the last one.
        if (!keepOng) {
            panelHeight = 0;
        }
    }

    public boolean isKeepPanelVisible() {
        return keepPanelVisible;
    }

    /**
     * True when the bar shows while the panel keeps its space but draws nothing; adjustPanelHeight
     * creates this state.
     */
    public boolean isPanelHiddenInputShown() {
        return inputContainer.getVisibility() == View.VISIBLE && this.panelLayout.getVisibility() == INVISIBLE;
    }

    public boolean isInputShownNoPanel() {
        return inputContainer.getVisibility() == View.VISIBLE && this.panelLayout.getVisibility() == GONE;
    }

    /**
     * Closes the bar, keeps unsent text as a draft inside the request object, then forgets the
     * request. Returns true only if something was visible. If nothing was visible, or an exception
     * is thrown, the request is still reset and false is returned.
     */
    public boolean saveAndClear() {

        try {
            if (hasVisibleView()) {
                if (request != null) {
                    if (isCommentMode()) {
                        // The draft is stored on the request object itself. It therefore survives
                        // resetRequest nulling the field, and it comes back when the same request
                        // is passed to setRequest again.
                        if (request.quotedComment == null) {
                            request.quotedComment = new SkuComment();
                        }
                        request.quotedComment.content = getText();
                    } else if (isReplyMode()) {
                        if (request.quotedReply == null) {
                            request.quotedReply = new SkuReplyComment();
                        }
                        request.quotedReply.content = getText();
                    }
                }
                resetRequest();
                hidePanel();
                resetInputView();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
        resetRequest();
        return false;
    }

    /**
     * 是否显示回复态
     */
    public boolean isReplyMode() {
        return request != null && request.type == SkuCommentDataManager.CommentType.REPLY;
    }

    /**
     * 是否显示编辑态
     */
    private boolean isCommentMode() {
        return request != null && request.type == SkuCommentDataManager.CommentType.COMMENT;
    }

    /**
     * Picks one of three outcomes: restore a comment draft, show a reply hint naming the target
     * user, or show the default hint. For a reply, the user of the reply being answered takes
     * priority over the comment's user.
     */
    private void updateHint() {
        User user = null;
        if (isReplyMode()) {
            if (request.replyComment == null && request.comment != null) {
                user = request.comment.user;
            } else if (request.replyComment != null) {
                user = request.replyComment.user;
            }
        }
        // Only comment mode refills the text; a reply draft held in replyComment is not put back
        // here.
        if (isCommentMode() && comment != null && !TextUtils.isEmpty(comment.content)) {
            commentInput.setText(comment.content);
            commentInput.setSelection((commentInput.getText().toString().length()));
        } else if (isReplyMode() && user != null) {
            // Uses the original author name when it is non-empty, otherwise the user's own name.
            String name = TextUtils.isEmpty(user.getOriginalAuthorName()) ? user.getName() : user.getOriginalAuthorName();

            commentInput.setHint(String.format(replyHint, name));
        } else {
            commentInput.setHint(defaultHint);
        }
    }

    /**
     * True if either the panel or the bar is VISIBLE or INVISIBLE.
     */
    public boolean hasVisibleView() {
        return panelLayout.getVisibility() != GONE ||
                inputContainer.getVisibility() != GONE;
    }

    public void showInput() {
        // The clear must come before updateHint, because updateHint may refill the box from a
        // comment draft.
        commentInput.setText("");
        updateHint();
        inputContainer.setVisibility(VISIBLE);
    }

    public void insertText(String text) {
        // Appends at the end whatever the cursor position, then moves the cursor to the end.
        commentInput.setText(commentInput.getText() + text);
        commentInput.setSelection((commentInput.getText().toString().length()));
    }

    /**
     * Drops the context and listener references. After this, the publish button can no longer get
     * a request from the listener.
     */
    public void release() {
        context = null;
        inputListener = null;
        if (contextRef != null) {
            contextRef.clear();
        }
    }

    private void resetRequest() {
        request = null;
        comment = null;
        replyComment = null;
    }

    private void resetInputView() {
        // With showBottomInput set, the bar stays shown after a reset; otherwise it is hidden.
        inputContainer.setVisibility(this.showBottomInput ? VISIBLE : GONE);
        commentInput.setText("");
        commentInput.setHint(defaultHint);
        emojiButton.setImageResource(R.drawable.icon_emoji);
    }

    /**
     * Unlike saveAndClear, this drops the request first and keeps no draft.
     */
    public boolean hideAll() {
        resetRequest();
        try {
            if (hasVisibleView()) {
                hidePanel();
                resetInputView();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void onBackspaceClick(View v) {
        NiceEmojiconsFragment.backspace(commentInput);
    }

    public void hidePanel() {
        // Zeroing makes the next adjustPanelHeight call apply, even with the previous height.
        panelHeight = 0;
        KeyboardConflictHelper.hidePanelAndKeyboard(this.panelLayout);
    }

    public void insertEmojicon(Emojicon emoji) {
        NiceEmojiconsFragment.input(commentInput, emoji);
    }

    /**
     * The stored hint is also used by resetInputView and as the fallback in updateHint.
     */
    public void setInputHint(String hint) {
        defaultHint = hint;
        if (commentInput != null) {
            commentInput.setHint(defaultHint);
        }
    }

    /**
     * Caches the request's draft so updateHint can restore it when the bar opens. A request of
     * neither type leaves both draft fields as they were.
     */
    public void setRequest(SkuCommentDataManager.CommentRequest commentRequest) {
        request = commentRequest;
        if (isCommentMode()) {
            comment = request.quotedComment;
        } else if (isReplyMode()) {
            replyComment = request.quotedReply;
        }
    }

    /**
     * Builds the two children once: the input bar, inflated at full screen width, then the emoji
     * panel at 200dp. They are added in that order, so the bar sits above the panel. Both start
     * GONE, so hasVisibleView stays false until showInput runs.
     */
    private void init(Context context) {
        this.context = context;
        replyHint = context.getString(R.string.reply_comment);
        defaultHint = context.getString(R.string.add_comment);
        setOrientation(LinearLayout.VERTICAL);

        if (inputContainer == null) {
            inputContainer = (LinearLayout) LayoutInflater.from(context)
                    .inflate(R.layout.view_main_input_container, this, false);
            inputContainer.setLayoutParams(
                    new LayoutParams(ScreenUtils.getScreenWidthPx(),
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            inputContainer.setVisibility(GONE);
            addView(inputContainer);
        }

        if (panelLayout == null) {
            panelLayout = (KPSwitchPanelFrameLayout) LayoutInflater.from(context)
                                                     .inflate(R.layout.view_main_emoji_panel, this, false);
            panelLayout.setLayoutParams(
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ScreenUtils.dp2px(200)));
            panelLayout.setId(R.id.panel_root);
            addView(panelLayout);
        }


        // Child views are looked up inside the inflated bar, so its layout must define these ids.
        emojiButton = inputContainer.findViewById(R.id.btnEmoji);
        atButton = inputContainer.findViewById(R.id.btnAt);
        publishButton = inputContainer.findViewById(R.id.btnPublishComment);
        commentInput = inputContainer.findViewById(R.id.commentInput);
        wordCountView = inputContainer.findViewById(R.id.tv_count);

        inputContainer.setVisibility(GONE);
        panelLayout.setVisibility(GONE);
        panelLayout.setIgnoreRecommendHeight(true);

        this.bindListeners();
    }

    /**
     * Wires the backspace key, touch handling, the publish and @ buttons, the emoji/keyboard
     * switch and the text watcher.
     */
    private void bindListeners() {

        panelLayout.findViewById(R.id.emojis_backspace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NiceEmojiconsFragment.backspace(commentInput);
            }
        });
        // Returning true consumes every touch on the box. When the panel is showing, only the icon
        // is reset; otherwise the box requests focus.
        commentInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isPanelVisible()) {
                    emojiButton.setImageResource(R.drawable.icon_emoji);
                } else {
                    commentInput.requestFocus();
                }
                return true;
            }
        });

        publishButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A request set through setRequest takes priority. The listener is asked only
                    // when none was set, and if it also returns null nothing is sent. Exceptions
                    // here are printed and dropped.
                    if (request == null) {
                        request = inputListener.getCommentRequest();
                    }
                    if (request != null) {
                        // The text is trimmed, so leading and trailing spaces are not sent.
                        request.content = getText();
                        publishComment(request);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        atButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputListener != null) {
                    inputListener.onAtClick(true);
                }
            }
        });


        // Lets the emoji button toggle between the soft keyboard and the panel; the callback keeps
        // focus and the button icon in step.
        KeyboardConflictHelper.attach(panelLayout, emojiButton, commentInput,
                false, true, false,
                new KeyboardConflictHelper.OnSwitchClickListener() {
                    @Override
                    public void onClickSwitch(boolean isPanel) {
                        Log.i(TAG, String.format("SwitchConflictUtil  onClickSwitch > %s",
                                isPanel));
                        if (isPanel) {
                            // 开启面板，关闭键盘
                            commentInput.clearFocus();
                            emojiButton.setImageResource(R.drawable.icon_keyboard);
                            // This local variable shadows the panelHeight field, so the field is
                            // not changed when the panel opens here.
                            int panelHeight = KeyboardUtils2.getValidPanelHeight(context);
                            panelLayout.setLayoutParams(
                                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeight));
                        } else {
                            commentInput.requestFocus();
                            emojiButton.setImageResource(R.drawable.icon_emoji);
                        }
                    }
                });


        commentInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the raw length, so whitespace alone enables the button even though getText
                // trims it to empty.
                publishButton.setEnabled(s.length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateWordCount();
            }

            // Shows a counter only near the limit of 200, measured by
            // StringUtils.getDoubleByteLength. It is hidden below 190, shown in #d6d6d6 from 190
            // to 199, and in #e66b20 at 200 and above. Example: a length of 195 renders "195/200"
            // with 195 in #d6d6d6.
            private void updateWordCount() {
                // 设置最多可输入评论字数
                int shortLen = StringUtils.getDoubleByteLength(commentInput.getText().toString());
                if (shortLen < 190) {
                    wordCountView.setVisibility(View.GONE);
                } else {
                    StringBuilder countBuilder = new StringBuilder();
                    String wordCountFormat = "<font color=%s>";
                    if (shortLen < 200) {
                        wordCountFormat = String.format(wordCountFormat, "#d6d6d6");
                    } else {
                        wordCountFormat = String.format(wordCountFormat, "#e66b20");
                    }
                    countBuilder.append(wordCountFormat)
                                .append(shortLen)
                                .append("</font>")
                                .append("/")
                                .append(200);
                    wordCountView.setText(Html.fromHtml(countBuilder.toString()));
                    wordCountView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Entry point for publishing. The real work runs in doPublishComment, and only after the login
     * check in aroundPublishComment.
     */
    @CheckLogin(desc = "SkuCommentInputViewpublishComment")
    private void publishComment(SkuCommentDataManager.CommentRequest request) throws Exception {
        JoinPoint point = Factory.makeJP(publishCommentPoint, this, this, request);
        aroundPublishComment(this, request, point, AspectJCheckIsLogin.aspectOf(), (ProceedingJoinPoint) point);
    }

    // Woven login check: runs the publish only for a logged-in user
    private static void aroundPublishComment(SkuCommentInputView view, SkuCommentDataManager.CommentRequest request,
            JoinPoint point, AspectJCheckIsLogin aspect, ProceedingJoinPoint joinPoint) {
        // True when VisitorUtils reports a login; only then does the publish run.
        boolean visitor = VisitorUtils.isLogin();

        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");

        try {
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Class declaringType = signature.getDeclaringType();
            Method method = signature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + method);
            // The annotation is read by reflection from the executed method. When needToLogin is
            // set and the user is not logged in, the login flow starts and the publish is skipped.
            CheckLogin checkLogin = method.getAnnotation(CheckLogin.class);
            if (checkLogin != null) {
                Log.i("AspectJCheckIsLogin", "className:" + (declaringType != null ? declaringType.getName() : "") + ",CheckLogin(" + checkLogin.desc() + ", " + checkLogin.needToLogin() + ") ");
                if (!visitor && checkLogin.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A Throwable from the publish is printed, and the closing log line is still written.
        if (visitor) {
            try {
                doPublishComment(view, request, joinPoint);
                return;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");
    }

    /**
     * Needs a request with a non-null sku; otherwise it logs and returns without publishing. Each
     * call creates a fresh data manager, and its results come back through a new SubmitCallback
     * bound to this view and request.
     */
    private static void doPublishComment(SkuCommentInputView view, SkuCommentDataManager.CommentRequest request,
            JoinPoint point) {
        view.contextRef = new WeakReference<>(view.context);
        if (request == null || request.sku == null) {
            Log.e(TAG, "--------current currentCommentGroup should not be null!----");
            return;
        }

        SkuCommentDataManager manager = new SkuCommentDataManager(view.getContext(), request);
        manager.setCallback(new SubmitCallback(view, request));
        manager.pubComment();
    }

    /**
     * Descriptor used by publishComment, filled in the static block below.
     */
    private  static JoinPoint.StaticPart publishCommentPoint;
    // AspectJ join point descriptors for the @CheckLogin methods
    static {
        Factory factory = new Factory("SkuCommentInputView.java", SkuCommentInputView.class);
        showCommentSoftInputPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "showCommentSoftInput", "com.quaronia.main.shop.views.SkuCommentInputView", "", "", "", "void"), 309);
        publishCommentPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "publishComment", "com.quaronia.main.shop.views.SkuCommentInputView", "com.quaronia.main.shop.helper.SkuCommentDataManager$CommentRequest", "request", "java.lang.Exception", "void"), 465);
    }


    private static  JoinPoint.StaticPart showCommentSoftInputPoint;

    /**
     * Opens the bar and the keyboard after the same login check used for publishing.
     */
    @CheckLogin(desc = "SkuCommentInputView.showCommentSoftInput")
    public void showCommentSoftInput() {
        JoinPoint point = Factory.makeJP(showCommentSoftInputPoint, this, this);
        aroundShowCommentSoftInput(this, point, AspectJCheckIsLogin.aspectOf(), (ProceedingJoinPoint) point);
    }

    // Woven login check: shows the input only for a logged-in user
    private static void aroundShowCommentSoftInput(SkuCommentInputView view, JoinPoint point, AspectJCheckIsLogin aspect, ProceedingJoinPoint joinPoint) {
        boolean visitor = VisitorUtils.isLogin();

        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");

        try {
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Class declaringType = signature.getDeclaringType();
            Method method = signature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + method);
            CheckLogin checkLogin = method.getAnnotation(CheckLogin.class);
            if (checkLogin != null) {
                Log.i("AspectJCheckIsLogin", "className:" + (declaringType != null ? declaringType.getName() : "") + ",CheckLogin(" + checkLogin.desc() + ", " + checkLogin.needToLogin() + ") ");
                if (!visitor && checkLogin.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (visitor) {
            try {
                doShowCommentSoftInput(view, joinPoint);
                return;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");
    }
    /**
     * showInput must run first so the bar is visible before the keyboard is requested.
     */
    private static void doShowCommentSoftInput(SkuCommentInputView view, JoinPoint point) {
        view.showInput();
        view.showInputDelayed(0);
    }



    /**
     * Shows the keyboard for the box through Worker.postMain after the given delay. Switching
     * between panel and keyboard is left to KeyboardConflictHelper.
     */
    public void showInputDelayed(int delayed) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                KeyboardConflictHelper.showKeyboard(panelLayout, commentInput);
            }
        }, delayed);
    }

    public PanelView getPanView() {
        return panelLayout;
    }

    public boolean isInputVisible() {
        return inputContainer.getVisibility() == View.VISIBLE;
    }

    public boolean isPanelVisible() {
        return panelLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * The text is trimmed, so whitespace-only input gives an empty string.
     */
    public String getText() {
        return this.commentInput.getText().toString().trim();
    }

    public void setInputListener(InputListener l) {
        this.inputListener = l;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Resets the bar at once, which also clears any typed text and restores the default hint.
     */
    public void setShowBottomInputView(boolean show) {
        this.showBottomInput = show;
        resetInputView();
    }


}
