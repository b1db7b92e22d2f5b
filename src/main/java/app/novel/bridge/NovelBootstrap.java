/*
 * Holds the novel module's shared static state and fills it once, when the class is first
 * initialized. The static block sets the books directory and path callback on the reader's Paths.
 * When SdkInfo.DEBUG_LOG is set and a ServiceHolder instance exists, it uses the offline package's
 * provider, built from a FastClickGuard and a CachePathSetter. When the flag is clear, it uses
 * this package's NovelPathProvider. With the flag set and no instance, Paths is left untouched.
 * CachePathSetter and NovelPathProvider both write cachePath.
 */
package app.novel.bridge;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.geometerplus.fbreader.Paths;

import app.core.AppContext;
import app.data.db.BookCopyTask;
import app.data.db.TableQuery;
import app.data.db.helper.DbHelperFactory;
import app.novel.detail.WebViewHost;
import app.novel.env.SdkInitializer;
import app.novel.offline.FastClickGuard;
import union.novel.sdk.core.SdkInfo;
import app.service.holder.ServiceHolder;
import app.base.novel.exec.ExecutorUtils;

public abstract class NovelBootstrap
{
    /**
     * Copied once at class initialization from SdkInitializer.DEBUG.
     */
    public static boolean DEBUG = SdkInitializer.DEBUG;
	public static WebViewHost schemeHandler;
	public static String cachePath;

	static
	{
		if (SdkInfo.DEBUG_LOG) {
			if (ServiceHolder.instance != null) {
				FastClickGuard inst = new FastClickGuard();
				CachePathSetter scheme = new CachePathSetter();
                Paths.booksDirectory = "/baidu/searchbox/Books";
                Paths.pathCallback = new app.novel.offline.NovelPathProvider(inst, scheme);
			}
		} else {
            Paths.booksDirectory = "/baidu/searchbox/Books";
			Paths.pathCallback = new NovelPathProvider();
		}
		// Created after both branches, so schemeHandler is non-null once class initialization
		// finishes.
		schemeHandler = new NovelSchemeHandler();
	}

	/**
	 * Opens a helper on the named database at version 4 with its own single-thread executor, then
	 * hands that query and db to ExecutorUtils as a BookCopyTask.
	 */
	public static void copySdkDataToNewDb(SQLiteDatabase db) {
		TableQuery tableQuery = new TableQuery();
		ExecutorService service = Executors.newSingleThreadExecutor(Executors.defaultThreadFactory());
        tableQuery.openHelper = DbHelperFactory.create(getContext(), "com.baidu.searchbox.novel_SearchBox_Novel.db", 4, service);
		ExecutorUtils.postTask(new BookCopyTask(tableQuery, db), "NovelDbConrol.copySDKOldDataToNewDB", 2, 0L);
	}

    public static Context getContext() {
        return AppContext.getApplication();
    }
}
