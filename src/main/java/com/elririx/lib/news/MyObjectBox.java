/*
 * Builds the store configuration for the single NewsContentEntity type: getModel encodes its seven
 * properties and three indexes into bytes, and builder passes those bytes to a BoxStoreBuilder
 * along with the entity's metadata instance.
 */
package com.elririx.lib.news;

import com.elririx.lib.news.box.NewsContentEntity_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(NewsContentEntity_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(1, 5921465216795029086L);
        // lastIndexId names the timestamp index, number 3, the highest of the three indexes on
        // newsId, provider and timestamp, and repeats its paired number.
        modelBuilder.lastIndexId(3, 1312072667475241677L);
        modelBuilder.lastRelationId(0, 0);

        buildEntityNewsContentEntity(modelBuilder);

        return modelBuilder.build();
    }

    private static void buildEntityNewsContentEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder newsContentEntityBuilder = modelBuilder.entity("NewsContentEntity");
        // Property ids run from 1 to 8 with 7 not assigned; lastPropertyId points at keyword's id
        // 8, the highest, so its paired number must match keyword's line.
        newsContentEntityBuilder.id(1, 5921465216795029086L).lastPropertyId(8, 6393195430052753288L);
        newsContentEntityBuilder.property("id", 6).id(1, 7945639987875218116L)
                .flags(1);
        // newsId and provider both get an index and differ in their flag values; any change here
        // must keep the index ids in step with lastIndexId.
        newsContentEntityBuilder.property("newsId", 9).id(2, 3698784161824673003L)
                .flags(2080).indexId(1, 5053575359189473042L);
        newsContentEntityBuilder.property("keyword", 9).id(8, 6393195430052753288L);
        newsContentEntityBuilder.property("data", 9).id(3, 8920713564878801189L);
        newsContentEntityBuilder.property("clicked", 1).id(4, 3381093695554260770L)
                .flags(4);
        newsContentEntityBuilder.property("provider", 9).id(5, 5633866196511411736L)
                .flags(2048).indexId(2, 5545563391222686700L);
        newsContentEntityBuilder.property("timestamp", 6).id(6, 8181178249468952989L)
                .flags(12).indexId(3, 1312072667475241677L);
        newsContentEntityBuilder.entityDone();
    }

}
