/*
 * A lazily created single instance, plus five static read flags. The flags belong to the class
 * itself, so they are shared process-wide and can be reached without calling getInstance.
 */
package com.quaronia.common.data.enumerable;

/**
 * <p>
 * 对通知消息的数量做统计
 */
public class SearchFriendsNoticeNum {
    public static boolean isReadWechat = false;
    public static boolean isReadWeibo = false;
    public static boolean isReadQQ = false;
    public static boolean isReadContacts = false;
    public static boolean isReadInstagram = false;

    private static SearchFriendsNoticeNum instance;

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized SearchFriendsNoticeNum getInstance() {
        if (instance == null) {
            instance = new SearchFriendsNoticeNum();
        }
        return instance;
    }

    private SearchFriendsNoticeNum() {

    }
}
