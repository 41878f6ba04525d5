package com.quaronia.main.tagdetail.bean;

import java.util.List;

/**
 * The hot-users row of a tag detail page: its title, the first page of users, the tag they belong
 * to, and the key of the next page (empty when there is none).
 */
public class TagHotUsersBlock {
    public String title;
    public List<TagHotUser> users;
    public long tagId;
    public String tagName;
    public String tagType;
    public String nextKey;

    public TagHotUsersBlock(String title, List<TagHotUser> users, long tagId, String tagName, String tagType,
                            String nextKey) {
        this.title = title;
        this.users = users;
        this.tagId = tagId;
        this.tagName = tagName;
        this.tagType = tagType;
        this.nextKey = nextKey;
    }
}
