/*
 * Base for parsed payloads: parsed starts false, subclasses set it after parsing, and canBind
 * checks it.
 */
package novel.lastpage.ui;

public abstract class ParsedData {
    public boolean parsed = false;
}
