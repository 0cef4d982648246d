package com.dalralio.net.meta;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int ic_launcher_background = 0x7f010000;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f020000;

    public static final int ic_launcher_foreground = 0x7f020001;

    public static final int ic_launcher_round = 0x7f020002;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f030000;

    public static final int done = 0x7f030001;

    public static final int go = 0x7f030002;

    public static final int next = 0x7f030003;

    public static final int search = 0x7f030004;

    public static final int send = 0x7f030005;
  }
}
