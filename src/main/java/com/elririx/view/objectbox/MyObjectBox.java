/*
 * Builds the ObjectBox schema for FavorEntity and returns a BoxStoreBuilder that has been given
 * that schema and the entity's metadata. getModel records the last entity, index and relation ids,
 * then lists each property with its id pair and flags, and serializes the result to bytes.
 * Property names and ids here must match FavorEntity_ so that stored data and the cursor line up.
 */
package com.elririx.view.objectbox;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.PropertyType;

public class MyObjectBox {
    public static BoxStoreBuilder builder() {
        // The serialized schema goes into the builder, and FavorEntity_.__INSTANCE registers the
        // matching metadata for the same entity.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(FavorEntity_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // This id pair matches the one given to the FavorEntity entity below, and the index pair
        // matches timestamp's indexId.
        modelBuilder.lastEntityId(1, 357679436489142679L);
        modelBuilder.lastIndexId(1, 6841285888338985124L);
        // Zero relation ids are recorded because the schema has no relations.
        modelBuilder.lastRelationId(0, 0L);
        // The entity must be added before build, or the serialized model would lack it.
        buildEntityFavorEntity(modelBuilder);
        return modelBuilder.build();
    }

    private static void buildEntityFavorEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FavorEntity");
        // The last property id pair equals the one given to timestamp, the highest property id
        // here.
        entityBuilder.id(1, 357679436489142679L).lastPropertyId(15, 8984001012774040490L);
        // Only id uses flags 1, matching the Property marked as id in FavorEntity_.
        entityBuilder.property("id", PropertyType.Long)
                .id(1, 1981567215103362794L).flags(1);
        entityBuilder.property("title", PropertyType.String)
                .id(2, 8179513821946701649L);
        entityBuilder.property("source", PropertyType.String)
                .id(3, 5924823549874365147L);
        entityBuilder.property("tag", PropertyType.String)
                .id(4, 876409830245919902L);
        entityBuilder.property("dataExtra", PropertyType.String)
                .id(5, 4374370354707245287L);
        // Each primitive-typed property takes flags 4, and the String properties set no flags.
        entityBuilder.property("isHasVideo", PropertyType.Bool)
                .id(6, 1705887957685425498L).flags(4);
        entityBuilder.property("videoDuration", PropertyType.Long)
                .id(7, 2691939044540952241L).flags(4);
        entityBuilder.property("commentCount", PropertyType.Long)
                .id(8, 6656257576030381932L).flags(4);
        entityBuilder.property("coverMode", PropertyType.Long)
                .id(9, 3139241434283793088L).flags(4);
        entityBuilder.property("cellType", PropertyType.Int)
                .id(10, 1972559638655567633L).flags(4);
        entityBuilder.property("groupId", PropertyType.Long)
                .id(11, 2695910560855696085L).flags(4);
        entityBuilder.property("img1", PropertyType.String)
                .id(12, 9132057599362088214L);
        entityBuilder.property("img2", PropertyType.String)
                .id(13, 726871299956193441L);
        entityBuilder.property("img3", PropertyType.String)
                .id(14, 2061662523001270649L);
        // The only property with an index; its index id pair is the one recorded as the last index
        // id above.
        entityBuilder.property("timestamp", PropertyType.Long)
                .id(15, 8984001012774040490L).flags(12)
                .indexId(1, 6841285888338985124L);
        entityBuilder.entityDone();
    }

}
