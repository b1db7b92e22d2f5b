/*
 * Keeps one process-wide ObjectBox box each for bookmarks, history and downloads, and exposes a
 * put, a remove, a query sorted by descending id and an emptiness check for each. Downloads work
 * differently: removeDownload records the id in memory, and upData then ignores any later write
 * for that id. All three boxes are taken from ObjectBobUtils.boxStore when the object is first
 * used, so that store must be ready before any call here.
 */
package com.elririx.webbrowser.model.datamodel

import com.elririx.webbrowser.box.ObjectBobUtils
import com.elririx.webbrowser.objectbox.BookMarkBox
import com.elririx.webbrowser.objectbox.BookMarkBox_
import com.elririx.webbrowser.objectbox.DownloadBox
import com.elririx.webbrowser.objectbox.DownloadBox_
import com.elririx.webbrowser.objectbox.HistoryBox
import com.elririx.webbrowser.objectbox.HistoryBox_
import io.objectbox.Box

object BoxModel {
    private val bookMarkBoxModel: Box<BookMarkBox> = ObjectBobUtils.boxStore.boxFor(BookMarkBox::class.java)
    private val historyBoxModel: Box<HistoryBox> = ObjectBobUtils.boxStore.boxFor(HistoryBox::class.java)
    private val downloadBoxModel: Box<DownloadBox> = ObjectBobUtils.boxStore.boxFor(DownloadBox::class.java)
    /**
     * Ids of deleted downloads, held only in memory for the life of the process; entries are added
     * and never removed.
     */
    private val idRemoved = HashSet<Long>()

    fun addOrUpData(item: BookMarkBox) {
        bookMarkBoxModel.put(item)
    }

    fun removeBookMark(bookMarkBox: BookMarkBox) {
        bookMarkBoxModel.remove(bookMarkBox)
    }

    fun queryBookMarkDesc(): List<BookMarkBox> {
        // Rows come back highest id first, and use closes the built query once find has run.
        return bookMarkBoxModel.query().orderDesc(BookMarkBox_.id).build().use { it.find() }
    }

    fun bookMarkIsEmpty(): Boolean {
        return bookMarkBoxModel.isEmpty
    }

    fun addOrUpData(item: HistoryBox) {
        historyBoxModel.put(item)
    }

    fun removeHistory(bookMarkBox: HistoryBox) {
        historyBoxModel.remove(bookMarkBox)
    }

    fun queryHistoryDesc(): List<HistoryBox> {
        return historyBoxModel.query().orderDesc(HistoryBox_.id).build().use { it.find() }
    }

    fun historyIsEmpty(): Boolean {
        return historyBoxModel.isEmpty
    }

    fun add(item: DownloadBox) {
        downloadBoxModel.put(item)
    }

    fun upData(item: DownloadBox) {
        // A put for an id that is no longer stored would write the row back, so updates that
        // arrive after deletion for a removed download are dropped here.
        if (idRemoved.contains(item.id)) {
            return
        }
        downloadBoxModel.put(item)
    }

    fun removeDownload(bookMarkBox: DownloadBox) {
        // The id is recorded before the remove so that an upData running at the same time cannot
        // restore the row.
        idRemoved.add(bookMarkBox.id)
        downloadBoxModel.remove(bookMarkBox)
    }

    fun queryDownloadDesc(): List<DownloadBox> {
        return downloadBoxModel.query().orderDesc(DownloadBox_.id).build().use { it.find() }
    }

    fun downloadIsEmpty(): Boolean {
        return downloadBoxModel.isEmpty
    }
}
