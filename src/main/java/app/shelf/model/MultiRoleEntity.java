/*
 * Carries two sets of popup texts, one for the reward offer and one for the VIP offer, plus two
 * remaining-time values and a retry count, all as public fields. Each setter assigns one field
 * without checking it, so callers may also write the fields directly. MultiRoleRegistry.find looks
 * entries up by key and returns null for a null or empty key, so a missing entry and a bad key
 * look the same to a caller.
 */
package app.shelf.model;

import java.io.Serializable;

/**
 * A chapter's multi-role voice offer (the chapter reply's tts_multiroles_info), kept per chapter id
 * and handed to the multi-role dialog in a bundle.
 */
public class MultiRoleEntity implements Serializable {
    /**
     * Until set, this is false, the numbers are 0 and the texts are null.
     */
    public boolean supportMultiRoles;
    public String rewardPopupTitle;
    public String rewardPopupDesc;
    public String rewardPopupBtn;
    public String rewardPopupVipBtn;
    public String vipPopupTitle;
    public String vipPopupDesc;
    public String vipPopupBtn;
    public long freeTotalLeftTime;
    public long rewardTotalLeftTime;
    /** Reward videos the user may still watch. */
    public int retryNum;

    public void setSupportMultiRoles(boolean supportMultiRoles) {
        this.supportMultiRoles = supportMultiRoles;
    }

    public void setRewardPopupTitle(String rewardPopupTitle) {
        this.rewardPopupTitle = rewardPopupTitle;
    }

    public void setRewardPopupDesc(String rewardPopupDesc) {
        this.rewardPopupDesc = rewardPopupDesc;
    }

    public void setRewardPopupBtn(String rewardPopupBtn) {
        this.rewardPopupBtn = rewardPopupBtn;
    }

    public void setRewardPopupVipBtn(String rewardPopupVipBtn) {
        this.rewardPopupVipBtn = rewardPopupVipBtn;
    }

    public void setVipPopupTitle(String vipPopupTitle) {
        this.vipPopupTitle = vipPopupTitle;
    }

    public void setVipPopupDesc(String vipPopupDesc) {
        this.vipPopupDesc = vipPopupDesc;
    }

    public void setVipPopupBtn(String vipPopupBtn) {
        this.vipPopupBtn = vipPopupBtn;
    }

    public void setFreeTotalLeftTime(long freeTotalLeftTime) {
        this.freeTotalLeftTime = freeTotalLeftTime;
    }

    public void setRewardTotalLeftTime(long rewardTotalLeftTime) {
        this.rewardTotalLeftTime = rewardTotalLeftTime;
    }

    public void setRetryNum(int retryNum) {
        this.retryNum = retryNum;
    }
}
