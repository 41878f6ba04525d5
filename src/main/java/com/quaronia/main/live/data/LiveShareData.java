/*
 * Share payload for a live room, or for a live shared in the feed. The constructor chooses which
 * share channels to offer from the room's privacy, its ownership, an app flag and whether
 * recording is enabled, and it adopts the Live's request map. getSharePlatform then classifies the
 * share as a replay or a live, the user's own or another's, or a feed share. Static helpers send
 * "share_tapped" analytics for creators and watchers.
 */
package com.quaronia.main.live.data;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.LiveShare;

import java.util.Map;

public class LiveShareData implements ShareBase {

  /**
   * 分享渠道，目前策略：
   * 非允许观看的房间显示举报
   * 允许观看（公开）的房间，根据app开关显示不同的分享渠道
   */
  private static final ShareChannelType[] reportChannels = new ShareChannelType[]{ShareChannelType.REPORT};
  /**
   * Default list when the app flag is off; otherChannels is its counterpart when the flag is on.
   */
  private static final ShareChannelType[] selfChannels = new ShareChannelType[]{
      ShareChannelType.NICE, ShareChannelType.WECHAT_MOMENT, ShareChannelType.WECHAT_CONTACTS, ShareChannelType.QQ,
      ShareChannelType.QZONE, ShareChannelType.WEIBO, ShareChannelType.REPORT
  };
  private static final ShareChannelType[] otherChannels = new ShareChannelType[]{
      ShareChannelType.NICE, ShareChannelType.WHATSAPP,
      ShareChannelType.INSTAGRAM_RECORD, ShareChannelType.WECHAT_CONTACTS, ShareChannelType.WECHAT_MOMENT, ShareChannelType.REPORT
  };
  /**
   * selfChannels with LIVE_RECORD appended, chosen when recording is enabled and the flag is off.
   */
  private static final ShareChannelType[] liveRecordChannels = new ShareChannelType[]{
      ShareChannelType.NICE, ShareChannelType.WECHAT_MOMENT, ShareChannelType.WECHAT_CONTACTS, ShareChannelType.QQ,
      ShareChannelType.QZONE, ShareChannelType.WEIBO, ShareChannelType.REPORT, ShareChannelType.LIVE_RECORD
  };

  /**
   * otherChannels with LIVE_RECORD appended, for recording-enabled rooms when the flag is on.
   */
  private static final ShareChannelType[] liveRecordWatchChannels = new ShareChannelType[]{
          ShareChannelType.NICE, ShareChannelType.WHATSAPP,
          ShareChannelType.INSTAGRAM_RECORD, ShareChannelType.WECHAT_CONTACTS, ShareChannelType.WECHAT_MOMENT, ShareChannelType.REPORT, ShareChannelType.LIVE_RECORD
  };

  public Live live;

  public User feedUser;

  /**
   * Stays -1 unless the object is built from a LiveShare, so a direct live share can be told apart
   * from a feed share.
   */
  private long feedId = -1;

  private ShareChannelType[] channels;

  private Map<ShareChannelType, ShareRequest> shareRequests;

  /**
   * Builds the props, then sends them as a delayed worker event; an exception is printed and the
   * event is dropped.
   */
  public static void logCreatorShareTapped(Context context, long liveId, String function) {
    try {
      Map<String, String> props = new ArrayMap<>();
      props.put("function_tapped", function);
      props.put("share_from", "live_creator");
      props.put("live_id", String.valueOf(liveId));
      NiceLogAgent.onActionDelayEventByWorker(context, "share_tapped", props);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void logWatcherShareTapped(Context context, LiveShareData shareData, String function) {
    try {
      Map<String, String> props = new ArrayMap<>();
      props.put("function_tapped", function);
      // Only LIVING and END set share_from; any other status sends the event without it.
      if (shareData.live.status == Live.LiveStatus2.LIVING) {//正在直播
        props.put("share_from", "live_watcher");
      } else if (shareData.live.status == Live.LiveStatus2.END) {//回放视频
        props.put("share_from", "live_replay_watcher");
      }
      props.put("live_id", String.valueOf(shareData.live.liveId));
      NiceLogAgent.onActionDelayEventByWorker(context, "share_tapped", props);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A room that is not public and not owned by the current user gets only REPORT. Otherwise the
   * flag chooses otherChannels or selfChannels, and an enableRecord of "yes" in any letter case
   * upgrades that choice to the matching record list. Example: another user's public room with
   * enableRecord "YES" and the flag off gets liveRecordChannels. A null live or privacy throws
   * here.
   */
  public LiveShareData(Live live) {
    this.channels = selfChannels;
    this.live = live;
    // The Live's map is adopted, not copied, so both objects see the same requests.
    this.shareRequests = live.shareRequests;
    if (!live.privacy.isPublic() && !live.user.isMe()) {
      this.channels = reportChannels;//不可见房间仅显示举报信息
    } else {//可见房间
      this.channels = NiceApplication.isFlagEnabled() ? otherChannels : selfChannels;
      //如果允许录屏
      if (!TextUtils.isEmpty(live.enableRecord) && live.enableRecord.equalsIgnoreCase("yes")) {
        this.channels = NiceApplication.isFlagEnabled() ? liveRecordWatchChannels : liveRecordChannels;
      }
    }
  }

  /**
   * Runs the Live constructor first, then records the feed's id, its author and the feed share
   * itself.
   */
  public LiveShareData(LiveShare live) {
    this(live.live);
    this.feedId = live.id;//保存原始的鲜图id
    this.feedUser = live.user;
    this.liveShare = live;
  }

  public long getLiveId() {
    return this.live.liveId;
  }

  public long getFeedId() {
    return this.feedId;
  }

  /**
   * Replaces the list that the constructor chose.
   */
  public void setChannels(ShareChannelType[] channels) {
    this.channels = channels;
  }

  @Override
  public Map<ShareChannelType, ShareRequest> getShareRequests() {
    return shareRequests;
  }

  @Override
  public void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests) {
    this.shareRequests = shareRequests;
  }

  @Override
  public SharePlatforms.Platform getSharePlatform() {
    if (live == null) {
      return SharePlatforms.Platform.NONE;
    }
    // A replay is checked first. For example, another user's live with a playback url gives
    // LIVE_REPLAY_OTHER even when feedUser is set. Without a replay, the owner gets
    // LIVE_NORMAL_ME, a feed share is classified by whether the feed's poster is the current user,
    // and everyone else gets LIVE_NORMAL_OTHER.
    boolean isReplay = Live.hasPlaybackUrl(live);
    // A missing user counts as not being the current user.
    boolean isMe = live.user != null && live.user.isMe();

    if (isReplay) {
      return isMe ? SharePlatforms.Platform.LIVE_REPLAY_ME : SharePlatforms.Platform.LIVE_REPLAY_OTHER;
    } else {
      if (isMe) {
        return SharePlatforms.Platform.LIVE_NORMAL_ME;
      } else if (feedUser != null) {
        return feedUser.isMe() ? SharePlatforms.Platform.LIVE_FEED_SHARE_ME : SharePlatforms.Platform.LIVE_FEED_SHARE_OTHER;
      } else {
        return SharePlatforms.Platform.LIVE_NORMAL_OTHER;
      }
    }
  }

  /** The feed share this payload was built from, null unless built from a LiveShare; the side-slip card binds it. */
  public LiveShare liveShare;
}
