/*
 * Holds a list of Giphy items and its pagination. The nested Pojo classes mirror the JSON that the
 * mappers read, and fromPojo turns the parsed data entries into Giphy objects while keeping the
 * parsed pagination object.
 */
package com.quaronia.main.chat.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.chat.data.Giphy;

import java.util.ArrayList;
import java.util.List;

public final class GiphyResponse {
    public List<Giphy> gifs;
    public Pojo.Pagination pagination;

    public static GiphyResponse fromPojo(Pojo pojo) {
        GiphyResponse response = new GiphyResponse();
        // If pojo or pojo.data is null, or Giphy.fromPojo throws, the exception is printed and the
        // partly built response is returned, holding the gifs converted so far and a null
        // pagination.
        try {
            response.gifs = new ArrayList<>();
            for (Giphy.Pojo p : pojo.data) {
                response.gifs.add(Giphy.fromPojo(p));
            }

            // The same Pagination instance is shared with the Pojo, not copied.
            response.pagination = pojo.pagination;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "data")
        public List<Giphy.Pojo> data;

        @JsonField(name = "meta")
        public Meta meta;

        @JsonField(name = "pagination")
        public Pagination pagination;

        @JsonObject
        public static class Meta {
            @JsonField(name = "status")
            public int status;

            @JsonField(name = "msg")
            public String msg;
        }

        @JsonObject
        public static class Pagination {
            @JsonField(name = "total_count")
            public int totalCount;

            @JsonField(name = "count")
            public int count;

            @JsonField(name = "offset")
            public int offset;
        }
    }
}
