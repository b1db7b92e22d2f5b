// Stands for ObjectBox's @Internal marker (io.objectbox:objectbox-java's native library has no arm64 build).
package io.objectbox.annotation.apihint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Internal {
}
