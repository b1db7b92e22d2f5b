// Stand-in for the growth (red-packet) SDK (luckycat): the reward-video action it asks a host to run; this build has no growth SDK to ask.
package com.bytedance.pangrowth.luckycat;

import android.content.Context;

import com.bytedance.ug.sdk.luckycat.api.callback.IExcitingVideoAdCallback;

import org.json.JSONObject;

public abstract class c {
    public abstract void a(Context context, String codeId, String extraId, String extraName, int extraValue,
                           JSONObject extra, IExcitingVideoAdCallback callback);
}
