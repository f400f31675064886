/*
 * The getInviteAward reply, read from award_type, total_contribution, received_account and
 * total_cash. Absent keys leave zero.
 */
package com.prirato.sect.bean;

public class AwardInfo {

    private int awardType;
    private int totalContribution;
    private int receivedAccount;
    private double totalCash;

    public int getAwardType() {
        return awardType;
    }

    public int getTotalContribution() {
        return totalContribution;
    }

    public int getReceivedAccount() {
        return receivedAccount;
    }

    public double getTotalCash() {
        return totalCash;
    }
}
