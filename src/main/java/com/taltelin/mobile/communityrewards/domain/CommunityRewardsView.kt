package com.taltelin.mobile.communityrewards.domain

/**
 * The screens of the community rewards flow that the view model switches between.
 */
enum class CommunityRewardsView {
    OrganizationSearch,
    OrganizationTypeFilter
}
