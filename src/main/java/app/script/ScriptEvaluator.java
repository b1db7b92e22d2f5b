package app.script;

/**
 * Runs JavaScript in a page's web view.
 */
public interface ScriptEvaluator {
    void evaluateScript(String js);
}
