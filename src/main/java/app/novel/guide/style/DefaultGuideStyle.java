package app.novel.guide.style;

import app.ui.theme.BaseGuideStyle;

/**
 * Guide style that keeps every default of BaseGuideStyle unchanged.
 */
public class DefaultGuideStyle extends BaseGuideStyle {
}
