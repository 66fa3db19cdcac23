/*
 * Holds a custom C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.taltelin.mobile;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "com.dranotia.mobile.permission.C2D_MESSAGE";
    }
}
