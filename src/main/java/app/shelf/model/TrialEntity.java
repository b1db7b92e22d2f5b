package app.shelf.model;

import java.io.Serializable;

/**
 * A chapter's listen-trial reward offer (the chapter reply's tts_reward_info), kept per chapter id
 * and handed to the trial dialog in a bundle.
 */
public class TrialEntity implements Serializable {
    public String title;
    /** Title shown once no reward attempts are left. */
    public String notimeTitle;
    public String content;
    /** Text of the button that plays a reward video (for users without VIP). */
    public String noVipBtn;
    public String vipBtn;
    public String closeBtn;
    public String noMaterielToast;
    public String repopupSoundTip;
    public String vipSchema;
    /** Seconds of listening one reward video grants. */
    public long rewardNum;
    /** Reward videos the user may still watch. */
    public int retryNum;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNotimeTitle(String notimeTitle) {
        this.notimeTitle = notimeTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNoVipBtn(String noVipBtn) {
        this.noVipBtn = noVipBtn;
    }

    public void setVipBtn(String vipBtn) {
        this.vipBtn = vipBtn;
    }

    public void setCloseBtn(String closeBtn) {
        this.closeBtn = closeBtn;
    }

    public void setNo_materiel_toast(String noMaterielToast) {
        this.noMaterielToast = noMaterielToast;
    }

    public void setRepopupSoundTip(String repopupSoundTip) {
        this.repopupSoundTip = repopupSoundTip;
    }

    public void setVipSchema(String vipSchema) {
        this.vipSchema = vipSchema;
    }

    public void setRewardNum(long rewardNum) {
        this.rewardNum = rewardNum;
    }

    public void setRetryNum(int retryNum) {
        this.retryNum = retryNum;
    }
}
