/*
 * Gson model for the answer to one ad request: a request id, A/B test switches and a list of ad
 * slots, each holding its own ads.
 */
package ad.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 一次广告请求,可能有多条广告.
 */
public class AdResponse {

    @SerializedName("reqId")
    public String reqId;

    @SerializedName("ad_abtest")
    public AbTestConfig abTest;


    @SerializedName("ad")
    public List<AdSlot> ads;


    /**
     * AB 测试
     */
    public static class AbTestConfig {

        /**
         * The JSON keys "1_1", "2_1", "2_2" and "3_3" each map to one rule class; a key that is
         * absent leaves its field null.
         */
        @SerializedName("1_1")
        public Rule11 rule11;

        @SerializedName("2_1")
        public Rule21 rule21;

        @SerializedName("2_2")
        public Rule22 rule22;

        @SerializedName("3_3")
        public Rule33 rule33;
    }

    public static class Rule11 {

        /**
         * The JSON key "switch" is a Java keyword, so it is bound to switchValue through the
         * annotation; the value is kept as a string.
         */
        @SerializedName("switch")
        public String switchValue;

        /**
         * Only rule 1_1 carries a test time beside its switch; Gson leaves it 0 when the key is
         * absent.
         */
        @SerializedName("test_time")
        public int testTime;
    }

    public static class Rule21 {

        @SerializedName("switch")
        public String switchValue;

    }

    public static class Rule22 {

        @SerializedName("switch")
        public String switchValue;

    }

    public static class Rule33 {

        @SerializedName("switch")
        public String switchValue;

    }


}
