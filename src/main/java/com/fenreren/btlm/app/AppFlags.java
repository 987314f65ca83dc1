/*
 * Exposes one shared boxed Boolean constant, ENABLED, fixed at true.
 */
package com.fenreren.btlm.app;

public final class AppFlags {
    public static final Boolean ENABLED = true;
}
