/*
 * One action with no arguments or result, run through execute.
 */
package app.menu.callback;

public interface MenuAction {
    void execute();
}
