package novel.util;

import org.json.JSONObject;

/**
 * One exchange with the novel API: the whole JSON reply and its timing.
 */
public class RequestContext {
    /** The whole reply, or null when it was not JSON. */
    public JSONObject json;
    /** The reply's "errno"; 0 means success. */
    public int resultCode;
    /** Send and receive times, in ms. */
    public long requestTime;
    public long responseTime;
}
