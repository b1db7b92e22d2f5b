/*
 * Writes NewsContentEntity objects through a native store cursor in two collect calls: the first
 * carries the four strings, the second carries the timestamp and clicked flag and yields the id,
 * which is set on the entity. The entity's converter turns the provider into a string before
 * writing.
 */
package com.elririx.lib.news.box;

import com.elririx.lib.news.models.NewsProviderModel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class NewsContentEntityCursor extends Cursor<NewsContentEntity> {
    private static final NewsContentEntity_.NewsContentEntityIdGetter ID_GETTER = NewsContentEntity_.__ID_GETTER;

    private static final int __ID_newsId = NewsContentEntity_.newsId.id;
    private static final int __ID_data = NewsContentEntity_.data.id;
    private static final int __ID_clicked = NewsContentEntity_.clicked.id;
    private static final int __ID_timestamp = NewsContentEntity_.timestamp.id;
    private static final int __ID_keyword = NewsContentEntity_.keyword.id;
    private static final int __ID_provider = NewsContentEntity_.provider.id;

    public NewsContentEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NewsContentEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(NewsContentEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * One converter per cursor, reused by every put on it.
     */
    private final NewsContentEntity.ProviderConverter providerConverter = new NewsContentEntity.ProviderConverter();

    /**
     * @return assigned entity ID
     */
    @Override
    public final long put(NewsContentEntity entity) {
        String newsId = entity.getNewsId();
        int __id2 = newsId != null ? __ID_newsId : 0;
        String keyword = entity.getKeyword();
        int __id8 = keyword != null ? __ID_keyword : 0;
        String data = entity.getData();
        int __id3 = data != null ? __ID_data : 0;
        NewsProviderModel.NewsProvider provider = entity.getProvider();
        int __id5 = provider != null ? __ID_provider : 0;
        // The converter only runs for a non-null provider; a null one gets id 0 and a null string,
        // so its slot is skipped.
        String provider__nullableString = __id5 != 0 ? providerConverter.convertToDatabaseValue(provider) : null;

        // This call passes id 0 and discards its result; the entity's own id goes only to the
        // second call.
        collect400000(cursor, 0, 1, __id2, newsId, __id8, keyword, __id3, data, __id5, provider__nullableString);
        // clicked is stored as a number, true as 1 and false as 0; the remaining four slots get id
        // 0 and stay unused.
        long id = collect004000(cursor, entity.getId(), 2, __ID_timestamp, entity.getTimestamp(), __ID_clicked, entity.getClicked() ? 1 : 0, 0, 0, 0, 0);
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<NewsContentEntity> {
        @Override
        public Cursor<NewsContentEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new NewsContentEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
