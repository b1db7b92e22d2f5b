/*
 * Handles a word-list request result. Success passes the response string to saveWordList with word
 * as the fallback. An error sends word straight to the engine when it is non-empty, so both paths
 * can end in the same request_word_data message.
 */
package ad.bookshelf.hypertext;

import android.text.TextUtils;

import app.browser.bridge.AppEnv;
import app.reader.manager.ReaderManager;
import novel.util.AdListener;

/**
 * 请求结果回调
 */
public class WordAdCallback implements AdListener {

  public final HypertextAdManager manager;
  public final String word;

  public WordAdCallback(HypertextAdManager manager, String word) {
    this.manager = manager;
    this.word = word;
  }

  @Override
  public void onSuccess(Object success) {
    String adResponse = (String) success;
    manager.saveWordList(adResponse, word);
  }

  @Override
  public void onError() {
    if (!TextUtils.isEmpty(word)) {
      ReaderManager.getInstance(AppEnv.getAppContext())
          .sendEngineMessage("request_word_data", word);
    }
  }

}
