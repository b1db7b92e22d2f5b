/*
 * Describes NewsContentEntity to ObjectBox: entity id 1, seven properties with positions and model
 * ids, the id getter and the cursor factory. MyObjectBox registers __INSTANCE and
 * NewsContentEntityCursor reads its property ids from the static fields here. Entity id 1 is also
 * used by EventEntity, which is built by a separate MyObjectBox into its own model.
 */
package com.elririx.lib.news.box;

import com.elririx.lib.news.models.NewsProviderModel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class NewsContentEntity_ implements EntityInfo<NewsContentEntity> {

    public static final String __DB_NAME = "NewsContentEntity";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "NewsContentEntity";
    public static final Class<NewsContentEntity> __ENTITY_CLASS = NewsContentEntity.class;

    public final static CursorFactory<NewsContentEntity> __CURSOR_FACTORY = new NewsContentEntityCursor.Factory();

    static final NewsContentEntityIdGetter __ID_GETTER = new NewsContentEntityIdGetter();

    /**
     * Must come before the Property fields, which are built with it while static initializers run
     * in textual order.
     */
    public final static NewsContentEntity_ __INSTANCE = new NewsContentEntity_();

    public static final Property<NewsContentEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<NewsContentEntity> newsId = new Property<>(__INSTANCE, 1, 2, String.class, "newsId");

    /**
     * keyword sits at position 2 in __ALL_PROPERTIES but has model id 8, the id MyObjectBox gives
     * it; position and id need not match.
     */
    public static final Property<NewsContentEntity> keyword = new Property<>(__INSTANCE, 2, 8, String.class, "keyword");

    public static final Property<NewsContentEntity> data = new Property<>(__INSTANCE, 3, 3, String.class, "data");

    public static final Property<NewsContentEntity> clicked = new Property<>(__INSTANCE, 4, 4, boolean.class, "clicked");

    /**
     * provider is stored as a String while the entity holds a NewsProviderModel.NewsProvider; the
     * extra arguments name ProviderConverter, which the cursor uses to turn one into the other on
     * write.
     */
    public static final Property<NewsContentEntity> provider = new Property<>(__INSTANCE, 5, 5, String.class, "provider", false, "provider", NewsContentEntity.ProviderConverter.class, NewsProviderModel.NewsProvider.class);

    public static final Property<NewsContentEntity> timestamp = new Property<>(__INSTANCE, 6, 6, long.class, "timestamp");

    @SuppressWarnings("unchecked")
    public final static Property<NewsContentEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            newsId,
            keyword,
            data,
            clicked,
            provider,
            timestamp
    };

    public final static Property<NewsContentEntity> __ID_PROPERTY = id;

    @Override
    public Class<NewsContentEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Literal 1, the same as __ENTITY_ID and the entity id in the model.
        return 1;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<NewsContentEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<NewsContentEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<NewsContentEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<NewsContentEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    static final class NewsContentEntityIdGetter implements IdGetter<NewsContentEntity> {
        @Override
        public long getId(NewsContentEntity entity) {
            // Reads the id straight from the entity; the cursor's getId goes through here.
            return entity.getId();
        }
    }
}
