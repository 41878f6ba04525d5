/*
 * StoryScene holds one scene of stories, built by fromPojo from a Pojo whose keys the LoganSquare
 * annotations map. fromPojo copies the flat fields, converts the nested "lives" and "stories"
 * lists one item at a time, and takes unreadCount from the converted cells when a stories list
 * exists. The player then uses getCellCount, getCurrentIndex and indexOf, which treat a null cells
 * list as empty. equals and hashCode use only id and type, so changes to mutable state such as
 * playIndex, progress or cells never change a scene's identity in a set or map.
 */
package com.quaronia.main.story.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.live.data.Live;

import java.util.ArrayList;
import java.util.List;

import app.story.StoryType;
import unnamed.ErrorLogger;
import unnamed.Gender;

/**
 * One story scene: a user's (or an area's, an event's, the live entrance's ...) stories, played
 * one cell after another. A scene is identified by id and type.
 */
public class StoryScene {

    public long id;

    /**
     * fromPojo also falls back to USER when the pojo's type is null, so a parsed scene always has
     * a type.
     */
    public StoryType type = StoryType.USER;

    public long userId;

    public String name;

    public String avatar;

    public String title;

    public String imageUrl;

    /**
     * Number of stories the server reports for the scene.
     */
    public int count;

    /**
     * Computed from cells by fromPojo when the pojo has a stories list; otherwise it is the
     * server's unread_count.
     */
    public int unreadCount;

    public boolean verified;

    public boolean isVip;

    public boolean hasQa;

    public Gender gender = Gender.UNKNOWN;

    public String distance;

    public long liveId;

    public String liveUrl;

    public String logId;

    public String channel;

    public List<String> liveAvatars;

    public List<Live> lives;

    /**
     * Null when the pojo had no "stories" key.
     */
    public List<StoryCell> cells;

    /**
     * Index of the cell to resume at; -1 until the player has stopped on one.
     */
    public int playIndex = -1;

    /**
     * Progress of the entrance's ring in the feed.
     */
    public int progress;

    public boolean isRefresh;

    public boolean isPlaceholder;

    @JsonObject
    public static class Pojo {
        @JsonField(name = "id")
        public long id;

        @JsonField(name = "type", typeConverter = StoryType.Converter.class)
        public StoryType type;

        @JsonField(name = "uid")
        public long userId;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "avatar")
        public String avatar;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "image_url")
        public String imageUrl;

        @JsonField(name = "count")
        public int count;

        @JsonField(name = "unread_count")
        public int unreadCount;

        @JsonField(name = "verified", typeConverter = YesNoConverter.class)
        public boolean verified;

        @JsonField(name = "is_vip", typeConverter = YesNoConverter.class)
        public boolean isVip;

        @JsonField(name = "has_qa", typeConverter = YesNoConverter.class)
        public boolean hasQa;

        @JsonField(name = "gender")
        public String gender;

        @JsonField(name = "distance")
        public String distance;

        @JsonField(name = "live_id")
        public long liveId;

        @JsonField(name = "live_url")
        public String liveUrl;

        @JsonField(name = "log_id")
        public String logId;

        @JsonField(name = "channel")
        public String channel;

        @JsonField(name = "live_avatars")
        public List<String> liveAvatars;

        @JsonField(name = "lives")
        public List<Live.Pojo> lives;

        @JsonField(name = "stories")
        public List<StoryCell.Pojo> stories;
    }

    /**
     * A failing nested conversion is logged; the scene keeps what was copied before it.
     */
    public static StoryScene fromPojo(Pojo pojo) {
        StoryScene scene = new StoryScene();
        // Each assignment runs in order. If Live.fromPojo throws on the second live, cells is
        // never built and unreadCount stays 0.
        try {
            scene.id = pojo.id;
            // A null type here would break the id-and-type equality with a default-constructed
            // scene, so USER is used.
            scene.type = pojo.type == null ? StoryType.USER : pojo.type;
            scene.userId = pojo.userId;
            scene.name = pojo.name;
            scene.avatar = pojo.avatar;
            scene.title = pojo.title;
            scene.imageUrl = pojo.imageUrl;
            scene.count = pojo.count;
            scene.verified = pojo.verified;
            scene.isVip = pojo.isVip;
            scene.hasQa = pojo.hasQa;
            scene.gender = Gender.fromValue(pojo.gender);
            scene.distance = pojo.distance;
            scene.liveId = pojo.liveId;
            scene.liveUrl = pojo.liveUrl;
            scene.logId = pojo.logId;
            scene.channel = pojo.channel;
            // The pojo's list reference is assigned as is, so the scene and the pojo share it.
            scene.liveAvatars = pojo.liveAvatars;
            if (pojo.lives != null) {
                scene.lives = new ArrayList<>(pojo.lives.size());
                for (Live.Pojo p : pojo.lives) {
                    scene.lives.add(Live.fromPojo(p));
                }
            }
            if (pojo.stories != null) {
                scene.cells = new ArrayList<>(pojo.stories.size());
                for (StoryCell.Pojo p : pojo.stories) {
                    scene.cells.add(StoryCell.fromPojo(p));
                }
                // Counting the converted cells overrides the server field. Five stories with two
                // marked read give 3, whatever unread_count says.
                scene.unreadCount = countUnread(scene.cells);
            } else {
                scene.unreadCount = pojo.unreadCount;
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return scene;
    }

    /**
     * Cells not yet read; a null list counts 0.
     */
    public static int countUnread(List<StoryCell> cells) {
        int n = 0;
        if (cells != null) {
            for (StoryCell cell : cells) {
                // Null entries are skipped rather than counted as unread.
                if (cell != null && !cell.read) {
                    n++;
                }
            }
        }
        return n;
    }

    public int getCellCount() {
        return cells == null ? 0 : cells.size();
    }

    /**
     * The cell to play: the saved playIndex when it is in range, else the first unread cell, else
     * the first.
     */
    public int getCurrentIndex() {
        int size = getCellCount();
        // A stale index is ignored. For example, playIndex 4 with 3 cells falls through to the
        // unread search.
        if (playIndex >= 0 && playIndex < size) {
            return playIndex;
        }
        for (int i = 0; i < size; i++) {
            if (!cells.get(i).read) {
                return i;
            }
        }
        // Returned both when every cell is read and when there are no cells at all, so callers
        // with an empty scene still get 0.
        return 0;
    }

    /**
     * Position of the cell with this story id, or -1.
     */
    public int indexOf(long storyId) {
        // The search is linear, and the first cell with a matching storyId wins if ids repeat.
        for (int i = 0; i < getCellCount(); i++) {
            if (cells.get(i).storyId == storyId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The signed-in user's own scene.
     */
    public boolean isSelf() {
        Me me = Me.getCurrentUser();
        // False when getCurrentUser returns null.
        return me != null && me.uid == userId;
    }

    /**
     * The signed-in user's own story scene (type USER).
     */
    public boolean isMine() {
        // A scene of another type with the same userId passes isSelf but not isMine.
        return type == StoryType.USER && isSelf();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StoryScene)) {
            return false;
        }
        StoryScene other = (StoryScene) o;
        // Two scenes with the same id but different types are distinct.
        return id == other.id && type == other.type;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does, then mixes in the type.
        // For id 1 the result is 31 + type.hashCode().
        return (int) (id ^ (id >>> 32)) * 31 + (type == null ? 0 : type.hashCode());
    }
}
