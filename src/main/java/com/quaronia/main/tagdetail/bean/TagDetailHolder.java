/*
 * Bundles a user, a rank, a tag name and a TagV2. All four are set once in the constructor, and
 * there are no setters, so the holder's references never change afterwards. The objects they point
 * to can still be changed.
 */
package com.quaronia.main.tagdetail.bean;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tagwall.bean.TagV2;

public class TagDetailHolder {
    private User user;
    private int rank;
    private String tagName;
    private TagV2 tag;

    public TagDetailHolder(User u, int rank, String tagName, TagV2 tag) {
        this.user = u;
        this.rank = rank;
        this.tagName = tagName;
        this.tag = tag;
    }

    public String getTagName() {
        return tagName;
    }

    public int getRank() {
        return rank;
    }

    public TagV2 getTag() {
        return tag;
    }

    public User getUser() {
        return user;
    }
}
