/*
 * Pushes countdown ticks into a CountdownView and stops and resets the view when the countdown
 * finishes.
 */
package app.novel.tts.countdown;

import com.baidu.searchbox.novel.reader.tts.widget.countdown.CountdownView;

public class CountdownViewUpdater implements CountdownCallback {

    public final CountdownView view;

    public CountdownViewUpdater(CountdownView view) {
        this.view = view;
    }

    /**
     * @param text 格式化后的倒计时文本 mm:ss
     * @param remainingSeconds 剩余秒数
     * @param finished 是否倒计时停止
     */
    public void onCountdownUpdate(String text, long remainingSeconds, boolean finished) {
        if (finished) {
            if (CountdownView.isRunning(view)) {
                view.stopTimer();
            }
            CountdownView.setRunning(view, false);
            view.setSeconds(0);
            view.update(null, 0L, false);
            return;
        }

        view.update(text, remainingSeconds, false);
        // At one second or less the view is marked not running while still showing the text, so
        // the finish event then skips stopTimer.
        if (remainingSeconds <= 1L) {
            CountdownView.setRunning(view, false);
        }
    }
}
