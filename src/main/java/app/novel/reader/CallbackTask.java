/*
 * SchemeCallback built from a reader manager, a runnable and a flag; it adds no methods or state
 * of its own.
 */
package app.novel.reader;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import app.zenbezo.SchemeCallback;

public class CallbackTask implements SchemeCallback {

    public CallbackTask(NovelCoreReaderManagerCallbackImpl manager, Runnable callback,
            boolean ptsFixCbOpt) {
    }

}
