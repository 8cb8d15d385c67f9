/*
 * Holds the app's custom message-receiving permission name as a constant that code can reference.
 */
package com.oblania.igewenmini;

public final class Manifest {
    public static final class permission {
        public static final String RECEIVE_MSG = "com.oblania.igewenmini.permission.RECEIVE_MSG";
    }
}
