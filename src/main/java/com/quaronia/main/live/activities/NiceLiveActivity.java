/*
 * Plays a live stream and overlays the broadcaster header, a comment list, a gift row, a like
 * counter and a comment input on it. The live's JSON text is parsed into `live` first, and
 * setupLiveUi then uses it to start playback, join the live through LiveApi, start the socket
 * client and, when configured, a fixed-rate heartbeat timer. Taps counted on the UI thread are
 * posted in batches by LikeSyncThread, which reads the pending and sent counters it shares with
 * the activity. UpdateReceiver forwards push broadcasts to the socket client. onDestroy posts an
 * exit request and then tears all of this down.
 */
package com.quaronia.main.live.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.fragments.BaseShowListFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.event.ReplyCommentEvent;
import com.quaronia.main.live.view.NicePlayerView;
import com.quaronia.main.live.widget.NiceLiveLikeLayout;
import com.quaronia.main.views.avatars.CircleAvatarView;
import com.quaronia.main.views.live.player.views.LiveCommentInputView;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.DisplayUtils;
import unnamed.EmoticonTabItem;
import unnamed.ErrorReporter;
import unnamed.FontManager;
import unnamed.GiftAdapter;
import unnamed.GiftAdapterListener;
import unnamed.GlobalLayoutListener;
import unnamed.BindLiveTask;
import unnamed.RefreshLiveTask;
import unnamed.ShareCallback;
import unnamed.ShareHelper;
import com.quaronia.main.webviewinterface.utils.ShareParams;
import unnamed.TrackEventTask;
import unnamed.SocketListenerAdapter;
import unnamed.RoomListenerAdapter;
import unnamed.HeartbeatTask;
import unnamed.LiveListenerAdapter;
import unnamed.LikeListenerAdapter;
import unnamed.CommentListenerAdapter;
import unnamed.GiftListenerAdapter;
import unnamed.PlayerCallbackAdapter;
import unnamed.LikeCallbackAdapter;
import unnamed.CommentInputAdapter;
import unnamed.SocketClient;
import unnamed.SocketTester;
import unnamed.ItemListener;
import unnamed.HandlerUtils;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
import com.quaronia.common.helpers.SpaceItemDecoration;
import unnamed.RoomAdapter;
import unnamed.LiveApi;
import unnamed.LikeCountCallback;
import unnamed.LiveExitCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直播界面
 */
public class NiceLiveActivity extends BaseActivity
		implements NiceEmojiconsFragment.OnEmojiconActionListener, EmoticonTabItem.Listener {
	/**
	 * Shared with UpdateReceiver, which hands it push intents; it is started in setupLiveUi and
	 * closed unconditionally in onDestroy.
	 */
	SocketClient socketClient = new SocketClient();
	/**
	 * Filled from the "liveDataJOString" intent extra by the subclass, and read once by
	 * parseLiveData.
	 */
	protected String liveDataJOString;

	protected RelativeLayout headerLayout;

	protected TextView titleView;

	public TextView countView;

	public ImageView coverImage;
	public ImageButton backButton;

	public ImageButton commentButton;
	public ImageButton giftButton;
	public ImageButton shareButton;

	protected CircleAvatarView avatarView;

	public TextView likeCountView;

	public TextView commentCountView;

	public ListView commentList;
	public ImageButton toggleButton;

	protected LiveCommentInputView commentInput;

	public ChatInputView chatInputView;

	public NicePlayerView playerView;

	public RecyclerView giftList;
	public RecyclerView.Adapter giftAdapter;

	public EmojiconEditText emojiInput;

	public NiceLiveLikeLayout likeLayout;

	/**
	 * Stays null when the JSON is missing or fails to parse; setupLiveUi then skips playback,
	 * joining, sockets and the timer.
	 */
	public Live live;

	private RoomAdapter roomAdapter;

	private BroadcastReceiver updateReceiver;
	private Timer heartbeatTimer;
	private LinearLayoutManager layoutManager;

	private boolean commentInputVisible = false;
	private boolean backgrounded = false;

	/**
	 * Starts true and is flipped by the toggle button, which shows or hides every overlay widget
	 * together.
	 */
	private boolean panelVisible = true;
	/**
	 * Taps recorded since the last stopSync. LikeSyncThread posts pendingLikes minus sentLikes.
	 * Both are volatile because the UI thread writes them and the sync thread reads them.
	 */
	private volatile int pendingLikes = 0;
	private volatile int sentLikes = 0;
	/**
	 * Locally shown like total, raised by one on each tap without waiting for the server.
	 */
	private volatile long likeCount = 0;
	private volatile long startTimeMillis = 0;
	private volatile long lastSyncTime = 0;
	private volatile int retryCount = 0;
	private boolean firstLoad = true;
	private long loadStartTime = 0;
	private boolean resumedFromStop = false;
	private long stopTime = 0;
	private long lastUpdateTime = 0;
	private int sessionSeed = 0;

	private ErrorReporter errorReporter = new ErrorReporter();

	private LiveApi liveApi;
	private LiveApi.Callback likeCallback = new LikeCallbackAdapter(this);
	/**
	 * Epoch seconds of the last poll, used by pollLiveInfo as a throttle.
	 */
	private long lastHeartbeatTime = 0;

	private LikeSyncThread likeSyncThread;

	private int sessionIndex = 0;
	private String liveKey = "";

	//socket相关;
	private SocketTester socketTester;



	private SocketClient.Listener socketListener = new SocketListenerAdapter(this);

	private ItemListener roomListener = new RoomListenerAdapter(this);

	private TimerTask heartbeatTask = new HeartbeatTask(this);

	private LiveApi.LiveListener liveListener = new LiveListenerAdapter(this);

	private LiveApi.LikeListener likeListener = new LikeListenerAdapter(this);

	private LiveApi.CommentListener commentListener = new CommentListenerAdapter(this);

	private LiveApi.GiftListener giftListener = new GiftListenerAdapter(this);

	private NicePlayerView.PlayerViewCallback playerCallback = new PlayerCallbackAdapter(this);

	private LiveCommentInputView.CommentListener commentInputListener = new CommentInputAdapter(this);

	/**
	 * Any parse failure is only printed, so `live` keeps its previous value, null on first
	 * creation. This must run before setupLiveUi.
	 */
	public final void parseLiveData() {
		try {
			live =  Live.fromPojo(LoganSquare.parse(liveDataJOString, Live.Pojo.class));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 渲染直播相关UI
	 */
	protected final void setupLiveUi() {
		// The input view is initialised and given its listener before it is handed to
		// chatInputView.
		commentInput.init();
		LiveCommentInputView.doNothing();

		commentInput.setCommentListener(commentInputListener);
		chatInputView.setInputView(commentInput);
		chatInputView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));

		playerView.setPlayerViewCallback(playerCallback);

		// Random value in the range 0 to Integer.MAX_VALUE - 1.
		sessionSeed = new Random().nextInt(Integer.MAX_VALUE);

		layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		giftList.setLayoutManager(layoutManager);

		// The adapter is built even when live is null, but it is only attached to giftList inside
		// the branch below.
		giftAdapter = new GiftAdapter();
		((GiftAdapter) giftAdapter).listener = new GiftAdapterListener(this);

		if (live != null) {
			avatarView.setImageUri(Uri.parse(live.user.avatar));
			titleView.setText(live.user.getName());
			giftList.setAdapter(giftAdapter);
			giftList.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(this, 4.0F), false));
			// Playback starts only when a stream exists and its playUrl is non-empty. Otherwise
			// the player is left idle.
			if (live.stream != null && !TextUtils.isEmpty(live.stream.playUrl)) {
				String playUrl = live.stream.playUrl;
				playerView.play(playUrl);
			}

			// Stored in epoch seconds, like the other timestamps in this class.
			loadStartTime = System.currentTimeMillis() / 1000;

			// 添加评论列表
			roomAdapter = new RoomAdapter(this.weakActivity.get());
			roomAdapter.setListener(roomListener);
			commentList.setAdapter(roomAdapter);

			// liveListener is assigned before join, and comment events go to commentListener.
			liveApi = new LiveApi();
			liveApi.liveListener = liveListener;
			liveApi.join(live.liveId, commentListener);


			// When the font cannot be loaded, the like counter keeps its default typeface.
			Typeface tf = FontManager.getInstance().getTypeface("fonts/DINAlternateBold.ttf");
			if (tf != null) {
				likeCountView.setTypeface(tf);
			}


			// A socket start failure is reported, and the rest of the setup still runs.
			try {
				socketClient.liveId = live.liveId;
				socketClient.listener = socketListener;
				socketClient.start();
			}
			catch (Exception ex) {
				errorReporter.report(ex);
			}

			// The config value is in seconds and defaults to 0, which disables the timer. For
			// example, 10 gives a 10000 ms period, with the first run happening immediately.
			int socketAliveTestInterval = (int)AppUtils.getConfigValue("live_socket_alive_test", 0);
			if(socketAliveTestInterval > 0) {
				if(socketTester == null) {
					socketTester = new SocketTester();
				}

				// heartbeatTask is a single TimerTask instance, and a TimerTask cannot be
				// scheduled twice, so the timer is only created once.
				if(heartbeatTimer == null) {
					heartbeatTimer = new Timer();
					heartbeatTimer.scheduleAtFixedRate(heartbeatTask, 0, socketAliveTestInterval * 1000);
				}
			}
		}
	}

	/**
	 * Binding is handed to the UI thread, so callers on any thread may pass a Live.
	 */
	private synchronized void bindLive(Live live) {
		final Live task = live;
		HandlerUtils.runOnUiThread(new BindLiveTask(this, task));
	}

	void updateCommentInputVisibility() {
		if (commentInputVisible) {
			commentInput.setVisibility(View.VISIBLE);
		} else {
			LiveCommentInputView.isLiveCommentEnabled();
			commentInput.setVisibility(View.GONE);
		}
	}

	private void hideCommentPanel() {
		if (commentInput != null) {
			commentInput.activate();
		}
	}

	public final void hideCommentInput() {
		if (commentInput != null) {
			commentInput.hideInput();
		}
	}


	public final void refreshLiveState() {
		HandlerUtils.runOnUiThread(new RefreshLiveTask(this));
	}

	// 每5秒最多拉取一次
	void pollLiveInfo() {
		if (System.currentTimeMillis() / 1000 - lastHeartbeatTime > 5 && live != null) {
			lastHeartbeatTime = System.currentTimeMillis() / 1000;
			liveApi.poll(live.liveId, 5, likeCallback);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before any content view is set, and the subclass
		// calls setContentView only after this method returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// EventBus rejects a second registration of the same subscriber, hence the check.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		//注册receiver;
		try {
			IntentFilter filter = new IntentFilter();
			// This action string must match the one UpdateReceiver switches on.
			filter.addAction("nice_push_service_live_update_msg_action");
			updateReceiver = new UpdateReceiver();
			registerReceiver(updateReceiver, filter);
		}
		catch (Exception ex) {
			errorReporter.report(ex);
			ex.printStackTrace();
		}

		afterCreate();
	}

	@Override
	protected void onResume() {
		super.onResume();

		playerView.resume();

		// resumedFromStop is set by onStop. For example, a stop at 1000 s and a resume at 1012 s
		// reports "12".
		if (resumedFromStop) {
			long curTime = System.currentTimeMillis() / 1000;
			trackLiveEvent("live_play_switch", stopTime, "switch_time", (curTime - stopTime) + "");
			resumedFromStop = false;
		}
	}

	@Override
	protected void onPause() {
		playerView.pause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopTime = System.currentTimeMillis() / 1000;
		resumedFromStop = true;
	}

	@Override
	protected void onDestroy() {
		// The exit request is sent only when the live was joined, that is, when both liveApi and
		// live exist.
		if (liveApi != null && live != null) {
			LiveApi api = liveApi;
			long liveId = live.liveId;
			LiveExitCallback exitCallback = new LiveExitCallback(api);
			JSONObject params = new JSONObject();
			try {
				params.put("lid", liveId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			AppUtils.apiRequest("live/exit", params, exitCallback).send();
		}
		// stopSync ends the loop and zeroes both like counters.
		if (likeSyncThread != null) {
			likeSyncThread.stopSync();
		}
		likeLayout.clear();

		playerView.release();

		//注销receiver;
		if(updateReceiver!=null){
			try {
				this.unregisterReceiver(updateReceiver);
			} catch (Exception e) {
				errorReporter.report(e);
				e.printStackTrace();
			}
			updateReceiver = null;
		}
		socketClient.close();
		// The timer exists only when the alive-test interval was configured above zero.
		if(heartbeatTimer != null) {
			heartbeatTimer.cancel();
		}

		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}

		super.onDestroy();
	}


	/** emoji 表情删除点击事件 */
	@Override
	public final void onEmojiconBackspaceClicked(){
		NiceEmojiconsFragment.backspace(emojiInput);
	}

	/** emoji 表情点击事件 */
	@Override
	public final void onEmojiconClicked(Emojicon emojicon) {
		NiceEmojiconsFragment.input(emojiInput, emojicon);
	}

	/** 关闭直播 */
	public final void closeLive() {
		// liveApi is created here if setupLiveUi never made one.
		hideCommentInputIfShown();

		if (liveApi == null) {
			liveApi = new LiveApi();
			liveApi.liveListener = liveListener;
		}

		finish();
	}

	public final void onToolbarClick(View v) {
		if (liveApi == null) {
			liveApi = new LiveApi();
			liveApi.liveListener = liveListener;
		}

		// Dispatches on the clicked view id. Ids with no case here are ignored.
		switch (v.getId()) {
		// Flips panelVisible, swaps the toggle icon, and then applies one visibility to all
		// overlay widgets.
		case R.id.toggle_button:
			if (panelVisible) {
				panelVisible = false;
				toggleButton.setImageResource(R.drawable.nice_live_activity_image_resource_2);
			} else {
				panelVisible = true;
				toggleButton.setImageResource(R.drawable.nice_live_activity_image_resource);
			}

			if (panelVisible) {
				giftList.setVisibility(View.VISIBLE);
				commentList.setVisibility(View.VISIBLE);
				commentCountView.setVisibility(View.VISIBLE);
				commentButton.setVisibility(View.VISIBLE);
				giftButton.setVisibility(View.VISIBLE);
				shareButton.setVisibility(View.VISIBLE);
				likeCountView.setVisibility(View.VISIBLE);
				likeLayout.setVisibility(View.VISIBLE);
				headerLayout.setVisibility(View.VISIBLE);
				avatarView.setVisibility(View.VISIBLE);
				titleView.setVisibility(View.VISIBLE);
				commentCountView.setVisibility(View.VISIBLE);
				countView.setVisibility(View.VISIBLE);
			} else {
				giftList.setVisibility(View.GONE);
				commentList.setVisibility(View.GONE);
				commentCountView.setVisibility(View.GONE);
				commentButton.setVisibility(View.GONE);
				giftButton.setVisibility(View.GONE);
				shareButton.setVisibility(View.GONE);
				likeCountView.setVisibility(View.GONE);
				likeLayout.setVisibility(View.GONE);
				headerLayout.setVisibility(View.GONE);
				avatarView.setVisibility(View.GONE);
				titleView.setVisibility(View.GONE);
				countView.setVisibility(View.GONE);
			}
			break;
		// Records one like: it animates it, raises pendingLikes and the shown total, and starts a
		// sync thread if none is running. For example, three taps within a second leave pending 3
		// and sent 0, so the next batch posts count 3.
		case R.id.gift_button:
			likeLayout.addLikes(1L);
			pendingLikes++;

			likeCount++;
			likeCountView.setText(String.valueOf(likeCount));

			// 判断如果线程没有创时，创建并运行该线程
			if (likeSyncThread == null || !likeSyncThread.isAlive()) {
				likeSyncThread = new LikeSyncThread();
				likeSyncThread.start();
			}
			break;
		case R.id.share_button:
			hideCommentPanel();
			break;
		// The share text is built from the user name and the audience count. The image falls back
		// to the user's avatar when live.pic is empty.
		case R.id.loading_overlay: {
			hideCommentInputIfShown();
			if (live == null) {
				break;
			}
			String shareText = String.format(getString(R.string.nice_live_activity_share_text), live.user.name, Long.valueOf(live.audienceNum));
			String imageUrl = TextUtils.isEmpty(live.pic) ? live.user.avatar : live.pic;
			ShareParams shareParams = new ShareParams(liveApi, live.liveId, imageUrl, live.user.shareUrl, shareText);
			shareParams.live = live;
			ShareHelper.share(this, shareParams, BaseShowListFragment.ShowType.NONE, new ShareCallback(this));
			break;
		}
		default:
			break;
		}
	}

	/**
	 * commentInput must already be bound, because there is no null check here.
	 */
	public final void hideCommentInputIfShown() {
		if (commentInput.getVisibility() == View.VISIBLE) {
			hideCommentInput();
		}
	}


	/**
	 * Routes to the broadcaster's user page and requires live to be non-null.
	 */
	public final void shareLive() {
		hideCommentInputIfShown();
		if (live.user != null) {
			Router.handleUrl(Router.userUri(live.user), new ContextRouteHandler(activityRef.get()));
		}
	}

	/**接收事件通知 */
	@Subscribe
	public void onEvent(ReplyCommentEvent evt) {
		// A reply target is set only when the event, its user and the input view all exist.
		if (evt !=null && evt.user != null && commentInput != null) {
			commentInput.setReplyUser(evt.user);
			hideCommentPanel();
		}
	}

	@Override
	public void onBackPressed() {
		// The player is released before finishing. onDestroy later calls release again.
		playerView.release();
		finish();
	}

	public final void trackLiveEvent(String eventName, long time, String key, String value) {
		// Event tracking runs on a worker thread, off the UI thread.
		HandlerUtils.runOnWorkerThread(new TrackEventTask(this, time, key, value, eventName));
	}

	/** 直播点赞数据同步线程 */
	final class LikeSyncThread extends Thread {
		private NiceLiveActivity owner;
		private volatile boolean running = true;
		/**
		 * Counts consecutive seconds with nothing to send. It is reset after each batch.
		 */
		private int idleTicks = 0;

		public LikeSyncThread() {
			owner = NiceLiveActivity.this;
			running = true;
			idleTicks = 0;
		}

		@Override
		public final void run() {
			while (running) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if (pendingLikes == sentLikes) {
					// Trace from 0: the idle seconds take idleTicks to 1, 2, 3 and 4, and on the
					// fifth idle second 4 > 3 is true, so the thread ends. A later tap then starts
					// a new thread.
					if (idleTicks > 3) {
						// 超过3秒没有数据同步，则退出
						idleTicks = 0;
						break;
					} else {
						idleTicks++;
					}
					continue;
				}

				// 有点赞数据同步
				int snapshot = pendingLikes;
				int count = snapshot - sentLikes;

				LiveApi liveApi = new LiveApi();
				long liveId = live.liveId;
				LikeCountCallback likeCountCallback = new LikeCountCallback(liveApi);
				JSONObject params = new JSONObject();
				try {
					params.put("lid", liveId);
					params.put("count", count);
				} catch (Exception e) {
					e.printStackTrace();
				}
				AppUtils.apiRequest("live/like", params, likeCountCallback).send();

				// sentLikes advances once send() returns, without waiting for the server's
				// response.
				sentLikes = snapshot;

				idleTicks = 0;
			}
		}

		/**
		 * Clearing running stops the loop at its next check, and zeroing both counters leaves
		 * nothing pending.
		 */
		public final synchronized void stopSync() {
			running = false;
			idleTicks = 0;
			pendingLikes = 0;
			sentLikes = 0;
		}
	}

	/** 监听直播相关推送信息 */
	final class UpdateReceiver extends BroadcastReceiver {
		private NiceLiveActivity owner;

		private UpdateReceiver() {
			owner = NiceLiveActivity.this;
		}

		@Override
		public final void onReceive(Context context, Intent intent) {
			try{
				owner.errorReporter.log("NiceLiveActivity received update live intent ..., intent = "+intent);
				owner.errorReporter.log("NiceLiveActivity received update live intent ...action = "+intent.getAction());

				// A null action throws in the switch, and that exception lands in the catch below.
				switch (intent.getAction()) {
					case "nice_push_service_live_update_msg_action":
						owner.socketClient.handleIntent(intent);
						break;
					default:
						break;
				}
			}
			catch(Exception ex){
				owner.errorReporter.report(ex);
				ex.printStackTrace();
			}
		}
	}

}
