package com.taltelin.mobile.util

/**
 * The result of an operation that gives either a failure ([Left]) or a value ([Right]).
 */
sealed class Either<out L, out R> {

    class Left<out L>(private val value: L) : Either<L, Nothing>() {
        fun left(): L = value
    }

    class Right<out R>(private val value: R) : Either<Nothing, R>() {
        fun right(): R = value
    }
}
