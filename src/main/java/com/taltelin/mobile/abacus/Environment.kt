/*
 * The web service environments experiments are assigned in, named as the mobile service
 * selector's environments are (upper-cased); assignments of one environment are kept apart from
 * another's.
 */
package com.taltelin.mobile.abacus

enum class Environment {
    DEVELOPMENT,
    TEST,
    STAGE,
    PRODUCTION
}
