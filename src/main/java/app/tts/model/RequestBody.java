/*
 * Top-level text-to-speech request. toJson emits its fields, each chunk in list order and the
 * nested params as one string, or null if anything throws.
 */
package app.tts.model;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestBody {
	public String id;
	public String category;
	public String title;
	public int index;
	public RequestParams context = new RequestParams(this);
	public List<TextChunk> content;

	public String toJson() {
		JSONObject ret = new JSONObject();
		try {
			ret.put("id", id);
			ret.put("category", category);
			ret.put("title", title);
			ret.put("index", index);
			List<TextChunk> content1 = content;
			JSONArray content2 = new JSONArray();
			// A null content list still yields an empty array.
			if (content1 != null) {
				for (int i = 0; i < content1.size(); i++) {
					content2.put(content1.get(i).toJson());
				}
			}
			ret.put("content", content2);
			ret.put("context", context.toJson());
			return ret.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Recreates the params when the field was set to null, so this never returns null.
	 */
	public RequestParams getContext() {
		if (context == null) {
			context = new RequestParams(this);
		}
		return context;
	}

}
