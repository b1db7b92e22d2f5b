/*
 * Holds an offline package URL with a timestamp; toString shows only the URL.
 */
package ad.data.bean;

/**
 * 离线包信息
 */
public class OfflineUrlInfo {
    public long timestamp;
    public String url;    // 离线包地址



    @Override
    public String toString() {
        return new StringBuilder()
                .append("OfflineUrlInfo [mUrl=")
                .append(url)
                .append("]")
                .toString();
    }
}
