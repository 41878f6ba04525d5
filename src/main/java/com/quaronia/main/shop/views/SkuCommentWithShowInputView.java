/*
 * Implements a bottom comment/reply composer for an item, with a text box, emoji panel, mention
 * button, optional picture strip and publish button, stacked above a keyboard-sized panel. Callers
 * configure it with setRequest, setShowBottomInputView and similar setters, then open it through
 * showCommentSoftInput, which checks login and privacy, restores any draft and raises the
 * keyboard. Text edits and picture results are mirrored into the current CommentRequest, or into a
 * fallback request fetched from the InputListener, so drafts survive closing. Publishing copies
 * text, pictures and the in-feed flag onto the request and hands it to SkuCommentDataManager,
 * whose callbacks post CommentDraft and CommentShowEvent messages on EventBus and then reset the
 * view. The picture list is kept twice, in the adapter and in the shared ImageEditManager, and
 * both are cleared or edited together by index.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.RemoteDraweeView;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.GuidePicInfo;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.editor.manager.ImageEditManager;
import com.quaronia.main.helpers.events.CommentOperationEvent;
import com.quaronia.main.login.visitor.AspectJCheckIsLogin;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity_;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.enumerable.SkuReplyComment;
import com.quaronia.main.shop.helper.SkuCommentDataManager;
import com.quaronia.main.shop.views.commentwithshow.CommentWithShowAdapter;
import com.quaronia.main.shop.views.commentwithshow.CommentWithShowPicItem;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.ui.keyboard.multiconflictview.KeyboardConflictHelper;
import com.quaronia.ui.keyboard.util.KeyboardUtils2;
import com.quaronia.ui.keyboard.widget.KPSwitchPanelFrameLayout;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.events.CommentDraft;
import app.publish.model.UriListHolder;
import login.LoginChecker;
import com.quaronia.ui.keyboard.panel.PanelView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A vertical LinearLayout with two children added in _init: the input container, which takes
 * weight 1 at full screen width, and the emoji panel below it, which starts at 200dp and is later
 * resized to the keyboard height.
 */
public class SkuCommentWithShowInputView extends LinearLayout {
    private static final String logTag = "SkuCommentWithShowInputView";
    private ImageButton bottomEmojiBtn;

    /**
     * Removes one character or emoji before the cursor in the input box; bottomInputText is only
     * set in _init, so this must not run before construction finishes.
     */
    public void onBackspace(View view) {
        NiceEmojiconsFragment.backspace(bottomInputText);
    }

    /**
     * Inserts the chosen emoji at the cursor of the same input box through the emoji fragment's
     * static helper.
     */
    public void insertEmoji(Emojicon emojicon) {
        NiceEmojiconsFragment.input(bottomInputText, emojicon);
    }

    /**
     * Posted on EventBus with visible true when a publish with pictures starts, and with visible
     * false from finishUpload; source lets listeners tell which composer sent it.
     */
    public static class CommentShowEvent {
        public boolean visible;
        public String source;

        public CommentShowEvent(boolean visible, String source) {
            this.visible = visible;
            this.source = source;
        }
    }

    /**
     * Callbacks to the hosting screen: picture preview, mention request, the fallback request used
     * when none was set, whether the host holds unsent input, and the picture-picker button.
     */
    public interface InputListener {
        void onPicClick(CommentWithShowPicItem item, int position, List<Uri> uris);

        void onAtRequested(boolean pressed);

        SkuCommentDataManager.CommentRequest getCommentGroup();

        boolean hasPendingInput();

        void onShowClick();
    }

    /**
     * 输入区
     */
    private LinearLayout bottomInputContainer;
    /**
     * Overlay shown while the keyboard or emoji panel is up; tapping it dismisses the composer and
     * resets state through onMaskClick.
     */
    private View bottomInputMaskView;
    private ImageButton bottomAtIb;
    private NiceEmojiEditText bottomInputText;
    private TextView bottomInputCountText;
    public RecyclerView commentShowArea;
    private TextView bottomPublishBtn;
    /**
     * 单行输入时的菜单按钮
     */
    private View bottomMenu;
    private ImageButton bottomMenuCommentShowIb;
    /**
     * The Temp-suffixed views form the collapsed single-line menu; setSingleEntryMenuVisible swaps
     * them with bottomMenu and the publish button.
     */
    private ImageButton bottomAtIbTemp;
    private ImageButton bottomEmojiBtnTemp;
    private ImageButton bottomMenuCommentShowIbTemp;
    private View commentShowLayoutTemp;
    private View bottomMenuTemp;

    private KPSwitchPanelFrameLayout panelLayout;
    /**
     * Last height applied by setPanelHeight; reset to 0 by resetPanel and
     * setKeepPanelVisible(false) so the next call is never skipped as a duplicate.
     */
    private int pHeight;

    private Context context;
    /**
     * Written in sendComment and cleared in release.
     */
    private WeakReference<Context> contextRef;
    /**
     * When true the input container stays visible after resetInput, and focus changes may pull a
     * fallback request from the listener.
     */
    private boolean showBottomInput;
    private String inputHint;
    /**
     * Used as a String.format pattern by updateHint, with the target user's name as its one
     * argument.
     */
    private String replyHint = "";
    private CommentWithShowAdapter commentShowAdapter;
    /**
     * Picker limit passed to openMediaSelect; it is only read from local config in _init when
     * pictures are enabled, otherwise it stays 0.
     */
    private int maxCommentShowCount;
    /**
     * Blocks a second submit while a publish is in flight; finishUpload clears it on every
     * callback path and on failure.
     */
    private boolean isSending;
    private String source;
    // 根据 commentGroup.type 决定是什么数据类型
    private SkuCommentDataManager.CommentRequest commentGroup;
    /**
     * Request obtained lazily from InputListener.getCommentGroup when commentGroup is null; it
     * receives mirrored text and picked pictures so the draft persists, and resetState drops it.
     */
    private SkuCommentDataManager.CommentRequest tempCommentGroup;
    /**
     * Drafts taken from the request in setRequest; updateHint uses them to refill the box, and the
     * success callbacks hold the returned objects here until finishAndReset.
     */
    private SkuComment comment;
    private SkuReplyComment replyComment;
    private InputListener inputListener;
    private boolean defaultTypeIsComment = false;
    /**
     * Collapsed layout mode; while on, focus changes and the mask toggle between the single-line
     * menu and the full menu.
     */
    private boolean singleEntryMode = false;
    /**
     * When true, setPanelHeight turns a GONE panel INVISIBLE so it still keeps its height for the
     * next switch.
     */
    private boolean keepPanHeight;
    /**
     * In-feed toggle state, loaded per user in refreshInFeedUi and copied to request.syncFlag on
     * submit.
     */
    private boolean isChecked;

    //=========== in-feed radio layout
    private View inFeedLayout;
    private ImageView inFeedBtn;

    //=========== view point layout
    private View viewPointLayout;
    private RemoteDraweeView viewPointImage;
    private TextView viewPointTitle;
    private TextView viewPointContent;

    public SkuCommentWithShowInputView(Context context) {
        super(context);
        _init(context);
    }

    public SkuCommentWithShowInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _init(context);
    }

    public SkuCommentWithShowInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        _init(context);
    }

    /**
     * Loads the per-user in-feed toggle and shows it, but only for a logged-in user in comment
     * mode; logged out, visibility is left unchanged. Example: uid 42 reads key
     * KEY_SKU_COMMENT_IN_FEED_LABEL_V2_42, defaulting to the global KEY_SKU_COMMENT_IN_FEED_DEF
     * value.
     */
    private void refreshInFeedUi() {
        if (inFeedLayout != null) {
            if (!UserManager.isLoggedIn()) {
                return;
            }
            if (this.isReplyMode()) {
                inFeedLayout.setVisibility(View.GONE);
                return;
            }
            inFeedLayout.setVisibility(View.VISIBLE);

            boolean def = LocalDataPrvdr.getBoolean("KEY_SKU_COMMENT_IN_FEED_DEF", false);
            String KEY_SKU_COMMENT_IN_FEED_LABEL = "KEY_SKU_COMMENT_IN_FEED_LABEL_V2_" + UserManager.getInstance().getCurrentMe().uid;
            isChecked = LocalDataPrvdr.getBoolean(KEY_SKU_COMMENT_IN_FEED_LABEL, def);
            inFeedBtn.setSelected(isChecked);

            // The listener is replaced on each refresh and captures the per-user key, so toggles
            // are saved for whoever is logged in at refresh time.
            inFeedBtn.setOnClickListener((view) -> onInFeedClick(KEY_SKU_COMMENT_IN_FEED_LABEL, view));
        }
    }

    /**
     * Shows the view point block only when the request carries a view point with a non-empty
     * title; prefix goes into the title view, title into the content view, and subTitle is parsed
     * as the image URI.
     */
    private void refreshViewPointUi() {
        if (viewPointLayout == null) {
            return;
        }
        if (commentGroup != null && commentGroup.viewpoint != null) {
            SkuCommentDataManager.CommentViewpoint viewPoint = commentGroup.viewpoint;
            if(TextUtils.isEmpty(viewPoint.title)) {
                setViewPointLayoutVisible(false);
            } else {
                setViewPointLayoutVisible(true);
                viewPointTitle.setText(viewPoint.prefix);
                if (!TextUtils.isEmpty(viewPoint.subTitle)) {
                    // An empty subTitle leaves whatever image was loaded before.
                    viewPointImage.setUri(Uri.parse(viewPoint.subTitle));
                }
                viewPointContent.setText(viewPoint.title);
            }

        } else {
            setViewPointLayoutVisible(false);
        }
    }

    /**
     * Fills the box or its hint from the current mode. A saved comment draft with content replaces
     * the text, moves the cursor to the end and skips the hint. In reply mode the hint names the
     * user of the replied reply, else of the parent comment; otherwise the plain hint is used.
     */
    private void updateHint() {
        User user = null;
        if (isReplyMode()) {
            if (commentGroup.replyComment == null) {
                if (commentGroup.comment != null) {
                    user = commentGroup.comment.user;
                }
            } else {
                user = commentGroup.replyComment.user;
            }
        }
        if (isCommentMode()) {
            if (comment != null && !TextUtils.isEmpty(comment.content)) {
                bottomInputText.setText(comment.content);
                bottomInputText.setSelection(bottomInputText.getText().toString().length());
                return;
            }
        }
        if (isReplyMode() && user != null) {
            if (replyComment != null && !TextUtils.isEmpty(replyComment.content)) {
                bottomInputText.setText(replyComment.content);
            }
            // The original author name is preferred over the display name when it is non-empty.
            bottomInputText.setHint(String.format(replyHint,
                    !TextUtils.isEmpty(user.getOriginalAuthorName()) ? user.getOriginalAuthorName() : user.getName()));
        } else {
            bottomInputText.setHint(inputHint);
        }
    }

    /**
     * All three constructors end here: registers for EventBus once, inflates and attaches the two
     * children only if absent, looks up every child view, and only then wires the list and
     * listeners, which dereference those views.
     */
    private void _init(Context context) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.context = context;
        replyHint = context.getString(R.string.reply_comment);
        inputHint = context.getString(R.string.add_comment);
        setOrientation(VERTICAL);

        if (isCommentPicEnabled()) {
            // Three is the fallback when the config key is missing.
            maxCommentShowCount = LocalDataPrvdr.getInt("KEY_COMMENT_CONFIG_SHOW_MAX_NUM", 3);
        }
        if (bottomInputContainer == null) {
            bottomInputContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_main_input_with_show_container, this, false);
            // Fixed to screen width rather than MATCH_PARENT, with weight 1 so it takes the space
            // the panel leaves.
            LayoutParams lp = new LayoutParams(ScreenUtils.getScreenWidthPx(), LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            bottomInputContainer.setLayoutParams(lp);
            setBottomInputContainerVisible(false);
            addView(bottomInputContainer);
        }

        if (panelLayout == null) {
            panelLayout = (KPSwitchPanelFrameLayout) LayoutInflater.from(context).inflate(
                    R.layout.view_main_emoji_panel, this, false);
            panelLayout.setLayoutParams(new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(200)));

            // The keyboard helper looks the panel up by this id, so it must be set before
            // attaching.
            panelLayout.setId(R.id.panel_root);
            addView(panelLayout);
        }

        bottomInputMaskView = bottomInputContainer.findViewById(R.id.view_mask);
        //view point详细信息
        viewPointLayout = bottomInputContainer.findViewById(R.id.rl_view_point);
        viewPointImage = (RemoteDraweeView) bottomInputContainer.findViewById(R.id.iv_view_point);
        viewPointTitle = (TextView) bottomInputContainer.findViewById(R.id.tv_view_point_title);
        viewPointContent = (TextView) bottomInputContainer.findViewById(R.id.tv_view_point_content);
        //分享到内容流entry
        inFeedLayout = bottomInputContainer.findViewById(R.id.ll_in_feed);
        inFeedBtn = (ImageView) bottomInputContainer.findViewById(R.id.iv_in_feed);

        bottomEmojiBtn = (ImageButton) bottomInputContainer.findViewById(R.id.btnEmoji);
        bottomAtIb = (ImageButton) bottomInputContainer.findViewById(R.id.btnAt);
        bottomInputText = (NiceEmojiEditText) bottomInputContainer.findViewById(R.id.commentInput);
        setupInputText();

        bottomInputCountText = (TextView) bottomInputContainer.findViewById(R.id.tv_count);

        commentShowArea = (RecyclerView) bottomInputContainer.findViewById(R.id.rv_comment_show);
        bottomMenuCommentShowIb = (ImageButton) bottomInputContainer.findViewById(R.id.btn_comment_show);
        bottomPublishBtn = (TextView) bottomInputContainer.findViewById(R.id.btn_publish);
        // Enabled regardless of content; empty text is handled in doClickPub and onEditorAction
        // with a toast.
        bottomPublishBtn.setEnabled(true);

        bottomMenu = bottomInputContainer.findViewById(R.id.ll_bottom_menu_right);
        bottomEmojiBtnTemp = (ImageButton) bottomInputContainer.findViewById(R.id.btnEmoji_temp);
        bottomAtIbTemp = (ImageButton) bottomInputContainer.findViewById(R.id.btnAt_temp);
        bottomMenuCommentShowIbTemp = (ImageButton) bottomInputContainer.findViewById(R.id.btn_comment_show_temp);
        commentShowLayoutTemp = bottomInputContainer.findViewById(R.id.fl_btn_comment_show_temp);
        bottomMenuTemp = bottomInputContainer.findViewById(R.id.ll_bottom_menu_right_temp);

        // Both the container and the panel start hidden; they are shown only by restoreDraft,
        // showInputDelayed or resetInput with showBottomInput set.
        setBottomInputContainerVisible(false);
        panelLayout.setVisibility(GONE);
        panelLayout.setIgnoreRecommendHeight(true);
        initCommentShowArea();
        _initListeners();
    }

    /**
     * Makes the keyboard show a send action while still allowing multiple lines, and caps growth
     * at 98sp of height before the box scrolls.
     */
    private void setupInputText() {
        if (bottomInputText == null) {
            return;
        }

        bottomInputText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        bottomInputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        bottomInputText.setSingleLine(false);
        bottomInputText.setMaxHeight(ScreenUtils.sp2px(98));
    }

    /**
     * Sets up the horizontal picture strip. clearAdapter also resets ImageEditManager, so the
     * adapter and the shared selection both start empty and stay index-aligned.
     */
    private void initCommentShowArea() {
        if (commentShowArea == null) {
            return;
        }
        commentShowArea.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        commentShowAdapter = new CommentWithShowAdapter();
        clearAdapter();
        commentShowArea.setAdapter(commentShowAdapter);
        commentShowArea.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, the first included, gets a 12dp left gap.
                outRect.left = ScreenUtils.dp2px(12);
            }
        });

        // Taps on the image open a preview and taps on the delete icon remove that picture; other
        // child ids are ignored.
        commentShowAdapter.setOnItemChildClickListener(new RecyclerViewAdapterBase.OnItemChildClickListener<CommentWithShowPicItem>() {
            @Override
            public void onItemChildClick(View view, View childView, CommentWithShowPicItem item, int position) {
                int i = childView.getId();
                if (i == R.id.iv_comment_pic) {
                    onPicItemClick(item, position);

                } else if (i == R.id.iv_delete) {
                    removePic(item, position);

                }
            }
        });
    }

    /**
     * Wires every interaction: mask, backspace, touch, focus, send key, publish, picture and
     * mention buttons, both emoji toggles and the text watcher.
     */
    private void _initListeners() {
        bottomInputMaskView.setOnClickListener(this::onMaskClick);
        //删除
        panelLayout.findViewById(R.id.emojis_backspace).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NiceEmojiconsFragment.backspace(bottomInputText);
            }
        });
        // onEditTouch returns true, so the EditText never sees the touch itself; focus and
        // keyboard come from its explicit requestFocus and the keyboard helper.
        bottomInputText.setOnTouchListener(this::onEditTouch);
        bottomInputText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e("SkuCommentWithShowInputView", "hasFocus=" + hasFocus);
                // The mask stays up while the emoji panel is visible even though the text box has
                // lost focus to it.
                boolean showMask = hasFocus || panelLayout.isVisible();
                // Restores a draft from the fallback request only when the composer is permanently
                // shown and no request was set explicitly; tempCommentGroup is fetched once and
                // reused until resetState.
                if (showBottomInput && hasFocus) {
                    if (commentGroup == null) {
                        if (tempCommentGroup == null) {
                            tempCommentGroup = inputListener.getCommentGroup();
                        }
                        if (tempCommentGroup != null && tempCommentGroup.type == SkuCommentDataManager.CommentType.COMMENT) {
                            if (tempCommentGroup.quotedComment != null) {
                                setText(tempCommentGroup.quotedComment.content);
                            }
                            restoreCommentPics(tempCommentGroup);
                        } else if (tempCommentGroup != null && tempCommentGroup.quotedReply != null) {
                            setText(tempCommentGroup.quotedReply.content);
                        }
                    }
                }
                if (showMask) {
                    showMask();
                } else {
                    hideMask();
                }
                if (singleEntryMode) {
                    // The collapsed menu is shown only if the mask is down and the host reports no
                    // pending input.
                    boolean hide = inputListener != null ? (showMask || inputListener.hasPendingInput()) : showMask;
                    setSingleEntryMenuVisible(!hide);
                }

                // Refreshes the in-feed toggle on focus so it follows the current login and mode.
                if (hasFocus) {
                    refreshInFeedUi();
                }
            }
        });
        bottomInputText.setOnEditorActionListener(this::onEditorAction);
        bottomPublishBtn.setOnClickListener(this::onPublishClick);
        // 弹出照片
        View.OnClickListener showOnClickListener = this::onCommentShowClick;
        bottomMenuCommentShowIb.setOnClickListener(showOnClickListener);
        bottomMenuCommentShowIbTemp.setOnClickListener(showOnClickListener);
        // @好友
        View.OnClickListener atOnClickListener = this::onAtClick;
        bottomAtIb.setOnClickListener(atOnClickListener);
        bottomAtIbTemp.setOnClickListener(atOnClickListener);
        // Both emoji buttons drive the same panel; each callback updates both icons so they never
        // disagree.
        KeyboardConflictHelper.attach(panelLayout, bottomEmojiBtn, bottomInputText, false, true, false, new KeyboardConflictHelper.OnSwitchClickListener() {
            @Override
            public void onClickSwitch(boolean switchToPanel) {
                Log.i(logTag, String.format("SwitchConflictUtil  onClickSwitch > %s", switchToPanel));
                if (switchToPanel) {
                    bottomInputText.clearFocus();
                    bottomEmojiBtn.setImageResource(R.drawable.icon_keyboard);
                    bottomEmojiBtnTemp.setImageResource(R.drawable.icon_keyboard);
                    // Sizing the panel to the measured keyboard height keeps the layout from
                    // jumping when switching between keyboard and emoji panel.
                    panelLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, KeyboardUtils2.getKeyboardHeight(context)));
                    showMask();
                } else {
                    bottomInputText.requestFocus();
                    bottomEmojiBtn.setImageResource(R.drawable.icon_emoji);
                    bottomEmojiBtnTemp.setImageResource(R.drawable.icon_emoji);
                }
            }
        });
        KeyboardConflictHelper.attach(panelLayout, bottomEmojiBtnTemp, bottomInputText, false, true, false, new KeyboardConflictHelper.OnSwitchClickListener() {
            @Override
            public void onClickSwitch(boolean switchToPanel) {
                Log.i(logTag, String.format("SwitchConflictUtil  onClickSwitch > %s", switchToPanel));
                if (switchToPanel) {
                    bottomInputText.clearFocus();
                    bottomEmojiBtnTemp.setImageResource(R.drawable.icon_keyboard);
                    bottomEmojiBtn.setImageResource(R.drawable.icon_keyboard);
                    panelLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, KeyboardUtils2.getKeyboardHeight(context)));
                    showMask();
                    // Unlike the full-menu button, switching from the collapsed menu also expands
                    // to the full menu.
                    setSingleEntryMenuVisible(false);
                } else {
                    bottomInputText.requestFocus();
                    bottomEmojiBtnTemp.setImageResource(R.drawable.icon_emoji);
                    bottomEmojiBtn.setImageResource(R.drawable.icon_emoji);
                }
            }
        });
        bottomInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Publish text uses the accent color only while the box has any character,
                // whitespace included.
                if (s.length() > 0) {
                    bottomPublishBtn.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                } else {
                    bottomPublishBtn.setTextColor(ContextCompat.getColor(context, R.color.secondary_color_02));
                }
                // Draft mirroring runs only with pictures enabled: every edit writes the trimmed
                // text into the request's quoted comment in comment mode, or its quoted reply
                // otherwise, creating the holder on first use.
                if (isCommentPicEnabled()) {
                    if (commentGroup != null) {
                        if (isCommentMode()) {
                            if (commentGroup.quotedComment == null) {
                                commentGroup.quotedComment = new SkuComment();
                            }
                            commentGroup.quotedComment.content = getText();
                        } else {
                            if (commentGroup.quotedReply == null) {
                                commentGroup.quotedReply = new SkuReplyComment();
                            }
                            commentGroup.quotedReply.content = getText();
                        }
                    }
                    // The fallback request is mirrored only for a permanently shown composer with
                    // no explicit request, and only after focus has already fetched
                    // tempCommentGroup.
                    if (showBottomInput
                            && commentGroup == null
                            && inputListener != null
                            && inputListener.getCommentGroup() != null
                            && tempCommentGroup != null) {
                        if (tempCommentGroup.type == SkuCommentDataManager.CommentType.COMMENT) {
                            if (tempCommentGroup.quotedComment == null) {
                                tempCommentGroup.quotedComment = new SkuComment();
                            }
                            tempCommentGroup.quotedComment.content = getText();
                        } else {
                            if (tempCommentGroup.quotedReply == null) {
                                tempCommentGroup.quotedReply = new SkuReplyComment();
                            }
                            tempCommentGroup.quotedReply.content = getText();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Publishing goes through aroundClickPub, which checks login before doClickPub runs.
     */
    @CheckLogin(desc = "SkuCommentWithShowInputView.clickPub")
    private void clickPub() {
        JoinPoint makeJP = Factory.makeJP(clickPubPoint, this, this);
        aroundClickPub(this, makeJP, AspectJCheckIsLogin.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    /**
     * False whenever no request is set, as is isCommentMode, so a null request counts as neither
     * mode.
     */
    public boolean isReplyMode() {
        return commentGroup != null && commentGroup.type == SkuCommentDataManager.CommentType.REPLY;
    }

    private boolean isCommentMode() {
        return commentGroup != null && commentGroup.type == SkuCommentDataManager.CommentType.COMMENT;
    }

    /**
     * Picture button shows for comments and hides for replies; with no request the current
     * visibility stays.
     */
    private void updateBottomMenuState() {
        if (isCommentMode()) { // Comment
            setBottomCommentShowMenuVisible(true);
        } else if (isReplyMode()) { // Reply
            setBottomCommentShowMenuVisible(false);
        }
    }

    /**
     * The position indexes both the shared ImageEditManager list and the adapter, so both must
     * hold the same pictures in the same order. An out-of-range index throws, is logged, and
     * leaves both lists as they were; -1 is RecyclerView's no-position value and is skipped.
     */
    private void removePic(CommentWithShowPicItem item, int position) {
        if (commentShowAdapter == null) {
            return;
        }
        if (position != -1) {
            try {
                // 维护了两个列表, 需注意新增、删除
                Uri uri = ImageEditManager.getInstance().getSelectedUris().get(position);
                ImageEditManager.getInstance().removeUri(uri);
                commentShowAdapter.remove(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Hides the strip once the last picture is removed.
            updateCommentPicVisibility();
        }
    }

    /**
     * Ends a publish attempt on every path: allows the next submit, drops the mask and tells
     * listeners the upload indicator can hide.
     */
    private void finishUpload() {
        isSending = false;
        hideMask();
        EventBus.getDefault().post(new CommentShowEvent(false, source));
    }

    private void setBottomCommentShowMenuVisible(boolean show) {
        if (bottomMenuCommentShowIb != null) {
            bottomMenuCommentShowIb.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (bottomMenuCommentShowIbTemp != null) {
            bottomMenuCommentShowIbTemp.setVisibility(show ? View.VISIBLE : View.GONE);
            // The collapsed button sits inside its own wrapper, which must be hidden with it.
            commentShowLayoutTemp.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 输入框以及底部菜单隐藏
     */
    private void setBottomInputContainerVisible(boolean visible) {
        if (bottomInputContainer != null) {
            bottomInputContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * true means collapsed: the single-line menu shows while the full menu and publish button
     * hide; false is the reverse. Nothing changes unless both menus were found.
     */
    private void setSingleEntryMenuVisible(boolean show) {
        if (bottomMenu != null && bottomMenuTemp != null) {
            bottomMenu.setVisibility(show ? GONE : VISIBLE);
            bottomPublishBtn.setVisibility(show ? GONE : VISIBLE);
            bottomMenuTemp.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Besides the strip, adjusts the full menu's bottom margin: 12dp when there are no pictures, 0
     * when the strip is below it; this applies only while the menu is visible and its parent is a
     * RelativeLayout.
     */
    private void setCommentShowAreaVisible(boolean visible) {
        if (commentShowArea == null) {
            return;
        }
        commentShowArea.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (bottomMenu.getVisibility() == View.VISIBLE) {
            ViewGroup.LayoutParams lp = bottomMenu.getLayoutParams();
            // 无图片时菜单留出底部间距
            if (lp instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) lp).bottomMargin = !visible ? ScreenUtils.dp2px(12) : 0;
            }
            // Reassigning the params makes the new margin take effect.
            bottomMenu.setLayoutParams(lp);
        }
    }

    private void hideSoftInput() {
        if (bottomInputText != null) {
            KeyboardUtils2.hideKeyboard(bottomInputText);
        }
    }

    /**
     * Static descriptors of the two login-guarded methods, built once in the static initializer
     * and passed to Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart clickPubPoint;
    private static JoinPoint.StaticPart showCommentSoftInputPoint;

    static {
        ajc$preClinit();
    }

    /**
     * Creates the descriptors from a Factory bound to this class, naming each guarded method and
     * its return type.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SkuCommentWithShowInputView.java", SkuCommentWithShowInputView.class);
        clickPubPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "clickPub", "com.quaronia.main.shop.views.SkuCommentWithShowInputView", "", "", "", "void"), 570);
        showCommentSoftInputPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "showCommentSoftInput", "com.quaronia.main.shop.views.SkuCommentWithShowInputView", "", "", "", "void"), 731);
    }

    private boolean hasText() {
        return ((bottomInputText != null) && !TextUtils.isEmpty(bottomInputText.getText().toString()));
    }

    /**
     * Driven by the adapter's item count, not by ImageEditManager.
     */
    private void updateCommentPicVisibility() {
        setCommentShowAreaVisible(getCommentPicList().size() > 0);
    }

    /**
     * Body of showCommentSoftInput once logged in: stops if the privacy dialog is shown or the
     * login check fails, then refreshes the view point and in-feed toggle, restores the draft and
     * raises the keyboard on the next main-thread turn.
     */
    private static final void doShowCommentSoftInput(SkuCommentWithShowInputView skuCommentWithShowInputView, JoinPoint joinPoint) {
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return;
        }

        if(!LoginChecker.check()) {
            return;
        }
        skuCommentWithShowInputView.refreshViewPointUi();
        skuCommentWithShowInputView.refreshInFeedUi();
        skuCommentWithShowInputView.restoreDraft();
        skuCommentWithShowInputView.showInputDelayed(0);
    }

    /**
     * Replaces the adapter's items with the given URIs; it does not touch ImageEditManager, so
     * callers register the URIs there themselves.
     */
    private void setCommentPics(List<Uri> uris) {
        if (commentShowAdapter != null) {
            commentShowAdapter.update(CommentWithShowPicItem.fromUris(uris));
        }
        updateCommentPicVisibility();
    }

    /**
     * Converts the strip into GuidePicInfo entries in adapter order, using an empty string for a
     * missing URI and an empty summary for each.
     */
    private List<GuidePicInfo> getGuidePics() {
        List<GuidePicInfo> guidePics = new ArrayList<>();
        List<CommentWithShowPicItem> items = getCommentPicList();
        if (items == null) {
            return guidePics;
        }
        for (CommentWithShowPicItem item : items) {
            GuidePicInfo pic = new GuidePicInfo();
            pic.imgUrl = item.imageUri != null ? item.imageUri.toString() : "";
            pic.summary = "";
            guidePics.add(pic);
        }
        return guidePics;
    }

    /**
     * Public entry point for opening the composer; the login check runs first in
     * aroundShowCommentSoftInput.
     */
    @CheckLogin(desc = "SkuCommentWithShowInputView.showCommentSoftInput")
    public void showCommentSoftInput() {
        JoinPoint makeJP = Factory.makeJP(showCommentSoftInputPoint, this, this);
        aroundShowCommentSoftInput(this, makeJP, AspectJCheckIsLogin.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    /**
     * Reads the CheckLogin annotation by reflection from the join point; if the user is logged out
     * and the annotation requires login, it starts the login flow. The real body runs only when
     * already logged in, and any reflection or body failure is logged and swallowed, so the call
     * always returns null.
     */
    private static final Object aroundShowCommentSoftInput(SkuCommentWithShowInputView skuCommentWithShowInputView, JoinPoint joinPoint, AspectJCheckIsLogin aspect, ProceedingJoinPoint proceedingJoinPoint) {
        boolean isLogin = VisitorUtils.isLogin();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
        try {
            MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
            Class declaringType = methodSignature.getDeclaringType();
            Method method = methodSignature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + method);
            CheckLogin checkLogin = method.getAnnotation(CheckLogin.class);
            if (checkLogin != null) {
                Log.i("AspectJCheckIsLogin", "className:" + (declaringType != null ? declaringType.getName() : "") + ",CheckLogin(" + checkLogin.desc() + ", " + checkLogin.needToLogin() + ") ");
                if (!isLogin && checkLogin.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isLogin) {
            try {
                doShowCommentSoftInput(skuCommentWithShowInputView, proceedingJoinPoint);
                return null;
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");
        return null;
    }

    /**
     * Forgets the current request, fallback request and drafts, empties both picture lists, and
     * hides the view point and in-feed blocks; visibility of the input container and panel is left
     * to resetPanel and resetInput.
     */
    private void resetState() {
        commentGroup = null;
        tempCommentGroup = null;
        comment = null;
        replyComment = null;
        if (commentShowAdapter != null) {
            clearAdapter();
        }
        clearViewPointData();
        hideInFeedUi();
    }

    /**
     * Empties the adapter and the shared ImageEditManager together, keeping the two lists aligned,
     * then hides the strip.
     */
    private void clearAdapter() {
        RecyclerViewAdapterBase adapter = commentShowAdapter;
        if (adapter != null) {
            adapter.clear();
            ImageEditManager.getInstance().reset();
            updateCommentPicVisibility();
        }
    }

    private void hideInFeedUi() {
        if (inFeedLayout != null) {
            inFeedLayout.setVisibility(View.GONE);
        }
    }

    private void clearViewPointData() {
        if(commentGroup != null&&commentGroup.viewpoint!= null){
            commentGroup.viewpoint = null;
        }
        if (viewPointLayout != null) {
            viewPointLayout.setVisibility(GONE);
        }
    }

    /**
     * Called after a publish to drop the sent draft from both the request and the fallback
     * request: text and pictures in comment mode, reply text otherwise. It needs commentGroup, so
     * it must run before finishAndReset clears it.
     */
    private void clearPendingContent() {
        if (commentGroup != null) {
            if (isCommentMode()) {
                commentGroup.quotedComment = null;
                commentGroup.images = new ArrayList<>();
                if (tempCommentGroup != null) {
                    tempCommentGroup.quotedComment = null;
                    tempCommentGroup.images = new ArrayList<>();
                }
            } else {
                commentGroup.quotedReply = null;
                if (tempCommentGroup != null) {
                    tempCommentGroup.quotedReply = null;
                }
            }
        }
    }

    /**
     * Body of clickPub once logged in: after the privacy and login checks it submits only when the
     * box has text, otherwise it shows a toast asking for text.
     */
    private static final void doClickPub(SkuCommentWithShowInputView skuCommentWithShowInputView, JoinPoint joinPoint) {
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return;
        }

        if(!LoginChecker.check()) {
            return;
        }
        if (skuCommentWithShowInputView.hasText()) {
            skuCommentWithShowInputView.submitComment();
        } else {
            ToastUtils.show("请输入文字");
        }
    }

    /**
     * Same guard as aroundShowCommentSoftInput: logged-out users needing login are sent to log in,
     * and doClickPub runs only when already logged in.
     */
    private static final Object aroundClickPub(SkuCommentWithShowInputView skuCommentWithShowInputView, JoinPoint joinPoint, AspectJCheckIsLogin aspect, ProceedingJoinPoint proceedingJoinPoint) {
        boolean isLogin = VisitorUtils.isLogin();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
        try {
            MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
            Class declaringType = methodSignature.getDeclaringType();
            Method method = methodSignature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + method);
            CheckLogin checkLogin = method.getAnnotation(CheckLogin.class);
            if (checkLogin != null) {
                Log.i("AspectJCheckIsLogin", "className:" + (declaringType != null ? declaringType.getName() : "") + ",CheckLogin(" + checkLogin.desc() + ", " + checkLogin.needToLogin() + ") ");
                if (!isLogin && checkLogin.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isLogin) {
            try {
                doClickPub(skuCommentWithShowInputView, proceedingJoinPoint);
                return null;
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");
        return null;
    }

    private void onPublishClick(View view) {
        clickPub();
    }

    /**
     * While the emoji panel is up the icons revert to emoji; otherwise the box takes focus.
     * Returning true consumes the touch.
     */
    private boolean onEditTouch(View view, MotionEvent motionEvent) {
        if (isEmojiPanelShown()) {
            bottomEmojiBtn.setImageResource(R.drawable.icon_emoji);
            bottomEmojiBtnTemp.setImageResource(R.drawable.icon_emoji);
        } else {
            bottomInputText.requestFocus();
        }
        return true;
    }

    /**
     * The keyboard's send action publishes directly, without the login wrapper used by the publish
     * button; true marks it handled, and other actions return false for default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (this.hasText()) {
                submitComment();
            } else {
                ToastUtils.show("请输入文字");
            }
            return true;
        }
        return false;
    }

    private void onCommentShowClick(View view) {
        if (inputListener != null) {
            inputListener.onShowClick();
        }
    }

    private void onAtClick(View view) {
        if (inputListener != null) {
            inputListener.onAtRequested(true);
        }
    }

    /**
     * Tapping outside dismisses everything: mask down, collapsed menu back in single-entry mode,
     * then state, panel and input reset.
     */
    private void onMaskClick(View view) {
        hideMask();
        if (singleEntryMode) {
            setSingleEntryMenuVisible(true);
        }
        finishAndReset();
    }

    /**
     * Flips the toggle and persists it right away under the per-user key captured by
     * refreshInFeedUi.
     */
    private void onInFeedClick(String KEY_SKU_COMMENT_IN_FEED_LABEL, View view) {
        isChecked = !isChecked;
        inFeedBtn.setSelected(isChecked);
        LocalDataPrvdr.set(KEY_SKU_COMMENT_IN_FEED_LABEL, isChecked);
    }

    /**
     * Loads a request's saved pictures into the strip and registers each with ImageEditManager. It
     * returns early when the strip already holds pictures, so saved ones never overwrite a newer
     * selection or get registered twice; a failure on one URI is logged and the rest still load.
     */
    private void restoreCommentPics(SkuCommentDataManager.CommentRequest commentGroup) {
        if (commentGroup == null || commentGroup.images == null) {
            return;
        }
        if (getCommentPicUriList().size() > 0) {
            return;
        }
        setCommentPics(commentGroup.images);
        for (Uri uri : commentGroup.images) {
            try {
                ImageEditManager.getInstance().addUri(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onPicItemClick(CommentWithShowPicItem item, int position) {
        if (inputListener != null) {
            ((FragmentActivity) this.getContext()).getWindow()
                    .setDimAmount(0f);
            KeyboardUtils2.hideKeyboard(bottomInputContainer);
            inputListener.onPicClick(item, position, getCommentPicUriList());
        }
    }

    /**
     * Fills the request and publishes it. With no request set it asks the listener; if that yields
     * null, the attempt ends through finishUpload. Any exception, including a missing listener,
     * also ends in finishUpload, so isSending never stays stuck.
     */
    private void submitComment() {
        try {
            if (isSending) {
                return;
            }
            isSending = true;
            if (commentGroup == null) {
                commentGroup = inputListener.getCommentGroup();
            }

            if (commentGroup != null) {
                commentGroup.content = getText();
                if (isCommentPicEnabled()) {
                    // Pictures are taken from the adapter, not from ImageEditManager.
                    commentGroup.images = getCommentPicUriList();
                }
                commentGroup.syncFlag = isChecked;
                sendComment(commentGroup);
            } else {
                finishUpload();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finishUpload();
        }
    }

    /**
     * Rejects a request without a sku before any network work, then publishes through a data
     * manager whose callbacks close the upload. Pending results post a TYPE_UPLOAD_COMMENT_FAKE
     * draft event and successes post TYPE_UPLOAD_COMMENT_SUC; each clears the draft and resets the
     * view.
     */
    private void sendComment(final SkuCommentDataManager.CommentRequest request) throws Exception {
        contextRef = new WeakReference<>(context);
        if (request == null || request.sku == null) {
            Log.e(logTag, "--------current currentCommentGroup should not be null!----");
            finishUpload();
            return;
        }
        SkuCommentDataManager commentDataManager = new SkuCommentDataManager(getContext(), request);
        commentDataManager.setCallback(new SkuCommentDataManager.CommentCallback() {

            @Override
            public void onReplyPending(SkuReplyComment comment) {
                finishUpload();
                try {
                    // The draft is cleared before posting, and finishAndReset comes last because
                    // it drops commentGroup, which clearPendingContent still needs.
                    clearPendingContent();
                    CommentDraft draft = new CommentDraft()
                            .setText(source)
                            .setEventType(CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_FAKE)
                            .setCallback(request)
                            .setReplyComment(comment);
                    EventBus.getDefault().post(draft);
                    request.quotedReply = null;
                    finishAndReset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReplySuccess(SkuReplyComment replyComment) {
                finishUpload();
                // A null result ends the upload but keeps the typed text and pictures, so the user
                // can retry.
                if (replyComment == null) {
                    return;
                }
                try {
                    clearPendingContent();
                    SkuCommentWithShowInputView.this.replyComment = replyComment;
                    request.quotedReply = null;
                    CommentDraft draft = new CommentDraft()
                            .setText(source)
                            .setEventType(CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_SUC)
                            .setCallback(request)
                            .setReplyComment(replyComment);
                    EventBus.getDefault().post(draft);
                    finishAndReset();
                    SkuCommentWithShowInputView.this.replyComment = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCommentSuccess(SkuComment comment) {
                finishUpload();
                if (comment == null) {
                    return;
                }
                try {
                    clearPendingContent();
                    SkuCommentWithShowInputView.this.comment = comment;
                    request.quotedComment = null;
                    CommentDraft draft = new CommentDraft()
                            .setText(source)
                            .setEventType(CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_SUC)
                            .setCallback(request)
                            .setComment(comment);
                    EventBus.getDefault().post(draft);
                    finishAndReset();
                    SkuCommentWithShowInputView.this.comment = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCommentPending(SkuComment comment) {
                finishUpload();
                try {
                    clearPendingContent();
                    CommentDraft draft = new CommentDraft()
                            .setText(source)
                            .setEventType(CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_FAKE)
                            .setCallback(request)
                            .setComment(comment);
                    EventBus.getDefault().post(draft);
                    request.quotedComment = null;
                    finishAndReset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPublishStart() {
                // The upload indicator event is posted only when pictures are enabled; its hide
                // counterpart comes from finishUpload.
                if (isCommentPicEnabled()) {
                    EventBus.getDefault().post(new CommentShowEvent(true, source));
                }
            }

            @Override
            public void onError() {
                finishUpload();
            }
        });
        commentDataManager.pubComment();
    }

    /**
     * Trimmed, so leading and trailing spaces and line breaks never reach the request or the
     * drafts.
     */
    public String getText() {
        return bottomInputText.getText().toString().trim();
    }

    /**
     * Builds a new list of the adapter's image URIs in display order; empty when the adapter is
     * missing.
     */
    private List<Uri> getCommentPicUriList() {
        List<Uri> list = new ArrayList<>();
        if (commentShowAdapter != null) {
            List<CommentWithShowPicItem> items = commentShowAdapter.getItems();
            for (CommentWithShowPicItem item : items) {
                list.add(item.imageUri);
            }
        }
        return list;
    }

    /**
     * Returns the adapter's own item list, or a new empty list when there is no adapter.
     */
    private List<CommentWithShowPicItem> getCommentPicList() {
        List<CommentWithShowPicItem> list = new ArrayList<>();
        if (commentShowAdapter != null) {
            list = commentShowAdapter.getItems();
        }
        return list;
    }

    public void setInputHint(String hint) {
        this.inputHint = hint;
        if (bottomInputText != null) {
            bottomInputText.setHint(hint);
        }
    }

    public PanelView getPanView() {
        return panelLayout;
    }

    /**
     * 外面只是设置状态，最终的打开交给内部
     */
    public void setRequest(SkuCommentDataManager.CommentRequest group) {
        this.commentGroup = group;
        if (isCommentMode() && isCommentPicEnabled()) {
            if (group.images != null && !group.images.isEmpty()) {
                restoreCommentPics(group);
            } else {
                if (commentShowAdapter != null) {
                    clearAdapter();
                }
                updateCommentPicVisibility();
            }
        }
        updateBottomMenuState();
        if (isCommentMode()) {
            this.comment = commentGroup.quotedComment;
            if (comment != null) {
                setText(comment.content);
            }
        } else if (isReplyMode()) {
            this.replyComment = commentGroup.quotedReply;
            if (replyComment != null) {
                setText(replyComment.content);
            }
        }
    }

    /**
     * The three checks below require the input container to be visible; they differ only in the
     * panel state each expects.
     */
    public boolean isInputContainerShown() {
        return bottomInputContainer.getVisibility() == VISIBLE;
    }

    /**
     * INVISIBLE means the panel is hidden but keeps its height, as setPanelHeight arranges while
     * keepPanHeight is set.
     */
    public boolean isPanelHidden() {
        return bottomInputContainer.getVisibility() == VISIBLE
                && panelLayout.getVisibility() == INVISIBLE;
    }

    public boolean isPanelGone() {
        return bottomInputContainer.getVisibility() == VISIBLE
                && panelLayout.getVisibility() == GONE;
    }

    /**
     * resetInput follows the new flag for container visibility and also clears the text and
     * pictures.
     */
    public void setShowBottomInputView(boolean show) {
        this.showBottomInput = show;
        resetInput();
    }

    /**
     * Applies the collapsed menu immediately when enabling, and the full menu when disabling.
     */
    public void setShowBottomSingleLineStyle(boolean singleEntryMode) {
        this.singleEntryMode = singleEntryMode;
        setSingleEntryMenuVisible(singleEntryMode);
    }

    public boolean isCommentPicEnabled() {
        return LocalDataPrvdr.getBoolean("KEY_COMMENT_CONFIG_COMMENT_WITH_SHOW", false);
    }

    /**
     * Returns true only when a new height was applied while keepPanHeight is set. Example: pHeight
     * 0, height 600, keepPanHeight true, panel GONE: the panel becomes INVISIBLE, takes 600 and
     * true is returned. With keepPanHeight false and the panel GONE, false is returned and pHeight
     * stays 0, so the same height is tried again next time.
     */
    public boolean setPanelHeight(int height) {
        if (pHeight == height) {
            return false;
        }
        if (keepPanHeight) {
            if (panelLayout.getVisibility() == GONE) {
                panelLayout.setVisibility(INVISIBLE);
            }
        }
        if (panelLayout.getVisibility() == GONE) {
            return false;
        } else {
            pHeight = height;
            LayoutParams lp = (LayoutParams) panelLayout.getLayoutParams();
            lp.height = height;
            panelLayout.setLayoutParams(lp);
            return keepPanHeight;
        }
    }

    /**
     * Opens the image picker for several images up to maxCommentShowCount, without cropping or
     * video.
     */
    public void openMediaSelect() {
        CommonMediaSelectActivity_.createIntentBuilder(getContext())
                .onlyImage(true)
                .setOnlyVideo(false)
                .needMultiSelect(true)
                .setPreCrop(false)
                .maxSelectCount(maxCommentShowCount)
                .start();
    }

    public void setNeedDefaultTypeIsComment(boolean need) {
        this.defaultTypeIsComment = need;
    }

    /**
     * Back press handling: if the panel or container is showing, the current text is saved onto
     * the request object itself as the draft, then state, panel and input are reset and true
     * reports the back press consumed. Otherwise state is still reset and false lets the caller
     * handle back.
     */
    public boolean tryHandleBack() {
        try {
            if (hasInputPanelShown()) {
                if (commentGroup != null) {
                    if (isCommentMode()) {
                        if (commentGroup.quotedComment == null) {
                            commentGroup.quotedComment = new SkuComment();
                        }
                        commentGroup.quotedComment.content = getText();
                    } else if (isReplyMode()) {
                        if (commentGroup.quotedReply == null) {
                            commentGroup.quotedReply = new SkuReplyComment();
                        }
                        commentGroup.quotedReply.content = getText();
                    }
                }
                resetState();
                resetPanel();
                resetInput();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }

        resetState();
        return false;
    }

    /**
     * Turning it off also forgets the last height, so the next setPanelHeight always applies.
     */
    public void setKeepPanelVisible(boolean keepPanHeight) {
        this.keepPanHeight = keepPanHeight;
        if (!keepPanHeight) {
            pHeight = 0;
        }
    }

    /**
     * Puts the request's saved text for its mode into the box, or clears it when none, then sets
     * the hint and shows the container; the keyboard is raised separately by showInputDelayed.
     */
    public void restoreDraft() {
        String initText = "";
        if (commentGroup != null) {
            if (isCommentMode()) {
                if (commentGroup.quotedComment != null && !TextUtils.isEmpty(commentGroup.quotedComment.content)) {
                    initText = commentGroup.quotedComment.content;
                }

            } else {
                if (commentGroup.quotedReply != null && !TextUtils.isEmpty(commentGroup.quotedReply.content)) {
                    initText = commentGroup.quotedReply.content;
                }
            }
        }
        bottomInputText.setText(initText);
        updateHint();
        setBottomInputContainerVisible(true);
    }

    /**
     * Returns the box to its empty state: container visibility follows showBottomInput, text, hint
     * and emoji icons reset, and both picture lists are cleared. The picture button is forced
     * visible only when pictures are enabled and comment is the default type.
     */
    private void resetInput() {
        setBottomInputContainerVisible(showBottomInput);
        bottomInputText.setText("");
        bottomInputText.setHint(inputHint);
        bottomEmojiBtn.setImageResource(R.drawable.icon_emoji);
        bottomEmojiBtnTemp.setImageResource(R.drawable.icon_emoji);
        if (isCommentPicEnabled() && defaultTypeIsComment) {
            setBottomCommentShowMenuVisible(true);
        }
        clearAdapter();
    }

    private void setViewPointLayoutVisible(boolean visible) {
        if (viewPointLayout == null) {
            return;
        }
        viewPointLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Null or empty text is ignored, so an empty draft never wipes what is already in the box.
     */
    public void setText(String text) {
        if (bottomInputText != null && !TextUtils.isEmpty(text)) {
            bottomInputText.setText(text);
        }
    }

    public void showMask() {
        if (bottomInputMaskView != null) {
            bottomInputMaskView.setVisibility(View.VISIBLE);
        }
    }

    public void hideMask() {
        if (bottomInputMaskView != null) {
            bottomInputMaskView.setVisibility(View.GONE);
        }
    }

    /**
     * Closes both the emoji panel and the keyboard, forgetting the last height.
     */
    public void resetPanel() {
        pHeight = 0;
        KeyboardConflictHelper.hidePanelAndKeyboard(panelLayout);
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Appends at the end rather than at the cursor and moves the cursor to the end.
     */
    public void insertText(String text) {
        bottomInputText.setText(bottomInputText.getText() + text);
        bottomInputText.setSelection(bottomInputText.getText().toString().length());
    }

    public boolean isKeepPanelVisible() {
        return keepPanHeight;
    }

    public boolean isEmojiPanelShown() {
        return panelLayout.getVisibility() == VISIBLE;
    }

    /**
     * INVISIBLE counts as shown; only GONE on both children means the composer is fully closed.
     */
    public boolean hasInputPanelShown() {
        return panelLayout.getVisibility() != GONE
                || bottomInputContainer.getVisibility() != GONE;
    }

    public void showInputDelayed(int delay) {
        // Shows the container first so the text box is visible when the helper gives it the
        // keyboard.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                setBottomInputContainerVisible(true);
                KeyboardConflictHelper.showKeyboard(panelLayout, bottomInputText);
            }
        }, delay);
    }

    /**
     * Always resets state first; returns true only if the panel or container was still showing and
     * was closed.
     */
    public boolean finishAndReset() {
        resetState();
        try {
            if (hasInputPanelShown()) {
                resetPanel();
                resetInput();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setInputListener(InputListener listener) {
        this.inputListener = listener;
    }

    /**
     * Drops the context and listener references; the text watcher and submit path read them, so no
     * input should be handled after this.
     */
    public void release() {
        context = null;
        inputListener = null;
        if (contextRef != null) {
            contextRef.clear();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the shared picture selection so another screen starts fresh; registration happens
        // only in the constructors, so once detached this view receives no more EventBus events.
        if (isCommentPicEnabled()) {
            ImageEditManager.getInstance().reset();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Subscribe
    public void onEvent(UriListHolder event) {
        if (event != null && event.uris != null && commentShowAdapter != null) {
            setCommentPics(event.uris);
            if (commentGroup != null) {
                commentGroup.images = event.uris;
            } else if (tempCommentGroup != null && showBottomInput) {
                tempCommentGroup.images = event.uris;
            }
            bottomInputText.requestFocus();
            bottomInputText.setSelection(bottomInputText.getText().toString().length());
        }
    }
}
