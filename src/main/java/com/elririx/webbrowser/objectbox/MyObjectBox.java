/*
 * Describes the stored schema of four entity types and returns a store builder that knows them.
 * getModel calls one helper per entity, and each helper declares the entity's ID/UID pair and its
 * properties. getModel then serializes the model to bytes. builder passes those bytes to a
 * BoxStoreBuilder and registers each entity's generated info class, so the model and the
 * registered classes must describe the same four entities.
 */
package com.elririx.webbrowser.objectbox;

import com.elririx.webbrowser.box.AppEntity_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    // Serialized ObjectBox model; the entity and property UIDs identify the stored schema.
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last entity ID/UID must match the highest entity defined below (AppEntity, 4);
        // adding an entity means raising this pair to the new one's values.
        modelBuilder.lastEntityId(4, 7382915104729361542L);
        // Zero pairs mean the model declares no indexes and no relations, so adding a property
        // index or a relation means raising the matching pair.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityBookMarkBox(modelBuilder);
        buildEntityDownloadBox(modelBuilder);
        buildEntityHistoryBox(modelBuilder);
        buildEntityAppEntity(modelBuilder);
        return modelBuilder.build();
    }

    /**
     * Returns an unbuilt builder so the caller can set further options before opening the store,
     * and each call rebuilds the model bytes.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(BookMarkBox_.__INSTANCE);
        builder.entity(DownloadBox_.__INSTANCE);
        builder.entity(HistoryBox_.__INSTANCE);
        builder.entity(AppEntity_.__INSTANCE);
        return builder;
    }

    private static void buildEntityBookMarkBox(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BookMarkBox");
        // The last property pair repeats the ID and UID of the highest property (bookMarkUrl, 3),
        // the same rule the model keeps for entities.
        entityBuilder.id(1, 5369100578839642803L).lastPropertyId(3, 1833264877309330820L);
        entityBuilder.property("id", 6).id(1, 4400393753544200797L).flags(1);
        entityBuilder.property("bookMarkTitle", 9).id(2, 8151645404766312471L);
        entityBuilder.property("bookMarkUrl", 9).id(3, 1833264877309330820L);
        // Closes this entity before getModel starts the next one.
        entityBuilder.entityDone();
    }

    private static void buildEntityDownloadBox(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DownloadBox");
        // Here the last property is contentLength at ID 5, so a sixth property would take ID 6 and
        // become the new last pair.
        entityBuilder.id(2, 2325613659778673386L).lastPropertyId(5, 6849708833233473629L);
        entityBuilder.property("id", 6).id(1, 2065825782750145808L).flags(1);
        entityBuilder.property("downloadname", 9).id(2, 8971770617883078681L);
        entityBuilder.property("downloadurl", 9).id(3, 391761927493506094L);
        entityBuilder.property("downloaStatus", 5).id(4, 6879035615912121638L).flags(4);
        entityBuilder.property("contentLength", 8).id(5, 6849708833233473629L).flags(4);
        entityBuilder.entityDone();
    }

    private static void buildEntityHistoryBox(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HistoryBox");
        entityBuilder.id(3, 4554089597911545173L).lastPropertyId(3, 7017096590923510849L);
        entityBuilder.property("id", 6).id(1, 6039384482230188883L).flags(1);
        entityBuilder.property("historyTitle", 9).id(2, 3326948277485663509L);
        entityBuilder.property("historyUrl", 9).id(3, 7017096590923510849L);
        entityBuilder.entityDone();
    }

    private static void buildEntityAppEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppEntity");
        // The last property pair matches timestamp at ID 3, so a new property here would take ID
        // 4.
        entityBuilder.id(4, 7382915104729361542L).lastPropertyId(3, 2950184637201948713L);
        entityBuilder.property("id", 6).id(1, 5816204739182046651L).flags(1);
        entityBuilder.property("startTime", 6).id(2, 8264019375510284730L).flags(4);
        entityBuilder.property("timestamp", 6).id(3, 2950184637201948713L).flags(4);
        entityBuilder.entityDone();
    }
}
