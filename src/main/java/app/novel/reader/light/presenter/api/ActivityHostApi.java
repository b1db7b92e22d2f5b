package app.novel.reader.light.presenter.api;

import android.app.Activity;
import android.content.Intent;

/**
 * The page that hosts a light-browser presenter: its activity and start intent.
 */
public interface ActivityHostApi {
    Intent getIntent();

    Activity getActivity();

    void finishHost();

    boolean isActive();
}
