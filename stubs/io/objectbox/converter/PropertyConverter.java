// Stands for ObjectBox's PropertyConverter (io.objectbox:objectbox-java's native library has no arm64 build).
package io.objectbox.converter;

public interface PropertyConverter<P, D> {
    P convertToEntityProperty(D databaseValue);

    D convertToDatabaseValue(P entityProperty);
}
