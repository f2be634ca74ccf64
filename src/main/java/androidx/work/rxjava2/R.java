package androidx.work.rxjava2;

public final class R {
  private R() {}

  public static final class attr {
    public static final int font = 0x7f040128;
    public static final int fontProviderAuthority = 0x7f04012a;
    public static final int fontProviderCerts = 0x7f04012b;
    public static final int fontProviderFetchStrategy = 0x7f04012c;
    public static final int fontProviderFetchTimeout = 0x7f04012d;
    public static final int fontProviderPackage = 0x7f04012e;
    public static final int fontProviderQuery = 0x7f04012f;
    public static final int fontStyle = 0x7f040130;
    public static final int fontWeight = 0x7f040132;

    private attr() {}
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 0x7f050000;
    public static final int enable_system_alarm_service_default = 0x7f050003;
    public static final int enable_system_job_service_default = 0x7f050004;
    public static final int workmanager_test_configuration = 0x7f050006;

    private bool() {}
  }

  public static final class color {
    public static final int notification_action_color_filter = 0x7f0600c0;
    public static final int notification_icon_bg_color = 0x7f0600c1;
    public static final int ripple_material_light = 0x7f0600cc;
    public static final int secondary_text_default_material_light = 0x7f0600ce;

    private color() {}
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f070055;
    public static final int compat_button_inset_vertical_material = 0x7f070056;
    public static final int compat_button_padding_horizontal_material = 0x7f070057;
    public static final int compat_button_padding_vertical_material = 0x7f070058;
    public static final int compat_control_corner_material = 0x7f070059;
    public static final int notification_action_icon_size = 0x7f070123;
    public static final int notification_action_text_size = 0x7f070124;
    public static final int notification_big_circle_margin = 0x7f070125;
    public static final int notification_content_margin_start = 0x7f070126;
    public static final int notification_large_icon_height = 0x7f070127;
    public static final int notification_large_icon_width = 0x7f070128;
    public static final int notification_main_column_padding_top = 0x7f070129;
    public static final int notification_media_narrow_margin = 0x7f07012a;
    public static final int notification_right_icon_size = 0x7f07012b;
    public static final int notification_right_side_padding_top = 0x7f07012c;
    public static final int notification_small_icon_background_padding = 0x7f07012d;
    public static final int notification_small_icon_size_as_large = 0x7f07012e;
    public static final int notification_subtext_size = 0x7f07012f;
    public static final int notification_top_pad = 0x7f070130;
    public static final int notification_top_pad_large_text = 0x7f070131;

    private dimen() {}
  }

  public static final class drawable {
    public static final int notification_action_background = 0x7f0800b9;
    public static final int notification_bg = 0x7f0800ba;
    public static final int notification_bg_low = 0x7f0800bb;
    public static final int notification_bg_low_normal = 0x7f0800bc;
    public static final int notification_bg_low_pressed = 0x7f0800bd;
    public static final int notification_bg_normal = 0x7f0800be;
    public static final int notification_bg_normal_pressed = 0x7f0800bf;
    public static final int notification_icon_background = 0x7f0800c0;
    public static final int notification_template_icon_bg = 0x7f0800c1;
    public static final int notification_template_icon_low_bg = 0x7f0800c2;
    public static final int notification_tile_bg = 0x7f0800c3;
    public static final int notify_panel_notification_icon_bg = 0x7f0800c4;

    private drawable() {}
  }

  public static final class id {
    public static final int action_container = 0x7f09002f;
    public static final int action_divider = 0x7f090031;
    public static final int action_image = 0x7f090032;
    public static final int action_text = 0x7f090038;
    public static final int actions = 0x7f090039;
    public static final int async = 0x7f090041;
    public static final int blocking = 0x7f090045;
    public static final int chronometer = 0x7f090058;
    public static final int forever = 0x7f090086;
    public static final int icon = 0x7f090098;
    public static final int icon_group = 0x7f090099;
    public static final int info = 0x7f09009d;
    public static final int italic = 0x7f09009f;
    public static final int line1 = 0x7f0900ba;
    public static final int line3 = 0x7f0900bb;
    public static final int normal = 0x7f0900e9;
    public static final int notification_background = 0x7f0900ea;
    public static final int notification_main_column = 0x7f0900eb;
    public static final int notification_main_column_container = 0x7f0900ec;
    public static final int right_icon = 0x7f0900ff;
    public static final int right_side = 0x7f090100;
    public static final int text = 0x7f090141;
    public static final int text2 = 0x7f090142;
    public static final int time = 0x7f09014c;
    public static final int title = 0x7f09014d;

    private id() {}
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f0a0012;

    private integer() {}
  }

  public static final class layout {
    public static final int notification_action = 0x7f0c0053;
    public static final int notification_action_tombstone = 0x7f0c0054;
    public static final int notification_template_custom_big = 0x7f0c005b;
    public static final int notification_template_icon_group = 0x7f0c005c;
    public static final int notification_template_part_chronometer = 0x7f0c0060;
    public static final int notification_template_part_time = 0x7f0c0061;

    private layout() {}
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f1000c6;

    private string() {}
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f110159;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f11015a;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f11015c;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f11015f;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f110161;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f110243;
    public static final int Widget_Compat_NotificationActionText = 0x7f110244;

    private style() {}
  }

  public static final class styleable {
    public static final int[] FontFamily = { 0x7f04012a, 0x7f04012b, 0x7f04012c, 0x7f04012d, 0x7f04012e, 0x7f04012f };
    public static final int FontFamily_fontProviderAuthority = 0x00000000;
    public static final int FontFamily_fontProviderCerts = 0x00000001;
    public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
    public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
    public static final int FontFamily_fontProviderPackage = 0x00000004;
    public static final int FontFamily_fontProviderQuery = 0x00000005;
    public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f040128, 0x7f040130, 0x7f040131, 0x7f040132, 0x7f0402b4 };
    public static final int FontFamilyFont_android_font = 0x00000000;
    public static final int FontFamilyFont_android_fontStyle = 0x00000002;
    public static final int FontFamilyFont_android_fontVariationSettings = 0x00000004;
    public static final int FontFamilyFont_android_fontWeight = 0x00000001;
    public static final int FontFamilyFont_android_ttcIndex = 0x00000003;
    public static final int FontFamilyFont_font = 0x00000005;
    public static final int FontFamilyFont_fontStyle = 0x00000006;
    public static final int FontFamilyFont_fontVariationSettings = 0x00000007;
    public static final int FontFamilyFont_fontWeight = 0x00000008;
    public static final int FontFamilyFont_ttcIndex = 0x00000009;

    private styleable() {}
  }
}
