/*
 * Runnable that, when run, passes its stored key and view to NovelAdUtils.bindVideoAdView.
 */
package app.novel.reader;

import android.view.View;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class HideViewTask implements Runnable {

  public final String key;
  public final View value;

  public HideViewTask(NovelCoreReaderManagerCallbackImpl manager, String key, View value){
    this.key = key;
    this.value = value;
  }

  @Override
  public void run() {
    NovelAdUtils.bindVideoAdView(key, value);
  }
}
