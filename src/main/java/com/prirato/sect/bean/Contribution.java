/*
 * The reply of gen_contribution and contribution, read from total_contribution and
 * received_contribution.
 */
package com.prirato.sect.bean;

public class Contribution {

    private int totalContribution;
    private int receivedContribution;

    public int getTotalContribution() {
        return totalContribution;
    }

    public int getReceivedContribution() {
        return receivedContribution;
    }
}
