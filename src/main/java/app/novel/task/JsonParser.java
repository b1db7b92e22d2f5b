package app.novel.task;

import org.json.JSONObject;

/**
 * Model JSON parser.
 */
public interface JsonParser<T> {
	public T parse(JSONObject object);
}
