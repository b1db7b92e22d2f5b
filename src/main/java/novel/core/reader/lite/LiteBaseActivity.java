package novel.core.reader.lite;

import android.os.Bundle;

import app.reader.state.ReaderUiHost;
import app.swipeback.BaseActivity;

/**
 * Base of the lite (transcoded) reader screen: a novel page activity that can tell whether the
 * reader host it draws through has been set up.
 */
public abstract class LiteBaseActivity extends BaseActivity {

    /** Makes the reader's library object (the UI host) for the application, as the full reader's screen does. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ReaderUiHost.init(this);
        super.onCreate(savedInstanceState);
    }

    /** The reader can run only once the reader UI host exists (ReaderUiHost.init). */
    public boolean isReaderValid() {
        return ReaderUiHost.mInstance != null;
    }
}
