/*
 * One value of the map from getContributionRecordByDay.
 */
package com.prirato.sect.bean;

import java.util.HashMap;

public class ContributionRecord {

    private int total;
    /**
     * Public with no getter, and filled from level_contribution.
     */
    public HashMap<String, Integer> levelContribution;

    public int getTotal() {
        return total;
    }
}
