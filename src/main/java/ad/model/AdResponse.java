package ad.model;

import java.util.List;

import serial.annotation.SerializedName2;

/**
 * 一次广告请求,可能有多条广告.
 */
public class AdResponse {

    @SerializedName2("reqId")
    public String reqId;

    @SerializedName2("ad_abtest")
    public AbTestConfig abTest;


    @SerializedName2("ad")
    public List<AdSlot2> ads;


    /**
     * AB 测试
     */
    public static class AbTestConfig {

        /**
         * Each AB rule is bound to a fixed JSON key such as "1_1"; renaming a field leaves the key
         * unchanged.
         */
        @SerializedName2("1_1")
        public Rule11 rule11;

        @SerializedName2("2_1")
        public Rule21 rule21;

        @SerializedName2("2_2")
        public Rule22 rule22;

        @SerializedName2("3_3")
        public Rule33 rule33;
    }

    public static class Rule11 {

        /**
         * The switch value stays a string; only Rule11 also carries an int test_time.
         */
        @SerializedName2("switch")
        public String switchValue;

        @SerializedName2("test_time")
        public int testTime;
    }

    public static class Rule21 {

        @SerializedName2("switch")
        public String switchValue;

    }

    public static class Rule22 {

        @SerializedName2("switch")
        public String switchValue;

    }

    public static class Rule33 {

        @SerializedName2("switch")
        public String switchValue;

    }


}
