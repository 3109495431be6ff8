/*
 * Maps drawable names to fixed int ids that other code reads as static fields of DrawableIds; the
 * class has no methods and no instance state. Most ids are set by an inline initializer.
 * ic_success and ic_un_succesful are the only fields left blank and filled in by the static block
 * when the class is initialized, which changes how callers see those two. In listed order every
 * value is larger than the one before, so no two fields share an id.
 */
package com.solnonia.minkspayaepslibrary;

// Drawable resource ids
public final class DrawableIds {

  /**
   * Each inline initializer here is a compile-time constant, so the Java compiler copies its value
   * into any class that reads it. Changing a number in this file has no effect on such a class
   * until that class is recompiled too.
   */
  public static final int aadhar_card_back = 0x7f080006;
  public static final int aadhar_card_front = 0x7f080007;
  public static final int aadhar_card_full = 0x7f080008;
  /**
   * A field with an inline value is a constant expression, so it can serve as a case label in a
   * switch over an int id. Two labels with the same value in one switch would not compile, which
   * is one reason the values must stay distinct.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080009;
  public static final int abc_action_bar_item_background_material = 0x7f08000a;
  public static final int abc_btn_borderless_material = 0x7f08000b;
  public static final int abc_btn_check_material = 0x7f08000c;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000e;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000f;
  public static final int abc_btn_colored_material = 0x7f080010;
  public static final int abc_btn_default_mtrl_shape = 0x7f080011;
  public static final int abc_btn_radio_material = 0x7f080012;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080014;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080015;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080016;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080017;
  public static final int abc_cab_background_internal_bg = 0x7f080018;
  public static final int abc_cab_background_top_material = 0x7f080019;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001a;
  public static final int abc_control_background_material = 0x7f08001b;
  public static final int abc_dialog_material_background = 0x7f08001c;
  public static final int abc_edit_text_material = 0x7f08001d;
  public static final int abc_ic_ab_back_material = 0x7f08001e;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001f;
  public static final int abc_ic_clear_material = 0x7f080020;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080021;
  public static final int abc_ic_go_search_api_material = 0x7f080022;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080023;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080024;
  public static final int abc_ic_menu_overflow_material = 0x7f080025;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080026;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080027;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080028;
  public static final int abc_ic_search_api_material = 0x7f080029;
  public static final int abc_ic_star_black_16dp = 0x7f08002a;
  public static final int abc_ic_star_black_36dp = 0x7f08002b;
  public static final int abc_ic_star_black_48dp = 0x7f08002c;
  public static final int abc_ic_star_half_black_16dp = 0x7f08002d;
  public static final int abc_ic_star_half_black_36dp = 0x7f08002e;
  public static final int abc_ic_star_half_black_48dp = 0x7f08002f;
  public static final int abc_ic_voice_search_api_material = 0x7f080030;
  public static final int abc_item_background_holo_dark = 0x7f080031;
  public static final int abc_item_background_holo_light = 0x7f080032;
  public static final int abc_list_divider_material = 0x7f080033;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080034;
  public static final int abc_list_focused_holo = 0x7f080035;
  public static final int abc_list_longpressed_holo = 0x7f080036;
  public static final int abc_list_pressed_holo_dark = 0x7f080037;
  public static final int abc_list_pressed_holo_light = 0x7f080038;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080039;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f08003a;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f08003b;
  public static final int abc_list_selector_disabled_holo_light = 0x7f08003c;
  public static final int abc_list_selector_holo_dark = 0x7f08003d;
  public static final int abc_list_selector_holo_light = 0x7f08003e;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003f;
  public static final int abc_popup_background_mtrl_mult = 0x7f080040;
  public static final int abc_ratingbar_indicator_material = 0x7f080041;
  public static final int abc_ratingbar_material = 0x7f080042;
  public static final int abc_ratingbar_small_material = 0x7f080043;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080044;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080045;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080046;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080047;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080048;
  public static final int abc_seekbar_thumb_material = 0x7f080049;
  public static final int abc_seekbar_tick_mark_material = 0x7f08004a;
  public static final int abc_seekbar_track_material = 0x7f08004b;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004c;
  public static final int abc_spinner_textfield_background_material = 0x7f08004d;
  public static final int abc_switch_thumb_material = 0x7f08004e;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004f;
  public static final int abc_tab_indicator_material = 0x7f080050;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080051;
  public static final int abc_text_cursor_material = 0x7f080052;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080053;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080054;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080055;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080056;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080057;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080058;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080059;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f08005a;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005b;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005c;
  public static final int abc_textfield_search_material = 0x7f08005d;
  public static final int abc_vector_test = 0x7f08005e;
  /**
   * A new entry must take a value not already used here. The compiler does not check uniqueness
   * across fields, and a repeated value would give two names the same id, so code comparing ids
   * could not tell them apart.
   */
  public static final int apay_icon = 0x7f080061;
  public static final int avd_hide_password = 0x7f080062;
  public static final int avd_show_password = 0x7f080063;
  public static final int be_icon = 0x7f080067;
  public static final int btn_bg = 0x7f080071;
  public static final int btn_default = 0x7f080076;
  public static final int btn_pressed = 0x7f080077;
  public static final int cancle_icon = 0x7f080081;
  public static final int cd_icon = 0x7f080082;
  public static final int cw_icon = 0x7f08009a;
  public static final int design_bottom_navigation_item_background = 0x7f08009b;
  public static final int design_fab_background = 0x7f08009c;
  public static final int design_ic_visibility = 0x7f08009d;
  public static final int design_ic_visibility_off = 0x7f08009e;
  public static final int design_password_eye = 0x7f08009f;
  public static final int design_snackbar_background = 0x7f0800a0;
  /**
   * Names such as dialog and go are used as they stand. Renaming a field breaks every caller at
   * compile time, while the number alone is what callers compare or pass on.
   */
  public static final int dialog = 0x7f0800a1;
  public static final int go = 0x7f0800ab;
  public static final int ic_launcher = 0x7f0800d0;
  public static final int ic_launcher_round = 0x7f0800d2;
  public static final int ic_mtrl_chip_checked_black = 0x7f0800d8;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0800d9;
  public static final int ic_mtrl_chip_close_circle = 0x7f0800da;
  public static final int ic_pending = 0x7f0800db;
  /**
   * Declared blank final, with no initializer. Java requires it to be assigned exactly once before
   * the static initializer completes, and the block at the end of the class does this.
   */
  public static final int ic_success;
  /**
   * Same blank final pattern as ic_success, so neither is a constant expression. Neither can be a
   * switch case label, and callers fetch its value from this class at run time instead of inlining
   * it. That first access also triggers initialization of DrawableIds.
   */
  public static final int ic_un_succesful;
  public static final int merchant_box = 0x7f080111;
  public static final int merchant_box_new = 0x7f080112;
  public static final int mtrl_tabs_default_indicator = 0x7f080120;
  public static final int navigation_empty_icon = 0x7f080122;
  /**
   * The notification_* fields here take consecutive values from 0x7f080124 to 0x7f08012f. They
   * still count as separate constants with no tie between them beyond that order.
   */
  public static final int notification_action_background = 0x7f080124;
  public static final int notification_bg = 0x7f080125;
  public static final int notification_bg_low = 0x7f080126;
  public static final int notification_bg_low_normal = 0x7f080127;
  public static final int notification_bg_low_pressed = 0x7f080128;
  public static final int notification_bg_normal = 0x7f080129;
  public static final int notification_bg_normal_pressed = 0x7f08012a;
  public static final int notification_icon_background = 0x7f08012b;
  public static final int notification_template_icon_bg = 0x7f08012c;
  public static final int notification_template_icon_low_bg = 0x7f08012d;
  public static final int notification_tile_bg = 0x7f08012e;
  public static final int notify_panel_notification_icon_bg = 0x7f08012f;
  public static final int right_icon = 0x7f080138;
  public static final int rnd_logo = 0x7f080139;
  /**
   * The segment_radio_* fields take consecutive values from 0x7f080141 to 0x7f080152. Code should
   * still name each field rather than derive one id from another by adding an offset, since
   * nothing in this class fixes that spacing.
   */
  public static final int segment_radio_grey_left = 0x7f080141;
  public static final int segment_radio_grey_left_focus = 0x7f080142;
  public static final int segment_radio_grey_left_press = 0x7f080143;
  public static final int segment_radio_grey_middle = 0x7f080144;
  public static final int segment_radio_grey_middle_focus = 0x7f080145;
  public static final int segment_radio_grey_middle_press = 0x7f080146;
  public static final int segment_radio_grey_right = 0x7f080147;
  public static final int segment_radio_grey_right_focus = 0x7f080148;
  public static final int segment_radio_grey_right_press = 0x7f080149;
  public static final int segment_radio_left = 0x7f08014a;
  public static final int segment_radio_middle = 0x7f08014b;
  public static final int segment_radio_right = 0x7f08014c;
  public static final int segment_radio_white_left = 0x7f08014d;
  public static final int segment_radio_white_left_focus = 0x7f08014e;
  public static final int segment_radio_white_middle = 0x7f08014f;
  public static final int segment_radio_white_middle_focus = 0x7f080150;
  public static final int segment_radio_white_right = 0x7f080151;
  public static final int segment_radio_white_right_focus = 0x7f080152;
  /**
   * Both tooltip_frame_* values, 0x7f08016b and 0x7f08016c, sit above the last
   * segment_radio_white_* value, 0x7f080152, which keeps the ascending order across groups.
   */
  public static final int tooltip_frame_dark = 0x7f08016b;
  public static final int tooltip_frame_light = 0x7f08016c;
  public static final int upi_icon = 0x7f080170;
  public static final int upi_pending = 0x7f080171;
  public static final int validated = 0x7f080174;
  /**
   * voter_id_back and voter_id_front hold the two largest ids in the class. A new name sorted
   * after voter_id_front would keep the ascending order only with a value above 0x7f08017a.
   */
  public static final int voter_id_back = 0x7f080179;
  public static final int voter_id_front = 0x7f08017a;

  static {
    // Runs once, when DrawableIds is initialized. ic_success becomes 0x7f0800e5, which lies
    // between ic_pending at 0x7f0800db and merchant_box at 0x7f080111, so the ascending order
    // still holds for this late-assigned field.
    ic_success = 0x7f0800e5;
    // ic_un_succesful becomes 0x7f0800e7, two above ic_success and still below merchant_box.
    // Removing either assignment in this block would leave a blank final field unassigned, and the
    // class would fail to compile.
    ic_un_succesful = 0x7f0800e7;
  }

}
