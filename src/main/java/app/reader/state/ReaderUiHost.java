package app.reader.state;

import com.baidu.searchbox.reader.view.ReaderMenu;

/**
 * UI-side host; like ReaderHost, the last constructed subclass replaces mInstance.
 */
public abstract class ReaderUiHost {
    public static ReaderUiHost mInstance;

    public abstract void updateReaderMenu(ReaderMenu readerMenu);

    public abstract void finishActivity();

    public ReaderUiHost() {
        // Overwrites any previous instance on every construction.
        mInstance = this;
    }

    public abstract void enableOfflineBtn();

    public abstract void showChangeSrcView();

    public abstract int getBrightnessLevel();
}
