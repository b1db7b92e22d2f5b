package com.baidu.searchbox.reader;

import android.app.Activity;
import android.text.TextUtils;

import org.geometerplus.android.fbreader.FBReader;
import app.reader.state.ReaderUiHost;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.manager.BookDetail;
import app.reader.state.ReaderHost;
import app.reader.stats.ReaderLog;
import novel.core.plugin.reader.ui.PayPreviewController;
import novel.util.charset.BottomLoadingRemoveRunnable;

import app.reader.action.BookReaderBridge;
import engine.core.lib.application.base.ReaderBase;
import engine.core.lib.model.text.ReaderModel;

public class ReaderPluginApi {

    public static ReaderPluginApi sInstance = null;
    public static final String TAG = "ReaderPluginApi";

    /**
     * Falls back to GB18030 when the path is empty or detection throws; the exception is only
     * logged, never rethrown.
     */
    public String detectFileCharset(String filePath) {
        String charset = "GB18030";
        try {
            if (!TextUtils.isEmpty(filePath)) {
                // The detector is created lazily on first use and then reused; this
                // check-then-create is not synchronized.
                if (BottomLoadingRemoveRunnable.instance == null) {
                    BottomLoadingRemoveRunnable.instance  = new BottomLoadingRemoveRunnable();
                }
                charset = BottomLoadingRemoveRunnable.instance.detect(filePath);
            }
        } catch (Exception e){
            ReaderLog.log(TAG, e.toString());
        }

        return charset;
    }

    public BookDetail getCurrentChapter(){
        // The cast assumes ReaderHost.instance is a BookReaderBridge whenever it is set; any other
        // host type throws ClassCastException.
        BookReaderBridge context = (BookReaderBridge) ReaderHost.instance;
        if(context != null){
          return context.getCurrentPageInfo();
        }
        return null;
    }

    /**
     * Returns -1 when no reader host exists, so callers must treat -1 as no value.
     */
    public int getReaderBackgroundColor() {
        ReaderHost context = ReaderHost.instance;
        if (context != null) {
          return context.getCurrentPage();
        }
        return -1;
    }

    public String getReaderTheme() {
        BookReaderBridge context = (BookReaderBridge) ReaderHost.instance;
        if (context != null) {
            return context.getProfileName();
        }
        return null;
    }

    /**
     * Always returns null, even after moving to the chapter start; callers cannot learn the
     * chapter from the result.
     */
    public BookDetail gotoCurrentChapterStartPosition() {
        ReaderBase context = (BookReaderBridge) ReaderHost.instance;
        if (context != null && context.progress != null && context.progress instanceof ReaderModel) {
            ((ReaderModel)context.progress).moveToChapterStart();
        }
        return null;
    }
    /**
     * Lazy singleton without locking; two threads racing on first access could each build an
     * instance.
     */
    public static ReaderPluginApi getInstance() {
        if(sInstance == null){
            sInstance = new ReaderPluginApi();
        }
        return sInstance;
     }

    /**
     * Returns false whenever any link in app, host, widget or controller is missing, rather than
     * throwing.
     */
    public boolean isPayPreviewShowing() {
        ReaderUiHost app = ReaderUiHost.mInstance;
        if (app == null || app.getActivity() == null){
            return false;
        }
        ZLAndroidWidget widget = app.getWidget();
        if (!(widget instanceof ZLAndroidWidget)){
            return false;
        }
        PayPreviewController controller = widget.getPayPreviewController();
        if (controller != null) {
           return  controller.isShown();
        }
        return false;
    }

    /**
     * Does nothing unless the host activity is an FBReader.
     */
    public void showMainMenuWithAutoBuy() {
        ReaderUiHost app = ReaderUiHost.mInstance;
        if(app == null || app.getActivity() == null){
            return;
        }
        Activity fbReader = app.getActivity();
        if(fbReader instanceof FBReader){
            ((FBReader)fbReader).Oa();
        }

    }

}
