/*
 * Only a holder for InviteAward, the element type of getInviteAwardList, read from invited_level,
 * award_type and award_amount.
 */
package com.prirato.sect.bean;

public class SectSettings {

    public static class InviteAward {

        private int invitedLevel;
        private int awardType;
        private double awardAmount;

        public int getInvitedLevel() {
            return invitedLevel;
        }

        public int getAwardType() {
            return awardType;
        }

        public double getAwardAmount() {
            return awardAmount;
        }
    }
}
