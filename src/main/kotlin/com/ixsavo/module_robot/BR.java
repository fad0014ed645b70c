package com.ixsavo.module_robot;

/** Data-binding variable ids of module_robot's layouts (activity_robot_detail declares vm and click). */
public class BR {
  public static final int _all = 0;
  public static final int click = 1;
  public static final int vm = 2;
}
