/*
 * Read-only order record: every field has a getter and none has a setter.
 */
package com.lorlavel.sakudanarupiah.model.bean.loan;

/**
 * One loan order: the amount in cents, the apply and repayment times in epoch millis, and the
 * loan status (0 in audit to 6 overdue).
 */
public class LoanListResponseBean {
    private int loanId;
    /**
     * Example: reqMoney 150000 cents is 1,500.00; as a long it also holds amounts beyond the int
     * range.
     */
    private long reqMoney;
    private long reqTime;
    private long endTime;
    private int loanStatus;

    public int getLoanId() {
        return loanId;
    }

    public long getReqMoney() {
        return reqMoney;
    }

    public long getReqTime() {
        return reqTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getLoanStatus() {
        return loanStatus;
    }
}
