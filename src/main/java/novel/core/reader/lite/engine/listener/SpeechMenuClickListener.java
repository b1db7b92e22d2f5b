package novel.core.reader.lite.engine.listener;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.SpeechControlMenuView;

/**
 * Clicks in the lite reader's speech menu: item 1 (the exit-speech button) stops speech and closes
 * the menu.
 */
public class SpeechMenuClickListener implements BMenuView.FontSizeChangedListener {
    public final IxleTiaActivity activity;

    public SpeechMenuClickListener(IxleTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuClick(int index) {
        if (index == 1) {
            activity.releasePresenter();
            SpeechControlMenuView menu = IxleTiaActivity.accessSpeechMenuView(activity);
            if (menu != null) {
                menu.hide();
            }
        }
    }
}
