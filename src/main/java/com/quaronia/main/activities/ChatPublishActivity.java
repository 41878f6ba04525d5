/*
 * Lets the user start a chat about a feed item by placing a text bubble on its photo. After the
 * views are bound, loadChatData parses showJson into a Show, builds a ChatThread between the
 * current user and the item's author, and loads the current user's avatar. showTagBubble inflates
 * the bubble once at touchPoint, and layoutTagBubble later resizes it to fit the typed text and
 * realigns it with the avatar. onActionButtonClick validates the text, fills a ChatMessage with
 * the avatar position scaled to a 300-unit width, and runs PublishMessageTask. PublishReceiver
 * then handles the resulting broadcasts: it either opens the chat or restores the post button and
 * shows an error toast.
 */
package com.quaronia.main.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import androidx.collection.ArrayMap;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.makeramen.RoundedImageView;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatMessage;
import com.quaronia.main.chat.data.ChatThread;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.SquareImageView;
import com.quaronia.main.views.TouchMultipleView;
import com.rockerhieu.emojicon.EmojiconEditText;

import java.util.Map;

import org.json.JSONObject;

import com.quaronia.main.data.enumerable.Show;
import unnamed.WebpUtils;
import unnamed.Analytics;
import unnamed.DisplayUtils;
import unnamed.KeyboardUtils;
import unnamed.HandlerUtils;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
import unnamed.SnackbarUtils;
import unnamed.ToastType;
import unnamed.CrashReporter;
import unnamed.TouchViewLayoutListener;
import unnamed.ChatContentWatcher;
import unnamed.ChatEditorActionListener;
import unnamed.TagTouchListener;
import unnamed.PublishMessageTask;
import unnamed.AvatarLoadListener;

/**
 * 聊天界面
 */
public class ChatPublishActivity extends TitledActivity {

    protected SquareImageView photoView;
    protected String showJson;
    public TouchMultipleView touchView;
    public RoundedImageView avatarView;
    public RelativeLayout container;

    private View bubbleView;
    private RelativeLayout tagLayout;
    private RoundedImageView avatarImage;
    private EmojiconEditText contentInput;
    private float touchX, touchY;
    /**
     * Stays at -1 until setTagIndex assigns it.
     */
    private int tagIndex = -1;
    private Point touchPoint;
    private Bitmap avatarBitmap;
    /**
     * Set to true when a post starts and cleared only by a non-success message_new broadcast;
     * while it is true, the action button does nothing.
     */
    private boolean publishing;
    /**
     * The minimum bubble width (50 dp) and the fixed bubble height (92 dp), both in pixels and set
     * in loadChatData.
     */
    private int bubbleMinWidth;
    private int bubbleHeight;
    /**
     * Screen width in pixels; showTagBubble also uses it as the lower bound for the bubble's
     * vertical position.
     */
    private double screenWidth;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new TouchViewLayoutListener(this);

    /**
     * Set once showTagBubble has added the bubble, so later calls do nothing.
     */
    private boolean tagAdded = false;
    /**
     * Set when the bubble would run past the bottom edge. It selects the backward layout and gives
     * the avatar a 52 dp top margin in layoutTagBubble.
     */
    private boolean flippedLayout = false;

    /**
     * Set whenever a bubble is shown; a post is only allowed after this.
     */
    private boolean tagShown;
    private TextWatcher textWatcher = new ChatContentWatcher(this);
    private TextView.OnEditorActionListener editorActionListener = new ChatEditorActionListener(this);
    private TouchMultipleView.OnTouchPointListener touchListener = new TagTouchListener(this);
    private ProgressBar progressBar;
    private ChatPublishActivity.PublishReceiver publishReceiver;

    /**
     * Must run after touchView and photoView are bound, because it attaches listeners to one and
     * sets the photo on the other. It leaves the post action visible but disabled.
     */
    protected final void loadChatData() {
        touchView.setListener(touchListener);
        touchView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        bubbleMinWidth = DisplayUtils.dpToPx(this, 50);
        bubbleHeight = DisplayUtils.dpToPx(this, 92);
        screenWidth = DisplayUtils.getScreenWidth(this);
        showActionContainer();

        setActionText(getString(R.string.title_post));
        setActionEnabled(false);
        try {
            // Any failure while parsing the JSON or building the thread is printed and reported,
            // which leaves targetUser and chatThread unset.
            Show feedItem = Show.valueOf(new JSONObject(showJson));
            new StringBuilder("userInfo is: ").append(feedItem.user).append(" ").append(feedItem.user.avatar);
            targetUser = feedItem.user;

            Map<Long, User> users = new ArrayMap<Long, User>();
            users.put(Me.getCurrentUser().uid, Me.getCurrentUser());
            users.put(targetUser.uid, targetUser);

            chatThread = new ChatThread();
            // cid starts at 0; the message_published broadcast overwrites it with the cid it
            // carries.
            chatThread.cid = 0;
            chatThread.sid = feedItem.id;
            // Only the first image of the item is used as the thread picture and shown in
            // photoView.
            chatThread.sPic = feedItem.images.get(0).picUrl;
            // The followers map holds the current user and the author, keyed by uid, and
            // getOtherUser supplies the title. If both have the same uid, the map holds a single
            // entry.
            chatThread.followers = users;
            setTitle(chatThread.getOtherUser().name);
            photoView.setUri(Uri.parse(chatThread.sPic));
            // The current user's avatar is decoded as RGB_565, and AvatarLoadListener receives the
            // result.
            WebpUtils wrapper = new WebpUtils(Uri.parse(Me.getCurrentUser().avatar), Bitmap.Config.RGB_565);
            wrapper.listener = new AvatarLoadListener(this);
            wrapper.load();
        } catch (Exception e1) {
            e1.printStackTrace();
            CrashReporter.logException(e1);
        }
    }

    /**
     * Makes the bubble's input editable and puts the cursor after its last character.
     */
    private void focusContentInput() {
        contentInput.setFocusable(true);
        contentInput.setFocusableInTouchMode(true);
        contentInput.requestFocus();

        contentInput.setSelection(contentInput.getText().length());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is registered on resume unless one is already registered. Failures are only printed.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("workerservice_chat_message_published");
            filter.addAction("workerservice_chat_message_new");
            if (publishReceiver == null) {
                publishReceiver = new ChatPublishActivity.PublishReceiver();
                registerReceiver(publishReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        // Unregistering throws if the receiver is not registered; that exception is ignored. The
        // field is then cleared so the next onResume registers a fresh receiver.
        try {
        	unregisterReceiver(publishReceiver);
        } catch (Exception e) {

        }
        publishReceiver = null;

        super.onStop();
    }


    /**
     * Counts the trimmed bubble text with getHanCharCount. Empty text fails silently, more than 40
     * fails and shows a snackbar in container when show is true, and 1 to 40 passes: twenty
     * Chinese characters count 40 and pass, twenty-one count 42 and fail. It needs the
     * contentInput that showTagBubble creates.
     */
    private boolean validateContent(boolean show) {
    	String contentString = contentInput.getText().toString().trim();
        if (ChatPublishActivity.getHanCharCount(this, contentString) == 0) {
            return false;
        } else if (ChatPublishActivity.getHanCharCount(this, contentString) > 40) {
            if (show) {
                SnackbarUtils.showInView(ChatPublishActivity.this, R.string.tips_not_too_big_for_chat_content, ToastType.DEFAULT, ChatPublishActivity.this.container);
            }
            while (ChatPublishActivity.getHanCharCount(this, contentString) > 40) {
            	contentString = contentString.substring(0, contentString.length() - 1);
            }
            return false;
        }

        return true;
    }

    // 汉字按两个字符计算长度
    public static int getHanCharCount(ChatPublishActivity activity, String contentString) {
        // Only U+4E00 to U+9FA5 is doubled, so "你好ab" counts 6 while other non-Latin characters
        // count once.
        return contentString.replaceAll("[\\u4E00-\\u9FA5]", "aa").length();
    }

    @Override
    public final void onReturnClick() {
        Analytics.onEvent("2_0_CHAT_Process_Back");
        super.onReturnClick();
    }

    @Override
    public final void onActionButtonClick() {
        // A post needs a shown bubble and no post already in progress, which blocks repeated taps
        // while waiting for the broadcast.
        if (tagShown && !publishing) {
            if (validateContent(true) && chatThread.getOtherUser() != null) {
                // The action text is hidden and a ProgressBar takes its place until
                // PublishReceiver restores the button.
                setActionVisibility(View.GONE);
                progressBar = new ProgressBar(contextRef.get(), null);
                addBtnAction(progressBar);

                publishing = true;

                ChatMessage chatMessage = new ChatMessage();
                chatMessage.content = contentInput.getText().toString();
                chatMessage.createTime = System.currentTimeMillis();
                chatMessage.shopId = chatThread.sid;
                chatMessage.shopPic = chatThread.sPic;
                chatMessage.senderUid = Me.getCurrentUser().uid;
                chatMessage.receiverUid = chatThread.getOtherUser().uid;
                chatMessage.state = ChatMessage.MessageState.ONLINE;

                RelativeLayout.LayoutParams bubbleLp = (RelativeLayout.LayoutParams) bubbleView.getLayoutParams();
                RelativeLayout.LayoutParams avatarLp = (RelativeLayout.LayoutParams) avatarImage.getLayoutParams();
                // Gives the avatar's position within the touch view: the bubble margin, plus the
                // avatar margin inside the bubble, plus 20 dp.
                int avatarCenterX = bubbleLp.leftMargin + avatarLp.leftMargin + DisplayUtils.dpToPx(ChatPublishActivity.this, 20);
                int avatarCenterY = bubbleLp.topMargin + avatarLp.topMargin + DisplayUtils.dpToPx(ChatPublishActivity.this, 20);
                double width = DisplayUtils.getScreenWidth(ChatPublishActivity.this);
                // 标签坐标换算为以 300 为屏幕宽度的比例
                double tagX = avatarCenterX / width * 300f;
                // Both axes are divided by the screen width. For example, on a 1080 px screen an
                // avatarCenterX of 540 gives 150 and an avatarCenterY of 270 gives 75.
                double tagY = avatarCenterY / width * 300f;
                chatMessage.picX = tagX;
                chatMessage.picY = tagY;
                new StringBuilder("tagX is: ").append(chatMessage.picX);
                new StringBuilder("tagY is:").append(chatMessage.picY);

                // The thread content is cleared and its time stamped before the task runs.
                chatThread.content = "";
                chatThread.createTime = System.currentTimeMillis();

                // runTask hands PublishMessageTask to HandlerUtils; the outcome arrives only
                // through the broadcasts handled by PublishReceiver.
                runTask(new PublishMessageTask(this, chatMessage));

                Analytics.onEvent("2_0_CHAT_Process_Release");
            }
        }
    }

    /**
     * These static accessors expose private state to any code holding the activity; each setter
     * returns the value it assigns.
     */
    public static float getTouchX(ChatPublishActivity activity) {
        return activity.touchX;
    }

    public static float getTouchY(ChatPublishActivity activity) {
        return activity.touchY;
    }

    public static float setTouchX(ChatPublishActivity activity, float x) {
        return activity.touchX = x;
    }

    public static float setTouchY(ChatPublishActivity activity, float y) {
        return activity.touchY = y;
    }

    public static Point setTouchPoint(ChatPublishActivity activity, Point point) {
        return activity.touchPoint = point;
    }

    public static int getTagIndex(ChatPublishActivity activity) {
        return activity.tagIndex;
    }

    public static int setTagIndex(ChatPublishActivity activity, int index) {
        return activity.tagIndex = index;
    }

    /**
     * Resizes the shown bubble to the typed text and realigns it with the avatar. It requires
     * showTagBubble to have set bubbleView, avatarImage, tagLayout and contentInput, and any
     * exception is only printed.
     */
    public static void layoutTagBubble(ChatPublishActivity activity) {
        try {
            RelativeLayout.LayoutParams avatarLp = (RelativeLayout.LayoutParams) activity.avatarImage.getLayoutParams();
            RelativeLayout.LayoutParams tagLp = (RelativeLayout.LayoutParams) activity.tagLayout.getLayoutParams();
            int topMargin = tagLp.topMargin;
            int avatarSize = DisplayUtils.dpToPx(activity, 52);

            new StringBuilder("avatarLp.leftMargin is: ").append(avatarLp.leftMargin);
            new StringBuilder("tagLp.leftMargin is: ").append(tagLp.leftMargin);
            new StringBuilder("chatHeight is: ").append(activity.bubbleHeight);
            new StringBuilder("avatarLp.topMargin + chatHeight is: ").append(avatarLp.topMargin + activity.bubbleHeight);
            new StringBuilder("screenWidth is: ").append(activity.screenWidth);

            if (activity.flippedLayout) {
                // In the flipped layout the avatar sits 52 dp down inside the bubble; otherwise it
                // sits at the top.
                topMargin = avatarSize;
            } else {
                topMargin = 0;
            }

            Paint paint = new Paint();
            paint.setTextSize(14);
            // The text is measured with a Paint of size 14. That width plus 25 is converted by
            // dpToPx to give the bubble width, with bubbleMinWidth as the floor.
            float textWidth = paint.measureText(activity.contentInput.getText().toString());
            int chatWidth = DisplayUtils.dpToPx(activity, 25 + textWidth);

            if (chatWidth <= activity.bubbleMinWidth) {
                chatWidth = activity.bubbleMinWidth;
            }

            RelativeLayout.LayoutParams s = new RelativeLayout.LayoutParams(chatWidth, activity.bubbleHeight);

            // offsetLeft centres the bubble on the avatar. For example, tag plus avatar margins of
            // 940, an avatar width of 120 and a chatWidth of 300 give 940 + 60 - 150 = 850. With
            // screenWidth 1080, 850 + 300 = 1150 overflows, so leftMargin is pinned to 780; a
            // negative offsetLeft keeps leftMargin at 0.
            int offsetLeft = tagLp.leftMargin + avatarLp.leftMargin + avatarLp.width / 2 - chatWidth / 2;
            new StringBuilder("offsetLeft + chatWidth is: ").append(offsetLeft).append(chatWidth);
            int leftMargin = 0;
            if (offsetLeft >= 0) {
                if (offsetLeft + chatWidth > activity.screenWidth) {
                    leftMargin = (int) (activity.screenWidth - chatWidth);
                } else {
                    leftMargin = offsetLeft;
                }
            }

            // The bubble keeps the tag layout's top margin.
            s.setMargins(leftMargin, tagLp.topMargin, 0, 0);
            activity.bubbleView.setLayoutParams(s);

            new StringBuilder("leftMargin is: ").append(leftMargin);

            RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(avatarLp.width, avatarLp.height);
            int avatarMargin = 0;
            // The avatar keeps its screen position when the bubble is clamped. At leftMargin 0 it
            // uses the original margins. When the bubble is pinned right, leftMargin is subtracted
            // (940 - 780 = 160 in the example). Otherwise the avatar is centred in the bubble.
            if (leftMargin == 0) {
                avatarMargin = tagLp.leftMargin + avatarLp.leftMargin;
            } else {
                if (offsetLeft + chatWidth > activity.screenWidth) {
                    avatarMargin = tagLp.leftMargin + avatarLp.leftMargin - leftMargin;
                } else {
                    avatarMargin = (chatWidth - avatarLp.width) / 2;
                }
            }
            avatarParams.setMargins(avatarMargin, topMargin, 0, 0);
            activity.avatarImage.setLayoutParams(avatarParams);

            // Clears the touch view before re-adding the bubble, so repeated layouts leave only
            // one bubble.
            activity.touchView.removeAllViews();
            activity.tagShown = true;
            activity.touchView.addChildView(activity.bubbleView, false, false, true);
            activity.refreshAvatarImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the bubble at touchPoint and places it the first time it is called, so touchPoint
     * must already be set. tagAdded is set last, so a failed attempt can be retried.
     */
    public static void showTagBubble(ChatPublishActivity activity) {
        if (!activity.tagAdded) {
            int paddingLeft = DisplayUtils.dpToPx(activity, 15);
            int heightOffset = DisplayUtils.dpToPx(activity, 92);
            try {
                int yto = 0;
                // A bubble whose 92 dp height would pass screenWidth below the touch point is
                // flipped and raised. For example, with screenWidth 1080 and 92 dp as 276 px, a
                // touch at y 1000 gives 1276 > 1080, so yto becomes 804.
                if (activity.touchPoint.y + heightOffset > activity.screenWidth) {
                    activity.flippedLayout = true;
                    yto = (int) (activity.screenWidth - heightOffset);
                    activity.bubbleView = LayoutInflater.from(activity).inflate(R.layout.view_show_touch_bubble_inner_backward, null);
                } else {
                    yto = activity.touchPoint.y;
                    activity.bubbleView = LayoutInflater.from(activity).inflate(R.layout.view_show_touch_bubble_inner_forward, null);
                }

                activity.avatarImage = (RoundedImageView) activity.bubbleView.findViewById(R.id.tag_image);
                activity.tagLayout = (RelativeLayout) activity.bubbleView.findViewById(R.id.tag_layout);
                activity.contentInput = (EmojiconEditText) activity.bubbleView.findViewById(R.id.chat_content);
                // contentInput is the field inside the newly inflated bubble, so its listeners are
                // attached here rather than in loadChatData.
                activity.contentInput.setOnEditorActionListener(activity.editorActionListener);
                activity.contentInput.addTextChangedListener(activity.textWatcher);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        activity.bubbleHeight);

                int xto = 0;
                // The bubble starts 15 dp left of the touch point and is pulled left when needed,
                // so that bubbleMinWidth fits on screen.
                if (activity.touchPoint.x - paddingLeft + activity.bubbleMinWidth > activity.screenWidth) {
                    xto = (int) (activity.screenWidth - activity.bubbleMinWidth);
                } else {
                    xto = activity.touchPoint.x - paddingLeft;
                }

                params.setMargins(xto, yto, 0, 0);
                activity.bubbleView.setLayoutParams(params);

                activity.tagShown = true;
                activity.touchView.addChildView(activity.bubbleView, false, false, true);
                activity.refreshAvatarImage();
                activity.focusContentInput();
                // Focus and the soft keyboard follow immediately so the user can type in the new
                // bubble.
                KeyboardUtils.showSoftInput(activity, activity.contentInput);
                activity.tagAdded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static ChatThread getChatThread(ChatPublishActivity activity) {
        return activity.chatThread;
    }

    public static EmojiconEditText getContentInput(ChatPublishActivity activity) {
        return activity.contentInput;
    }

    public static void requestInputFocus(ChatPublishActivity activity) {
        activity.focusContentInput();
    }

    public static boolean checkContentLength(ChatPublishActivity activity, boolean isClick) {
        return activity.validateContent(isClick);
    }

    public static Bitmap getAvatarBitmap(ChatPublishActivity activity) {
        return activity.avatarBitmap;
    }

    public static Bitmap setAvatarBitmap(ChatPublishActivity activity, Bitmap bitmap) {
        return activity.avatarBitmap = bitmap;
    }

    /**
     * Applies the current avatarBitmap to the bubble's avatar. A bitmap stored before the bubble
     * exists gets applied when showTagBubble calls this.
     */
    private void refreshAvatarImage() {
        try {
            avatarImage.setImageBitmap(avatarBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private User targetUser;
    private ChatThread chatThread;

    /**
     * Receives the publish broadcasts registered in onResume and updates the enclosing activity.
     */
    final class PublishReceiver extends BroadcastReceiver {
        private ChatPublishActivity activity;

        private PublishReceiver() {
            activity = ChatPublishActivity.this;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            try {
                switch (intent.getAction()) {
                    case "workerservice_chat_message_new":
                        try {
                            new StringBuilder("CHAT_MESSAGE_NEW ").append(intent.getIntExtra("status", 0)).append(" ").append(intent.getLongExtra("cid", 0));
                            ChatMessage.SendStatus status = ChatMessage.SendStatus.fromValue(intent.getIntExtra("status", 0));
                            long cid = intent.getLongExtra("cid", 0);
                            // Only a SUCCESS status for the thread's other user opens the chat at
                            // the broadcast's cid and closes this screen. Any other new-message
                            // broadcast restores the post button and clears publishing so the user
                            // can retry.
                            if (intent.getLongExtra("uid", 0) == targetUser.uid && status == ChatMessage.SendStatus.SUCCESS) {
                                ChatThread chatThread = new ChatThread();
                                chatThread.cid = cid;
                                Router.handleUrl(Router.buildChatUri(chatThread), new ContextRouteHandler(activity));
                                activity.finish();
                            } else {
                                activity.removeBtnAction(progressBar);
                                activity.setActionText(activity.getString(R.string.title_post));
                                publishing = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case "workerservice_chat_message_published":
                        try {
                            String toast = "";
                            long cid = intent.getLongExtra("cid", 0);
                            // A missing errorCode reads as -1, which maps to the generic failure
                            // text. Codes not listed leave toast empty, so no toast appears.
                            int errorCode = intent.getIntExtra("errorCode", -1);
                            // Whatever the error code, the broadcast's cid is stored on the
                            // thread.
                            getChatThread(activity).cid = cid;
                            new StringBuilder("errorCode is: ").append(errorCode);
                            switch (errorCode) {
                                case -1:
                                case 200202:
                                case 200203:
                                    toast = activity.getString(R.string.tips_failed_for_chat);
                                    break;
                                case 100303:
                                case 200200:
                                    toast = activity.getString(R.string.tips_forbidden_for_chat);
                                    break;
                                case 200201:
                                    toast = activity.getString(R.string.tips_too_long_for_chat);
                                    break;
                                case 100304:
                                    toast = activity.getString(R.string.tips_publish_too_much_work);
                                    break;
                                case 100305:
                                    toast = activity.getString(R.string.tips_publish_too_much);
                                    break;
                                case 200204:
                                    toast = activity.getString(R.string.tips_sensitive_for_chat);
                                    break;
                            }
                            if (!toast.equals("")) {
                                Toast t = Toast.makeText(activity, toast, Toast.LENGTH_LONG);
                                t.setGravity(Gravity.CENTER, 0, 0);
                                t.show();
                            }
                            new StringBuilder("CHAT_MESSAGE_PUBLISHED ").append(cid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** The message is published off the main thread. */
    private void runTask(Runnable task) {
        HandlerUtils.execute(task);
    }
}
