/*
 * Names the three child screens the rewards fragment can show.
 */
package com.taltelin.mobile.registrationnew.fragments

sealed class RewardsView {
    object Initial : RewardsView()
    object Connect : RewardsView()
    object Create : RewardsView()
}
