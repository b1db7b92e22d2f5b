/*
 * Request options nested in RequestBody. toJson writes counts, flags and the engine object under
 * mixed key styles and returns null if a put throws.
 */
package app.tts.model;

import org.json.JSONObject;

public class RequestParams {
	public ExtraParams engine = new ExtraParams(this);
	public boolean checkModel;
	public boolean isNewEntity;
	public boolean useTtsUi;
	public String streamVersion;
	/**
	 * The only flag that defaults to true, so should_remove_hover is sent as true unless it is
	 * cleared.
	 */
	public boolean shouldRemoveHover = true;
	public boolean useTtsBgMusic;
	/** 通知栏控制。 */
	public boolean useNotifications;
	/** 获取焦点。 */
	public boolean requestFocus;
	public String contentSplitStrategy;
	public int letterCount;
	/**
	 * icon 路径。
	 */
	public String iconImageUrl;
	public int paragraphCount;

	/**
	 * Nothing is kept from the body argument; engine comes from its field initializer.
	 */
	public RequestParams(RequestBody requestBody) {}

	public JSONObject toJson() {
		JSONObject ret = new JSONObject();

		try {
			ret.put("letterCount", letterCount);
			// org.json removes a key that is put with null, so unset string fields are absent from
			// the output.
			ret.put("iconImageUrl", iconImageUrl);
			ret.put("paragraphCount", paragraphCount);

			ret.put("engine", engine.toJson());
			ret.put("check_model", checkModel);
			ret.put("is_new_entity", isNewEntity);
			ret.put("use_tts_ui", useTtsUi);
			ret.put("stream_version", streamVersion);
			ret.put("should_remove_hover", shouldRemoveHover);
			ret.put("use_tts_bgmusic", useTtsBgMusic);
			ret.put("use_notifications", useNotifications);
			ret.put("request_focus", requestFocus);
			ret.put("KEY_CONTENT_SPLIT_STRATEGY", contentSplitStrategy);
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
