/*
 * Holds the details of one tag: its id, alias, name, summary, notice, cover, shown count,
 * location, image, link, banner, sub-categories, and follow and enabled flags. It uses plain
 * getters and setters with no validation or derived values. followed and enabled are also public,
 * so callers can change them directly or through their setters; both routes touch the same state.
 */
package com.quaronia.main.tagdetail.bean;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.discovery.data.DiscoverDetail;

import java.util.List;

public class TagDetail2 {
    /**
     * tagId is a long here, while TagCard keeps its tagId as a String.
     */
    private long tagId;
    private String alias;
    private String name;
    private String summary;
    private String notice;
    private String cover;
    /**
     * shownCount reads 0, and every reference field reads null, until the matching setter runs.
     */
    private int shownCount;
    private LocationInfo location;
    private Image image;
    public boolean followed;
    private String link;
    public boolean enabled;
    private TagDetailBanner banner;
    /**
     * The setter stores the caller's list reference without copying, so later changes to that list
     * show through getSubCategories.
     */
    private List<DiscoverDetail.SubCategory> subCategories;

    public void setSubCategories(List<DiscoverDetail.SubCategory> subCategories) {
        this.subCategories = subCategories;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public TagDetailBanner getBanner() {
        return banner;
    }

    public Image getImage() {
        return image;
    }

    public String getAlias() {
        return alias;
    }

    public String getName() {
        return name;
    }

    public long getTagId() {
        return tagId;
    }

    public String getSummary() {
        return summary;
    }

    public LocationInfo getLocation() {
        return location;
    }

    public String getCover() {
        return cover;
    }

    public String getLink() {
        return link;
    }

    public int getShownCount() {
        return shownCount;
    }

    public List<DiscoverDetail.SubCategory> getSubCategories() {
        return subCategories;
    }

    public String getNotice() {
        return notice;
    }

    /**
     * Reads the same field that callers may also write directly through the public followed
     * member.
     */
    public boolean isFollowed() {
        return followed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setBanner(TagDetailBanner banner) {
        this.banner = banner;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setLocation(LocationInfo location) {
        this.location = location;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setShownCount(int shownCount) {
        this.shownCount = shownCount;
    }
}
