package novel.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A novel API request of any type that posts one JSON "data" value (and the reading trace, when
 * there is one) and answers with the first object of its reply.
 */
public class DataRequest extends AdRequest<JSONObject> implements Request<JSONObject> {
    public final JSONObject data;
    public final String traceLog;

    public DataRequest(String name, int type, JSONObject data, String traceLog) {
        super(name, type);
        this.data = data;
        this.traceLog = traceLog;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> params = new ArrayList<KeyValue<?>>(2);
        params.add(new KeyValue<String>("data", data == null ? "" : data.toString()));
        if (traceLog != null && traceLog.length() > 0) {
            params.add(new KeyValue<String>("trace_log", traceLog));
        }
        return params;
    }

    @Override
    public Object parseResponse(RequestContext context, ResponseData response) {
        if (context == null || response == null || response.items.isEmpty()) {
            return null;
        }
        return response.items.get(0);
    }

    @Override
    public Request<JSONObject> asRequest() {
        return this;
    }
}
