// Stands for ObjectBox's IdGetter (io.objectbox:objectbox-java's native library has no arm64 build).
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
