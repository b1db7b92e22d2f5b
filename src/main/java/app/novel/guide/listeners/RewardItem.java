/*
 * Holds one reward row's title and subtitle; the constructor arguments are not kept.
 */
package app.novel.guide.listeners;

public class RewardItem {


    public String subtitle;
    public String title;

    public RewardItem(RewardDialogView rewardDialogView, ScrollButtonVisibilityListener scrollButtonVisibilityListener) {
    }
}
