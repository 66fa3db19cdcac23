/*
 * Stand-in for the InAuth (InMobile) fraud SDK, which no registry serves. Fraud checking is not
 * rebuilt here: each call completes at once, with nothing registered and nothing sent.
 */
package com.inmobile;

public interface InMobileCallback<T> {
    void onComplete(T result, InMobileException exception);
}
