/*
 * Location of quoted text, written to JSON; the dotted range keys stay flat literal keys, not
 * nested objects.
 */
package app.tts.model;

import org.json.JSONObject;

public class QuoteInfo {
	public String gid;
	public String cid;
	public int sid;
	public int rangeLen;
	public int rangeLoc;

	public JSONObject toJson() {
		JSONObject ret = new JSONObject();
		try {
			// org.json removes a key that is put with null, so an unset gid or cid is absent from
			// the output.
			ret.put("gid", gid);
			ret.put("cid", cid);
			ret.put("sid", sid);
			ret.put("range.len", rangeLen);
			ret.put("range.loc", rangeLoc);
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
