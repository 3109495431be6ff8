/*
 * Maps user-interface string names to int identifiers, one public static final constant per name,
 * with no methods and no state beyond these values. Callers pass a constant wherever an int string
 * identifier is expected; nothing here turns it into text. Each of the 85 constants is a
 * compile-time constant, so javac copies its value into every class that reads it, and a changed
 * value only reaches those callers once they are recompiled. Values rise strictly in declaration
 * order, which also makes every value distinct.
 */
package app.ui.strings;

/**
 * Being final, the class cannot be subclassed, and the identifiers are reached only through its
 * static fields.
 */
public final class StringIds {
  /**
   * Lowest value in the set. 0x7f120014 is 2131886100 in decimal, and because the top byte is
   * 0x7f, this value and all the others here are positive as signed ints.
   */
  public static final int abc_action_bar_home_description = 0x7f120014;

  /**
   * Exactly one above the previous constant, as are most neighbours in this first run up to
   * 0x7f12002e.
   */
  public static final int abc_action_bar_up_description = 0x7f120015;

  public static final int abc_action_menu_overflow_description = 0x7f120016;

  public static final int abc_action_mode_done = 0x7f120017;

  public static final int abc_activity_chooser_view_see_all = 0x7f120018;

  public static final int abc_activitychooserview_choose_application = 0x7f120019;

  public static final int abc_capital_off = 0x7f12001a;

  public static final int abc_capital_on = 0x7f12001b;

  public static final int abc_menu_alt_shortcut_label = 0x7f12001c;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f12001d;

  public static final int abc_menu_delete_shortcut_label = 0x7f12001e;

  public static final int abc_menu_enter_shortcut_label = 0x7f12001f;

  public static final int abc_menu_function_shortcut_label = 0x7f120020;

  public static final int abc_menu_meta_shortcut_label = 0x7f120021;

  public static final int abc_menu_shift_shortcut_label = 0x7f120022;

  public static final int abc_menu_space_shortcut_label = 0x7f120023;

  public static final int abc_menu_sym_shortcut_label = 0x7f120024;

  public static final int abc_prepend_shortcut_label = 0x7f120025;

  public static final int abc_search_hint = 0x7f120026;

  public static final int abc_searchview_description_clear = 0x7f120027;

  public static final int abc_searchview_description_query = 0x7f120028;

  public static final int abc_searchview_description_search = 0x7f120029;

  public static final int abc_searchview_description_submit = 0x7f12002a;

  public static final int abc_searchview_description_voice = 0x7f12002b;

  public static final int abc_shareactionprovider_share_with = 0x7f12002c;

  public static final int abc_shareactionprovider_share_with_application = 0x7f12002d;

  public static final int abc_toolbar_collapse_description = 0x7f12002e;

  /**
   * The twelve values 0x7f12002f to 0x7f12003a do not appear here, so code must never compute an
   * identifier as a neighbour's value plus one.
   */
  public static final int appbar_scrolling_view_behavior = 0x7f12003b;

  public static final int bottom_sheet_behavior = 0x7f120050;

  /**
   * These three constants hold consecutive values 0x7f120055 to 0x7f120057, but 0x7f120059 is
   * skipped before the next constant.
   */
  public static final int character_counter_content_description = 0x7f120055;

  public static final int character_counter_overflowed_content_description = 0x7f120056;

  public static final int character_counter_pattern = 0x7f120057;

  public static final int chip_text = 0x7f120058;

  public static final int clear_text_end_icon_content_description = 0x7f12005a;

  /**
   * Gaps widen from here on, for example 0x7f12005a to 0x7f120085, so the ordering of values says
   * nothing about how far apart two entries are.
   */
  public static final int error_icon_content_description = 0x7f120085;

  public static final int exposed_dropdown_menu_content_description = 0x7f120087;

  public static final int fab_transformation_scrim_behavior = 0x7f120088;

  public static final int fab_transformation_sheet_behavior = 0x7f120089;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1200a0;

  public static final int icon_content_description = 0x7f1200a2;

  public static final int item_view_role_description = 0x7f1200a9;

  public static final int material_slider_range_end = 0x7f1200bb;

  public static final int material_slider_range_start = 0x7f1200bc;

  /**
   * Starts the longest consecutive run in the class: 35 constants from 0x7f1200c1 to 0x7f1200e3
   * with no value skipped.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f1200c1;

  public static final int mtrl_chip_close_icon_content_description = 0x7f1200c2;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1200c3;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1200c4;

  public static final int mtrl_picker_a11y_next_month = 0x7f1200c5;

  public static final int mtrl_picker_a11y_prev_month = 0x7f1200c6;

  public static final int mtrl_picker_announce_current_selection = 0x7f1200c7;

  public static final int mtrl_picker_cancel = 0x7f1200c8;

  public static final int mtrl_picker_confirm = 0x7f1200c9;

  public static final int mtrl_picker_date_header_selected = 0x7f1200ca;

  public static final int mtrl_picker_date_header_title = 0x7f1200cb;

  public static final int mtrl_picker_date_header_unselected = 0x7f1200cc;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f1200cd;

  public static final int mtrl_picker_invalid_format = 0x7f1200ce;

  public static final int mtrl_picker_invalid_format_example = 0x7f1200cf;

  public static final int mtrl_picker_invalid_format_use = 0x7f1200d0;

  public static final int mtrl_picker_invalid_range = 0x7f1200d1;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f1200d2;

  public static final int mtrl_picker_out_of_range = 0x7f1200d3;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1200d4;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1200d5;

  public static final int mtrl_picker_range_header_selected = 0x7f1200d6;

  public static final int mtrl_picker_range_header_title = 0x7f1200d7;

  public static final int mtrl_picker_range_header_unselected = 0x7f1200d8;

  public static final int mtrl_picker_save = 0x7f1200d9;

  public static final int mtrl_picker_text_input_date_hint = 0x7f1200da;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1200db;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1200dc;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f1200dd;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f1200de;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f1200df;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1200e0;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1200e1;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1200e2;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1200e3;

  /**
   * Five consecutive values from 0x7f1200fc to 0x7f120100; the run crosses 0xff to 0x100 in the
   * low bits without a gap.
   */
  public static final int password_toggle_content_description = 0x7f1200fc;

  public static final int path_password_eye = 0x7f1200fd;

  public static final int path_password_eye_mask_strike_through = 0x7f1200fe;

  public static final int path_password_eye_mask_visible = 0x7f1200ff;

  public static final int path_password_strike_through = 0x7f120100;

  /**
   * Jumps from 0x7f120100 to 0x7f120120, another stretch with no constants defined here.
   */
  public static final int search_menu_title = 0x7f120120;

  /**
   * Highest value in the set. Java does not reject two constants with the same value, so a new
   * entry must be given an unused value by hand to keep the identifiers distinct.
   */
  public static final int status_bar_notification_info_overflow = 0x7f120131;
}
