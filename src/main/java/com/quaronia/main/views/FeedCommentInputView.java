/*
 * A comment composer for feed items that stacks an input row above an emoji panel, both hidden
 * until showInput runs. Callers set the target CommentGroup, an optional replied-to User and an
 * optional Comment before showing it. The publish button builds one of three publishers, chosen by
 * whether the group is a live replay, a trade dynamic or a show. Its callbacks insert a local
 * comment into the group's list, later replace it with the server comment matched by unRealCid,
 * trim the group's preview list and post a CommentOperationEvent each time. Back press and
 * dismissInput hide both panels and clear the per-comment state.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.CommentGroup;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.events.CommentOperationEvent;
import com.quaronia.main.helpers.managers.BaseCommentPublisher;
import com.quaronia.main.helpers.managers.comments.CommentPublishError;
import com.quaronia.main.helpers.managers.comments.LiveReplayCommentUploader;
import com.quaronia.main.helpers.managers.comments.ShowCommentUploader;
import com.quaronia.main.helpers.managers.comments.TradeDynamicCommentDataManager;
import com.quaronia.main.helpers.utils.MainActivityLogHelper;
import com.quaronia.ui.keyboard.multiconflictview.KeyboardConflictHelper;
import com.quaronia.ui.keyboard.util.KeyboardUtils2;
import com.quaronia.ui.keyboard.widget.KPSwitchPanelFrameLayout;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.StringUtils;
import com.quaronia.utils.Worker;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FeedCommentInputView extends LinearLayout {
	private static final String TAG = "FeedCommentInputView";
	private Context context;
	/**
	 * When true, updatePanelHeight makes a GONE emoji panel INVISIBLE so it keeps its space under
	 * the input row.
	 */
	private boolean keepPanelOpen;
	/**
	 * Last keyboard height applied to the panel. Zeroing it makes the next updatePanelHeight call
	 * resize even when the height matches the old one.
	 */
	private int panelHeight;
	/**
	 * Format string from R.string.reply_comment, filled with the replied-to user's name in
	 * updateHint.
	 */
	private String replyHint = "";

	private LinearLayout inputContainer;
	private KPSwitchPanelFrameLayout emojiPanel;
	private ImageButton emojiButton;
	private ImageButton atButton;
	private Button publishButton;
	private NiceEmojiEditText commentInput;
	private TextView countView;

	/**
	 * Either a comment set by the caller, whose content pre-fills the input in updateHint, or the
	 * server comment received in onCommentAdded. The update methods and clearState null it.
	 */
	private Comment realComment;
	/**
	 * Target of sendComment; sendComment does nothing while this is null.
	 */
	private CommentGroup commentGroup;
	/**
	 * User being replied to; passed to every publisher and used for the hint.
	 */
	private User user;

	private FeedInputListener feedInputListener;

	/**
	 * Hides and empties only the input row and restores the emoji icon; the emoji panel is closed
	 * separately by hideEmojiPanel.
	 */
	private void resetInput() {
		inputContainer.setVisibility(GONE);
		commentInput.setText("");
		emojiButton.setImageResource(R.drawable.icon_emoji);
	}

	/**
	 * Every constructor calls this. The null checks stop a second call from adding the two child
	 * views twice.
	 */
	private void init(Context context) {
		this.context = context;
		this.replyHint = context.getString(R.string.reply_comment);
		this.setOrientation(VERTICAL);
		if (inputContainer == null) {
			inputContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_main_input_container, this, false);
			// The row gets a fixed pixel width equal to the screen width, not the parent's width.
			inputContainer.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidthPx(), LinearLayout.LayoutParams.WRAP_CONTENT));
			inputContainer.setVisibility(GONE);
			addView(inputContainer);
		}

		if (emojiPanel == null) {
			emojiPanel = (KPSwitchPanelFrameLayout) LayoutInflater.from(context).inflate(R.layout.view_main_emoji_panel, this, false);
			// The 200dp height is only a starting value; the switch callback and updatePanelHeight
			// replace it with the keyboard height.
			emojiPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(200)));
			emojiPanel.setId(R.id.panel_root);
			addView(emojiPanel);
		}

		emojiButton = (ImageButton) inputContainer.findViewById(R.id.btnEmoji);
		atButton = (ImageButton) inputContainer.findViewById(R.id.btnAt);
		publishButton = (Button) inputContainer.findViewById(R.id.btnPublishComment);
		commentInput = (NiceEmojiEditText) inputContainer.findViewById(R.id.commentInput);
		countView = (TextView) inputContainer.findViewById(R.id.tv_count);
		inputContainer.setVisibility(View.GONE);
		emojiPanel.setVisibility(View.GONE);
		emojiPanel.setIgnoreRecommendHeight(true);
		
		// Must run after the lookups above, because every listener uses those child views.
		setupListeners();
	}

	private void setupListeners() {

		emojiPanel.findViewById(R.id.emojis_backspace).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NiceEmojiconsFragment.backspace(commentInput);
			}
		});

		// Returning true consumes every touch, so the EditText's own touch handling never runs.
		// With the panel open only the icon resets; otherwise the field just takes focus.
		commentInput.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (isEmojiPanelVisible()) {
					emojiButton.setImageResource(R.drawable.icon_emoji);
				} else {
					commentInput.requestFocus();
				}
				return true;

			}
		});

		// Exceptions thrown while building or starting a publisher are printed and never reach the
		// click dispatcher.
		publishButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					sendComment(getText());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
		atButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (feedInputListener != null) {
					// Always passes true; this view never reports false.
					feedInputListener.onAtClicked(true);
				}
			}

		});
		// The callback receives true when the emoji panel opens. The panel is then resized to the
		// measured keyboard height and focus leaves the field. On false the field takes focus back
		// and the emoji icon returns.
		KeyboardConflictHelper.attach(emojiPanel, emojiButton, commentInput, false, true, false, new KeyboardConflictHelper.OnSwitchClickListener() {
			@Override
			public void onClickSwitch(boolean onOff) {
				Log.i(TAG, String.format("SwitchConflictUtil  onClickSwitch > %s", onOff));

				if (onOff) {
					commentInput.clearFocus();
					emojiButton.setImageResource(R.drawable.icon_keyboard);
					emojiPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, KeyboardUtils2.getKeyboardHeight(context)));
				} else {
					commentInput.requestFocus();
					emojiButton.setImageResource(R.drawable.icon_emoji);
				}
			}
		});			

		commentInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Uses the untrimmed length, so whitespace-only text enables the button even
				// though getText trims it before sending.
				publishButton.setEnabled(s.length() > 0);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Shows nothing below 190, measured by StringUtils.getDoubleByteLength. From 190 it
			// shows "N/200", with N in one colour below 200 and another from 200. For example, 195
			// gives "195/200" and 205 gives "205/200". Input is never cut off here.
			private void updateCountView() {
				int length = StringUtils.getDoubleByteLength(commentInput.getText().toString());
				if (length < 190) {
					countView.setVisibility(View.GONE);
				} else {
					StringBuilder sb = new StringBuilder();

					sb.append(String.format("<font color=%s>", length < 200 ? "#d6d6d6" : "#e66b20"))
							.append(length).append("</font>")
							.append("/200");

					countView.setText(Html.fromHtml(sb.toString()));
					countView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 字数达到190时开始显示字数统计
				updateCountView();
			}
		});
	}

	/**
	 * Refreshed on each send and cleared by release.
	 */
	private WeakReference<Context> contextRef;

	/**
	 * Returns without feedback when the group is missing or lacks the object its type needs. Live
	 * replay is checked before trade dynamic, and show is the fallback; the publisher and the
	 * callbacks follow the same order.
	 */
	private void sendComment(final String content) throws Exception {
		contextRef = new WeakReference<Context>(this.context);
		if (commentGroup == null) {
			return;
		}
		final boolean isLiveReplay = CommentGroup.isLiveReplay(commentGroup);
		final boolean isTradeDynamic = commentGroup.isTradeDynamic();
		if (isLiveReplay && commentGroup.liveReplay == null) {
			return;
		}
		if (isTradeDynamic && commentGroup.tradeDynamic == null) {
			return;
		}
		if (!isLiveReplay && !isTradeDynamic && commentGroup.show == null) {
			return;
		}
		BaseCommentPublisher publisher;
		if (isLiveReplay) {
			publisher = new LiveReplayCommentUploader(contextRef.get(), commentGroup.liveReplay, content, user);
		} else if (isTradeDynamic) {
			publisher = new TradeDynamicCommentDataManager(contextRef.get(), commentGroup.tradeDynamic, content, user, commentGroup.mainComment, null, null);
		} else {
			publisher = new ShowCommentUploader(contextRef.get(), commentGroup.show, content, user, commentGroup.mainComment, null);
		}

		// The callbacks use this local copy because dismissInput, reached from the append methods,
		// nulls the field through clearState. clearState also nulls mainComment on this same
		// object, so show callbacks that run afterwards see no main comment.
		final CommentGroup commentGroup = this.commentGroup;
		publisher.setCallback(new BaseCommentPublisher.CommentPublishCallback() {
			@Override
			public void onReplySent(Comment comment, ReplyComment replyComment, ReplyComment realReply) {
				updateShowReply(realReply);
				if (commentGroup.show != null) {
					// 广告点击率-评论
					AdLogAgent.getInstance().click(commentGroup.show, AdLogAgent.ClickType.COMMENT);
				}
			}

			@Override
			public void onCommentSent(Comment fakeComment) {
				try {
					if (isLiveReplay) {
						appendLiveReplayComment(fakeComment);
					} else if (isTradeDynamic) {
						appendTradeDynamicComment(fakeComment);
					} else {
						appendShowComment(fakeComment);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onPublishError(CommentPublishError error) {

			}

			@Override
			public void onPublishEnd() {
				// This callback posts TYPE_UPLOAD_COMMENT_FAILED each time it runs.
				EventBus.getDefault().post(new CommentOperationEvent(commentGroup, CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_FAILED));
			}

			@Override
			public void onCommentAdded(Comment realComment) {
				try {
					FeedCommentInputView.this.realComment = realComment;
					if (isLiveReplay) {
						MainActivityLogHelper.logLiveReplayCardTapped(contextRef.get(), "live_comment", commentGroup);
						if (realComment != null) {
							updateLiveReplayComment(FeedCommentInputView.this.realComment);
							if (commentGroup.liveReplay != null && commentGroup.liveReplay.live != null) {
								// 广告点击率-直播回放评论
								AdLogAgent.getInstance().click(commentGroup.liveReplay.live, AdLogAgent.ClickType.COMMENT);
							}
						}
					} else if (isTradeDynamic) {
						if (realComment != null) {
							updateTradeDynamicComment(FeedCommentInputView.this.realComment);
						}
					} else {
						if (realComment != null) {
							updateShowComment(realComment);
							if (commentGroup.show != null) {
								// 广告点击率-评论
								AdLogAgent.getInstance().click(commentGroup.show, AdLogAgent.ClickType.COMMENT);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Looks for the local copy by unRealCid. On a match it is replaced in place, and the
			// method returns with no counter change or event. With no match the comment is
			// appended, and the preview becomes the last three entries; a list of 5 gives
			// subList(2, 5). The preview is a view backed by the same list.
			private void updateTradeDynamicComment(Comment realComment) {
				if (commentGroup.tradeDynamic.commentList == null) {
					commentGroup.tradeDynamic.commentList = new ArrayList<Comment>();
				}
				int size = commentGroup.tradeDynamic.commentList.size();
				for (int i = 0; i < size; i++) {
					if (commentGroup.tradeDynamic.commentList.get(i).unRealCid == realComment.unRealCid) {
						commentGroup.tradeDynamic.commentList.set(i, realComment);
						return;
					}
				}
				commentGroup.tradeDynamic.commentList.add(realComment);
				commentGroup.comments = null;
				List<Comment> comments = commentGroup.tradeDynamic.commentList.subList(Math.max(0, commentGroup.tradeDynamic.commentList.size() - 3), commentGroup.tradeDynamic.commentList.size());
				commentGroup.comments = comments;
				commentGroup.draftComment = null;
				commentGroup.total += 1;
				commentGroup.userReply = null;
				EventBus.getDefault().post(new CommentOperationEvent(commentGroup, CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_SUC));

				FeedCommentInputView.this.realComment = null;
			}

			// Same rules as the trade dynamic version, applied to the live replay's comments list.
			private void updateLiveReplayComment(Comment comment) {
				if (commentGroup.liveReplay.comments == null) {
					commentGroup.liveReplay.comments = new ArrayList<Comment>();
				}
				int size = commentGroup.liveReplay.comments.size();
				for (int i = 0; i < size; i++) {
					if (commentGroup.liveReplay.comments.get(i).unRealCid == comment.unRealCid) {
						commentGroup.liveReplay.comments.set(i, comment);
						return;
					}
				}
				commentGroup.liveReplay.comments.add(comment);
				commentGroup.comments = null;
				List<Comment> comments = commentGroup.liveReplay.comments.subList(Math.max(0, commentGroup.liveReplay.comments.size() - 3), commentGroup.liveReplay.comments.size());
				commentGroup.comments = comments;
				commentGroup.draftComment = null;
				commentGroup.total += 1;
				commentGroup.userReply = null;
				EventBus.getDefault().post(new CommentOperationEvent(commentGroup, CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_SUC));

				FeedCommentInputView.this.realComment = null;
			}

			// Tags the comment with the replay's lid, appends it at the end and previews the last
			// three before closing the input.
			private void appendLiveReplayComment(Comment fakeComment) {
				fakeComment.sid = commentGroup.liveReplay.lid;
				if (commentGroup.liveReplay.comments == null) {
					commentGroup.liveReplay.comments = new ArrayList<Comment>();
				}
				commentGroup.liveReplay.comments.add(fakeComment);
				commentGroup.comments = null;
				List<Comment> comments = commentGroup.liveReplay.comments.subList(Math.max(0, commentGroup.liveReplay.comments.size() - 3), commentGroup.liveReplay.comments.size());
				commentGroup.comments = comments;
				commentGroup.draftComment = null;
				commentGroup.total += 1;
				commentGroup.userReply = null;
				EventBus.getDefault().post(new CommentOperationEvent(commentGroup, CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_SUC));
				
				dismissInput();
			}

			private void appendTradeDynamicComment(Comment fakeComment) {
				// Same steps as the live replay append, tagged with the trade dynamic's id.
				fakeComment.sid = commentGroup.tradeDynamic.id;
				if (commentGroup.tradeDynamic.commentList == null) {
					commentGroup.tradeDynamic.commentList = new ArrayList<Comment>();
				}
				commentGroup.tradeDynamic.commentList.add(fakeComment);
				commentGroup.comments = null;
				List<Comment> comments = commentGroup.tradeDynamic.commentList.subList(Math.max(0, commentGroup.tradeDynamic.commentList.size() - 3), commentGroup.tradeDynamic.commentList.size());
				commentGroup.comments = comments;
				commentGroup.draftComment = null;
				commentGroup.total += 1;
				commentGroup.userReply = null;
				EventBus.getDefault().post(new CommentOperationEvent(commentGroup, CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_SUC));

				dismissInput();
			}

			@Override
			public void onCommentUpdated(Comment mainComment, ReplyComment fakeReplyComment, ReplyComment originComment) {
				// Only originComment is used; the main comment and the local reply are ignored.
				appendShowReply(originComment);
			}

			@Override
			public void onPublishStart() {

			}

			// Only SKU shows turn the reply into a list entry. Otherwise null is passed, so
			// updateShowComment just bumps the counters when a main comment is set.
			private void updateShowReply(ReplyComment realReply) {
				boolean isSkuComment = commentGroup.show != null && commentGroup.show.isSkuComment();
				if (isSkuComment && realReply != null) {
					updateShowComment(realReply.parseToComment());
				} else {
					updateShowComment(null);
				}
			}

			// The list changes only for top-level comments (no mainComment) or for SKU shows with
			// a comment. A unRealCid match is replaced, and the method returns before the
			// counters. New entries go to the front, and the preview is the first three; a list of
			// 5 gives subList(0, 3).
			private void updateShowComment(Comment comment) {
				boolean isSkuComment = commentGroup.show != null && commentGroup.show.isSkuComment();
				if (commentGroup.mainComment == null || (isSkuComment && comment != null)) {
					if (commentGroup.show == null) {
						return;
					}
					if (commentGroup.show.comments == null) {
						commentGroup.show.comments = new ArrayList<Comment>();
					}
					for (int i = 0; i < commentGroup.show.comments.size(); i++) {
						if (commentGroup.show.comments.get(i).unRealCid == comment.unRealCid) {
							commentGroup.show.comments.set(i, comment);
							EventBus.getDefault().post(new CommentOperationEvent(commentGroup, CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_SUC));
							return;
						}
					}
					commentGroup.show.comments.add(0, comment);
					commentGroup.comments = null;
					List<Comment> comments = commentGroup.show.comments.subList(0, Math.min(3, commentGroup.show.comments.size()));
					commentGroup.comments = comments;
				}
				commentGroup.draftComment = null;
				commentGroup.total += 1;
				commentGroup.userReply = null;
				EventBus.getDefault().post(new CommentOperationEvent(commentGroup, CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_SUC));

				FeedCommentInputView.this.realComment = null;
			}

			// Same SKU rule as updateShowReply, for the local reply.
			private void appendShowReply(ReplyComment replyComment) {
				boolean isSkuComment = commentGroup.show != null && commentGroup.show.isSkuComment();
				if (isSkuComment && replyComment != null) {
					appendShowComment(replyComment.parseToComment());
				} else {
					appendShowComment(null);
				}
			}

			// New entries go right after the comment whose id equals mainCommentId, or at the
			// front if none matches. If the main comment sits at index 2, the reply goes to index
			// 3. Posts TYPE_UPLOAD_COMMENT_FAKE instead of the success type.
			private void appendShowComment(Comment fakeComment) {
				boolean isSkuComment = commentGroup.show != null && commentGroup.show.isSkuComment();
				if (commentGroup.mainComment == null || (isSkuComment && fakeComment != null)) {
					if (commentGroup.show != null) {
						fakeComment.sid = commentGroup.show.id;
						if (commentGroup.show.comments == null) {
							commentGroup.show.comments = new ArrayList<Comment>();
						}
						int insertPosition = 0;
						for (int i = 0; i < commentGroup.show.comments.size(); i++) {
							Comment tempMain = commentGroup.show.comments.get(i);
							if (tempMain == null || tempMain.id != fakeComment.mainCommentId) {
								continue;
							}
							insertPosition = i + 1;
							break;
						}
						commentGroup.show.comments.add(insertPosition, fakeComment);
						commentGroup.comments = null;
						List<Comment> comments = commentGroup.show.comments.subList(0, Math.min(3, commentGroup.show.comments.size()));
						commentGroup.comments = comments;
					}
				}
				commentGroup.draftComment = null;
				commentGroup.total += 1;
				commentGroup.userReply = null;
				EventBus.getDefault().post(new CommentOperationEvent(commentGroup, CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_FAKE));

				dismissInput();
			}
		});
		// Runs only after the callback is set, so no publisher event can arrive without a
		// listener.
		publisher.publish();
	}

	/**
	 * A preset comment's content wins and fills the field with the cursor at the end. Otherwise
	 * the hint names the user, using the original author name when it is non-empty and else the
	 * plain name. With no user it falls back to the generic hint.
	 */
	private void updateHint() {
		if (this.realComment != null && !TextUtils.isEmpty(this.realComment.content)) {
			commentInput.setText(this.realComment.content);
			commentInput.setSelection(commentInput.getText().toString().length());
		} else if (this.user != null) {
			commentInput.setHint(String.format(this.replyHint,
					(!TextUtils.isEmpty(this.user.getOriginalAuthorName())
							? this.user.getOriginalAuthorName() : this.user.getName())));
		} else {
			commentInput.setHint(R.string.add_comment);
		}
	}

	/**
	 * Also nulls mainComment on the group object itself, which any other holder of that group will
	 * see.
	 */
	private void clearState() {
		user = null;
		realComment = null;
		if (commentGroup != null) {
			commentGroup.mainComment = null;
			commentGroup = null;
		}
	}

	/**
	 * Turning the option off also zeroes the stored height so the next resize is not skipped.
	 */
	public void setKeepPanelOpen(boolean keepPanelOpen) {
		this.keepPanelOpen = keepPanelOpen;
		if (!this.keepPanelOpen) {
			this.panelHeight = 0;
		}
	}

	/**
	 * When the input is showing, the trimmed text is saved as the group's draft and
	 * TYPE_HIDE_SOFT_INPUT is posted. This has to happen before clearState, which nulls the group.
	 * Returns true only when it consumed the back press.
	 */
	public boolean handleBackPressed() {
		try {
			if (isInputVisible()) {
				if (commentGroup != null) {
					if (commentGroup.draftComment == null) {
						commentGroup.draftComment = new Comment();
					}
					commentGroup.draftComment.content = this.getText();
					EventBus.getDefault().post(new CommentOperationEvent(commentGroup, CommentOperationEvent.CommentEventType.TYPE_HIDE_SOFT_INPUT));
				}
				clearState();
				this.hideEmojiPanel();
				resetInput();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			DebugUtils.log(e);
		}
		clearState();
		return false;
	}

	public void showInput() {
		// The field is emptied first so updateHint can refill it from a preset comment.
		commentInput.setText("");
		updateHint();
		inputContainer.setVisibility(View.VISIBLE);
		showKeyboardDelayed(0);
	}

	public void showKeyboardDelayed(int millis) {
		// Runs on the main thread after the given delay; 0 still defers it to a later message.
		Worker.postMain(new Runnable() {
			@Override
			public void run() {
				KeyboardConflictHelper.showKeyboard(emojiPanel, commentInput);
			}
		}, millis);
	}

	public void appendText(String str) {
		commentInput.setText(commentInput.getText() + str);
		// Puts the cursor after the appended text.
		commentInput.setSelection(commentInput.getText().toString().length());
	}

	/** 获取编辑框内容 */
	public String getText() {
		return commentInput.getText().toString().trim();
	}

	public void release() {
		context = null;
		feedInputListener = null;

		if (contextRef != null) {
			contextRef.clear();
		}
	}

	/**
	 * Clears the per-comment state even when nothing is shown, and returns true only if it hid
	 * something.
	 */
	public boolean dismissInput() {
		clearState();
		try {
			if (isInputVisible()) {
				hideEmojiPanel();
				resetInput();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/** 隐藏EmojiPanel */
	public void hideEmojiPanel() {
		this.panelHeight = 0;
		KeyboardConflictHelper.hidePanelAndKeyboard(emojiPanel);
	}

	/** 是否显示 */
	public boolean isInputVisible() {
		if (emojiPanel == null || emojiPanel.getVisibility() == View.GONE) {
			if (inputContainer == null || inputContainer.getVisibility() == View.GONE) {
				return false;
			}
		}
		return true;
	}

	/** 是否显示 */
	public boolean isCommentBoxVisible() {
		return inputContainer.getVisibility() == View.VISIBLE;
	}

	/** 是否显示 */
	public boolean isEmojiPanelVisible() {
		return emojiPanel.getVisibility() == View.VISIBLE;
	}

	/**
	 * Returns false when the height has not changed or the panel is GONE. With keepPanelOpen, a
	 * GONE panel first becomes INVISIBLE so it can take the keyboard's place. For example, with a
	 * stored 0, a keyboard of 800 and keepPanelOpen set, the panel becomes INVISIBLE at 800 and
	 * true is returned; a repeat call with 800 returns false.
	 */
	public boolean updatePanelHeight(int keyboardHeight) {
		if (this.panelHeight == keyboardHeight) {
			return false;
		}

		if (this.keepPanelOpen && emojiPanel.getVisibility() == View.GONE) {
			emojiPanel.setVisibility(View.INVISIBLE);
		}

		if (emojiPanel.getVisibility() == View.GONE) {
			return false;
		}

		this.panelHeight = keyboardHeight;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emojiPanel.getLayoutParams();
		params.height = keyboardHeight;
		emojiPanel.setLayoutParams(params);
		return this.keepPanelOpen;
	}

	public void setCommentGroup(CommentGroup group) {
		this.commentGroup = group;
	}

	public void setFeedInputListener(FeedInputListener listener) {
		this.feedInputListener = listener;
	}

	public void setRealComment(Comment comment) {
		this.realComment = comment;
	}

	public void setUserReply(User user) {
		this.user = user;
	}

	public void onBackspace(View v) {
		NiceEmojiconsFragment.backspace(commentInput);
	}

	public void insertEmoji(Emojicon emojicon) {
		NiceEmojiconsFragment.input(commentInput, emojicon);
	}

	/**
	 * True in the state that updatePanelHeight sets up: the row is visible and the panel is only
	 * reserving space.
	 */
	public boolean isPanelHalfShown() {
		return inputContainer.getVisibility() == View.VISIBLE && emojiPanel.getVisibility() == View.INVISIBLE;
	}

	public FeedCommentInputView(Context context) {
		super(context);
		init(context);
	}

	public FeedCommentInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FeedCommentInputView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@RequiresApi(android.os.Build.VERSION_CODES.LOLLIPOP)
	public FeedCommentInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	/**
	 * Notified when the at button is tapped.
	 */
	public interface FeedInputListener {
		void onAtClicked(boolean isProductDetail);
	}
}
