// Stand-in for the growth (red-packet) SDK (luckycat): how a reward video's outcome is told back to it.
package com.bytedance.ug.sdk.luckycat.api.callback;

public interface IExcitingVideoAdCallback {
    void onSuccess(boolean verified);

    void onFailed(int errorCode, int detailCode, String msg);
}
