/*
 * One apprentice as the host answers it, with fields read from snake_case keys such as
 * apprentice_uid and unclaimed_contribution.
 */
package com.prirato.sect.bean;

import java.util.HashMap;

public class ApprenticeInfo {

    private String apprenticeUid;
    private String masterUid;
    private boolean hasVerified;
    private int unclaimedContribution;
    private int totalContribution;
    private int currentLevel;
    /**
     * Read from daily_reward_map as integer values under the host's string keys. It is null when
     * the key is absent.
     */
    private HashMap<String, Integer> dailyRewardMap;

    public String getApprenticeUid() {
        return apprenticeUid;
    }

    public String getMasterUid() {
        return masterUid;
    }

    public boolean isHasVerified() {
        return hasVerified;
    }

    public int getUnclaimedContribution() {
        return unclaimedContribution;
    }

    public int getTotalContribution() {
        return totalContribution;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public HashMap<String, Integer> getDailyRewardMap() {
        return dailyRewardMap;
    }
}
