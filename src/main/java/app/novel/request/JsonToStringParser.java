/*
 * Parser that returns a JSON object's serialized text as the parse result.
 */
package app.novel.request;

import org.json.JSONObject;

import app.novel.task.JsonParser;

public final class JsonToStringParser implements JsonParser {
    @Override
    public Object parse(JSONObject jsonObject) {
        return jsonObject.toString();
    }
}
