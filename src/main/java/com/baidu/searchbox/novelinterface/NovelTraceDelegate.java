package com.baidu.searchbox.novelinterface;

import com.baidu.searchbox.novelinterface.info.NovelInfo;

/**
 * Callbacks the host gives the novel part: time spent in the novel feed, and entering or leaving
 * the reader with the novel being read.
 */
public interface NovelTraceDelegate {
    void feedDuration(float duration);

    void feedShow(long time);

    void enterReader(NovelInfo novelInfo);

    void quitReader(NovelInfo novelInfo);

    void feedQuit(long time);
}
