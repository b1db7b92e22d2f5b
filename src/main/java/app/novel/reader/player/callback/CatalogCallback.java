/*
 * Reports a catalog load outcome: either failure, or a loaded RecommendBook list.
 */
package app.novel.reader.player.callback;

import java.util.List;

import app.novel.detail.model.RecommendBook;

public interface CatalogCallback {
    void onCatalogsFailed();
    void onCatalogsLoaded(List<RecommendBook> catalogs);
}
