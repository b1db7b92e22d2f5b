// Stands for the pangolin novel SDK's last-read record.
package com.bytedance.novel.pangolin.data;

public class NovelRecordInfo {
    public static class NovelInfo {
        private String name;

        public String getName() {
            return name;
        }
    }

    private NovelInfo novelInfo;

    public NovelInfo getNovelInfo() {
        return novelInfo;
    }
}
