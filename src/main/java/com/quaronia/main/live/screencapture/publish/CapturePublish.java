/*
 * Turns a share_info JSON response into per-channel share requests. fromJson parses the text into
 * a Pojo, and fromPojo builds one ShareRequest for each of five channels. Each lookup falls back
 * to the "default" entry and, where the entry has no url, to shareUrl. The result serves as a
 * Shareable, exposing the channel map and a menu taken from SharePlatforms.
 */
package com.quaronia.main.live.screencapture.publish;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.share.enumerable.ShareRequest;

import java.util.EnumMap;
import java.util.Map;

import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.Shareable;

/**
 * 该类对应JSON返回结果
 *
 * 静态工厂
 */
public class CapturePublish implements Parcelable, Shareable {

  /**
   * fromPojo does not fill title, shareUrl or imageUrl; shareUrl is read by buildShareRequest as
   * the fallback link.
   */
  public String title;
  public String shareUrl;
  public String imageUrl;
  /**
   * Keyed by channel; values may be null when neither a channel entry nor a default could be
   * built.
   */
  public Map<ShareChannelType, ShareRequest> shareRequests;

  protected CapturePublish() {

  }

  /**
   * Every failure is printed and gives null; a non-object root, for example, makes the mapper
   * return null and fromPojo then throws on it.
   */
  public static CapturePublish fromJson(String json) {
    CapturePublish result = null;
    try {
      result = fromPojo(LoganSquare.parse(json, Pojo.class));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;

  }

  public static CapturePublish fromPojo(Pojo pojo) {
    CapturePublish publish = new CapturePublish();

    // An absent or empty share_info leaves shareRequests null rather than an empty map.
    if (pojo.shareInfo != null && pojo.shareInfo.size() > 0) {
      Map<ShareChannelType, ShareRequest> shareRequests
        = new EnumMap<>(ShareChannelType.class);

      // All five channels get a key even when their value is null; with share_info
      // {"default":{...}} each of the five is built from the default entry.
      shareRequests.put(ShareChannelType.WEIBO,
        buildShareRequest(ShareChannelType.WEIBO, "weibo", pojo.shareInfo, publish));
      shareRequests.put(ShareChannelType.QZONE,
        buildShareRequest(ShareChannelType.QZONE, "qzone", pojo.shareInfo, publish));
      shareRequests.put(ShareChannelType.QQ,
        buildShareRequest(ShareChannelType.QQ, "qq", pojo.shareInfo, publish));
      shareRequests.put(ShareChannelType.WECHAT_CONTACTS,
        buildShareRequest(ShareChannelType.WECHAT_CONTACTS, "wechat_contact", pojo.shareInfo, publish));
      shareRequests.put(ShareChannelType.WECHAT_MOMENT,
        buildShareRequest(ShareChannelType.WECHAT_MOMENT, "wechat_moment", pojo.shareInfo, publish));
      publish.setShareRequests(shareRequests);
    }

    return publish;
  }

  /**
   * Missing text fields become empty strings and the url falls back to publish.shareUrl. If
   * neither the key nor "default" is present, or building throws, null
   * is returned and stored for that channel.
   */
  public static ShareRequest buildShareRequest(ShareChannelType channel, String shareKey,
    Map<String, ShareRequest.Pojo> shareMap, CapturePublish publish) {
    ShareRequest shareRequest = null;
    try {
      // The channel's own key wins; "default" is used only when that key is absent or was parsed
      // as JSON null.
      ShareRequest.Pojo shareInfo = shareMap.get(shareKey);
      if (shareInfo == null) {
        shareInfo = shareMap.get("default");
      }
      String url = publish.shareUrl;
      shareRequest = ShareRequest.valueOf(shareInfo);
      // The url is replaced only when valueOf produced a request and the source entry carried no
      // url of its own.
      if (shareRequest != null && shareInfo.url == null) shareRequest.url = Uri.parse(url).toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return shareRequest;
  }

  @Override
  public Map<ShareChannelType, ShareRequest> getShareRequests() {
    return shareRequests;
  }

  @Override
  public void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests) {
    try {
      // The map is copied, so later changes to the caller's map do not reach this object; a null
      // map, or an empty map that is not an EnumMap, makes the copy throw, which is printed and
      // leaves the old value in place.
      this.shareRequests = new EnumMap<ShareChannelType, ShareRequest>(shareRequests);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public ShareChannelType[] getMenuItems() {
    // Uses no instance state; the menu comes entirely from SharePlatforms.
    return SharePlatforms.getShareChannelTypes(SharePlatforms.Platform.NONE, new ShareChannelType[0]);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  public static final Parcelable.Creator<CapturePublish> CREATOR =
    new Parcelable.Creator<CapturePublish>() {

      @Override
      public CapturePublish createFromParcel(Parcel in) {
        CapturePublish publish = null;
        try {
          publish = CapturePublish.fromJson(in.readString());
        } catch (Exception e) {
          e.printStackTrace();
        }
        return publish;
      }

      @Override
      public CapturePublish[] newArray(int size) {
        return new CapturePublish[size];
      }

    };

  // root element
  public static class Pojo {

    /**
     * Keys are the raw share_info names such as "qq", "weibo" or "default", as filled by the JSON
     * mapper.
     */
    public Map<String, ShareRequest.Pojo> shareInfo;
  }
}
