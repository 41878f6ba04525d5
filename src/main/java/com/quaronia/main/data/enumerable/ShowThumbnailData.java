/*
 * Models one item of a thumbnail feed as a flat record: a type code plus whichever show, live
 * session or replay it stands for. The class also turns a server timeline response into those
 * records. JsonParser.onStream parses the stream into TypedResponsePojo<DataPojo>, keeps the
 * "nextkey" cursor and calls valueOf; onComplete then hands the list, with the request and
 * response cursors, to a ThumbnailPrvdrListener. Static helpers filter lists by type, and equals,
 * hashCode and Parcelable support let items be compared and passed between Android components.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.ShortVideo;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.live.data.Live;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ShowThumbnailData implements Parcelable {

    /**
     * These are the values stored in type; valueOf only ever assigns PHOTO, SHORTVIDEO, LIVE or
     * PLAYBACK.
     */
    public static final int HEADER_AVATAR = 0;
    public static final int HEADER_TAB = 1;
    public static final int PHOTO = 2;
    public static final int LIVE = 3;
    public static final int PLAYBACK = 4;
    public static final int LIVEV2 = 5;
    public static final int SHORTVIDEO = 6;
    public static final int POSTGUIDE = 7;
    public static final int CONTRIBUTION_LIST = 9;
    public static final int EMPTY_TIP = 10;
    public static final int TEXT = 11;

    public int type;
    public Show show;
    public Live live;
    public Live liveReplay;
    /**
     * Holds the id of the underlying show or live session; together with type it decides equality.
     */
    public long id;
    public User user;
    public ShortVideo shortVideo;
    /**
     * tip and text start as empty strings, and valueOf never sets them.
     */
    public String tip = "";
    public String text = "";

    @JsonObject
    public static class DataPojo {
        @JsonField(name = "timeline")
        public List<TimeLinePojo> data;
        @JsonField(name = "nextkey")
        public String next;
    }

    @JsonObject
    public static class TimeLinePojo {
        @JsonField(name = "show")
        public Show.Pojo show;
        @JsonField(name = "live")
        public Live.Pojo live;
        @JsonField(name = "live_replay")
        public Live.Pojo liveReplay;
    }

    /**
     * Keeps PHOTO and PLAYBACK items in their original order, leaving SHORTVIDEO out. For types
     * [PHOTO, LIVE, PLAYBACK, SHORTVIDEO] the result is the first and third items.
     */
    public static List<ShowThumbnailData> getShowDetail(List<ShowThumbnailData> allDatas) {
        List<ShowThumbnailData> showDatas = new ArrayList<>();

        for (ShowThumbnailData data : allDatas) {
            switch (data.type) {
                case PLAYBACK:
                case PHOTO:
                    showDatas.add(data);
                    break;
                case LIVE:
                case LIVEV2:
                default:
                    break;
            }
        }
       return showDatas;
    }

    /**
     * Collects the show of PHOTO and SHORTVIDEO items, which are exactly the items valueOf builds
     * from a show. For [PHOTO, PLAYBACK, SHORTVIDEO] it returns two shows.
     */
    public static List<Show> getShowList(List<ShowThumbnailData> allDatas) {
        List<Show> showList = new ArrayList<>();

        for (ShowThumbnailData data : allDatas) {
            switch (data.type) {
                case PHOTO:
                case SHORTVIDEO:
                    showList.add(data.show);
                    break;
                case LIVE:
                case LIVEV2:
                case PLAYBACK:
                default:
                    break;
            }
        }
        return showList;
    }

    /**
     * Builds one record per timeline entry, in order. show wins over live, and live wins over
     * liveReplay, so an entry carrying both show and live becomes a PHOTO or SHORTVIDEO item. An
     * entry with none of the three still yields a record with type 0 (HEADER_AVATAR), id 0 and no
     * user. pojo.data must not be null; onStream checks this before calling.
     */
    public static List<ShowThumbnailData> valueOf(DataPojo pojo) {
        ShowThumbnailData data;
        List<ShowThumbnailData> objects = new ArrayList<>();
        for (TimeLinePojo m : pojo.data) {
            data = new ShowThumbnailData();
            if (m.show != null) {
                Show show = Show.valueOf(m.show);
                data.show = show;
                // VIDEO shows map to SHORTVIDEO, and every other show type maps to PHOTO.
                if (show.type == ShowTypes.VIDEO) {
                    data.type = SHORTVIDEO;
                } else {
                    data.type = PHOTO;
                }
                data.id = show.id;
                data.user = show.user;
            }else if (m.live != null) {
                Live live = Live.fromPojo(m.live);
                data.live = live;
                data.type = LIVE;
                data.id = live.liveId;
                data.user = live.user;
            }else if (m.liveReplay != null) {
                Live liveReplay = Live.fromPojo(m.liveReplay);
                data.liveReplay = liveReplay;
                data.type = PLAYBACK;
                data.id = liveReplay.liveId;
                data.user = liveReplay.user;
            }
            objects.add(data);
        }
        return objects;
    }

    /**
     * Listener for an async HTTP call. responseNextKey is set only by onStream, so onComplete
     * reports null as the next key unless onStream ran earlier on this same instance.
     */
    public static class JsonParser implements AsyncHttpTaskListener<List<ShowThumbnailData>> {
        private String requestNextKey;
        private String responseNextKey;
        private ThumbnailPrvdrListener listener;

        public JsonParser(String requestNextKey, ThumbnailPrvdrListener listener) {
            this.requestNextKey = requestNextKey;
            this.listener = listener;
        }

        @Override
        public void onError(Throwable e) {
            // Any exception thrown while notifying the listener is printed rather than propagated;
            // this includes the NullPointerException raised when listener is null.
            try {
                listener.onError(e);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }

        @Override
        public void onComplete(String originResultString, List<ShowThumbnailData> data) {
            // Unlike onError, this path checks for a null listener before calling it.
            if (this.listener != null) {
                this.listener.onListLoaded(data, this.requestNextKey, this.responseNextKey);
            }
        }

        @Override
        public List<ShowThumbnailData> onStream(String s, InputStream is) throws Exception {
            // The anonymous ParameterizedType subclass captures the full generic type, so
            // LoganSquare can choose both the wrapper mapper and the DataPojo mapper.
            TypedResponsePojo<DataPojo> responsePojo = LoganSquare.parse(is, new ParameterizedType<TypedResponsePojo<DataPojo>>() {});
            // A missing body and a missing timeline both surface as a plain Exception with no
            // message.
            if (responsePojo == null) {
                throw new Exception();
            }

            if (responsePojo.data.data == null) {
                throw new Exception();
            }

            // Stored so onComplete can hand the cursor for the following page to the listener.
            this.responseNextKey = responsePojo.data.next;

            return ShowThumbnailData.valueOf(responsePojo.data);
        }

        @Override
        public boolean shouldCache() {
            // Responses from this listener are never cached.
            return false;
        }
    }

    public interface ThumbnailPrvdrListener {
        /**
         * currentKey is the cursor the request was made with, and nextKey is the one the response
         * returned.
         */
        void onListLoaded(List<ShowThumbnailData> datas, String currentKey, String nextKey);

        void onError(Throwable e);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowThumbnailData)) {
            return false;
        }
        ShowThumbnailData data = (ShowThumbnailData) obj;
        // Items compare by type and id only. A LIVE and a PLAYBACK of the same session are
        // therefore unequal, while two PHOTO items with the same id are equal even if their other
        // fields differ.
        return this.type == data.type && this.id == data.id;
    }

    @Override
    public int hashCode() {
        // Sums the boxed hashes of the same two fields equals uses, which keeps hashCode
        // consistent with equals.
        return Long.valueOf(this.id).hashCode() + Integer.valueOf(this.type).hashCode();
    }

    public static final Creator<ShowThumbnailData> CREATOR = new Creator<ShowThumbnailData>() {
        @Override
        public ShowThumbnailData createFromParcel(Parcel source) {
            return new ShowThumbnailData(source);
        }

        @Override
        public ShowThumbnailData[] newArray(int size) {
            return new ShowThumbnailData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public ShowThumbnailData() {

    }

    /**
     * The write order here must match the Parcel constructor exactly; changing the order or adding
     * a field on one side only misaligns every read that follows.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeParcelable(this.show, flags);
        dest.writeParcelable(this.live, flags);
        dest.writeParcelable(this.liveReplay, flags);
        dest.writeLong(this.id);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.shortVideo, flags);
        dest.writeString(this.tip);
        dest.writeString(this.text);
    }

    private ShowThumbnailData(Parcel in) {
        this.type = in.readInt();
        // Each declared type's class loader is passed so the parcel can instantiate the nested
        // Parcelable.
        this.show = in.readParcelable(Show.class.getClassLoader());
        this.live = in.readParcelable(Live.class.getClassLoader());
        this.liveReplay = in.readParcelable(Live.class.getClassLoader());
        this.id = in.readLong();
        this.user = in.readParcelable(User.class.getClassLoader());
        this.shortVideo = in.readParcelable(ShortVideo.class.getClassLoader());
        this.tip = in.readString();
        this.text = in.readString();
    }
}
