/*
 * Holds one tribe as the app uses it: fromPojo builds it from the JSON-shaped Tribe.Pojo, it
 * travels between Android components as a Parcelable, and toContentValues stores part of it.
 * Status and Role turn the server's strings into enums and fall back to a default for unknown
 * text. writeToParcel and the private Parcel constructor must keep the same field order, because
 * the parcel carries values without names. Two tribes are equal exactly when their tid values
 * match, and hashCode derives from tid alone to agree with that.
 */
package com.quaronia.main.tribe.data;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.User;

import java.util.List;

import unnamed.SkinHolder;
import unnamed.TribeCreator;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

public class Tribe implements Parcelable {
	
	// 圈子的各种状态
	public enum Status {
		pending("pending"),
		effective("effective"),
		deleted("deleted"),
	
	;
		
		Status(String value) {
		}
		
		public static Status fromValue(String value) {
			// Unknown text falls back to pending, so "banned" gives pending.
			Status status = pending;
			switch(value) {
			case "pending":
				status = pending;
				break;
			case "effective":
				status = effective;
				break;
			case "deleted":
				status = deleted;
				break;
			}
			
			return status;
		}
	}
	
	// 用户在圈子中的角色
	public enum Role {
		admin("admin"),	// 圈子管理员	
		member("member"),	// 圈子用户
		visitor("visitor"),// 游客
	;	
		
		public String value;
		
		private Role(String value) {
			this.value = value;
		}
		
		public static Role fromValue(String value) {
			// Unknown text, for example "owner", falls back to visitor.
			Role role = visitor;
			switch (value) {
			case "admin":
				role = admin;
				break;
			case "member":
				role = member;
				break;
			case "visitor":
				role = visitor;
				break;
			}
			
			return role;
		}
	}

	@JsonObject
	public static class Pojo {
		@JsonField(name = "cover_url")
		public String coverUrl;
		
		@JsonField(name = "bg_url")
		public String bgUrl;
		
		@JsonField(name = "status")
		public String status;
		
		@JsonField(name = "role")
		public String role;
		
		@JsonField(name = "id")
		public long tribeId;
		
		@JsonField(name = "name")
		public String name;
		
		@JsonField(name = "description")
		public String description;
		
		@JsonField(name = "founder_uid")
		public long founderUid;
		
		@JsonField(name = "member_limit")
		public int memberLimit;
		
		@JsonField(name = "member_num")
		public int memberNum;
		
		@JsonField(name = "zan_wording")
		public String zanWording;
		
		@JsonField(name = "zan_icon")
		public String zanIcon;
		
		@JsonField(name = "zaned_wording")
		public String zanedWording;
		
		@JsonField(name = "system_created")
	    public String systemCreated;
		
		/**
		 * Read and written through YesNoConverter instead of the default boolean handling.
		 */
		@JsonField(name = "has_customized_zan", typeConverter = YesNoConverter.class)
	    public boolean hasCustomizedZan;
		
		@JsonField(name = "tags")
		public List<Brand> tags;
		
	    @JsonField(name = "member_infos")
	    public List<User> memberInfos;
	    
		@JsonField(name = "unread_notice_num")
		public int unreadNoticeNum;
		
		@JsonField(name = "has_invited_friend")
		public String hasInvitedFriend;
		
		@JsonField(name = "has_updated_profile")
		public String hasUpdatedProfile;
		
		@JsonField(name = "show_create_success")
		public String showCreateSuccess;
		
		@JsonField(name = "tag_id")
		public int tagId;
		
		@JsonField(name = "tag_name")
		public String tagName;
		
		@JsonField(name = "last_update_time")
		public long lastUpdateTime;
	}
	
	public String coverUrl;
	
	public String bgUrl;
	
	public Status status;
	
	public Role role;
	
	public long tid; // 圈子ID
	
	public String name; //圈子名字
	
	public String description;
	
	private long founderUid;//创建者
	
	private int memberLimit;//圈子成员上限
	
	public int memberNum;//圈子成员数量
	
	public int unreadNoticeNum;
	
	public String zanWording;//送出的赞的文字
	
	public String zanIcon;//赞的图标
	
	public String zanedWording;//收到的赞的文字
	
	public String systemCreated;
	
	private String hasInvitedFriend;
	
	public String hasUpdatedProfile;
	
	public String showCreateSuccess;
	
	/**
	 * Kept as text although the Pojo holds a long; fromPojo stores the decimal form, so 1500
	 * becomes "1500" and an absent value becomes "0".
	 */
	private String lastUpdateTime;
	
	/**
	 * tags and members are not written to the parcel, so a Tribe rebuilt from a Parcel has both
	 * set to null.
	 */
	public List<Brand> tags;
	
	public List<User> members;
	
	public SkinHolder.TagInfo tagInfo;

	public static final Parcelable.Creator<Tribe> CREATOR = new TribeCreator();
	
	// Lets TribeCreator reach the private parcel constructor
	public Tribe(Parcel parcel, byte unused) {
		this(parcel);
	}
	
	public Tribe() {
	
	}
	
	private Tribe(Parcel parcel) {
		this.coverUrl = parcel.readString();
		this.bgUrl = parcel.readString();
		int statusOrdinal = parcel.readInt();
		// -1 stands for a null enum, and any other value indexes values(), so Status and Role must
		// list their constants in the same order on the writing and reading sides.
		this.status = statusOrdinal == -1 ? null : Status.values()[statusOrdinal];
		int roleOrdinal = parcel.readInt();
		this.role = roleOrdinal == -1 ? null : Role.values()[roleOrdinal];
		// Reads happen in exactly the order writeToParcel writes; reordering one side alone shifts
		// every later field.
		this.tid = parcel.readLong();
		this.name = parcel.readString();
		this.description = parcel.readString();
		this.founderUid = parcel.readLong();
		this.memberLimit = parcel.readInt();
		this.memberNum = parcel.readInt();
		this.unreadNoticeNum = parcel.readInt();
		this.zanWording = parcel.readString();
		this.zanIcon = parcel.readString();
		this.zanedWording = parcel.readString();
		this.systemCreated = parcel.readString();
		this.hasInvitedFriend = parcel.readString();
		this.hasUpdatedProfile = parcel.readString();
		this.showCreateSuccess = parcel.readString();
		this.lastUpdateTime = parcel.readString();
		// tagInfo is the only field carried as a Serializable, so it is read back with
		// readSerializable and cast.
		this.tagInfo = (SkinHolder.TagInfo) parcel.readSerializable();
	}
	
	/**
	 * A failure at any step is caught and logged, and the tribe is returned with only the fields
	 * set before it; a null pojo therefore yields an empty Tribe.
	 */
	public static Tribe fromPojo(Pojo pojo) {
		Tribe tribe = new Tribe();
		try {
			tribe.coverUrl = pojo.coverUrl;
			tribe.bgUrl = pojo.bgUrl;
			tribe.status = Status.fromValue(pojo.status);
			tribe.role = Role.fromValue(pojo.role);
			tribe.tid = pojo.tribeId;
			tribe.name = pojo.name;
			tribe.description = pojo.description;
			tribe.memberLimit = pojo.memberLimit;
			tribe.memberNum = pojo.memberNum;
			tribe.zanWording = pojo.zanWording;
			tribe.zanIcon = pojo.zanIcon;
			tribe.zanedWording = pojo.zanedWording;
			tribe.systemCreated = pojo.systemCreated;
			if (pojo.founderUid != 0) {
			    tribe.founderUid = pojo.founderUid;
			}
			if (pojo.tags != null) {
			    tribe.tags = pojo.tags;
			}
			if (pojo.memberInfos != null) {
			    tribe.members = pojo.memberInfos;
			}
			tribe.unreadNoticeNum = pojo.unreadNoticeNum;
			tribe.hasInvitedFriend = pojo.hasInvitedFriend;
			tribe.hasUpdatedProfile = pojo.hasUpdatedProfile;
			tribe.showCreateSuccess = pojo.showCreateSuccess;
			// tagInfo is always a new object here; when tag_name and tag_id were absent it holds
			// null and 0.
			tribe.tagInfo = new SkinHolder.TagInfo();
			tribe.tagInfo.tagName = pojo.tagName;
			tribe.tagInfo.tagId = pojo.tagId;
			tribe.lastUpdateTime = String.valueOf(pojo.lastUpdateTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return tribe;
	}
	
	/**
	 * Only status, role and tid are stored, with the enums written by their names; status and role
	 * must be non-null here.
	 */
	public ContentValues toContentValues() {
		ContentValues cv = new ContentValues();
		cv.put("status", this.status.toString());
		cv.put("role", this.role.toString());
		cv.put("tid", this.tid);
		return cv;
	}
	
    @Override
    public boolean equals(Object other) {
        boolean eq = false;
        if (other != null) {
            if (other == this) {
                eq = true;
            } else if (other instanceof Tribe) {
                Tribe tribe = (Tribe) other;
                // Identity is tid alone, so two tribes with the same id but different names are
                // equal.
                if (tribe.tid == this.tid) {
                    eq = true;
                }
            }
        }
        
        return eq;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit tid into 32 bits by XOR of its two halves: tid 0x100000002 gives 1 ^ 2
        // = 3.
        return (int) (tid ^ (tid >>> 32));
    }

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.coverUrl);
		dest.writeString(this.bgUrl);
		// A null enum is written as -1 and any other as its ordinal, which the Parcel constructor
		// maps back.
		dest.writeInt(this.status == null ? -1 : this.status.ordinal());
		dest.writeInt(this.role == null ? -1 : this.role.ordinal());
		dest.writeLong(this.tid);
		dest.writeString(this.name);
		dest.writeString(this.description);
		dest.writeLong(this.founderUid);
		dest.writeInt(this.memberLimit);
		dest.writeInt(this.memberNum);
		dest.writeInt(this.unreadNoticeNum);
		dest.writeString(this.zanWording);
		dest.writeString(this.zanIcon);
		dest.writeString(this.zanedWording);
		dest.writeString(this.systemCreated);
		dest.writeString(this.hasInvitedFriend);
		dest.writeString(this.hasUpdatedProfile);
		dest.writeString(this.showCreateSuccess);
		dest.writeString(this.lastUpdateTime);
		dest.writeSerializable(tagInfo);
	}
}
