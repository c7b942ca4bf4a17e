/*
 * Holds one custom permission name as a string constant in a nested permission class.
 */
package com.evvadex.newspaper;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.evvadex.newspaper.permission.JPUSH_MESSAGE";
  }
}
