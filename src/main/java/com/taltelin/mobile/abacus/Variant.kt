/*
 * The variants an experiment hands out: the control group and the test variants, by the names the
 * experiment service answers with (upper-cased, see String.toVariant).
 */
package com.taltelin.mobile.abacus

enum class Variant {
    CONTROL,
    A,
    B,
    C,
    D
}
