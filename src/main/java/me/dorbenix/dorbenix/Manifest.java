/*
 * Holds the app's C2D_MESSAGE permission name as a constant string.
 */
package me.dorbenix.dorbenix;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "me.dorbenix.dorbenix.permission.C2D_MESSAGE";
    }
}
