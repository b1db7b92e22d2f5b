package app.novel.tts.dialog;

/**
 * 将 Dialog 结果返回给调用的回调
 */
public abstract class Callback<T> {
    /**
     * T is the result type, for example Boolean for the guide dialog or Object for the network
     * check, which may deliver null.
     */
    public abstract void onResult(T result);
}
