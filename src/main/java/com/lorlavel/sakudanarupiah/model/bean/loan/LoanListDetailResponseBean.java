/*
 * Only the nested record type is declared, and its fields have getters but no setters.
 */
package com.lorlavel.sakudanarupiah.model.bean.loan;

/**
 * A loan's detail. Its late fee records are the rows of the late fee list.
 */
public class LoanListDetailResponseBean {

    /**
     * One late fee record: type 1 adds the money, any other type takes it off. Money is in cents.
     */
    public static class Items {
        private long create_time;
        private int type;
        /**
         * Example: type 1 with money 5000 adds 50.00; type 2 with money 5000 takes 50.00 off.
         */
        private long money;

        public long getCreate_time() {
            return create_time;
        }

        public int getType() {
            return type;
        }

        public long getMoney() {
            return money;
        }
    }
}
