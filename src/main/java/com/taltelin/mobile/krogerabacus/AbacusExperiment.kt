package com.taltelin.mobile.krogerabacus

/**
 * List of remotely configured Abacus experiments
 */
enum class AbacusExperiment(val id: String) {
    TEST_EXPERIMENT("experiment for tests"),
    SNAP_EBT_ELIGIBLE("SnapEbtEligible"),
    MOBILE_DYNAMIC_POSITIONER_EXPERIMENT("_7c1f2c"),
    DSG_COUPON_DETAILS("_f61d86"),
    PROFILE_COMPLETION_ONBOARDING("_fadade"),
    SEARCH_POPULARITY("_e0e371");

    companion object {
        const val EXPERIMENT_ENDED = "Experiment has been ended"
    }
}
