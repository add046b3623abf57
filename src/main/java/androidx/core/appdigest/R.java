package androidx.core.appdigest;

import android.annotation.SuppressLint;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

@SuppressWarnings("javadoc")
public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        @SuppressLint("SupportAnnotationUsage")
        @AttrRes
        public static final int alpha = 2130968634;

        @SuppressLint("SupportAnnotationUsage")
        @AttrRes
        public static final int font = 2130969088;

        @SuppressLint("SupportAnnotationUsage")
        @AttrRes
        public static final int fontProviderAuthority = 2130969090;

        @SuppressLint("SupportAnnotationUsage")
        @AttrRes
        public static final int fontProviderCerts = 2130969091;

        @SuppressLint("SupportAnnotationUsage")
        @AttrRes
        public static final int fontProviderFetchStrategy = 2130969093;

        @SuppressLint("SupportAnnotationUsage")
        @AttrRes
        public static final int fontProviderFetchTimeout = 2130969094;

        @SuppressLint("SupportAnnotationUsage")
        @AttrRes
        public static final int fontProviderPackage = 2130969095;

        @SuppressLint("SupportAnnotationUsage")
        @AttrRes
        public static final int fontProviderQuery = 2130969096;

        @SuppressLint("SupportAnnotationUsage")
        @AttrRes
        public static final int fontStyle = 2130969098;

        @SuppressLint("SupportAnnotationUsage")
        @AttrRes
        public static final int fontVariationSettings = 2130969099;

        @SuppressLint("SupportAnnotationUsage")
        @AttrRes
        public static final int fontWeight = 2130969100;

        @SuppressLint("SupportAnnotationUsage")
        @AttrRes
        public static final int ttcIndex = 2130969904;
    }

    public static final class color {
        private color() {}

        @SuppressLint("SupportAnnotationUsage")
        @ColorRes
        public static final int notification_action_color_filter = 2131100403;

        @SuppressLint("SupportAnnotationUsage")
        @ColorRes
        public static final int notification_icon_bg_color = 2131100404;

        @SuppressLint("SupportAnnotationUsage")
        @ColorRes
        public static final int ripple_material_light = 2131100429;

        @SuppressLint("SupportAnnotationUsage")
        @ColorRes
        public static final int secondary_text_default_material_light = 2131100433;
    }

    public static final class dimen {
        private dimen() {}

        @SuppressLint("SupportAnnotationUsage")
        @DimenRes
        public static final int compat_button_inset_horizontal_material = 2131165291;

        @SuppressLint("SupportAnnotationUsage")
        @DimenRes
        public static final int compat_button_inset_vertical_material = 2131165292;

        @SuppressLint("SupportAnnotationUsage")
        @DimenRes
        public static final int compat_button_padding_horizontal_material = 2131165293;

        @SuppressLint("SupportAnnotationUsage")
        @DimenRes
        public static final int compat_button_padding_vertical_material = 2131165294;

        @SuppressLint("SupportAnnotationUsage")
        @DimenRes
        public static final int compat_control_corner_material = 2131165295;

        @SuppressLint("SupportAnnotationUsage")
        @DimenRes
        public static final int compat_notification_large_icon_max_height = 2131165296;

        @SuppressLint("SupportAnnotationUsage")
        @DimenRes
        public static final int compat_notification_large_icon_max_width = 2131165297;

        @SuppressLint("SupportAnnotationUsage")
        @DimenRes
        public static final int notification_action_icon_size = 2131165951;

        @SuppressLint("SupportAnnotationUsage")
        @DimenRes
        public static final int notification_action_text_size = 2131165952;

        @SuppressLint("SupportAnnotationUsage")
        @DimenRes
        public static final int notification_big_circle_margin = 2131165953;

        @SuppressLint("SupportAnnotationUsage")
        @DimenRes
        public static final int notification_content_margin_start = 2131165954;

        @SuppressLint("SupportAnnotationUsage")
        @DimenRes
        public static final int notification_large_icon_height = 2131165955;

        @SuppressLint("SupportAnnotationUsage")
        @DimenRes
        public static final int notification_large_icon_width = 2131165956;

        @SuppressLint("SupportAnnotationUsage")
        @DimenRes
        public static final int notification_main_column_padding_top = 2131165957;

        @SuppressLint("SupportAnnotationUsage")
        @DimenRes
        public static final int notification_media_narrow_margin = 2131165958;

        @SuppressLint("SupportAnnotationUsage")
        @DimenRes
        public static final int notification_right_icon_size = 2131165959;

        @SuppressLint("SupportAnnotationUsage")
        @DimenRes
        public static final int notification_right_side_padding_top = 2131165960;

        @SuppressLint("SupportAnnotationUsage")
        @DimenRes
        public static final int notification_small_icon_background_padding = 2131165961;

        @SuppressLint("SupportAnnotationUsage")
        @DimenRes
        public static final int notification_small_icon_size_as_large = 2131165962;

        @SuppressLint("SupportAnnotationUsage")
        @DimenRes
        public static final int notification_subtext_size = 2131165963;

        @SuppressLint("SupportAnnotationUsage")
        @DimenRes
        public static final int notification_top_pad = 2131165964;

        @SuppressLint("SupportAnnotationUsage")
        @DimenRes
        public static final int notification_top_pad_large_text = 2131165965;
    }

    public static final class drawable {
        private drawable() {}

        @SuppressLint("SupportAnnotationUsage")
        @DrawableRes
        public static final int notification_action_background = 2131231309;

        @SuppressLint("SupportAnnotationUsage")
        @DrawableRes
        public static final int notification_bg = 2131231310;

        @SuppressLint("SupportAnnotationUsage")
        @DrawableRes
        public static final int notification_bg_low = 2131231311;

        @SuppressLint("SupportAnnotationUsage")
        @DrawableRes
        public static final int notification_bg_low_normal = 2131231312;

        @SuppressLint("SupportAnnotationUsage")
        @DrawableRes
        public static final int notification_bg_low_pressed = 2131231313;

        @SuppressLint("SupportAnnotationUsage")
        @DrawableRes
        public static final int notification_bg_normal = 2131231314;

        @SuppressLint("SupportAnnotationUsage")
        @DrawableRes
        public static final int notification_bg_normal_pressed = 2131231315;

        @SuppressLint("SupportAnnotationUsage")
        @DrawableRes
        public static final int notification_icon_background = 2131231316;

        @SuppressLint("SupportAnnotationUsage")
        @DrawableRes
        public static final int notification_template_icon_bg = 2131231318;

        @SuppressLint("SupportAnnotationUsage")
        @DrawableRes
        public static final int notification_template_icon_low_bg = 2131231319;

        @SuppressLint("SupportAnnotationUsage")
        @DrawableRes
        public static final int notification_tile_bg = 2131231320;

        @SuppressLint("SupportAnnotationUsage")
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 2131231321;
    }

    public static final class id {
        private id() {}

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_action_clickable_span = 2131361815;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_0 = 2131361816;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_1 = 2131361817;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_10 = 2131361818;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_11 = 2131361819;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_12 = 2131361820;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_13 = 2131361821;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_14 = 2131361822;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_15 = 2131361823;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_16 = 2131361824;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_17 = 2131361825;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_18 = 2131361826;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_19 = 2131361827;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_2 = 2131361828;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_20 = 2131361829;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_21 = 2131361830;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_22 = 2131361831;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_23 = 2131361832;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_24 = 2131361833;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_25 = 2131361834;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_26 = 2131361835;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_27 = 2131361836;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_28 = 2131361837;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_29 = 2131361838;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_3 = 2131361839;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_30 = 2131361840;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_31 = 2131361841;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_4 = 2131361842;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_5 = 2131361843;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_6 = 2131361844;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_7 = 2131361845;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_8 = 2131361846;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int accessibility_custom_action_9 = 2131361847;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int action_container = 2131361859;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int action_divider = 2131361861;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int action_image = 2131361862;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int action_text = 2131361868;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int actions = 2131361869;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int async = 2131361914;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int blocking = 2131361953;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int chronometer = 2131362128;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int dialog_button = 2131362253;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int forever = 2131362442;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int icon = 2131362526;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int icon_group = 2131362529;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int info = 2131362646;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int italic = 2131362660;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int line1 = 2131362997;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int line3 = 2131362998;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int normal = 2131363385;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int notification_background = 2131363388;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int notification_main_column = 2131363389;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int notification_main_column_container = 2131363390;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int right_icon = 2131363528;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int right_side = 2131363529;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int tag_accessibility_actions = 2131363942;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int tag_accessibility_clickable_spans = 2131363943;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int tag_accessibility_heading = 2131363944;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int tag_accessibility_pane_title = 2131363945;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int tag_screen_reader_focusable = 2131363950;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int tag_transition_group = 2131363953;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int tag_unhandled_key_event_manager = 2131363954;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int tag_unhandled_key_listeners = 2131363955;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int text = 2131363969;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int text2 = 2131363970;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int time = 2131363997;

        @SuppressLint("SupportAnnotationUsage")
        @IdRes
        public static final int title = 2131363999;
    }

    public static final class integer {
        private integer() {}

        @SuppressLint("SupportAnnotationUsage")
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 2131427403;
    }

    public static final class layout {
        private layout() {}

        @SuppressLint("SupportAnnotationUsage")
        @LayoutRes
        public static final int custom_dialog = 2131558523;

        @SuppressLint("SupportAnnotationUsage")
        @LayoutRes
        public static final int notification_action = 2131559015;

        @SuppressLint("SupportAnnotationUsage")
        @LayoutRes
        public static final int notification_action_tombstone = 2131559016;

        @SuppressLint("SupportAnnotationUsage")
        @LayoutRes
        public static final int notification_template_custom_big = 2131559023;

        @SuppressLint("SupportAnnotationUsage")
        @LayoutRes
        public static final int notification_template_icon_group = 2131559024;

        @SuppressLint("SupportAnnotationUsage")
        @LayoutRes
        public static final int notification_template_part_chronometer = 2131559028;

        @SuppressLint("SupportAnnotationUsage")
        @LayoutRes
        public static final int notification_template_part_time = 2131559029;
    }

    public static final class string {
        private string() {}

        @SuppressLint("SupportAnnotationUsage")
        @StringRes
        public static final int status_bar_notification_info_overflow = 2131890281;
    }

    public static final class style {
        private style() {}

        @SuppressLint("SupportAnnotationUsage")
        @StyleRes
        public static final int TextAppearance_Compat_Notification = 2131952137;

        @SuppressLint("SupportAnnotationUsage")
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Info = 2131952138;

        @SuppressLint("SupportAnnotationUsage")
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Line2 = 2131952140;

        @SuppressLint("SupportAnnotationUsage")
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Time = 2131952143;

        @SuppressLint("SupportAnnotationUsage")
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Title = 2131952145;

        @SuppressLint("SupportAnnotationUsage")
        @StyleRes
        public static final int Widget_Compat_NotificationActionContainer = 2131952475;

        @SuppressLint("SupportAnnotationUsage")
        @StyleRes
        public static final int Widget_Compat_NotificationActionText = 2131952476;
    }

    public static final class styleable {
        private styleable() {}

        @SuppressLint("SupportAnnotationUsage")
        public static final int ColorStateListItem_alpha = 0x00000003;

        @SuppressLint("SupportAnnotationUsage")
        public static final int ColorStateListItem_android_alpha = 0x00000001;

        @SuppressLint("SupportAnnotationUsage")
        public static final int ColorStateListItem_android_color = 0x00000000;

        @SuppressLint("SupportAnnotationUsage")
        public static final int ColorStateListItem_android_lStar = 0x00000002;

        @SuppressLint("SupportAnnotationUsage")
        public static final int ColorStateListItem_lStar = 0x00000004;

        @SuppressLint("SupportAnnotationUsage")
        public static final int FontFamilyFont_android_font = 0x00000000;

        @SuppressLint("SupportAnnotationUsage")
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;

        @SuppressLint("SupportAnnotationUsage")
        public static final int FontFamilyFont_android_fontVariationSettings = 0x00000004;

        @SuppressLint("SupportAnnotationUsage")
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;

        @SuppressLint("SupportAnnotationUsage")
        public static final int FontFamilyFont_android_ttcIndex = 0x00000003;

        @SuppressLint("SupportAnnotationUsage")
        public static final int FontFamilyFont_font = 0x00000005;

        @SuppressLint("SupportAnnotationUsage")
        public static final int FontFamilyFont_fontStyle = 0x00000006;

        @SuppressLint("SupportAnnotationUsage")
        public static final int FontFamilyFont_fontVariationSettings = 0x00000007;

        @SuppressLint("SupportAnnotationUsage")
        public static final int FontFamilyFont_fontWeight = 0x00000008;

        @SuppressLint("SupportAnnotationUsage")
        public static final int FontFamilyFont_ttcIndex = 0x00000009;

        @SuppressLint("SupportAnnotationUsage")
        public static final int FontFamily_fontProviderAuthority = 0x00000000;

        @SuppressLint("SupportAnnotationUsage")
        public static final int FontFamily_fontProviderCerts = 0x00000001;

        @SuppressLint("SupportAnnotationUsage")
        public static final int FontFamily_fontProviderFallbackQuery = 0x00000002;

        @SuppressLint("SupportAnnotationUsage")
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000003;

        @SuppressLint("SupportAnnotationUsage")
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000004;

        @SuppressLint("SupportAnnotationUsage")
        public static final int FontFamily_fontProviderPackage = 0x00000005;

        @SuppressLint("SupportAnnotationUsage")
        public static final int FontFamily_fontProviderQuery = 0x00000006;

        @SuppressLint("SupportAnnotationUsage")
        public static final int FontFamily_fontProviderSystemFontFamily = 0x00000007;

        @SuppressLint("SupportAnnotationUsage")
        public static final int GradientColorItem_android_color = 0x00000000;

        @SuppressLint("SupportAnnotationUsage")
        public static final int GradientColorItem_android_offset = 0x00000001;

        @SuppressLint("SupportAnnotationUsage")
        public static final int GradientColor_android_centerColor = 0x00000007;

        @SuppressLint("SupportAnnotationUsage")
        public static final int GradientColor_android_centerX = 0x00000003;

        @SuppressLint("SupportAnnotationUsage")
        public static final int GradientColor_android_centerY = 0x00000004;

        @SuppressLint("SupportAnnotationUsage")
        public static final int GradientColor_android_endColor = 0x00000001;

        @SuppressLint("SupportAnnotationUsage")
        public static final int GradientColor_android_endX = 0x0000000a;

        @SuppressLint("SupportAnnotationUsage")
        public static final int GradientColor_android_endY = 0x0000000b;

        @SuppressLint("SupportAnnotationUsage")
        public static final int GradientColor_android_gradientRadius = 0x00000005;

        @SuppressLint("SupportAnnotationUsage")
        public static final int GradientColor_android_startColor = 0x00000000;

        @SuppressLint("SupportAnnotationUsage")
        public static final int GradientColor_android_startX = 0x00000008;

        @SuppressLint("SupportAnnotationUsage")
        public static final int GradientColor_android_startY = 0x00000009;

        @SuppressLint("SupportAnnotationUsage")
        public static final int GradientColor_android_tileMode = 0x00000006;

        @SuppressLint("SupportAnnotationUsage")
        public static final int GradientColor_android_type = 0x00000002;

        @SuppressLint("SupportAnnotationUsage")
        public static final int[] ColorStateListItem = {
            16843173, 16843551, 16844359, 2130968634,
            2130969217
        };

        @SuppressLint("SupportAnnotationUsage")
        public static final int[] FontFamily = {
            2130969090, 2130969091, 2130969092, 2130969093,
            2130969094, 2130969095, 2130969096, 2130969097
        };

        @SuppressLint("SupportAnnotationUsage")
        public static final int[] FontFamilyFont = {
            16844082, 16844083, 16844095, 16844143,
            16844144, 2130969088, 2130969098, 2130969099,
            2130969100, 2130969904
        };

        @SuppressLint("SupportAnnotationUsage")
        public static final int[] GradientColor = {
            16843165, 16843166, 16843169, 16843170,
            16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051
        };

        @SuppressLint("SupportAnnotationUsage")
        public static final int[] GradientColorItem = {
            16843173, 16844052
        };
    }
}
