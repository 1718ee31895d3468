/*
 * Declares the C2D_MESSAGE permission name as a constant string.
 */
package com.caltenex.hadiths99;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE="com.caltenex.hadiths99.permission.C2D_MESSAGE";
  }
}
