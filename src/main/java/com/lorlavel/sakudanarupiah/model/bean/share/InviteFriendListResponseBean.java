/*
 * Read-only reply for the points page; the nested record type holds one exchange each.
 */
package com.lorlavel.sakudanarupiah.model.bean.share;

import java.util.List;

/**
 * The points page: the balance, what it is worth, and one page of exchange records.
 */
public class InviteFriendListResponseBean {
    private int point;
    /**
     * can_money is a long kept apart from point; no conversion rate is applied here.
     */
    private long can_money;
    /**
     * Has no default, so it is null unless filled.
     */
    private List<Items> exchange_list;

    public int getPoint() {
        return point;
    }

    public long getCan_money() {
        return can_money;
    }

    public List<Items> getExchange_list() {
        return exchange_list;
    }

    /**
     * One exchange record: when (epoch millis), how much money, and its status (2 remitted,
     * 3 failed, anything else exchanged).
     */
    public static class Items {
        private long time;
        private long money;
        /**
         * Example: downStatus 2 reads as remitted, 3 as failed, and 0 or 1 as exchanged.
         */
        private int downStatus;

        public long getTime() {
            return time;
        }

        public long getMoney() {
            return money;
        }

        public int getDownStatus() {
            return downStatus;
        }
    }
}
