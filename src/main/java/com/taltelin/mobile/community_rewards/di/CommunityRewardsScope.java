/*
 * Defines the scope annotation that marks CommunityRewardsComponent, kept at runtime.
 */
package com.taltelin.mobile.community_rewards.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface CommunityRewardsScope {
}
