/*
 * Holds the app's C2D_MESSAGE permission name as a string constant that code can reference.
 */
package com.galleto.thien.paint;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.galleto.thien.paint.permission.C2D_MESSAGE";
    }
}
