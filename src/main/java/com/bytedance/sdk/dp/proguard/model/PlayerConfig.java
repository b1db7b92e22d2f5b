/*
 * Plain holder of the player settings. Its only content is the nested Image block of width and
 * height limits.
 */
package com.bytedance.sdk.dp.proguard.model;

/**
 * Settings section "player": image size limits.
 */
public class PlayerConfig {
    /**
     * Stays null until set. Callers must check it before reading the limits.
     */
    private Image image;

    public Image getImage() { return image; }
    public void setImage(Image image) { this.image = image; }

    /**
     * Limits are ints that default to 0. It keeps a maximum width but no maximum height.
     */
    public static class Image {
        private int maxWidth;
        private int minWidth;
        private int minHeight;

        public int getMaxWidth() { return maxWidth; }
        public void setMaxWidth(int maxWidth) { this.maxWidth = maxWidth; }
        public int getMinWidth() { return minWidth; }
        public void setMinWidth(int minWidth) { this.minWidth = minWidth; }
        public int getMinHeight() { return minHeight; }
        public void setMinHeight(int minHeight) { this.minHeight = minHeight; }
    }
}
