/*
 * Holds a chat group as the app uses it, plus a nested Pojo whose fields mirror the JSON keys, and
 * converts between the two. fromPojo copies a parsed Pojo into a ChatGroup, turning the creator
 * through User.valueOf and the role string through Role.fromValue. toPojo goes the other way and
 * stores the role as its wire string. ChatGroupType and Privacy pair each constant with a
 * lowercase string.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.User;

import java.util.List;

/**
 * The java type for data of the chat group.
 */
public final class ChatGroup {
	
	public long id;
	public String name;
	public String avatar;
	public String announcement;
	public String desc;
	private long createTime;
	public User creator;

    private int memberNum;
	/**
	 * This default remains when no role is read. fromPojo overwrites it only when every earlier
	 * step has succeeded.
	 */
	public Role role = Role.USER;

	/**
     * The chat group type.
     */
    public static enum ChatGroupType {
    	NORMAL("normal"),
    	LIVE("live");
    	
    	public final String value;
    	
    	ChatGroupType(String value) {
    		this.value = value;
    	}
    }
    
    public static enum Privacy {
    	PUBLIC("public"),
    	MODERATE("protect"),
    	PRIVATE("private");
    	
    	public final String value;
    	
    	Privacy(String value) {
    		this.value = value;
    	}
    }
    
    public static enum Role {
    	USER("member"),
    	CREATOR("creator"),
    	MANAGER("manager");
    	
    	public final String value;
    	
    	Role(String value) {
    		this.value = value;
    	}
    	
		/**
		 * Maps the wire string to a constant, and any unknown string falls back to USER. A null
		 * value throws from the string switch, and fromPojo catches that exception.
		 */
		public static Role fromValue(String value) throws Exception {
			switch (value) {
				case "member":
					return Role.USER;
				case "creator":
					return Role.CREATOR;
				case "manager":
					return Role.MANAGER;
				default:
					return Role.USER;
			}
		}
    }

    /**
     * Convert one POJO to its real data.
     * 
     * @param pojo The POJO.
     * @return The real ChatGroup data.
     */
    public static ChatGroup fromPojo(final Pojo pojo) {
    	ChatGroup chatGroup = new ChatGroup();
    	
    	// Fields are copied in order. An exception at any step leaves the later fields at their
    	// defaults, and the partly filled object is still returned. For example, a null role keeps
    	// Role.USER.
    	try {
	    	chatGroup.id = pojo.id;
	    	chatGroup.name = pojo.name;
	    	chatGroup.avatar = pojo.avatar;
	    	chatGroup.announcement = pojo.announcement;
	    	chatGroup.desc = pojo.desc;
	    	chatGroup.createTime = pojo.createTime;

			if (pojo.members != null && pojo.members.size() > 0) {
				for (User.Pojo member : pojo.members) {
					User.valueOf(member);
				}
			}
	    	
	    	chatGroup.memberNum = pojo.memberNum;
	    	chatGroup.creator = User.valueOf(pojo.creator);
	    	chatGroup.role = Role.fromValue(pojo.role);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	return chatGroup;
    }
    
    public final Pojo toPojo() {
    	Pojo pojo = new Pojo();
    	
    	pojo.id = this.id;
    	pojo.name = this.name;
    	pojo.avatar = this.avatar;
    	pojo.announcement = this.announcement;
    	pojo.desc = this.desc;
    	pojo.createTime = this.createTime;
		pojo.memberNum = this.memberNum;
    	// A null creator stays null instead of being converted.
    	pojo.creator = this.creator == null ? null : this.creator.toPojo();
    	// Writes the wire string: CREATOR becomes "creator", which Role.fromValue maps back to the
    	// same constant.
    	pojo.role = this.role.value;
    	
    	return pojo;
    }
    
    @JsonObject
    public static class Pojo {
    	@JsonField(name = "id")
    	public long id;
    	
    	@JsonField(name = "name")
    	public String name;
    	
    	@JsonField(name = "avatar")
    	public String avatar;
    	
    	@JsonField(name = "announcement")
    	public String announcement;
    	
    	@JsonField(name = "desc")
    	public String desc;
    	
    	@JsonField(name = "ctime")
    	public long createTime;
    	
    	@JsonField(name = "members")
    	public List<User.Pojo> members;

		@JsonField(name = "member_num")
		public int memberNum;
    	
    	@JsonField(name = "creator")
    	public User.Pojo creator;
    	
    	@JsonField(name = "role")
    	public String role;
    }
}
