package novel.sdk.browser.lightbrowser.model;

import org.json.JSONObject;

/**
 * One tool of the light browser's toolbar as the page sends it in "toolids": its id, the "0"/"1"
 * visible and enable flags, the event name, the animation and the tool's data.
 */
public class ReaderBookInfo {

    /** The tool's data: its count, comment target, text and looks. */
    public static class Data {
        public String num;
        public String topicId;
        public String parentId;
        public String content;
        public String contentColor;
        public String imageUrl;
        public String commentConf;
        public String source;
        public String text;
    }

    public String id;
    public String visible;
    public String enable;
    public String eventName;
    public String animate;
    public Data data;

    /** Reads the keys that ToolbarController.serializeTools writes; "data" is null when absent. */
    public static ReaderBookInfo fromJson(JSONObject json) {
        ReaderBookInfo item = new ReaderBookInfo();
        item.id = json.optString("id");
        item.visible = json.optString("visible");
        item.enable = json.optString("enable");
        item.eventName = json.optString("eventName");
        item.animate = json.optString("animate");
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            Data d = new Data();
            d.num = data.optString("num");
            d.topicId = data.optString("topic_id");
            d.parentId = data.optString("parent_id");
            d.content = data.optString("content");
            d.contentColor = data.optString("content_color");
            d.imageUrl = data.optString("image_url");
            d.commentConf = data.optString("comment_conf");
            d.source = data.optString("source");
            d.text = data.optString("text");
            item.data = d;
        }
        return item;
    }
}
