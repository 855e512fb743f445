/*
 * Holds int constants that name mipmap resources, looked up by these ids rather than by string,
 * such as back-arrow bar icons and several launcher icon sets.
 */
package tp.ai.server;

/**
 * Being final with only static fields, it is read as a plain table of ids.
 */
public final class R$mipmap {
  public static final int bar_icon_back_black = 0x7f100000;

  public static final int bar_icon_back_white = 0x7f100001;

  public static final int ic_launcher = 0x7f100002;

  /**
   * Each launcher set pairs a base id with background, foreground and monochrome ids.
   */
  public static final int ic_launcher2 = 0x7f100003;

  public static final int ic_launcher2_background = 0x7f100004;

  public static final int ic_launcher2_foreground = 0x7f100005;

  public static final int ic_launcher2_monochrome = 0x7f100006;

  public static final int ic_launcher3 = 0x7f100007;

  public static final int ic_launcher3_background = 0x7f100008;

  public static final int ic_launcher3_foreground = 0x7f100009;

  public static final int ic_launcher3_monochrome = 0x7f10000a;

  public static final int ic_launcher4 = 0x7f10000b;

  public static final int ic_launcher4_background = 0x7f10000c;

  public static final int ic_launcher4_foreground = 0x7f10000d;

  public static final int ic_launcher4_monochrome = 0x7f10000e;

  public static final int ic_launcher_background = 0x7f10000f;

  public static final int ic_launcher_foreground = 0x7f100010;

  /**
   * The ids run consecutively, each one higher than the last, so no two constants share a value.
   */
  public static final int ic_launcher_monochrome = 0x7f100011;
}
