package app.base.novel.framework.callback;

/**
 * Sends a data result to the page under the callback name the request carries.
 */
public class DataResponseAdapter extends StatusResponseAdapter {

    public DataResponseAdapter(ResponseCallback responseCallback) {
        super(responseCallback);
    }
}
