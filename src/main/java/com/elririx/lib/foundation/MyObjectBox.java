/*
 * Builds the store configuration for the single EventEntity type: getModel encodes that entity's
 * schema into bytes, and builder wraps those bytes in a BoxStoreBuilder and registers the entity's
 * metadata instance so the store can reach its cursor factory.
 */
package com.elririx.lib.foundation;

import com.elririx.lib.foundation.event_tracking.box.EventEntity_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(EventEntity_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last-used ids must name the highest ones declared below, with the same paired
        // numbers: entity 1 and the timestamp index 2; relation 0 because the entity has no
        // relations.
        modelBuilder.lastEntityId(1, 5084182938699312445L);
        modelBuilder.lastIndexId(2, 6689078106901185446L);
        modelBuilder.lastRelationId(0, 0);

        buildEntityEventEntity(modelBuilder);

        return modelBuilder.build();
    }

    private static void buildEntityEventEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eventEntityBuilder = modelBuilder.entity("EventEntity");
        // lastPropertyId(5, ...) repeats the pair given to adapter, the highest property id, even
        // though adapter is declared second.
        eventEntityBuilder.id(1, 5084182938699312445L).lastPropertyId(5, 1526854449251967376L);
        eventEntityBuilder.property("id", 6).id(1, 2489626180361713760L)
                .flags(1);
        eventEntityBuilder.property("adapter", 9).id(5, 1526854449251967376L)
                .flags(2048).indexId(1, 5545312686651771933L);
        eventEntityBuilder.property("name", 9).id(2, 6369640456328321193L);
        eventEntityBuilder.property("data", 9).id(3, 2067102024733627632L);
        eventEntityBuilder.property("timestamp", 6).id(4, 6941827130163092167L)
                .flags(12).indexId(2, 6689078106901185446L);
        eventEntityBuilder.entityDone();
    }

}
