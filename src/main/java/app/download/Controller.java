package app.download;

import app.zenbezo.SchemeCallback;

/**
 * @param <T> 返回值类型
 */
public abstract class Controller<T> implements SchemeCallback {

    /**
     * 服务调用响应
     */
    public abstract T getValue();

    /**
     * 取消服务调用
     */
    public abstract void cancel();

}
