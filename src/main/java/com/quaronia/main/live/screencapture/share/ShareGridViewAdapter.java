/*
 * Supplies share-channel rows to a list. The constructor fills a static channel-to-item map and
 * then appends items in the order of the given channel array. That static map is built only once,
 * by the first adapter, and holds only the channels that adapter listed, so a later adapter
 * appends only items already present there. Rows are ShareChannelItemViewV2_ instances created on
 * demand.
 */
package com.quaronia.main.live.screencapture.share;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import com.quaronia.common.share.enumerable.ShareChannelType;

/**
 * GridView的Adapter
 */
public class ShareGridViewAdapter extends RecyclerViewAdapterBase {

  /**
   * Static, so it is shared by all adapters and lasts as long as the class stays loaded.
   */
  private static Map<ShareChannelType, ShareItem> channelItems;
  /**
   * List view of the constructor's array; addChannel uses it to skip channels this adapter did not
   * ask for.
   */
  private List<ShareChannelType> channels;


  /**
   * Read only by loadString, which runs during construction while the caller still holds the
   * context.
   */
  private WeakReference<Context> contextRef;

  public ShareGridViewAdapter(Context context, ShareChannelType[] channels) {
    this.contextRef = new WeakReference<Context>(context);
    // Must be set before populateChannels, because addChannel reads it.
    this.channels = Arrays.asList(channels);
    populateChannels(context);
    // populate shareItem in this adapter
    for (ShareChannelType channel : channels) {
      // Channels with no stored item are skipped; a channel listed twice is appended twice, and
      // channels {QQ, WEIBO} give the rows QQ and then WEIBO.
      if (channelItems.containsKey(channel)) {
        append(channelItems.get(channel));
      }
    }
  }

  protected ShareChannelItemViewV2 createItemView(ViewGroup parent, int viewType) {
    // Returns the subclass so that the layout is inflated and iconView bound before the adapter
    // calls bind.
    return ShareChannelItemViewV2_.create(parent.getContext());
  }

  @Override
  public View onCreateItemView(ViewGroup parent, int viewType) {
    return createItemView(parent, viewType);
  }

  public static class ShareItem {

    public ShareChannelType channel;
    public String label;
    public Drawable icon;
    public int backgroundColor;

    public ShareItem(ShareChannelType channel, String label, Drawable icon, int backgroundColor) {
      this.channel = channel;
      this.label = label;
      this.icon = icon;
      this.backgroundColor = backgroundColor;
    }
  }

  private void populateChannels(Context context) {
    // Runs only while the map is null, so icons and labels are created with the first adapter's
    // context and never refreshed.
    if (channelItems == null) {
      channelItems = new EnumMap<ShareChannelType, ShareItem>(ShareChannelType.class);

      // The first colour goes into icon creation only for the save-video channel; every item gets
      // the second colour as its backgroundColor.
      int backgroundColor = Color.parseColor("#d6d6d6");
      int whiteColor = Color.parseColor("#f2f2f2");

      addChannel(ShareChannelType.CAPTURE_SAVE_VIDEO, loadString(R.string.save_video),
        ShareRequest.createChannelIcon(context, ShareChannelType.CAPTURE_SAVE_VIDEO, backgroundColor, false), whiteColor);

      addChannel(ShareChannelType.WECHAT_MOMENT, loadString(R.string.wechat_moments),
        ShareRequest.createChannelIcon(context, ShareChannelType.WECHAT_MOMENT, 0, false), whiteColor);
      addChannel(ShareChannelType.WECHAT_CONTACTS, loadString(R.string.wechat),
        ShareRequest.createChannelIcon(context, ShareChannelType.WECHAT_CONTACTS, 0, false), whiteColor);
      addChannel(ShareChannelType.WEIBO, loadString(R.string.sina_weibo),
        ShareRequest.createChannelIcon(context, ShareChannelType.WEIBO, 0, false), whiteColor);
      addChannel(ShareChannelType.QQ, loadString(R.string.qq),
        ShareRequest.createChannelIcon(context, ShareChannelType.QQ, 0, false), whiteColor);
      addChannel(ShareChannelType.QZONE, loadString(R.string.qzone),
        ShareRequest.createChannelIcon(context, ShareChannelType.QZONE, 0, false), whiteColor);
      // Save-video, WeChat contacts and WeChat moments are added a second time with the same
      // arguments; the later put replaces the earlier item, so each appears once.
      addChannel(ShareChannelType.CAPTURE_SAVE_VIDEO, loadString(R.string.save_video),
        ShareRequest.createChannelIcon(context, ShareChannelType.CAPTURE_SAVE_VIDEO, backgroundColor, false), whiteColor);
      addChannel(ShareChannelType.WECHAT_CONTACTS, loadString(R.string.wechat),
        ShareRequest.createChannelIcon(context, ShareChannelType.WECHAT_CONTACTS, 0, false), whiteColor);
      addChannel(ShareChannelType.WECHAT_MOMENT, loadString(R.string.wechat_moments),
        ShareRequest.createChannelIcon(context, ShareChannelType.WECHAT_MOMENT, 0, false), whiteColor);
      // Instagram alone gets its drawable from createChannelLogo rather than createChannelIcon.
      addChannel(ShareChannelType.INSTAGRAM, loadString(R.string.instagram),
        ShareRequest.createChannelLogo(context, ShareChannelType.INSTAGRAM, 0, false), whiteColor);
    }
  }

  private void addChannel(ShareChannelType rid, String label, Drawable icon,
    int backgroundColor) {
    // Skipping a channel here leaves it out of the static map for every later adapter too.
    if (!channels.contains(rid)) {
      return;
    }
    ShareItem item = new ShareItem(rid, label, icon, backgroundColor);
    channelItems.put(rid, item);
  }

  /**
   * Throws if the context has already been collected; populateChannels calls it only from the
   * constructor.
   */
  private String loadString(int resId) {
    return contextRef.get().getString(resId);
  }
}
