/*
 * Holds the theme section: a colour set, a channel list, list and player style sets, and two int
 * modes. Colours are kept as strings exactly as received. Parsing them into colour values, and
 * handling null or malformed ones, falls to the code that reads them. The style groups expose
 * public fields alongside their getters, so they can be filled by direct assignment. Category
 * alone is immutable, with both values fixed at construction.
 */
package com.bytedance.sdk.dp.proguard.model;

import java.util.List;

/**
 * Settings section "theme": colours, news channels, list and player styles.
 */
public class ThemeConfig {
    private Colors colors;
    /**
     * Stored by reference, with its order kept as given. It may be null or empty.
     */
    private List<Category> categories;
    private ListStyles listStyles;
    private PlayerStyles playerStyles;
    /**
     * feedMode and feedStyle are plain ints that default to 0 until set.
     */
    private int feedMode;
    private int feedStyle;

    public Colors getColors() { return colors; }
    public void setColors(Colors colors) { this.colors = colors; }
    public List<Category> getCategories() { return categories; }
    public void setCategories(List<Category> categories) { this.categories = categories; }
    public ListStyles getListStyles() { return listStyles; }
    public void setListStyles(ListStyles listStyles) { this.listStyles = listStyles; }
    public PlayerStyles getPlayerStyles() { return playerStyles; }
    public void setPlayerStyles(PlayerStyles playerStyles) { this.playerStyles = playerStyles; }
    public int getFeedMode() { return feedMode; }
    public void setFeedMode(int feedMode) { this.feedMode = feedMode; }
    public int getFeedStyle() { return feedStyle; }
    public void setFeedStyle(int feedStyle) { this.feedStyle = feedStyle; }

    /**
     * A news channel: its label and its feed category key.
     */
    public static class Category {
        private final String title;
        private final String category;

        /**
         * Both values are final, so a channel cannot be renamed or re-keyed after creation. Either
         * value may still be null.
         */
        public Category(String title, String category) {
            this.title = title;
            this.category = category;
        }

        public String getTitle() { return title; }
        public String getCategory() { return category; }
    }

    /**
     * All fields are public and mutable. Each getter returns the raw string, or null when the
     * field was never set.
     */
    public static class Colors {
        public String titleBarTextColor, tabTextColor, tabIndicatorColor, cardBackgroundColor, cardIndicatorColor,
                cardTitleColor, videoTitleColor, videoBackgroundColor, videoIndicatorColor, videoSubTitleColor,
                subTitleColor, timeColor, tabSelectedColor;

        public String getTitleBarTextColor() { return titleBarTextColor; }
        public String getTabTextColor() { return tabTextColor; }
        public String getTabIndicatorColor() { return tabIndicatorColor; }
        public String getCardBackgroundColor() { return cardBackgroundColor; }
        public String getCardIndicatorColor() { return cardIndicatorColor; }
        public String getCardTitleColor() { return cardTitleColor; }
        public String getVideoTitleColor() { return videoTitleColor; }
        public String getVideoBackgroundColor() { return videoBackgroundColor; }
        public String getVideoIndicatorColor() { return videoIndicatorColor; }
        public String getVideoSubTitleColor() { return videoSubTitleColor; }
        public String getSubTitleColor() { return subTitleColor; }
        public String getTimeColor() { return timeColor; }
        public String getTabSelectedColor() { return tabSelectedColor; }
    }

    /**
     * Sizes, margins and radius are ints with no unit conversion here. All default to 0.
     */
    public static class ListStyles {
        public int listTitleSize, listSubTitleSize, listIconSize, listTitleMargin, listSubTitleMargin,
                listIconMargin, listImageWidth, listImageHeight, listImageRadius;

        public int getListTitleSize() { return listTitleSize; }
        public int getListSubTitleSize() { return listSubTitleSize; }
        public int getListIconSize() { return listIconSize; }
        public int getListTitleMargin() { return listTitleMargin; }
        public int getListSubTitleMargin() { return listSubTitleMargin; }
        public int getListIconMargin() { return listIconMargin; }
        public int getListImageWidth() { return listImageWidth; }
        public int getListImageHeight() { return listImageHeight; }
        public int getListImageRadius() { return listImageRadius; }
    }

    public static class PlayerStyles {
        /**
         * showDuration is stored as an int and returned unchanged.
         */
        public int playerType, playerMode, showDuration;
        /**
         * Kept as an unparsed string, like the Colors fields.
         */
        public String dividerColor;

        public int getPlayerType() { return playerType; }
        public int getPlayerMode() { return playerMode; }
        public int getShowDuration() { return showDuration; }
        public String getDividerColor() { return dividerColor; }
    }
}
