// Stands for ObjectBox's BoxStoreBuilder (io.objectbox:objectbox-java's native library has no arm64 build).
package io.objectbox;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    public static final String DEFAULT_NAME = "objectbox";

    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    private String name;
    private Object context;

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    /** The store's files go to the app's files folder, in objectbox/<name>. */
    public BoxStoreBuilder androidContext(Object context) {
        this.context = context;
        return this;
    }

    public BoxStoreBuilder name(String name) {
        this.name = name;
        return this;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    public BoxStore build() {
        File dir = null;
        if (context != null) {
            dir = new File(new File(((Context) context).getFilesDir(), DEFAULT_NAME), name == null ? DEFAULT_NAME : name);
        }
        // with no context the store is kept in memory only
        return new BoxStore(this, dir);
    }
}
