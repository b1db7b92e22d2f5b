/*
 * Handles the reply to a source-list request. Each item with a non-empty source becomes a
 * ChapterEntry whose name and cid are then filled by DataServiceCallbackImpl helpers. The list
 * goes to ReaderManager.logSecondaryEvent with code 0 and the request's complexLink, while a
 * network error or a null list sends code 1. Every event is keyed by the startTime value given at
 * construction.
 */
package app.novel.reader;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import java.util.ArrayList;
import java.util.List;

import ad.data.bean.CatalogItem;
import ad.data.bean.ChapterSourceInfo;
import app.novel.task.SourceListTask;
import app.reader.manager.ChapterEntry;
import app.reader.manager.ReaderManager;
import app.util.text.builder.TextBuilder;
import novel.util.AdListener;

/**
 * Callback class to handle the asynchronous response after requesting resources.
 */
public class ResourceListCallback implements AdListener {

    public final DataServiceCallbackImpl service;
    public final long startTime;
    /**
     * Only its complexLink is read, and only on success.
     */
    public final SourceListTask resourceRequest;

    public ResourceListCallback(final DataServiceCallbackImpl service,
                                final long startTime, final SourceListTask resourceRequest) {
        this.service = service;
        this.startTime = startTime;
        this.resourceRequest = resourceRequest;
    }

    @Override
    public void onError() {
        if (DataServiceCallbackImpl.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onResourceListLoading: onFail");
        }
        ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.service)).logSecondaryEvent(
                this.startTime, 1);
    }

    @Override
    public void onSuccess(final Object o) {
        // The cast is unchecked; the loop below reads each element as a CatalogItem.
        final List<ChapterSourceInfo> sources = (List<ChapterSourceInfo>) o;
        if (DataServiceCallbackImpl.DEBUG) {
            Log.d("DataServiceCallbackImpl",
                    "onResourceListLoading: handleResponse");
        }
        if (sources != null) {
            List<ChapterEntry> entries = new ArrayList<ChapterEntry>();
            for (CatalogItem sourceItem : sources) {
                // Null items and items with an empty source are skipped, so the entry list can be
                // shorter than the input.
                if (sourceItem != null && !TextUtils.isEmpty(sourceItem.getSource())) {
                    // The JSON holds the source as url and an empty cid; name and cid are then
                    // overwritten by the helpers, which receive this partly built entry.
                    ChapterEntry catalogEntry = new ChapterEntry(
                            sourceItem.getSource(),
                            sourceItem.getTitle(),
                            NovelUtility.buildJson(
                                    new String[]{"url", "cid"},
                                    new String[]{sourceItem.getSource(), ""}
                            )
                    );
                    catalogEntry.name = DataServiceCallbackImpl.chapterTitleOf(this.service, catalogEntry);
                    catalogEntry.cid = DataServiceCallbackImpl.chapterCidOf(this.service, catalogEntry);
                    entries.add(catalogEntry);
                }
            }
            if (DataServiceCallbackImpl.DEBUG) {
                Log.d("DataServiceCallbackImpl",
                        TextBuilder.begin("onResourceListLoading: onSuccess success size -> ")
                                .append(entries.size())
                                .toString());
            }
            // An empty input list, or one where every item was skipped, is still reported as
            // success with an empty entry list.
            ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.service)).logSecondaryEvent(
                    this.startTime, 0, entries, this.resourceRequest.complexLink);
        } else {
            ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.service)).logSecondaryEvent(
                    this.startTime, 1);

        }
    }
}
