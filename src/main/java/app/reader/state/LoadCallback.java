/*
 * Reports the end of a load: the loaded data on success, or an error code and description.
 */
package app.reader.state;

public interface LoadCallback<T> {
    void onSuccess(T data);
    void onError(int code, String desc);
}
