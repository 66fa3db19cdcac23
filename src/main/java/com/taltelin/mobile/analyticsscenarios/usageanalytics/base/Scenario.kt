package com.taltelin.mobile.analyticsscenarios.usageanalytics.base

/**
 * An analytics scenario: its [KeyValue] fields (page name, event, component, ...) make up the event
 * that is recorded through the telemetry and reaches the banner analytics.
 */
interface Scenario
