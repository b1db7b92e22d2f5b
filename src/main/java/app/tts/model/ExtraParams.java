/*
 * Engine settings for a text-to-speech request, which toJson writes under fixed keys; a failing
 * put prints the trace and returns null.
 */
package app.tts.model;

import org.json.JSONObject;

public class ExtraParams {
	public String pid;
	public String ttsType;
	public int speaker;
	public String modelId;
	public int pitch;
	public int speed;

	/**
	 * Fields start at null or 0 until they are assigned.
	 */
	public ExtraParams(RequestParams requestParams) {

	}

	public JSONObject toJson() {
		JSONObject ret = new JSONObject();
		try {
			ret.put("pid", pid);
			ret.put("ttsengine_type", ttsType);
			ret.put("ttsengine_speaker", speaker);
			ret.put("ttsengine_modelId", modelId);
			ret.put("ttsengine_pitch", pitch);
			ret.put("ttsengine_speed", speed);
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
