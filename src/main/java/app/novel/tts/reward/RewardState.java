/*
 * Static state shared by the main reward flow: the remaining fetch count, zero by default, and the
 * claimer that every callback calls.
 */
package app.novel.tts.reward;


public abstract class RewardState {

    /**
     * 当前剩余激励视频次数
     */
    public static int remainingCount;

    /**
     * 激励视频请求与结果处理
     */
    public static RewardClaimer claimer = new RewardClaimer();

}
