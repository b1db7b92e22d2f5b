/*
 * Dims a view while a touch is down and restores full opacity when it ends. The dimmed view is
 * targetView when set, otherwise the touched view; night mode uses alpha 0.5 and day mode 0.2.
 */
package app.ui.view;

import android.view.MotionEvent;
import android.view.View;

import app.theme.NightMode;

public class TouchAlphaListener implements View.OnTouchListener {

    /**
     * When null, the view that receives the touch is dimmed instead.
     */
    public View targetView;

    public TouchAlphaListener(){}

    public TouchAlphaListener(View view){
        targetView = view;
    }

    @Override
    public boolean onTouch(View v,MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                if (targetView != null){
                    if (NightMode.isNightMode()){
                        targetView.setAlpha(0.5f);
                    }else {
                        targetView.setAlpha(0.2f);
                    }
                    break;
                }
                if (NightMode.isNightMode()){
                    v.setAlpha(0.5f);
                }else {
                    v.setAlpha(0.2f);
                }
                break;
            // Moves keep the current dimming.
            case MotionEvent.ACTION_MOVE:

                break;
            // Up, cancel and every other action restore alpha 1.
            default:
                if (targetView != null){
                    targetView.setAlpha(1f);
                    break;
                }
                v.setAlpha(1f);
                break;
        }
        // Never consumes the touch, so click and other handling still run.
        return false;
    }
}
