/*
 * Holds a single tag's source, group and activity values behind plain getters; unlike
 * FloodlightCampaignParams it builds no parameter string.
 */
package com.taltelin.mobile.analyticsmanager;

/**
 * Simple enum object wrapper for Floodlight Tags for easier persistence
 */
public enum FloodlightTag {
    
    /**
     * Same three values as FloodlightCampaignParams.TEST_TAG, stored under different field names.
     */
    TEST_TAG("4932160", "testgrp", "testfls");
    
    private String source;
    
    private String groupTag;
    
    private String activityTag;
    
    FloodlightTag(String source, String groupTag, String activityTag) {
        this.source = source;
        this.groupTag = groupTag;
        this.activityTag = activityTag;
    }
    
    public final String getSource() {
        return source;
    }
    
    public final String getGroupTag() {
        return groupTag;
    }
    
    public final String getActivityTag() {
        return activityTag;
    }
}
