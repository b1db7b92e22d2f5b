// Stand-in for the growth (red-packet) SDK (luckycat): its settings for reward videos; with no growth SDK nothing is configured.
package com.bytedance.pangrowth.luckycat;

public class k {
    public static final k b = new k();

    /**
     * Who hears a reward video's events for the growth SDK.
     */
    public interface Listener {
        void onAdShow(String codeId);

        void onAdVideoBarClick(String codeId);

        void onAdClose(String codeId);

        void onVideoComplete(String codeId);

        void onVideoError(String codeId);

        void onSkippedVideo(String codeId);

        void onRewardVerify(boolean verified, int amount, String name, String codeId);
    }

    private Listener listener;
    private String userId;
    private float expressWidth;
    private float expressHeight;
    private int imageWidth;
    private int imageHeight;

    public Listener a() {
        return listener;
    }

    public String b() {
        return userId;
    }

    public float c() {
        return expressWidth;
    }

    public float h() {
        return expressHeight;
    }

    public int f() {
        return imageWidth;
    }

    public int i() {
        return imageHeight;
    }
}
