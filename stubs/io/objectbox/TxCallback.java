// Stands for ObjectBox's TxCallback (io.objectbox:objectbox-java's native library has no arm64 build).
package io.objectbox;

public interface TxCallback<T> {
    void txFinished(T result, Throwable error);
}
