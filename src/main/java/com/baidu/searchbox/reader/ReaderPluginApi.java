package com.baidu.searchbox.reader;

import android.app.Activity;
import android.text.TextUtils;

import org.geometerplus.android.fbreader.FBReader;
import app.reader.state.ReaderUiHost;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

import app.reader.manager.BookDetail;
import app.reader.menu.PayPanel;
import app.reader.model.ChapterCache;
import app.reader.state.ReaderHost;
import app.reader.stats.LogLevel;
import app.reader.stats.ReaderLog;
import app.reader.textview.ReaderModel;

import app.reader.action.BookReaderBridge;

/**
 * The reader calls offered to the host by name (ReaderMethodDispatcher looks them up by reflection).
 */
public class ReaderPluginApi {

    public static ReaderPluginApi sInstance = null;
    public static final String TAG = "ReaderPluginApi";

    /** How much of a file the charset check reads. */
    private static final int SAMPLE_SIZE = 64 * 1024;

    /**
     * The charset of a local text file: a byte-order mark names it; otherwise text that is valid
     * UTF-8 is UTF-8 and anything else is taken as GB18030 (the usual charset of Chinese text
     * files). Falls back to GB18030 when the path is empty or the file cannot be read; the
     * exception is only logged, never rethrown.
     */
    public String detectFileCharset(String filePath) {
        String charset = "GB18030";
        if (TextUtils.isEmpty(filePath)) {
            return charset;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(filePath);
            byte[] sample = new byte[SAMPLE_SIZE];
            int length = 0;
            int read;
            while (length < sample.length && (read = in.read(sample, length, sample.length - length)) > 0) {
                length += read;
            }
            charset = detectCharset(sample, length, length < sample.length);
        } catch (Exception e) {
            ReaderLog.log(LogLevel.WARN, TAG, e.toString(), null);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return charset;
    }

    /** complete is false when the sample stops inside the file, so a cut last character is allowed. */
    static String detectCharset(byte[] bytes, int length, boolean complete) {
        if (length >= 3 && (bytes[0] & 0xFF) == 0xEF && (bytes[1] & 0xFF) == 0xBB && (bytes[2] & 0xFF) == 0xBF) {
            return "UTF-8";
        }
        if (length >= 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xFE) {
            return "UTF-16LE";
        }
        if (length >= 2 && (bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF) {
            return "UTF-16BE";
        }
        CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        ByteBuffer in = ByteBuffer.wrap(bytes, 0, length);
        CharBuffer out = CharBuffer.allocate(length + 1);
        CoderResult result = decoder.decode(in, out, complete);
        if (result.isError()) {
            return "GB18030";
        }
        if (complete) {
            try {
                result = decoder.flush(out);
            } catch (IllegalStateException e) {
                return "GB18030";
            }
            if (result.isError()) {
                return "GB18030";
            }
        }
        return "UTF-8";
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
          return context.getProfileColor();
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
     * Moves the reader to the start of the chapter on screen. Always returns null; callers cannot
     * learn the chapter from the result.
     */
    public BookDetail gotoCurrentChapterStartPosition() {
        BookReaderBridge context = (BookReaderBridge) ReaderHost.instance;
        if (context != null) {
            ReaderModel view = context.getCurrentView();
            if (view != null && view.getCurrentPage() != null) {
                context.jumpToPosition(view.getCurrentPage().chapterIndex, ChapterCache.joinKey(0, 0, 0));
            }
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
        if (widget == null){
            return false;
        }
        PayPanel controller = widget.getPayPreviewController();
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
            ((FBReader)fbReader).showMainMenuWithAutoBuy();
        }

    }

}
