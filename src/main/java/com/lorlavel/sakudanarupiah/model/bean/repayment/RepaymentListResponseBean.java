/*
 * Read-only repayment record with getters only.
 */
package com.lorlavel.sakudanarupiah.model.bean.repayment;

/**
 * One loan to repay: the principal and the late fees (same unit), and the last day to pay as the
 * server writes it.
 */
public class RepaymentListResponseBean {
    private long reqMoney;
    private long lateFees;
    /**
     * Kept as text and never parsed here, so its format is whatever the server sends.
     */
    private String lastPayDate;

    public long getReqMoney() {
        return reqMoney;
    }

    public long getLateFees() {
        return lateFees;
    }

    public String getLastPayDate() {
        return lastPayDate;
    }
}
