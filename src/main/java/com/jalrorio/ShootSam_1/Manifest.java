/*
 * Holds the generated name string for the app's custom C2D_MESSAGE permission.
 */
package com.jalrorio.ShootSam_1;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "kr.co.Jalrorio.Peeking.permission.C2D_MESSAGE";
    }
}
