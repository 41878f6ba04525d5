/*
 * Holds one page of results, where each item carries the raw user pojo, its size list, and a User
 * derived from the pojo by convertUser.
 */
package com.quaronia.main.shop.snkrsgotuser.bean;

import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.User;

import java.util.List;

public class SnkrsGotUserData extends BaseNextKeyListPojo {

    public List<SnkrsGotUserItem> items;

    public static class SnkrsGotUserItem {

        public User.Pojo userPojo;

        public List<SizeItem> sizeList;

        /**
         * Not filled from JSON directly; null until convertUser runs.
         */
        public User user;

        // Called by the mapper once parsing is done.
        protected void convertUser() {
            this.user = User.valueOf(this.userPojo);
        }
    }

    public static class SizeItem {

        public String num;

        public String size;
    }


}
