/*
 * Sends log lines to the server through ReportTask, one task per non-empty string. reportStep
 * wraps its arguments into a JSON object and passes its text to sendLog. A single lazily created
 * instance is shared.
 */
package app.novel.detail.recommend;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.task.ReportTask;

/**
 * 统计上报
 */
public class StatsReporter {

    public static StatsReporter instance;

    public static StatsReporter getInstance() {
        if (instance == null) {
            synchronized (StatsReporter.class) {
                if (instance == null) {
                    instance = new StatsReporter();
                }
            }
        }
        return instance;
    }

    public void sendLog(String content) {
        if (!TextUtils.isEmpty(content)) {
            // Null or empty content is dropped without starting a task.
            new ReportTask(content).execute();
        }
    }

    public void reportStep(String module, String status, String step, String desc, JSONObject obj) {
        JSONObject data = new JSONObject();
        try {
            data.put("module", module);
            // status is stored under "code" and desc under "step_name".
            data.put("code", status);
            data.put("step", step);
            data.put("step_name", desc);
            // info holds a JSON string rather than a nested object, so a null obj gives
            // "info":"{}".
            data.put("info", obj == null ? "{}" : obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The text is at least "{}", so sendLog never drops a report coming from reportStep.
        sendLog(data.toString());
    }
}
