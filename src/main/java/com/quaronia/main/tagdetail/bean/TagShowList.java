/*
 * Converts a TagShowsPojoV3 into a list of Show objects by running Show.valueOf on each entry in
 * order.
 */
package com.quaronia.main.tagdetail.bean;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.tagdetail.pojo.TagShowsPojoV3;

import java.util.ArrayList;
import java.util.List;

public class TagShowList {
    public List<Show> shows;

    public static TagShowList from(TagShowsPojoV3 pojo) {
        TagShowList wiki = new TagShowList();
        try {
            // A null pojo, a null list or an empty list leaves shows null, not empty. If valueOf
            // throws partway through, the exception is logged and shows keeps the entries
            // converted so far.
            if (pojo != null && pojo.shows != null && pojo.shows.size() > 0) {
                wiki.shows = new ArrayList<>();
                for (int i = 0; i < pojo.shows.size(); i++) {
                    wiki.shows.add(Show.valueOf(pojo.shows.get(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wiki;
    }
}
