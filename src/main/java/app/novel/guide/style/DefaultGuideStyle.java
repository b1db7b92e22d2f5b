package app.novel.guide.style;

import app.ui.theme.ThemeGuideStyle;

/**
 * Guide style that keeps the defaults of BaseGuideStyle; subclasses restyle on night-mode changes.
 */
public abstract class DefaultGuideStyle extends ThemeGuideStyle {
}
