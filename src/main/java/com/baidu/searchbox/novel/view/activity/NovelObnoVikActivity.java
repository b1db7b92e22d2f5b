package com.baidu.searchbox.novel.view.activity;

import app.base.listener.ActivityListener;
import novel.sdk.core.reader.book.ReaderBookInfo;

/**
 * Has no body; all behavior comes from ReaderBookInfo and ActivityListener.
 */
public class NovelObnoVikActivity extends ReaderBookInfo implements ActivityListener {
}
