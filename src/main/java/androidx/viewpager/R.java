package androidx.viewpager;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 2130903084;
        public static int font = 2130903243;
        public static int fontProviderAuthority = 2130903245;
        public static int fontProviderCerts = 2130903246;
        public static int fontProviderFetchStrategy = 2130903248;
        public static int fontProviderFetchTimeout = 2130903249;
        public static int fontProviderPackage = 2130903250;
        public static int fontProviderQuery = 2130903251;
        public static int fontStyle = 2130903253;
        public static int fontVariationSettings = 2130903254;
        public static int fontWeight = 2130903255;
        public static int ttcIndex = 2130903527;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131034321;
        public static int notification_icon_bg_color = 2131034322;
        public static int ripple_material_light = 2131034332;
        public static int secondary_text_default_material_light = 2131034334;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131099739;
        public static int compat_button_inset_vertical_material = 2131099740;
        public static int compat_button_padding_horizontal_material = 2131099741;
        public static int compat_button_padding_vertical_material = 2131099742;
        public static int compat_control_corner_material = 2131099743;
        public static int compat_notification_large_icon_max_height = 2131099744;
        public static int compat_notification_large_icon_max_width = 2131099745;
        public static int notification_action_icon_size = 2131099832;
        public static int notification_action_text_size = 2131099833;
        public static int notification_big_circle_margin = 2131099834;
        public static int notification_content_margin_start = 2131099835;
        public static int notification_large_icon_height = 2131099836;
        public static int notification_large_icon_width = 2131099837;
        public static int notification_main_column_padding_top = 2131099838;
        public static int notification_media_narrow_margin = 2131099839;
        public static int notification_right_icon_size = 2131099840;
        public static int notification_right_side_padding_top = 2131099841;
        public static int notification_small_icon_background_padding = 2131099842;
        public static int notification_small_icon_size_as_large = 2131099843;
        public static int notification_subtext_size = 2131099844;
        public static int notification_top_pad = 2131099845;
        public static int notification_top_pad_large_text = 2131099846;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131165551;
        public static int notification_bg = 2131165552;
        public static int notification_bg_low = 2131165553;
        public static int notification_bg_low_normal = 2131165554;
        public static int notification_bg_low_pressed = 2131165555;
        public static int notification_bg_normal = 2131165556;
        public static int notification_bg_normal_pressed = 2131165557;
        public static int notification_icon_background = 2131165558;
        public static int notification_template_icon_bg = 2131165560;
        public static int notification_template_icon_low_bg = 2131165561;
        public static int notification_tile_bg = 2131165562;
        public static int notify_panel_notification_icon_bg = 2131165563;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_container = 2131230772;
        public static int action_divider = 2131230774;
        public static int action_image = 2131230775;
        public static int action_text = 2131230782;
        public static int actions = 2131230783;
        public static int async = 2131230819;
        public static int blocking = 2131230833;
        public static int chronometer = 2131230866;
        public static int forever = 2131230917;
        public static int icon = 2131230975;
        public static int icon_group = 2131230976;
        public static int info = 2131230984;
        public static int italic = 2131230989;
        public static int line1 = 2131230998;
        public static int line3 = 2131230999;
        public static int normal = 2131231213;
        public static int notification_background = 2131231214;
        public static int notification_main_column = 2131231215;
        public static int notification_main_column_container = 2131231216;
        public static int right_icon = 2131231247;
        public static int right_side = 2131231248;
        public static int tag_transition_group = 2131231312;
        public static int tag_unhandled_key_event_manager = 2131231313;
        public static int tag_unhandled_key_listeners = 2131231314;
        public static int text = 2131231316;
        public static int text2 = 2131231317;
        public static int time = 2131231321;
        public static int title = 2131231322;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131296263;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131427453;
        public static int notification_action_tombstone = 2131427454;
        public static int notification_template_custom_big = 2131427455;
        public static int notification_template_icon_group = 2131427456;
        public static int notification_template_part_chronometer = 2131427457;
        public static int notification_template_part_time = 2131427458;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131689750;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131755265;
        public static int TextAppearance_Compat_Notification_Info = 2131755266;
        public static int TextAppearance_Compat_Notification_Line2 = 2131755267;
        public static int TextAppearance_Compat_Notification_Time = 2131755268;
        public static int TextAppearance_Compat_Notification_Title = 2131755269;
        public static int Widget_Compat_NotificationActionContainer = 2131755382;
        public static int Widget_Compat_NotificationActionText = 2131755383;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130903084, 2130903276};
        public static int[] FontFamily = {2130903245, 2130903246, 2130903247, 2130903248, 2130903249, 2130903250, 2130903251, 2130903252};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903243, 2130903253, 2130903254, 2130903255, 2130903527};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
