package app.browser.core.jsbridge.obnovik;

/**
 * What the light browser's toolbar hands back to the plugged-in ObnoVikHandler after an action
 * (ObnoVikHandler.onResult); nothing reads a field of it yet.
 */
public class ToolbarResult {
}
