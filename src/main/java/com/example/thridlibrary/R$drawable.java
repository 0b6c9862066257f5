/*
 * Maps drawable names to fixed int identifiers, so other code can name a drawable through a static
 * field instead of a raw number. Most fields are compile-time constants, so the Java compiler
 * copies each value into every class that reads it. The two indicator fields are blank finals that
 * the static block fills when the class initializes, so readers fetch them at run time. The class
 * has no other state, only an empty constructor, and nothing here depends on call order.
 */
package com.example.thridlibrary;

/**
 * Field order does not follow value order: the first field holds 2131165433 and the next holds
 * 2131165444. A new entry can therefore go anywhere in the list. A reused value would make two
 * names equal, though, and code that compares IDs could not tell those drawables apart.
 */
public final class R$drawable {
    /**
     * This initializer is a constant expression, so a class that reads the field gets 2131165433
     * copied into its own bytecode. Changing the value here does not reach that class until it is
     * recompiled too.
     */
    public static final int material_ic_calendar_black_24dp = 2131165433;
    public static final int mtrl_dialog_background = 2131165444;
    public static final int navigation_empty_icon = 2131165454;
    public static final int mtrl_dropdown_arrow = 2131165445;
    public static final int abc_ratingbar_indicator_material = 2131165240;
    public static final int abc_star_black_48dp = 2131165253;
    public static final int mtrl_navigation_bar_item_background = 2131165450;
    /**
     * Within one family, values follow name order. btn_radio_off_mtrl holds 2131165290 and this
     * off-to-on animation holds 2131165291. btn_radio_on_mtrl holds 2131165292 and the on-to-off
     * animation holds 2131165293.
     */
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165291;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165258;
    public static final int btn_checkbox_checked_mtrl = 2131165286;
    public static final int design_fab_background = 2131165295;
    public static final int ic_clock_black_24dp = 2131165315;
    public static final int design_password_eye = 2131165298;
    public static final int abc_ratingbar_small_material = 2131165242;
    public static final int abc_textfield_default_mtrl_alpha = 2131165264;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165287;
    public static final int abc_spinner_textfield_background_material = 2131165252;
    public static final int abc_list_pressed_holo_light = 2131165231;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    /**
     * Animation frames sit on adjacent values. This 000 frame holds 2131165195 and the 015 frame
     * below holds 2131165196, one apart, in the same order as their name suffixes.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int avd_hide_password = 2131165269;
    public static final int abc_popup_background_mtrl_mult = 2131165239;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_list_focused_holo = 2131165228;
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165438;
    public static final int abc_switch_track_mtrl_alpha = 2131165256;
    public static final int abc_text_select_handle_right_mtrl = 2131165262;
    public static final int abc_item_background_holo_dark = 2131165224;
    public static final int notify_panel_notification_icon_bg = 2131165467;
    public static final int abc_list_selector_holo_dark = 2131165236;
    public static final int abc_vector_test = 2131165268;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int notification_bg = 2131165457;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int design_snackbar_background = 2131165299;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_text_cursor_material = 2131165259;
    public static final int mtrl_ic_arrow_drop_down = 2131165446;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int material_cursor_drawable = 2131165432;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165263;
    public static final int ic_keyboard_black_24dp = 2131165336;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int mtrl_tabs_default_indicator = 2131165453;
    public static final int mtrl_ic_cancel = 2131165448;
    public static final int abc_list_divider_material = 2131165226;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;
    /**
     * This is one above the 000 frame's 2131165195, even though the two are declared far apart in
     * the list.
     */
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_spinner_mtrl_am_alpha = 2131165251;
    public static final int abc_textfield_search_material = 2131165267;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_list_selector_disabled_holo_dark = 2131165234;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int btn_checkbox_unchecked_mtrl = 2131165288;
    public static final int ic_mtrl_checked_circle = 2131165342;
    public static final int notification_bg_normal_pressed = 2131165462;
    public static final int abc_list_divider_mtrl_alpha = 2131165227;
    public static final int abc_text_select_handle_left_mtrl = 2131165260;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165247;
    public static final int abc_list_longpressed_holo = 2131165229;
    public static final int notification_icon_background = 2131165463;
    public static final int ic_mtrl_chip_checked_black = 2131165343;
    public static final int abc_seekbar_track_material = 2131165250;
    public static final int avd_show_password = 2131165270;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165439;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public static final int notification_tile_bg = 2131165466;
    public static final int notification_action_background = 2131165456;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;
    public static final int abc_ratingbar_material = 2131165241;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165289;
    /**
     * The 00012 frame holds 2131165204, one above the 00001 frame declared further down at
     * 2131165203, which again matches suffix order.
     */
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int mtrl_ic_arrow_drop_up = 2131165447;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165436;
    public static final int ic_mtrl_chip_close_circle = 2131165345;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_seekbar_tick_mark_material = 2131165249;
    /**
     * 2131165585 is far above the notification entries, which end at 2131165467, so the values
     * shown are not one dense run. The tooltip frames continue at 2131165586 and 2131165587.
     */
    public static final int test_custom_background = 2131165585;
    public static final int btn_radio_on_mtrl = 2131165292;
    /**
     * This is a blank final with no initializer. The static block must assign it exactly once or
     * the class does not compile. Because it is not a constant expression, it cannot be used as a
     * switch case label.
     */
    public static final int indicator_selected;
    public static final int abc_item_background_holo_light = 2131165225;
    public static final int abc_tab_indicator_material = 2131165257;
    public static final int abc_list_selector_background_transition_holo_light = 2131165233;
    public static final int design_ic_visibility = 2131165296;
    public static final int abc_list_pressed_holo_dark = 2131165230;
    public static final int abc_btn_check_material_anim = 2131165194;
    public static final int ic_mtrl_chip_checked_circle = 2131165344;
    public static final int notification_template_icon_low_bg = 2131165465;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;
    public static final int abc_ic_voice_search_api_material = 2131165223;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165293;
    public static final int mtrl_ic_error = 2131165449;
    public static final int abc_edit_text_material = 2131165210;
    public static final int notification_bg_low = 2131165458;
    public static final int abc_list_selector_holo_light = 2131165237;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;
    public static final int btn_radio_off_mtrl = 2131165290;
    public static final int tooltip_frame_dark = 2131165586;
    /**
     * Reading this field from another class first triggers class initialization, which runs the
     * static block. Callers therefore see 2131165374, never the default 0.
     */
    public static final int indicator_normal;
    public static final int notification_bg_normal = 2131165461;
    public static final int abc_star_half_black_48dp = 2131165254;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165232;
    public static final int mtrl_popupmenu_background = 2131165451;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
    public static final int abc_switch_thumb_material = 2131165255;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int notification_bg_low_normal = 2131165459;
    public static final int material_ic_edit_black_24dp = 2131165435;
    public static final int material_ic_clear_black_24dp = 2131165434;
    public static final int mtrl_popupmenu_background_dark = 2131165452;
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_list_selector_disabled_holo_light = 2131165235;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
    public static final int abc_seekbar_thumb_material = 2131165248;
    public static final int abc_text_select_handle_middle_mtrl = 2131165261;
    public static final int design_ic_visibility_off = 2131165297;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165437;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131165440;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131165441;
    public static final int notification_bg_low_pressed = 2131165460;
    public static final int notification_template_icon_bg = 2131165464;
    /**
     * This is the highest value shown, 2131165587, but it is declared right after entries near
     * 2131165464. Finding a name for a given value means searching by value, not by position.
     */
    public static final int tooltip_frame_light = 2131165587;

    // Assigned at class init so these are not inlined as compile-time constants
    static {
        // Neither assignment reads the other, so their order does not matter. Each blank final may
        // be assigned only once, so a second assignment here would fail to compile.
        indicator_normal = 2131165374;
        // This is one above indicator_normal's 2131165374, matching the pattern of adjacent
        // related names elsewhere in the list.
        indicator_selected = 2131165375;
    }

    /**
     * All data lives in static fields, so an instance carries no state, and no instance is needed
     * to read an ID.
     */
    public R$drawable() {
    }
}
