/*
 * Lists download table column names as enum constants with no fields, so each constant is told
 * apart only by name() and ordinal(); ordinals follow declaration order, so inserting or
 * reordering constants shifts every later ordinal.
 */
package app.provider.download;

import app.zenbezo.SchemeCallback;

public enum DownloadColumn implements SchemeCallback {
    _id(),
    download_id(),
    is_read(),
    gid(),
    viewprogress(),
    viewposition(),
    booktype(),
    contenttype(),
    bookname(),
    bookauthor(),
    bookcoverurl(),
    booknewchapter(),
    bookupdatetime(),
    bookneednew(),
    bookneednewtime(),
    bookcurrentchapter(),
    bookreadtime(),
    bookaccesstime(),
    bookdownloadinfo(),
    booksrc(),
    attachment(),
    lastcid(),
    lastchapter(),
    offlineurl(),
    offlineurltime(),
    bookfree(),
    autobuy(),
    txtid(),
    uid(),
    operatetime(),
    operatestatus(),
    currentcid(),
    chapterprogress()
}
