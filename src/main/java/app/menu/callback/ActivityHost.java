package app.menu.callback;

import android.app.Activity;
import android.content.Intent;

// Contract for code operating on a host Activity.
public interface ActivityHost {

    Intent getIntent();

    Activity getActivity();

    /**
     * Closes the host itself, unlike finishing an arbitrary Activity.
     */
    void finishHost();

    boolean isDestroyed();
}
