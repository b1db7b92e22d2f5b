/*
 * Runnable that sets the static isTtsLibInstalling flag to false when run.
 */
package app.novel.reader;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class ResetFlagTask implements Runnable {

  public ResetFlagTask(NovelCoreReaderManagerCallbackImpl callback){

  }

  @Override
  public void run() {
    NovelCoreReaderManagerCallbackImpl.isTtsLibInstalling = false;
  }
}
