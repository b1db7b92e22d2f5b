/*
 * One piece of content, written with its index, type and data, plus text_pos only when hasTextPos
 * is set.
 */
package app.tts.model;

import org.json.JSONObject;

public class TextChunk {
	public int index;
	public String type;
	public String data;
	public boolean hasTextPos;
	public QuoteInfo textPos;

	public JSONObject toJson() {
		JSONObject ret = new JSONObject();
		try {
			ret.put("index", index);
			ret.put("type", type);
			ret.put("data", data);
			// With the flag set and textPos null, the caught exception makes toJson return null.
			if (hasTextPos) {
				ret.put("text_pos", textPos.toJson());
			}
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
