/*
 * Plain holder of render settings: seven layout ints and a Styles tree whose TextStyle and
 * CardStyle leaves carry the actual numbers. Every field is public and returned as is. A reader
 * must walk from styles to one of its members and be ready for null at each step until something
 * assigns them.
 */
package com.bytedance.sdk.dp.proguard.config;

/**
 * Settings section "render": text styles and the feed layout numbers.
 */
public class RenderConfig {
    public Styles styles;
    public int rowCount, itemWidth, spanCount, itemHeight, mode, orientation, gap;

    public Styles getStyles() { return styles; }
    public int getRowCount() { return rowCount; }
    public int getItemWidth() { return itemWidth; }
    public int getSpanCount() { return spanCount; }
    public int getItemHeight() { return itemHeight; }
    public int getMode() { return mode; }
    public int getOrientation() { return orientation; }
    public int getGap() { return gap; }

    public static class Styles {
        /**
         * Any of these five, or cardStyle, is null until assigned, so chained calls like
         * getStyles().getTab().getTextSize() need null checks at each step.
         */
        public TextStyle titleBar, tab, tabIndicator, card, video;
        public CardStyle cardStyle;

        public TextStyle getTitleBar() { return titleBar; }
        public TextStyle getTab() { return tab; }
        public TextStyle getTabIndicator() { return tabIndicator; }
        public TextStyle getCard() { return card; }
        public CardStyle getCardStyle() { return cardStyle; }
        public TextStyle getVideo() { return video; }
    }

    /**
     * A size and two colour levels; the indicator and title getters read the same three values.
     */
    public static class TextStyle {
        /**
         * Each field is exposed under three getter names; with size 14, getTextSize,
         * getIndicatorSize and getTitleSize all return 14.
         */
        public int size, colorR, colorG;

        public int getTextSize() { return size; }
        public int getTextColorR() { return colorR; }
        public int getTextColorG() { return colorG; }
        public int getIndicatorSize() { return size; }
        public int getIndicatorColorR() { return colorR; }
        public int getIndicatorColorG() { return colorG; }
        public int getTitleSize() { return size; }
        public int getTitleColorR() { return colorR; }
        public int getTitleColorG() { return colorG; }
    }

    public static class CardStyle {
        public int style, spacingA, spacingB;

        public int getStyle() { return style; }
        public int getSpacingA() { return spacingA; }
        public int getSpacingB() { return spacingB; }
    }
}
