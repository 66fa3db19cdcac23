/*
 * Stand-in for the Salesforce Marketing Cloud SDK's keep annotation (see MarketingCloudSdk).
 */
package com.salesforce.marketingcloud;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface MCKeep {
}
