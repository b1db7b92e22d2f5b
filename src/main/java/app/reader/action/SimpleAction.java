/*
 * Action whose perform ignores its arguments and calls the presenter's performDefaultAction.
 */
package app.reader.action;

public class SimpleAction extends Action {
    public SimpleAction(BookReaderBridge readerPresenter) {
        super(readerPresenter);
    }

    @Override
    public void perform(Object... objArr) {
        this.controller.performDefaultAction();
    }
}
