package com.quaronia.main.tribe.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of a tribe (club) as its setting screens hand them on: its tags, each with its id
 * and name.
 */
public class TribeSetting implements Parcelable {

    public List<Tag> tags = new ArrayList<>();

    public TribeSetting() {
    }

    protected TribeSetting(Parcel in) {
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            Tag tag = new Tag();
            tag.id = in.readLong();
            tag.name = in.readString();
            tags.add(tag);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tags == null ? 0 : tags.size());
        if (tags != null) {
            for (Tag tag : tags) {
                dest.writeLong(tag.id);
                dest.writeString(tag.name);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TribeSetting> CREATOR = new Creator<TribeSetting>() {
        @Override
        public TribeSetting createFromParcel(Parcel in) {
            return new TribeSetting(in);
        }

        @Override
        public TribeSetting[] newArray(int size) {
            return new TribeSetting[size];
        }
    };

    /** A tag of the tribe. */
    public static class Tag {
        public long id;
        public String name;
    }

    /** The tribe's id and what its setting screen shows (TribeSettingActivity), read by fromJson. */
    public long id;
    /** The asking user's role: "admin", "member" or "visitor". */
    public String role;
    public String name;
    public String description;
    public String coverUrl;
    public String bgUrl;
    /** The name of the tribe's skin (its current tag). */
    public String skinName;
    public String praiseIcon;
    /** The praise word given, and the one received. */
    public String praiseWordN;
    public String praiseWordS;
    public String memberCount;
    public String maxMemberCount;
    public String isOpen;
    public String isInviteable;
    public com.quaronia.main.data.enumerable.User owner;
    public List<Photo> visitorPhotos = new ArrayList<>();

    /** A photo of the tribe's visitor wall. */
    public static class Photo {
        public String url;
    }

    /**
     * A tribe as "club/getClubInfo" answers it (Tribe.Pojo's fields; the founder is the admin, and
     * the founder's user is the one of member_infos with founder_uid).
     */
    public static TribeSetting fromJson(org.json.JSONObject data) {
        TribeSetting s = new TribeSetting();
        s.id = data.optLong("id");
        String role = data.optString("role", "visitor");
        s.role = "owner".equals(role) || "admin".equals(role) ? "admin" : "member".equals(role) ? "member" : "visitor";
        s.name = data.optString("name");
        s.description = data.optString("description");
        s.coverUrl = data.optString("cover_url");
        s.bgUrl = data.optString("bg_url");
        s.skinName = data.optString("tag_name");
        s.praiseIcon = data.optString("zan_icon");
        s.praiseWordN = data.optString("zan_wording");
        s.praiseWordS = data.optString("zaned_wording");
        s.memberCount = String.valueOf(data.optInt("member_num"));
        s.maxMemberCount = String.valueOf(data.optInt("member_limit"));
        s.isOpen = data.optString("is_open", "yes");
        s.isInviteable = data.optString("is_inviteable", "yes");
        long founder = data.optLong("founder_uid");
        org.json.JSONArray infos = data.optJSONArray("member_infos");
        for (int i = 0; infos != null && i < infos.length(); i++) {
            org.json.JSONObject u = infos.optJSONObject(i);
            if (u != null && u.optLong("id", u.optLong("uid")) == founder) {
                s.owner = com.quaronia.main.data.enumerable.User.valueOf(u);
            }
        }
        if (s.owner == null) {
            s.owner = new com.quaronia.main.data.enumerable.User();
            s.owner.uid = founder;
            s.owner.name = "";
        }
        org.json.JSONArray tags = data.optJSONArray("tags");
        for (int i = 0; tags != null && i < tags.length(); i++) {
            org.json.JSONObject t = tags.optJSONObject(i);
            if (t == null) continue;
            Tag tag = new Tag();
            tag.id = t.optLong("id");
            tag.name = t.optString("name");
            s.tags.add(tag);
        }
        org.json.JSONArray photos = data.optJSONArray("visitor_photos");
        for (int i = 0; photos != null && i < photos.length(); i++) {
            org.json.JSONObject p = photos.optJSONObject(i);
            if (p == null) continue;
            Photo photo = new Photo();
            photo.url = p.optString("url");
            s.visitorPhotos.add(photo);
        }
        return s;
    }
}
