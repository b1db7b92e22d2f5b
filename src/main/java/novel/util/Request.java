package novel.util;

/**
 * Turns the novel API's reply to one request into its result object.
 */
public interface Request<T> {
    /** Returns the parsed result, or null when the reply holds none. */
    Object parseResponse(RequestContext context, ResponseData data);
}
