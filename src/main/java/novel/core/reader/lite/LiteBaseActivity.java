package novel.core.reader.lite;

import app.reader.state.ReaderUiHost;
import app.swipeback.BaseActivity;

/**
 * Base of the lite (transcoded) reader screen: a novel page activity that can tell whether the
 * reader host it draws through has been set up.
 */
public abstract class LiteBaseActivity extends BaseActivity {

    /** The reader can run only once the reader UI host exists (ReaderUiHost.init). */
    public boolean isReaderValid() {
        return ReaderUiHost.mInstance != null;
    }
}
