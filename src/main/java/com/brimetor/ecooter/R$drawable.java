/*
 * Holds the integer IDs of the app's drawable resources, one named constant per drawable, and has
 * no behaviour of its own. Each value is meant to be passed to platform resource calls such as
 * Resources.getDrawable or View.setBackgroundResource, which look the ID up in the packaged
 * resource table, so every number must match that table exactly. All 402 IDs share the high half
 * 0x7f08 and run without gaps from 0x7f080097 to 0x7f080228, one step per field, in the same
 * ascending order as the field names. Because the fields are static final compile-time constants,
 * callers keep copies of the numbers rather than reading this class at run time.
 */
package com.brimetor.ecooter;

/**
 * Being final, the class cannot be subclassed, and with the private constructor at the end it
 * cannot be instantiated, so every member is reached statically by its exact name.
 */
public final class R$drawable {
  /**
   * Sorts first because the underscore (0x5F) is below every lowercase letter (0x61 and up). Its
   * value 0x7f080097 is 2131230871 in decimal, the form that usually shows up in logs and stack
   * traces. The value is positive because its top bit is clear. It is nonzero, which matters
   * because platform lookups treat 0 as meaning no resource.
   */
  public static final int _toast_bg = 0x7f080097;

  /**
   * Each field is one more than the one above it. The general rule is ID = 0x7f080097 + position,
   * counting from zero in declaration order. Here position 1 gives 0x97 + 1 = 0x98.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080098;

  public static final int abc_action_bar_item_background_material = 0x7f080099;

  public static final int abc_btn_borderless_material = 0x7f08009a;

  public static final int abc_btn_check_material = 0x7f08009b;

  public static final int abc_btn_check_material_anim = 0x7f08009c;

  /**
   * Trailing digits such as _000 and _015 are plain parts of the identifier and sort as text. So
   * _000 (0x9d) comes right before _015 (0x9e), and the two are separate, independent IDs.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08009d;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08009e;

  public static final int abc_btn_colored_material = 0x7f08009f;

  public static final int abc_btn_default_mtrl_shape = 0x7f0800a0;

  /**
   * A worked check of the position rule: this is the eleventh field, position 10, so 0x97 + 0x0a =
   * 0xa1, which is the value shown.
   */
  public static final int abc_btn_radio_material = 0x7f0800a1;

  public static final int abc_btn_radio_material_anim = 0x7f0800a2;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f0800a3;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f0800a4;

  /**
   * Zero-padded suffixes sort as text, so _00001 (0xa5) precedes _00012 (0xa6). Code that picks
   * one of them must use the exact identifier; nothing here maps one name onto another.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f0800a5;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f0800a6;

  public static final int abc_cab_background_internal_bg = 0x7f0800a7;

  public static final int abc_cab_background_top_material = 0x7f0800a8;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f0800a9;

  public static final int abc_control_background_material = 0x7f0800aa;

  public static final int abc_dialog_material_background = 0x7f0800ab;

  public static final int abc_edit_text_material = 0x7f0800ac;

  public static final int abc_ic_ab_back_material = 0x7f0800ad;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f0800ae;

  public static final int abc_ic_clear_material = 0x7f0800af;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f0800b0;

  public static final int abc_ic_go_search_api_material = 0x7f0800b1;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0800b2;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f0800b3;

  public static final int abc_ic_menu_overflow_material = 0x7f0800b4;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0800b5;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f0800b6;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f0800b7;

  public static final int abc_ic_search_api_material = 0x7f0800b8;

  public static final int abc_ic_voice_search_api_material = 0x7f0800b9;

  public static final int abc_item_background_holo_dark = 0x7f0800ba;

  public static final int abc_item_background_holo_light = 0x7f0800bb;

  public static final int abc_list_divider_material = 0x7f0800bc;

  public static final int abc_list_divider_mtrl_alpha = 0x7f0800bd;

  public static final int abc_list_focused_holo = 0x7f0800be;

  public static final int abc_list_longpressed_holo = 0x7f0800bf;

  public static final int abc_list_pressed_holo_dark = 0x7f0800c0;

  public static final int abc_list_pressed_holo_light = 0x7f0800c1;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f0800c2;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f0800c3;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f0800c4;

  public static final int abc_list_selector_disabled_holo_light = 0x7f0800c5;

  public static final int abc_list_selector_holo_dark = 0x7f0800c6;

  public static final int abc_list_selector_holo_light = 0x7f0800c7;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800c8;

  public static final int abc_popup_background_mtrl_mult = 0x7f0800c9;

  public static final int abc_ratingbar_indicator_material = 0x7f0800ca;

  public static final int abc_ratingbar_material = 0x7f0800cb;

  public static final int abc_ratingbar_small_material = 0x7f0800cc;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0800cd;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800ce;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800cf;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800d0;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800d1;

  public static final int abc_seekbar_thumb_material = 0x7f0800d2;

  public static final int abc_seekbar_tick_mark_material = 0x7f0800d3;

  public static final int abc_seekbar_track_material = 0x7f0800d4;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f0800d5;

  public static final int abc_spinner_textfield_background_material = 0x7f0800d6;

  public static final int abc_star_black_48dp = 0x7f0800d7;

  public static final int abc_star_half_black_48dp = 0x7f0800d8;

  public static final int abc_switch_thumb_material = 0x7f0800d9;

  public static final int abc_switch_track_mtrl_alpha = 0x7f0800da;

  public static final int abc_tab_indicator_material = 0x7f0800db;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800dc;

  public static final int abc_text_cursor_material = 0x7f0800dd;

  public static final int abc_text_select_handle_left_mtrl = 0x7f0800de;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f0800df;

  public static final int abc_text_select_handle_right_mtrl = 0x7f0800e0;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800e1;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800e2;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800e3;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800e4;

  public static final int abc_textfield_search_material = 0x7f0800e5;

  /**
   * Position check: 0xe6 - 0x97 = 0x4f, so this is field 79 counting from zero. It is the last of
   * the entries that begin with abc_.
   */
  public static final int abc_vector_test = 0x7f0800e6;

  /**
   * These come after the abc_ entries because the second letter 'c' sorts above 'b'. Although
   * named as colors, they sit in the same 0x7f08 drawable range as every other field, so they
   * resolve through drawable lookups.
   */
  public static final int accept_border_green_color = 0x7f0800e7;

  public static final int accept_border_normal_color = 0x7f0800e8;

  public static final int accept_border_pressed_color = 0x7f0800e9;

  public static final int accept_border_red_color = 0x7f0800ea;

  /**
   * The addsubutils_ prefix sorts after accept_ because 'd' is above 'c' at the second letter. The
   * three entries take the consecutive IDs 0xeb, 0xec and 0xed.
   */
  public static final int addsubutils_add_sub_bg = 0x7f0800eb;

  public static final int addsubutils_left_selector = 0x7f0800ec;

  public static final int addsubutils_right_selector = 0x7f0800ed;

  public static final int avd_hide_password = 0x7f0800ee;

  public static final int avd_show_password = 0x7f0800ef;

  public static final int back_drawable = 0x7f0800f0;

  public static final int banner_selector = 0x7f0800f1;

  public static final int battery_tab_bg_selector = 0x7f0800f2;

  public static final int battery_tab_item_selector_left = 0x7f0800f3;

  public static final int battery_tab_item_selector_right = 0x7f0800f4;

  public static final int battery_tab_text_selector = 0x7f0800f5;

  /**
   * The three bg_btn_ entries are separate IDs: 0xf6, 0xf7 and 0xf8. Code that shows a different
   * look per button state must pass the matching one each time, because no value here is derived
   * from another.
   */
  public static final int bg_btn_dis = 0x7f0800f6;

  public static final int bg_btn_nor = 0x7f0800f7;

  public static final int bg_btn_pre = 0x7f0800f8;

  public static final int bg_folder_item = 0x7f0800f9;

  public static final int bg_image_folder = 0x7f0800fa;

  /**
   * bga_ follows every bg_ name because the underscore sorts below 'a'. That is why
   * bg_image_folder (0xfa) comes directly before bga_banner_point_disabled (0xfb).
   */
  public static final int bga_banner_point_disabled = 0x7f0800fb;

  public static final int bga_banner_point_enabled = 0x7f0800fc;

  public static final int bga_banner_selector_point_hollow = 0x7f0800fd;

  public static final int bga_banner_selector_point_solid = 0x7f0800fe;

  public static final int ble_icon_white_background = 0x7f0800ff;

  public static final int ble_icon_yellow_background = 0x7f080100;

  public static final int bottom_main_color_line_drawable = 0x7f080101;

  public static final int btn_all_service_selector = 0x7f080102;

  public static final int btn_blue = 0x7f080103;

  public static final int btn_blue2_selector = 0x7f080104;

  public static final int btn_blue_selector = 0x7f080105;

  public static final int btn_blue_selector_noradius = 0x7f080106;

  public static final int btn_checkbox_checked_mtrl = 0x7f080107;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080108;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080109;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08010a;

  public static final int btn_findcar_drawable = 0x7f08010b;

  public static final int btn_fortify_off_btn = 0x7f08010c;

  public static final int btn_fortify_on_btn = 0x7f08010d;

  public static final int btn_gray = 0x7f08010e;

  public static final int btn_green = 0x7f08010f;

  public static final int btn_horizontal_highlighted = 0x7f080110;

  public static final int btn_horizontal_normal = 0x7f080111;

  public static final int btn_horizontal_selector = 0x7f080112;

  public static final int btn_index_home_selector = 0x7f080113;

  /**
   * Despite the color wording in its name, this value carries the same 0x7f08 high half as its
   * neighbours. It is therefore a drawable ID like them, and resolving it as another resource type
   * would not match the table.
   */
  public static final int btn_index_text_color = 0x7f080114;

  public static final int btn_light_blue = 0x7f080115;

  public static final int btn_more_selector = 0x7f080116;

  public static final int btn_ota_selector = 0x7f080117;

  public static final int btn_purple = 0x7f080118;

  public static final int btn_radio_off_mtrl = 0x7f080119;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08011a;

  public static final int btn_radio_on_mtrl = 0x7f08011b;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08011c;

  public static final int btn_red = 0x7f08011d;

  public static final int btn_red_radius = 0x7f08011e;

  public static final int btn_red_selector = 0x7f08011f;

  public static final int btn_red_selector_noradius = 0x7f080120;

  public static final int btn_share_accept_selector = 0x7f080121;

  public static final int btn_vertical_normal = 0x7f080122;

  public static final int btn_verticaldown_highlighted = 0x7f080123;

  public static final int btn_verticalup_highlighted = 0x7f080124;

  public static final int btn_white_down = 0x7f080125;

  public static final int btn_white_selector = 0x7f080126;

  public static final int btn_white_text_color = 0x7f080127;

  public static final int btn_white_up = 0x7f080128;

  public static final int btn_yellow = 0x7f080129;

  public static final int car_lock_selector = 0x7f08012a;

  public static final int change_name_drawable = 0x7f08012b;

  public static final int check_box_selector = 0x7f08012c;

  /**
   * A run of 19 consecutive entries sharing the common_ prefix starts here. It ends at 0x13f, and
   * the fields after it resume at 0x140.
   */
  public static final int common_full_open_on_phone = 0x7f08012d;

  public static final int common_google_signin_btn_icon_dark = 0x7f08012e;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f08012f;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080130;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080131;

  public static final int common_google_signin_btn_icon_disabled = 0x7f080132;

  public static final int common_google_signin_btn_icon_light = 0x7f080133;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f080134;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f080135;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080136;

  public static final int common_google_signin_btn_text_dark = 0x7f080137;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f080138;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f080139;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08013a;

  public static final int common_google_signin_btn_text_disabled = 0x7f08013b;

  public static final int common_google_signin_btn_text_light = 0x7f08013c;

  public static final int common_google_signin_btn_text_light_focused = 0x7f08013d;

  public static final int common_google_signin_btn_text_light_normal = 0x7f08013e;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f08013f;

  public static final int design_fab_background = 0x7f080140;

  public static final int design_ic_visibility = 0x7f080141;

  public static final int design_ic_visibility_off = 0x7f080142;

  public static final int design_password_eye = 0x7f080143;

  public static final int design_snackbar_background = 0x7f080144;

  /**
   * Another color-named entry whose ID, 0x145, lies in the drawable range. The same goes for
   * divider_light_color at 0x148.
   */
  public static final int divider_color = 0x7f080145;

  public static final int divider_color_margin = 0x7f080146;

  public static final int divider_horizontal = 0x7f080147;

  public static final int divider_light_color = 0x7f080148;

  public static final int drawable_light_setting = 0x7f080149;

  public static final int drawable_security_setting = 0x7f08014a;

  public static final int drawable_smart_setting = 0x7f08014b;

  public static final int drawable_sound_setting = 0x7f08014c;

  public static final int edit_bottom_line = 0x7f08014d;

  public static final int edit_search_bg = 0x7f08014e;

  public static final int edit_white_up = 0x7f08014f;

  public static final int faq_drawable = 0x7f080150;

  public static final int fingerprint_dialog_error_to_fp = 0x7f080151;

  public static final int fingerprint_dialog_fp_to_error = 0x7f080152;

  /**
   * The trailing _18 is part of the name and sorts as text. googleg_disabled_color_18 (0x153)
   * comes before googleg_standard_color_18 (0x154) only because 'd' is below 's'.
   */
  public static final int googleg_disabled_color_18 = 0x7f080153;

  public static final int googleg_standard_color_18 = 0x7f080154;

  public static final int gsm_drawable = 0x7f080155;

  public static final int hint_gray_bg = 0x7f080156;

  public static final int ic_arrow_back = 0x7f080157;

  public static final int ic_arrow_back_black_24 = 0x7f080158;

  public static final int ic_clear_black_24 = 0x7f080159;

  public static final int ic_clock_black_24dp = 0x7f08015a;

  public static final int ic_cover_shade = 0x7f08015b;

  public static final int ic_default_image = 0x7f08015c;

  public static final int ic_keyboard_black_24dp = 0x7f08015d;

  public static final int ic_m3_chip_check = 0x7f08015e;

  public static final int ic_m3_chip_checked_circle = 0x7f08015f;

  public static final int ic_m3_chip_close = 0x7f080160;

  public static final int ic_mtrl_checked_circle = 0x7f080161;

  public static final int ic_mtrl_chip_checked_black = 0x7f080162;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080163;

  public static final int ic_mtrl_chip_close_circle = 0x7f080164;

  public static final int ic_search_black_24 = 0x7f080165;

  public static final int ic_vector_check = 0x7f080166;

  public static final int ic_vector_delete = 0x7f080167;

  public static final int icon_distance_level_up_btn = 0x7f080168;

  /**
   * The name is kept exactly as declared, and callers must spell it the same way. It follows
   * icon_distance_level_up_btn because "leven" sorts above "level" at the fifth letter.
   */
  public static final int icon_distance_leven_down_btn = 0x7f080169;

  public static final int icon_hotspot = 0x7f08016a;

  public static final int icon_lock_highlighted = 0x7f08016b;

  public static final int icon_lock_normal = 0x7f08016c;

  public static final int icon_msgboxedit_selector = 0x7f08016d;

  public static final int icon_select_selected = 0x7f08016e;

  public static final int icon_select_unselected = 0x7f08016f;

  public static final int icon_touping_selector = 0x7f080170;

  public static final int icon_unlock_highlighted = 0x7f080171;

  public static final int icon_unlock_normal = 0x7f080172;

  public static final int icon_volumedown_btn = 0x7f080173;

  public static final int icon_volumeup_btn = 0x7f080174;

  public static final int isb_indicator_rounded_corners = 0x7f080175;

  public static final int isb_indicator_square_corners = 0x7f080176;

  public static final int item_bottom_line = 0x7f080177;

  public static final int item_gray_down = 0x7f080178;

  public static final int item_gray_selector = 0x7f080179;

  public static final int item_gray_up = 0x7f08017a;

  public static final int item_radius_gray = 0x7f08017b;

  public static final int item_radius_gray_1 = 0x7f08017c;

  public static final int item_radius_white_down = 0x7f08017d;

  public static final int item_radius_white_selector = 0x7f08017e;

  public static final int item_radius_white_up = 0x7f08017f;

  public static final int item_top_green_bg = 0x7f080180;

  public static final int item_white_down = 0x7f080181;

  public static final int item_white_selector = 0x7f080182;

  public static final int item_white_selector_n = 0x7f080183;

  public static final int item_white_up = 0x7f080184;

  public static final int kprogresshud_spinner = 0x7f080185;

  public static final int loss_report_drawable = 0x7f080186;

  /**
   * The m3_ entries come before mapbox_ because the digit '3' (0x33) sorts below 'a'. Their IDs
   * run from 0x187 to 0x192.
   */
  public static final int m3_appbar_background = 0x7f080187;

  public static final int m3_avd_hide_password = 0x7f080188;

  public static final int m3_avd_show_password = 0x7f080189;

  public static final int m3_bottom_sheet_drag_handle = 0x7f08018a;

  public static final int m3_password_eye = 0x7f08018b;

  public static final int m3_popupmenu_background_overlay = 0x7f08018c;

  public static final int m3_radiobutton_ripple = 0x7f08018d;

  public static final int m3_selection_control_ripple = 0x7f08018e;

  public static final int m3_tabs_background = 0x7f08018f;

  public static final int m3_tabs_line_indicator = 0x7f080190;

  public static final int m3_tabs_rounded_line_indicator = 0x7f080191;

  public static final int m3_tabs_transparent_background = 0x7f080192;

  public static final int mapbox_compass_icon = 0x7f080193;

  public static final int mapbox_info_bg_selector = 0x7f080194;

  public static final int mapbox_info_icon_default = 0x7f080195;

  public static final int mapbox_info_icon_selected = 0x7f080196;

  public static final int mapbox_logo_helmet = 0x7f080197;

  public static final int mapbox_logo_icon = 0x7f080198;

  public static final int mapbox_marker_icon_default = 0x7f080199;

  public static final int mapbox_markerview_icon_default = 0x7f08019a;

  public static final int mapbox_mylocation_bg_shape = 0x7f08019b;

  public static final int mapbox_mylocation_icon_bearing = 0x7f08019c;

  public static final int mapbox_mylocation_icon_default = 0x7f08019d;

  public static final int mapbox_popup_window_transparent = 0x7f08019e;

  public static final int mapbox_rounded_corner = 0x7f08019f;

  public static final int mapbox_user_bearing_icon = 0x7f0801a0;

  public static final int mapbox_user_icon = 0x7f0801a1;

  public static final int mapbox_user_icon_shadow = 0x7f0801a2;

  public static final int mapbox_user_icon_stale = 0x7f0801a3;

  public static final int mapbox_user_puck_icon = 0x7f0801a4;

  public static final int mapbox_user_stroke_icon = 0x7f0801a5;

  /**
   * material_ follows mapbox_ because 't' sorts above 'p' at the third letter. Position check:
   * 0x1a6 - 0x97 = 0x10f, which is field 271.
   */
  public static final int material_cursor_drawable = 0x7f0801a6;

  public static final int material_ic_calendar_black_24dp = 0x7f0801a7;

  public static final int material_ic_clear_black_24dp = 0x7f0801a8;

  public static final int material_ic_edit_black_24dp = 0x7f0801a9;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801aa;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0801ab;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0801ac;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801ad;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0801ae;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0801af;

  /**
   * This single entry sits between material_ and mtrl_ because 'i' falls between 'a' and 't' at
   * the second letter.
   */
  public static final int micro_wall_drawable = 0x7f0801b0;

  public static final int mtrl_bottomsheet_drag_handle = 0x7f0801b1;

  public static final int mtrl_checkbox_button = 0x7f0801b2;

  public static final int mtrl_checkbox_button_checked_unchecked = 0x7f0801b3;

  public static final int mtrl_checkbox_button_icon = 0x7f0801b4;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f0801b5;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f0801b6;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f0801b7;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f0801b8;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f0801b9;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f0801ba;

  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f0801bb;

  public static final int mtrl_dialog_background = 0x7f0801bc;

  public static final int mtrl_dropdown_arrow = 0x7f0801bd;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0801be;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0801bf;

  public static final int mtrl_ic_cancel = 0x7f0801c0;

  public static final int mtrl_ic_check_mark = 0x7f0801c1;

  public static final int mtrl_ic_checkbox_checked = 0x7f0801c2;

  public static final int mtrl_ic_checkbox_unchecked = 0x7f0801c3;

  public static final int mtrl_ic_error = 0x7f0801c4;

  /**
   * A worked decimal value: 2131230720 + 0x1c5 (453) = 2131231173. The 2131230720 term is
   * 0x7f080000, the base shared by every field here.
   */
  public static final int mtrl_ic_indeterminate = 0x7f0801c5;

  public static final int mtrl_navigation_bar_item_background = 0x7f0801c6;

  public static final int mtrl_popupmenu_background = 0x7f0801c7;

  public static final int mtrl_popupmenu_background_overlay = 0x7f0801c8;

  public static final int mtrl_switch_thumb = 0x7f0801c9;

  public static final int mtrl_switch_thumb_checked = 0x7f0801ca;

  public static final int mtrl_switch_thumb_checked_pressed = 0x7f0801cb;

  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f0801cc;

  public static final int mtrl_switch_thumb_pressed = 0x7f0801cd;

  public static final int mtrl_switch_thumb_pressed_checked = 0x7f0801ce;

  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f0801cf;

  public static final int mtrl_switch_thumb_unchecked = 0x7f0801d0;

  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f0801d1;

  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f0801d2;

  public static final int mtrl_switch_track = 0x7f0801d3;

  public static final int mtrl_switch_track_decoration = 0x7f0801d4;

  public static final int mtrl_tabs_default_indicator = 0x7f0801d5;

  public static final int navigation_empty_icon = 0x7f0801d6;

  public static final int near_carl_drawable = 0x7f0801d7;

  public static final int notification_action_background = 0x7f0801d8;

  public static final int notification_bg = 0x7f0801d9;

  public static final int notification_bg_low = 0x7f0801da;

  public static final int notification_bg_low_normal = 0x7f0801db;

  public static final int notification_bg_low_pressed = 0x7f0801dc;

  public static final int notification_bg_normal = 0x7f0801dd;

  public static final int notification_bg_normal_pressed = 0x7f0801de;

  public static final int notification_icon_background = 0x7f0801df;

  public static final int notification_template_icon_bg = 0x7f0801e0;

  public static final int notification_template_icon_low_bg = 0x7f0801e1;

  public static final int notification_tile_bg = 0x7f0801e2;

  public static final int notify_panel_notification_icon_bg = 0x7f0801e3;

  public static final int pop_car_bottom_bg = 0x7f0801e4;

  public static final int pop_car_top_bg = 0x7f0801e5;

  public static final int progress_vertical_select_shape = 0x7f0801e6;

  public static final int progress_vertical_shape = 0x7f0801e7;

  public static final int ptr_rotate_arrow = 0x7f0801e8;

  /**
   * A name that is a prefix of another sorts first. So push gets 0x1e9 and push_small gets the
   * next value, 0x1ea.
   */
  public static final int push = 0x7f0801e9;

  public static final int push_small = 0x7f0801ea;

  /**
   * The two adjacent IDs 0x1eb and 0x1ec are independent constants. Switching between the
   * drawables means passing the other field, not adding or subtracting one.
   */
  public static final int pwd_hide = 0x7f0801eb;

  public static final int pwd_show = 0x7f0801ec;

  public static final int radius_big_white_stroke_gray_bg = 0x7f0801ed;

  public static final int radius_black_bg = 0x7f0801ee;

  public static final int radius_gray_bg = 0x7f0801ef;

  public static final int radius_green_bg_1 = 0x7f0801f0;

  public static final int radius_info_bg = 0x7f0801f1;

  public static final int radius_small_yellow_bg = 0x7f0801f2;

  public static final int radius_top_yellow_bg = 0x7f0801f3;

  public static final int radius_trans_stroke_white_bg = 0x7f0801f4;

  public static final int radius_white_bg = 0x7f0801f5;

  public static final int radius_white_bg_1 = 0x7f0801f6;

  public static final int radius_white_big_bg = 0x7f0801f7;

  public static final int radius_white_gray_stroke_small_bg = 0x7f0801f8;

  public static final int radius_white_gray_stroke_small_more_bg = 0x7f0801f9;

  public static final int radius_white_stroke_bg = 0x7f0801fa;

  public static final int radius_white_stroke_green_bg = 0x7f0801fb;

  public static final int radius_white_stroke_small_bg = 0x7f0801fc;

  public static final int radius_white_stroke_yellow_bg = 0x7f0801fd;

  public static final int range_white = 0x7f0801fe;

  public static final int ranking_drawable = 0x7f0801ff;

  public static final int repair_drawable = 0x7f080200;

  public static final int scan_light = 0x7f080201;

  public static final int seek_bar = 0x7f080202;

  public static final int seek_bar_video = 0x7f080203;

  public static final int selector_back_press = 0x7f080204;

  public static final int selector_grid_camera_bg = 0x7f080205;

  public static final int selector_image_add = 0x7f080206;

  public static final int selector_item_checked = 0x7f080207;

  public static final int selector_pickerview_btn = 0x7f080208;

  public static final int selector_red = 0x7f080209;

  public static final int selector_top_ok = 0x7f08020a;

  public static final int service_drawable = 0x7f08020b;

  public static final int shap_input_border = 0x7f08020c;

  public static final int smart_service_drawable = 0x7f08020d;

  /**
   * The t_sweet_ entries follow smart_service_drawable because 't' is above 's'. They run from
   * 0x20e to 0x21c, which is 15 fields.
   */
  public static final int t_sweet_blue_button_background = 0x7f08020e;

  public static final int t_sweet_blue_button_background_1 = 0x7f08020f;

  public static final int t_sweet_dialog_background = 0x7f080210;

  public static final int t_sweet_error_center_x = 0x7f080211;

  public static final int t_sweet_error_circle = 0x7f080212;

  public static final int t_sweet_gray_button_background = 0x7f080213;

  public static final int t_sweet_orange_button_background = 0x7f080214;

  public static final int t_sweet_red_button_background = 0x7f080215;

  public static final int t_sweet_success_bow = 0x7f080216;

  public static final int t_sweet_success_circle = 0x7f080217;

  public static final int t_sweet_warning_circle = 0x7f080218;

  public static final int t_sweet_warning_sigh = 0x7f080219;

  public static final int t_sweet_white_button_background = 0x7f08021a;

  public static final int t_sweet_yellow_button_background = 0x7f08021b;

  public static final int t_sweet_yellow_button_background_1 = 0x7f08021c;

  public static final int tab_item_selector = 0x7f08021d;

  /**
   * Sorts before testing_drawable because at the fifth character the underscore (0x5F) is below
   * 'i' (0x69).
   */
  public static final int test_level_drawable = 0x7f08021e;

  public static final int testing_drawable = 0x7f08021f;

  public static final int tooltip_frame_dark = 0x7f080220;

  public static final int tooltip_frame_light = 0x7f080221;

  public static final int total_mileage_drawable = 0x7f080222;

  /**
   * The yiku_ entries close the list. They run from 0x223 to 0x228, which is the highest value in
   * the class.
   */
  public static final int yiku_btn_gsm_gps_selector = 0x7f080223;

  public static final int yiku_btn_msg_selector = 0x7f080224;

  public static final int yiku_car_info_bottom_line_bg = 0x7f080225;

  public static final int yiku_car_info_bottom_radius_bg = 0x7f080226;

  public static final int yiku_car_info_item_radius_bg = 0x7f080227;

  /**
   * The final field is 0x7f080228, which is 2131231272 in decimal. The span from the first field
   * is 0x228 - 0x97 = 0x191 = 401 steps, which matches 402 fields with no gaps or duplicate
   * values. Because callers inline these constants, a changed number only reaches code that is
   * recompiled against this class.
   */
  public static final int yiku_car_info_item_unlock_bg = 0x7f080228;

  /**
   * The private constructor blocks creating objects from outside the class. An instance would
   * carry no state anyway, since every member is static.
   */
  private R$drawable() {}
}
