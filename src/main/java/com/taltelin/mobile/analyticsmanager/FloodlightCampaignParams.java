/*
 * Fixed sets of Floodlight src, type and cat values, one constant per tag. Floodlight uses them to
 * build both the host prefix and the leading URL parameters.
 */
package com.taltelin.mobile.analyticsmanager;

/**
 * Simple enum object wrapper for Floodlight Campaign Params for easier persistence. Following format is applicable.
 * <br>
 * premier.fls.doubleclick.net/activityi;src=4247832;type=vgnin0;cat=kroge199;dc_lat=[DC_LAT];dc_rdid=[DC_RDID];
 * tag_for_child_directed_treatment=0;ord=4933699;u1=[ADV];u2=[CAT];u3=[DETAILS];u4=[LOC];u5=[LANG];u6=[TOPIC];
 * u7=[CHANNEL]
 *
 */

public enum FloodlightCampaignParams {
    
    TEST_TAG("4932160", "testgrp", "testfls"),

    /**
     * Every constant except TEST_TAG shares the same src, so their requests use the same host
     * prefix and differ only in type and cat.
     */
    FIRST_RUN_TAG("1817628","evgrncnt", "appfi0"),

    LOGIN_TAG("1817628","evgrncnt", "applogin"),

    CREATE_ACCOUNT_TAG("1817628","allsi114", "NewSi00"),

    HOME_TAG("1817628","alldi391", "kroge703"),

    ADD_TO_CARD_TAG("1817628","alldi314", "coupo372"),

    COUPON_LANDING_PAGE_TAG("1817628", "alldi314", "digit506");

    private static final String SOURCE = "src";
    
    private static final String TYPE = "type";
    
    private static final String CATEGORY = "cat";
    
    private String src;
    
    private String type;
    
    private String cat;
    
    FloodlightCampaignParams(String src, String type, String cat) {
        this.src = src;
        this.type = type;
        this.cat = cat;
    }
    
    public final String getSrc() {
        return src;
    }
    
    public final String getParamString() {
        // Produces the leading parameters, for example ";src=4932160;type=testgrp;cat=testfls" for
        // TEST_TAG.
        return String.format(";%s=%s;%s=%s;%s=%s", SOURCE, src, TYPE, type, CATEGORY, cat);
    }
}
