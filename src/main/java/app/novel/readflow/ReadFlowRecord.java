package app.novel.readflow;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This week's reading task: its reward tiers (stages, each with a "readtime" in seconds), the
 * reading time the server counted, how often it was claimed and its extra data.
 */
public class ReadFlowRecord {
    public int type;
    public int count;
    /** Seconds read this week as the server counted them. */
    public int readTime;
    public JSONArray stages = new JSONArray();
    public JSONObject extra;
    public String lastUpdateTime;
}
