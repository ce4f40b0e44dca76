/*
 * Declares only the nested friend type, read through getters.
 */
package com.lorlavel.sakudanarupiah.model.bean.share;

/**
 * The friends a user has invited. Each friend is one row of the friends list.
 */
public class ShareCountListResponseBean {

    /**
     * One invited friend: the name (may be empty) and the phone number.
     */
    public static class Items {
        private String userName;
        /**
         * Kept as text, so leading zeros and a plus sign survive.
         */
        private String userPhoneNo;

        public String getUserName() {
            return userName;
        }

        public String getUserPhoneNo() {
            return userPhoneNo;
        }
    }
}
