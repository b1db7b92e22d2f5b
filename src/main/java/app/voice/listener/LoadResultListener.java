package app.voice.listener;

/**
 * @ClassName: LoadResultListener
 * @Description: 加载结果监听接口
 */
public interface LoadResultListener {
    /**
     * 加载成功回调
     */
    void onSuccess();

    /**
     * 加载失败回调
     *
     * @param errorCode 错误码
     */
    void onError(int errorCode);
}
