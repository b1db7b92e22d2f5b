/*
 * Hides the loading overlay that ShowLoadingTask puts up: the loading container is set to GONE and
 * the loading view is hidden. If no loading view was ever made, the container is left untouched.
 */
package app.ixletia.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;
import com.example.novelaarmerge.R;

public class HideLoadingTask implements Runnable {
    public final IxleTiaView view;

    public HideLoadingTask(IxleTiaView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (IxleTiaView.getPageFactory(view) != null) {
            RelativeLayout loadingLayout = (RelativeLayout) view.findViewById(R.id.layoutLoadingContainer);
            loadingLayout.setVisibility(View.GONE);

            IxleTiaView.getPageFactory(view).hide();
        }
    }
}
