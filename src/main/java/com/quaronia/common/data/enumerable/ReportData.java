/*
 * Mutable holder for a report or feedback entry: its texts, type, detail and three ids. It also
 * defines three enums that pair each constant with a lowercase raw string.
 */
package com.quaronia.common.data.enumerable;

/**
 * 举报数据
 */
public class ReportData {
    public String title;
    /**
     * 导航文案
     */
    public String description;
    /**
     * 提示文案
     */
    public String hint;
    /**
     * 反馈类型
     */
    public String type;
    public String detail;
    /**
     * 详情id
     */
    public long id;
    /**
     * 详情id
     */
    public long id1;
    /**
     * 详情id
     */
    public long id2;

    public ReportData() {

    }

    /**
     * Sets only the four texts; detail stays null and the ids stay 0.
     */
    public ReportData(String title, String description, String hint, String type) {
        this.title = title;
        this.description = description;
        this.hint = hint;
        this.type = type;
    }

    @Override
    public String toString() {
        // The three id fields are not part of this string.
        return "ReportData{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", hint='" + hint + '\'' +
                ", type='" + type + '\'' +
                ", detail='" + detail + '\'' +
                '}';
    }

    /**
     * Each raw string is kept in a public final field. RUBBISH, PORN and OTHER have the same raw
     * values as their ReportShowType counterparts.
     */
    public enum ReportUserType {
        RUBBISH("rubbish"), SENSITIVE("sensitive"), PORN("porn"), DISTURB("disturb"), CHEAT("cheat"), OTHER("other");
        public final String raw;

        ReportUserType(String raw) {
            this.raw = raw;
        }
    }

    public enum FeedbackType {
        LIVE("live"), VIDEO("video"), PUB("pub"), CONTENTREFRESH("contentrefresh"),
        ACCOUNT("account"), CRASH("crash"), ADVICE("advice"), QUESTION("question"), OTHER("other");

        public final String raw;

        FeedbackType(String raw) {
            this.raw = raw;
        }
    }

    public enum ReportShowType {
        RUBBISH("rubbish"), COPY("copy"), PORN("porn"), VIOLENCE("violence"), POLITICS("politics"), OTHER("other");
        public final String raw;

        ReportShowType(String raw) {
            this.raw = raw;
        }
    }
}
