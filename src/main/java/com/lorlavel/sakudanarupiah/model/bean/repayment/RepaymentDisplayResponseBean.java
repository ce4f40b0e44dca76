/*
 * Declares only the nested transfer type, read through getters.
 */
package com.lorlavel.sakudanarupiah.model.bean.repayment;

import java.util.List;

/**
 * How a repayment can be made. Each transfer method is one row of the bank process list.
 */
public class RepaymentDisplayResponseBean {

    /**
     * One transfer method: its title and its steps in order.
     */
    public static class Transfer {
        private String title;
        /**
         * Has no default, so content stays null unless filled; the list order is the order of the
         * steps.
         */
        private List<String> content;

        public String getTitle() {
            return title;
        }

        public List<String> getContent() {
            return content;
        }
    }
}
