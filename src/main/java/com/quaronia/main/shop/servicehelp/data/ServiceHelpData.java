package com.quaronia.main.shop.servicehelp.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import java.util.List;

/**
 * SneakerHelp/category: the help categories with their common problems, and the fast-way and
 * online-service entries of the help centre.
 */
@JsonObject
public class ServiceHelpData {

    @JsonField(name = "list")
    public List<ListBean> list;

    @JsonField(name = "green_channel")
    public Entrance greenChannel;

    @JsonField(name = "online_service")
    public Entrance onlineService;

    public ServiceHelpData() {
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One help category and its common problems.
     */
    @JsonObject
    public static class ListBean {
        @JsonField(name = "id")
        public int id;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "problem_list")
        public List<ProblemListData.ListBean> problemList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ProblemListData.ListBean> getProblemList() {
            return problemList;
        }
    }

    /**
     * An entry of the help centre: shown when show is "yes", with its text and link.
     */
    @JsonObject
    public static class Entrance {
        @JsonField(name = "show")
        public String show;

        @JsonField(name = "text")
        public String text;

        @JsonField(name = "link")
        public String link;
    }
}
