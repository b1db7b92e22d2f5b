package novel.core.reader.lite.engine.listener;

import android.view.View;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

/**
 * The lite reader's top-menu "listen" button: speech starts from the page on screen.
 */
public class TtsButtonClickListener implements View.OnClickListener {
    public final IxleTiaActivity activity;

    public TtsButtonClickListener(IxleTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        IxleTiaActivity.startTts(activity);
    }
}
