package app.novel.core.ad.repository.response;

import java.util.List;

import ad.model.AdDetail;

/**
 * The reply of the "piratedad" request (read by Gson): the ad slots of a pirated-site book and
 * the switches of the A/B test that come with them.
 */
public class PiratedAdResponse {
    public List<AdSlot> ads;
    public AbTestConfig abTest;

    /** One ad slot: where it shows, how it is composed, and its ad groups. */
    public static class AdSlot {
        public String locCode;
        public String composeType;
        public List<AdDetail> adInfos;
    }

    /** The test switches; each is on only for "on". */
    public static class AbTestConfig {
        public Rule11 rule11;
        public Rule11 rule21;
        public Rule11 rule22;
        public Rule11 rule33;
    }

    /** One switch, with the time (seconds) that rule11 uses. */
    public static class Rule11 {
        public String switchValue;
        public int testTime;
    }
}
