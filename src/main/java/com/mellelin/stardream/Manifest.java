package com.mellelin.stardream;

/**
 * Custom permission names declared under this app's package, used by the push and messaging
 * components.
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.mellelin.stardream.permission.C2D_MESSAGE";

    /**
     * Permission required to receive Mi push message
     */
    public static final String MIPUSH_RECEIVE = "com.mellelin.stardream.permission.MIPUSH_RECEIVE";

    /**
     * Permission used for Jpush Notification
     */
    public static final String JPUSH_MESSAGE = "com.mellelin.stardream.permission.JPUSH_MESSAGE";

    public static final String MESSAGE = "com.mellelin.stardream.push.permission.MESSAGE";
  }
}
