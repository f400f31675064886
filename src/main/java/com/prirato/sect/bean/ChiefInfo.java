/*
 * The chiefInfo part of SectInfo holds the user's own sect figures, read from keys such as
 * master_uid and transform_counts.
 */
package com.prirato.sect.bean;

import java.util.HashMap;

public class ChiefInfo {

    private String masterUid;
    private boolean hasVerified;
    private int currentContribution;
    private int totalApprentices;
    private int totalVerifiedApprentices;
    private int transformCounts;
    /**
     * Read from invite_award_map as integer values under the host's string keys. It is null when
     * the key is absent.
     */
    private HashMap<String, Integer> inviteAwardMap;

    public String getMasterUid() {
        return masterUid;
    }

    public boolean isHasVerified() {
        return hasVerified;
    }

    public int getCurrentContribution() {
        return currentContribution;
    }

    public int getTotalApprentices() {
        return totalApprentices;
    }

    public int getTotalVerifiedApprentices() {
        return totalVerifiedApprentices;
    }

    public int getTransformCounts() {
        return transformCounts;
    }

    public HashMap<String, Integer> getInviteAwardMap() {
        return inviteAwardMap;
    }
}
