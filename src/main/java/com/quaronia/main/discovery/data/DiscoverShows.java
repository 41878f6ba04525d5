/*
 * Turns a parsed DiscoverShows.Pojo into a title plus a list of Show models.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.Show;

import java.util.ArrayList;
import java.util.List;

public class DiscoverShows {

    public String title;

    public List<Show> shows;

    /**
     * Returns null for a null pojo. shows stays null, not empty, when contents is null or empty,
     * and null entries are skipped: contents [a, null, b] yields two Show objects made by
     * Show.valueOf.
     */
    public static DiscoverShows fromPojo(Pojo pojo) {
        DiscoverShows shows = null;
        if (pojo != null) {
            shows = new DiscoverShows();
            shows.title = pojo.title;

            if (pojo.contents != null && pojo.contents.size() > 0) {
                shows.shows = new ArrayList<>();
                for (int i = 0; i < pojo.contents.size(); i++) {
                    Show.Pojo show = pojo.contents.get(i);
                    if (show != null) {
                        shows.shows.add(Show.valueOf(show));
                    }
                }
            }
        }

        return shows;
    }

    @JsonObject
    public static class Pojo {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "content")
        public List<Show.Pojo> contents;
    }
}
