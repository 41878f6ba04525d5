/*
 * Describes a live's share menu as read from JSON: texts, links, a reward string and a list of
 * share sources, each a channel with an icon. applyLiveOptions edits that list in place for a
 * given live. It makes sure a report entry exists and keeps a live-record entry only when the live
 * enables recording.
 */
package com.quaronia.main.live.gift.data;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.main.live.data.Live;

import java.util.List;

@JsonObject
public class LiveShareMenu {
    public static class ShareChannelTypeConverter extends StringBasedTypeConverter<ShareChannelType> {

        @Override
        public ShareChannelType getFromString(String string) {
            try {
                // Any exception from getInstance is printed and turned into null, so one bad src
                // value does not fail the whole parse.
                return ShareChannelType.getInstance(string);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public String convertToString(ShareChannelType object) {
            return object.raw;
        }
    }

    @JsonObject
    public static class Source {
        @JsonField(name = "src", typeConverter = ShareChannelTypeConverter.class)
        public ShareChannelType channel;

        @JsonField(name = "icon")
        public String icon;

        public Source() {

        }

        public Source(ShareChannelType channel, String icon) {
            this.channel = channel;
            this.icon = icon;
        }
    }

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "content")
    public String content;

    @JsonField(name = "icon_url")
    public String iconUrl;
    @JsonField(name = "source")
    public List<Source> source;

    @JsonField(name = "short_tips_url")
    public String shortTipsUrl;

    @JsonField(name = "long_tips_url")
    public String longTipsUrl;

    /**
     * The reward offered for sharing this live (the free gift); null when sharing earns nothing.
     */
    @JsonField(name = "reward")
    public String reward;

    /**
     * 根据直播信息初始化分享
     *
     * @return LiveShareMenu
     */
    public LiveShareMenu applyLiveOptions(Live live) {
        // A null source list or a null entry throws during the scan, before any change is made,
        // and the catch returns the menu untouched.
        try {
            int reportIndex = -1;
            int recordIndex = -1;
            // Scanning from the end leaves each index on the first matching entry; both are found
            // before any change, and appending REPORT later does not shift recordIndex.
            for (int i = source.size() - 1; i >= 0; i--) {
                if (source.get(i).channel == ShareChannelType.REPORT) {
                    reportIndex = i;
                }
                if (source.get(i).channel == ShareChannelType.LIVE_RECORD) {
                    recordIndex = i;
                }
            }
            if (reportIndex < 0) {
                // add share report for default
                ShareChannelType report = ShareChannelType.REPORT;
                source.add(new Source(report, null));
            }
            // enableRecord matches "yes" ignoring case, so "YES" also adds LIVE_RECORD; a null
            // live counts as recording disabled.
            if (live != null && !TextUtils.isEmpty(live.enableRecord)
                    && live.enableRecord.equalsIgnoreCase("yes")) {
                if (recordIndex < 0) {
                    ShareChannelType record = ShareChannelType.LIVE_RECORD;
                    source.add(new Source(record, null));
                }
            } else {
                // remove(int) drops by position, and only the first LIVE_RECORD goes: [X,
                // LIVE_RECORD, LIVE_RECORD] with recording off becomes [X, LIVE_RECORD, REPORT].
                if (recordIndex >= 0) source.remove(recordIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }
}
