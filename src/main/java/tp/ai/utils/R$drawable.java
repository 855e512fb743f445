/*
 * Holds 218 public static final int constants named after drawables, with no methods, no instance
 * state and no logic. Every value lies between 0x7f080032 and 0x7f0804ce, no two are equal, and
 * the values rise strictly as the names go down in alphabetical order. Callers read a field by
 * name and pass the int on as an opaque key. Because every field is a compile-time constant, javac
 * copies the value into each class that uses it, so editing a number here does not reach
 * already-compiled callers until they are recompiled too.
 */
package tp.ai.utils;

/**
 * The class is final and has only static members, so it is never subclassed and needs no instance.
 * Its fields can serve directly as case labels in a switch over an int, because they are constant
 * expressions.
 */
public final class R$drawable {
    /**
     * Lowest value in the class. From here to abc_vector_test the values rise by exactly one per
     * field, 0x7f080032 through 0x7f080080, which is 79 consecutive ints.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080032;
    public static final int abc_action_bar_item_background_material = 0x7f080033;
    public static final int abc_btn_borderless_material = 0x7f080034;
    public static final int abc_btn_check_material = 0x7f080035;
    /**
     * Placement follows plain string order: abc_btn_check_material sorts before
     * abc_btn_check_material_anim because a name that is a prefix of another comes first. The two
     * values differ by one, 0x35 then 0x36 in the low byte.
     */
    public static final int abc_btn_check_material_anim = 0x7f080036;
    /**
     * The suffixes _000 and _015 are only part of the names. In string order, 'm' sorts before
     * 't', which puts abc_btn_check_material_anim ahead of this field and gives this one the next
     * value, 0x37.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080037;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080038;
    public static final int abc_btn_colored_material = 0x7f080039;
    public static final int abc_btn_default_mtrl_shape = 0x7f08003a;
    public static final int abc_btn_radio_material = 0x7f08003b;
    public static final int abc_btn_radio_material_anim = 0x7f08003c;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08003d;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08003e;
    /**
     * The suffixes 00001 and 00012 are compared as text, not as numbers. The values 0x3f and 0x40
     * simply continue the run by one each.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08003f;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080040;
    public static final int abc_cab_background_internal_bg = 0x7f080041;
    public static final int abc_cab_background_top_material = 0x7f080042;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080043;
    public static final int abc_control_background_material = 0x7f080044;
    public static final int abc_dialog_material_background = 0x7f080045;
    public static final int abc_edit_text_material = 0x7f080046;
    public static final int abc_ic_ab_back_material = 0x7f080047;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080048;
    public static final int abc_ic_clear_material = 0x7f080049;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08004a;
    public static final int abc_ic_go_search_api_material = 0x7f08004b;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08004c;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08004d;
    public static final int abc_ic_menu_overflow_material = 0x7f08004e;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08004f;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080050;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080051;
    public static final int abc_ic_search_api_material = 0x7f080052;
    public static final int abc_ic_voice_search_api_material = 0x7f080053;
    public static final int abc_item_background_holo_dark = 0x7f080054;
    public static final int abc_item_background_holo_light = 0x7f080055;
    public static final int abc_list_divider_material = 0x7f080056;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080057;
    public static final int abc_list_focused_holo = 0x7f080058;
    public static final int abc_list_longpressed_holo = 0x7f080059;
    public static final int abc_list_pressed_holo_dark = 0x7f08005a;
    public static final int abc_list_pressed_holo_light = 0x7f08005b;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08005c;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f08005d;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08005e;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08005f;
    public static final int abc_list_selector_holo_dark = 0x7f080060;
    public static final int abc_list_selector_holo_light = 0x7f080061;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080062;
    public static final int abc_popup_background_mtrl_mult = 0x7f080063;
    public static final int abc_ratingbar_indicator_material = 0x7f080064;
    public static final int abc_ratingbar_material = 0x7f080065;
    public static final int abc_ratingbar_small_material = 0x7f080066;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080067;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080068;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080069;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08006a;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f08006b;
    public static final int abc_seekbar_thumb_material = 0x7f08006c;
    public static final int abc_seekbar_tick_mark_material = 0x7f08006d;
    public static final int abc_seekbar_track_material = 0x7f08006e;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08006f;
    public static final int abc_spinner_textfield_background_material = 0x7f080070;
    public static final int abc_star_black_48dp = 0x7f080071;
    public static final int abc_star_half_black_48dp = 0x7f080072;
    public static final int abc_switch_thumb_material = 0x7f080073;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080074;
    public static final int abc_tab_indicator_material = 0x7f080075;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080076;
    public static final int abc_text_cursor_material = 0x7f080077;
    public static final int abc_text_select_handle_left_mtrl = 0x7f080078;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f080079;
    public static final int abc_text_select_handle_right_mtrl = 0x7f08007a;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f08007b;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f08007c;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08007d;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08007e;
    public static final int abc_textfield_search_material = 0x7f08007f;
    /**
     * Last of the first consecutive run. The next field is 0x7f0801be, which is 318 higher, so a
     * neighbour's ID can never be worked out by adding or subtracting from this one.
     */
    public static final int abc_vector_test = 0x7f080080;
    /**
     * avd_hide_password and avd_show_password are adjacent at 0x1be and 0x1bf, matching the order
     * hide < show.
     */
    public static final int avd_hide_password = 0x7f0801be;
    public static final int avd_show_password = 0x7f0801bf;
    public static final int bar_selector_selectable_black = 0x7f0801c0;
    public static final int bar_selector_selectable_transparent = 0x7f0801c1;
    public static final int bar_selector_selectable_white = 0x7f0801c2;
    /**
     * The btn_checkbox group takes 0x1c8 to 0x1cb, which skips 0x1c3 to 0x1c7 after
     * bar_selector_selectable_white at 0x1c2. Any loop over this class must therefore read the
     * fields themselves and not count through a numeric range.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0801c8;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801c9;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0801ca;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801cb;
    /**
     * The values jump from 0x1cb to 0x1de here and then run by one through
     * btn_radio_on_to_off_mtrl_animation at 0x1e3.
     */
    public static final int btn_privacy_no = 0x7f0801de;
    public static final int btn_privacy_yes = 0x7f0801df;
    public static final int btn_radio_off_mtrl = 0x7f0801e0;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801e1;
    public static final int btn_radio_on_mtrl = 0x7f0801e2;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801e3;
    /**
     * The common_ group runs without a break from 0x226 to 0x238, nineteen values in the same
     * order as the names.
     */
    public static final int common_full_open_on_phone = 0x7f080226;
    public static final int common_google_signin_btn_icon_dark = 0x7f080227;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f080228;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f080229;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f08022a;
    public static final int common_google_signin_btn_icon_disabled = 0x7f08022b;
    public static final int common_google_signin_btn_icon_light = 0x7f08022c;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f08022d;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f08022e;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f08022f;
    public static final int common_google_signin_btn_text_dark = 0x7f080230;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f080231;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f080232;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080233;
    public static final int common_google_signin_btn_text_disabled = 0x7f080234;
    public static final int common_google_signin_btn_text_light = 0x7f080235;
    public static final int common_google_signin_btn_text_light_focused = 0x7f080236;
    public static final int common_google_signin_btn_text_light_normal = 0x7f080237;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f080238;
    /**
     * The values jump from 0x238 to 0x241 here, and the five design_ fields then hold 0x241 to
     * 0x245.
     */
    public static final int design_fab_background = 0x7f080241;
    public static final int design_ic_visibility = 0x7f080242;
    public static final int design_ic_visibility_off = 0x7f080243;
    public static final int design_password_eye = 0x7f080244;
    public static final int design_snackbar_background = 0x7f080245;
    public static final int googleg_disabled_color_18 = 0x7f080267;
    public static final int googleg_standard_color_18 = 0x7f080268;
    public static final int ic_arrow_back_black_24 = 0x7f080276;
    /**
     * The ic_call_ fields take six consecutive values, 0x27c to 0x281. ic_clear_black_24 at 0x282
     * and ic_clock_black_24dp at 0x283 continue the run because "call" sorts before "clear" and
     * "clear" before "clock".
     */
    public static final int ic_call_answer = 0x7f08027c;
    public static final int ic_call_answer_low = 0x7f08027d;
    public static final int ic_call_answer_video = 0x7f08027e;
    public static final int ic_call_answer_video_low = 0x7f08027f;
    public static final int ic_call_decline = 0x7f080280;
    public static final int ic_call_decline_low = 0x7f080281;
    public static final int ic_clear_black_24 = 0x7f080282;
    public static final int ic_clock_black_24dp = 0x7f080283;
    public static final int ic_keyboard_black_24dp = 0x7f080292;
    /**
     * The three ic_m3_ fields hold 0x294 to 0x296. ic_mtrl_checked_circle then takes 0x298, so
     * 0x297 belongs to no field in this class.
     */
    public static final int ic_m3_chip_check = 0x7f080294;
    public static final int ic_m3_chip_checked_circle = 0x7f080295;
    public static final int ic_m3_chip_close = 0x7f080296;
    public static final int ic_mtrl_checked_circle = 0x7f080298;
    public static final int ic_mtrl_chip_checked_black = 0x7f080299;
    public static final int ic_mtrl_chip_checked_circle = 0x7f08029a;
    public static final int ic_mtrl_chip_close_circle = 0x7f08029b;
    public static final int ic_search_black_24 = 0x7f0802a5;
    /**
     * The m3_ fields run by one from 0x2ca to 0x2d4. The material_ fields then continue from 0x2d5
     * to 0x2de with no break.
     */
    public static final int m3_appbar_background = 0x7f0802ca;
    public static final int m3_avd_hide_password = 0x7f0802cb;
    public static final int m3_avd_show_password = 0x7f0802cc;
    public static final int m3_password_eye = 0x7f0802cd;
    public static final int m3_popupmenu_background_overlay = 0x7f0802ce;
    public static final int m3_radiobutton_ripple = 0x7f0802cf;
    public static final int m3_selection_control_ripple = 0x7f0802d0;
    public static final int m3_tabs_background = 0x7f0802d1;
    public static final int m3_tabs_line_indicator = 0x7f0802d2;
    public static final int m3_tabs_rounded_line_indicator = 0x7f0802d3;
    public static final int m3_tabs_transparent_background = 0x7f0802d4;
    public static final int material_cursor_drawable = 0x7f0802d5;
    public static final int material_ic_calendar_black_24dp = 0x7f0802d6;
    public static final int material_ic_clear_black_24dp = 0x7f0802d7;
    public static final int material_ic_edit_black_24dp = 0x7f0802d8;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802d9;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0802da;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0802db;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802dc;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0802dd;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0802de;
    /**
     * From here through mtrl_tabs_default_indicator, the 37 mtrl_ fields hold consecutive values
     * 0x387 to 0x3ab. Names that share a longer prefix stay together, for example the ten
     * mtrl_switch_thumb fields from 0x39f to 0x3a8.
     */
    public static final int mtrl_bottomsheet_drag_handle = 0x7f080387;
    public static final int mtrl_checkbox_button = 0x7f080388;
    public static final int mtrl_checkbox_button_checked_unchecked = 0x7f080389;
    public static final int mtrl_checkbox_button_icon = 0x7f08038a;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f08038b;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f08038c;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f08038d;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f08038e;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f08038f;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080390;
    public static final int mtrl_checkbox_button_unchecked_checked = 0x7f080391;
    public static final int mtrl_dialog_background = 0x7f080392;
    public static final int mtrl_dropdown_arrow = 0x7f080393;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080394;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080395;
    public static final int mtrl_ic_cancel = 0x7f080396;
    public static final int mtrl_ic_check_mark = 0x7f080397;
    public static final int mtrl_ic_checkbox_checked = 0x7f080398;
    public static final int mtrl_ic_checkbox_unchecked = 0x7f080399;
    public static final int mtrl_ic_error = 0x7f08039a;
    public static final int mtrl_ic_indeterminate = 0x7f08039b;
    public static final int mtrl_navigation_bar_item_background = 0x7f08039c;
    public static final int mtrl_popupmenu_background = 0x7f08039d;
    public static final int mtrl_popupmenu_background_overlay = 0x7f08039e;
    public static final int mtrl_switch_thumb = 0x7f08039f;
    public static final int mtrl_switch_thumb_checked = 0x7f0803a0;
    public static final int mtrl_switch_thumb_checked_pressed = 0x7f0803a1;
    public static final int mtrl_switch_thumb_checked_unchecked = 0x7f0803a2;
    public static final int mtrl_switch_thumb_pressed = 0x7f0803a3;
    public static final int mtrl_switch_thumb_pressed_checked = 0x7f0803a4;
    public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f0803a5;
    public static final int mtrl_switch_thumb_unchecked = 0x7f0803a6;
    public static final int mtrl_switch_thumb_unchecked_checked = 0x7f0803a7;
    public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f0803a8;
    public static final int mtrl_switch_track = 0x7f0803a9;
    public static final int mtrl_switch_track_decoration = 0x7f0803aa;
    public static final int mtrl_tabs_default_indicator = 0x7f0803ab;
    /**
     * navigation_empty_icon takes 0x3ac, right after the mtrl_ run. normal_bt_back then jumps to
     * 0x3b2.
     */
    public static final int navigation_empty_icon = 0x7f0803ac;
    public static final int normal_bt_back = 0x7f0803b2;
    /**
     * The notification_ and notify_ fields form a run from 0x3cf to 0x3db. notify_panel sorts last
     * because "notific" comes before "notify" ('c' < 'y').
     */
    public static final int notification_action_background = 0x7f0803cf;
    public static final int notification_bg = 0x7f0803d0;
    public static final int notification_bg_low = 0x7f0803d1;
    public static final int notification_bg_low_normal = 0x7f0803d2;
    public static final int notification_bg_low_pressed = 0x7f0803d3;
    public static final int notification_bg_normal = 0x7f0803d4;
    public static final int notification_bg_normal_pressed = 0x7f0803d5;
    public static final int notification_icon_background = 0x7f0803d6;
    public static final int notification_oversize_large_icon_bg = 0x7f0803d7;
    public static final int notification_template_icon_bg = 0x7f0803d8;
    public static final int notification_template_icon_low_bg = 0x7f0803d9;
    public static final int notification_tile_bg = 0x7f0803da;
    public static final int notify_panel_notification_icon_bg = 0x7f0803db;
    /**
     * The values rise by uneven steps here: 0x3ef, then 0x403 for test_level_drawable, then 0x404
     * and 0x405 for the two tooltip_frame_ fields.
     */
    public static final int round_bg = 0x7f0803ef;
    public static final int test_level_drawable = 0x7f080403;
    public static final int tooltip_frame_dark = 0x7f080404;
    public static final int tooltip_frame_light = 0x7f080405;
    /**
     * 0x7f0804cc is followed only by the two yinsi_image_ fields, which hold 0x4cd and 0x4ce.
     */
    public static final int utils_toast_bg = 0x7f0804cc;
    public static final int yinsi_image_duxie = 0x7f0804cd;
    /**
     * Highest value in the class, 0x7f0804ce. Any range check over these constants must include
     * both 0x7f080032 and this value.
     */
    public static final int yinsi_image_xinxi = 0x7f0804ce;
}
