package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int cardBackgroundColor = 0x7f04006c;
    public static final int cardCornerRadius = 0x7f04006d;
    public static final int cardElevation = 0x7f04006e;
    public static final int cardMaxElevation = 0x7f040070;
    public static final int cardPreventCornerOverlap = 0x7f040071;
    public static final int cardUseCompatPadding = 0x7f040072;
    public static final int contentPadding = 0x7f0400be;
    public static final int contentPaddingBottom = 0x7f0400bf;
    public static final int contentPaddingLeft = 0x7f0400c0;
    public static final int contentPaddingRight = 0x7f0400c1;
    public static final int contentPaddingTop = 0x7f0400c2;
    public static final int cardViewStyle = 0x7f040073;

    private attr() {}
  }

  public static final class color {
    public static final int cardview_dark_background = 0x7f060027;
    public static final int cardview_light_background = 0x7f060028;
    public static final int cardview_shadow_end_color = 0x7f060029;
    public static final int cardview_shadow_start_color = 0x7f06002a;

    private color() {}
  }

  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 0x7f070050;
    public static final int cardview_default_elevation = 0x7f070051;
    public static final int cardview_default_radius = 0x7f070052;

    private dimen() {}
  }

  public static final class style {
    public static final int Base_CardView = 0x7f12000e;
    public static final int CardView = 0x7f1200da;
    public static final int CardView_Dark = 0x7f1200db;
    public static final int CardView_Light = 0x7f1200dc;

    private style() {}
  }

  public static final class styleable {
    public static final int CardView_android_minHeight = 0x00000001;
    public static final int CardView_android_minWidth = 0x00000000;
    public static final int CardView_cardBackgroundColor = 0x00000002;
    public static final int CardView_cardCornerRadius = 0x00000003;
    public static final int CardView_cardElevation = 0x00000004;
    public static final int CardView_cardMaxElevation = 0x00000005;
    public static final int CardView_cardPreventCornerOverlap = 0x00000006;
    public static final int CardView_cardUseCompatPadding = 0x00000007;
    public static final int CardView_contentPadding = 0x00000008;
    public static final int CardView_contentPaddingBottom = 0x00000009;
    public static final int CardView_contentPaddingLeft = 0x0000000a;
    public static final int CardView_contentPaddingRight = 0x0000000b;
    public static final int CardView_contentPaddingTop = 0x0000000c;
    /**
     * Attributes that can be used with a CardView.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #CardView_android_minWidth android:minWidth}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_android_minHeight android:minHeight}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardBackgroundColor com.belnomex.labsimulator:cardBackgroundColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardCornerRadius com.belnomex.labsimulator:cardCornerRadius}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardElevation com.belnomex.labsimulator:cardElevation}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardMaxElevation com.belnomex.labsimulator:cardMaxElevation}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardPreventCornerOverlap com.belnomex.labsimulator:cardPreventCornerOverlap}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardUseCompatPadding com.belnomex.labsimulator:cardUseCompatPadding}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_contentPadding com.belnomex.labsimulator:contentPadding}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingBottom com.belnomex.labsimulator:contentPaddingBottom}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingLeft com.belnomex.labsimulator:contentPaddingLeft}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingRight com.belnomex.labsimulator:contentPaddingRight}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingTop com.belnomex.labsimulator:contentPaddingTop}</code></td><td></td></tr>
     * </table>
     * @see #CardView_android_minWidth
     * @see #CardView_android_minHeight
     * @see #CardView_cardBackgroundColor
     * @see #CardView_cardCornerRadius
     * @see #CardView_cardElevation
     * @see #CardView_cardMaxElevation
     * @see #CardView_cardPreventCornerOverlap
     * @see #CardView_cardUseCompatPadding
     * @see #CardView_contentPadding
     * @see #CardView_contentPaddingBottom
     * @see #CardView_contentPaddingLeft
     * @see #CardView_contentPaddingRight
     * @see #CardView_contentPaddingTop
     */
    public static final int[] CardView = {
      0x0101013F, 0x01010140, 0x7f04006c, 0x7f04006d,
      0x7f04006e, 0x7f040070, 0x7f040071, 0x7f040072,
      0x7f0400be, 0x7f0400bf, 0x7f0400c0, 0x7f0400c1,
      0x7f0400c2
    };

    private styleable() {}
  }
}
