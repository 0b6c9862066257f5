/*
 * Holds a flat table of named int constants, one per string key, with no methods and no state;
 * other code reads a field and passes its value wherever an Android string resource ID is
 * expected. Each field is a static final primitive set from a literal, so it is a compile-time
 * constant that javac copies into every class that references it, and an edited value only reaches
 * those callers once they are recompiled. The values are distinct and rise in the same order as
 * the alphabetically sorted names, with gaps where numbers are skipped.
 */
package com.calnelor.yokaplayer;

/**
 * Declared final and given only static fields, so it cannot be subclassed and nothing in it needs
 * an instance; callers use it purely as a namespace for the constants.
 */
public final class R$string {
    /**
     * The five addpc_ keys take the consecutive values 2131820575 to 2131820579, and the next key
     * jumps to 2131820589, so values are not contiguous across prefixes and no code should derive
     * one ID from another by adding an offset.
     */
    public static final int addpc_enter_ip = 2131820575;
    public static final int addpc_fail = 2131820576;
    public static final int addpc_success = 2131820577;
    public static final int addpc_unknown_host = 2131820578;
    public static final int addpc_wrong_sitelocal = 2131820579;
    /**
     * app_label and app_label_root are 2131820589 and 2131820590, adjacent numbers matching their
     * adjacent places in the sorted order.
     */
    public static final int app_label = 2131820589;
    public static final int app_label_root = 2131820590;
    /**
     * The seventeen applist_ keys run without a gap from 2131820594 to 2131820610.
     */
    public static final int applist_connect_msg = 2131820594;
    public static final int applist_details_id = 2131820595;
    public static final int applist_menu_cancel = 2131820596;
    public static final int applist_menu_details = 2131820597;
    public static final int applist_menu_quit = 2131820598;
    public static final int applist_menu_quit_and_start = 2131820599;
    public static final int applist_menu_resume = 2131820600;
    public static final int applist_menu_scut = 2131820601;
    public static final int applist_menu_tv_channel = 2131820602;
    public static final int applist_quit_app = 2131820603;
    public static final int applist_quit_confirmation = 2131820604;
    public static final int applist_quit_fail = 2131820605;
    public static final int applist_quit_success = 2131820606;
    public static final int applist_refresh_error_msg = 2131820607;
    public static final int applist_refresh_error_title = 2131820608;
    public static final int applist_refresh_msg = 2131820609;
    public static final int applist_refresh_title = 2131820610;
    /**
     * The seven category_ keys cover 2131820619 through 2131820625 with no gap, after a jump of
     * nine from the last applist_ value.
     */
    public static final int category_advanced_settings = 2131820619;
    public static final int category_audio_settings = 2131820620;
    public static final int category_basic_settings = 2131820621;
    public static final int category_host_settings = 2131820622;
    public static final int category_input_settings = 2131820623;
    public static final int category_on_screen_controls_settings = 2131820624;
    public static final int category_ui_settings = 2131820625;
    /**
     * The eleven conn_ keys run from 2131820652 to 2131820662 in unbroken sequence.
     */
    public static final int conn_client_latency = 2131820652;
    public static final int conn_client_latency_hw = 2131820653;
    public static final int conn_error_msg = 2131820654;
    public static final int conn_error_title = 2131820655;
    public static final int conn_establishing_msg = 2131820656;
    public static final int conn_establishing_title = 2131820657;
    public static final int conn_hardware_latency = 2131820658;
    public static final int conn_metered = 2131820659;
    public static final int conn_starting = 2131820660;
    public static final int conn_terminated_msg = 2131820661;
    public static final int conn_terminated_title = 2131820662;
    /**
     * delete_pc_msg and the two reset_osc dialog keys take 2131820672 to 2131820674 in name order,
     * dialog_text before dialog_title.
     */
    public static final int delete_pc_msg = 2131820672;
    public static final int dialog_text_reset_osc = 2131820673;
    public static final int dialog_title_reset_osc = 2131820674;
    /**
     * error_404 is 2131820690 and error_manager_not_running is 2131820692, so 2131820691 belongs
     * to no key here; a number missing from this table has no name through which code could reach
     * it.
     */
    public static final int error_404 = 2131820690;
    public static final int error_manager_not_running = 2131820692;
    public static final int error_pc_offline = 2131820693;
    public static final int error_unknown_host = 2131820694;
    public static final int error_usb_prohibited = 2131820695;
    /**
     * help, help_loading_msg and help_loading_title are consecutive, 2131820718 to 2131820720.
     */
    public static final int help = 2131820718;
    public static final int help_loading_msg = 2131820719;
    public static final int help_loading_title = 2131820720;
    public static final int ip_hint = 2131820728;
    /**
     * Single keys here are spread widely: lost_connection is 2131820788, sixty above ip_hint at
     * 2131820728.
     */
    public static final int lost_connection = 2131820788;
    public static final int message_decoding_error = 2131820815;
    public static final int message_decoding_reset = 2131820816;
    public static final int msg_add_pc = 2131820822;
    /**
     * no is 2131820860 and its counterpart yes is the largest value in the table, 2131821092,
     * since the numbering follows the sorted names and not any pairing of meaning.
     */
    public static final int no = 2131820860;
    /**
     * The seven pair_ keys take 2131820874 to 2131820880 and pairing follows at 2131820881,
     * because in ASCII order underscore (95) sorts before lowercase letters.
     */
    public static final int pair_already_in_progress = 2131820874;
    public static final int pair_fail = 2131820875;
    public static final int pair_incorrect_pin = 2131820876;
    public static final int pair_pairing_msg = 2131820877;
    public static final int pair_pairing_title = 2131820878;
    public static final int pair_pc_ingame = 2131820879;
    public static final int pair_pc_offline = 2131820880;
    public static final int pairing = 2131820881;
    /**
     * The six pcview_menu_ keys run from 2131820890 to 2131820895, and perf_overlay_text takes the
     * next number, 2131820896.
     */
    public static final int pcview_menu_app_list = 2131820890;
    public static final int pcview_menu_delete_pc = 2131820891;
    public static final int pcview_menu_details = 2131820892;
    public static final int pcview_menu_pair_pc = 2131820893;
    public static final int pcview_menu_send_wol = 2131820894;
    public static final int pcview_menu_unpair_pc = 2131820895;
    public static final int perf_overlay_text = 2131820896;
    public static final int poor_connection_msg = 2131820913;
    /**
     * The five scut_ keys are consecutive, 2131820937 to 2131820941.
     */
    public static final int scut_deleted_pc = 2131820937;
    public static final int scut_invalid_app_id = 2131820938;
    public static final int scut_invalid_uuid = 2131820939;
    public static final int scut_not_paired = 2131820940;
    public static final int scut_pc_not_found = 2131820941;
    public static final int searching_pc = 2131820944;
    public static final int slow_connection_msg = 2131820954;
    /**
     * The two suffix_ keys (2131820979, 2131820980) are followed directly by the twenty-six
     * summary_ keys, which run without a gap to 2131821006.
     */
    public static final int suffix_seekbar_bitrate = 2131820979;
    public static final int suffix_seekbar_deadzone = 2131820980;
    public static final int summary_checkbox_51_surround = 2131820981;
    public static final int summary_checkbox_disable_warnings = 2131820982;
    public static final int summary_checkbox_enable_pip = 2131820983;
    public static final int summary_checkbox_enable_sops = 2131820984;
    public static final int summary_checkbox_host_audio = 2131820985;
    public static final int summary_checkbox_list_mode = 2131820986;
    public static final int summary_checkbox_mouse_emulation = 2131820987;
    public static final int summary_checkbox_mouse_nav_buttons = 2131820988;
    public static final int summary_checkbox_multi_controller = 2131820989;
    public static final int summary_checkbox_show_onscreen_controls = 2131820990;
    public static final int summary_checkbox_small_icon_mode = 2131820991;
    public static final int summary_checkbox_usb_bind_all = 2131820992;
    public static final int summary_checkbox_vibrate_fallback = 2131820993;
    public static final int summary_checkbox_vibrate_osc = 2131820994;
    public static final int summary_checkbox_xb1_driver = 2131820995;
    public static final int summary_disable_frame_drop = 2131820996;
    public static final int summary_enable_hdr = 2131820997;
    public static final int summary_enable_perf_overlay = 2131820998;
    public static final int summary_fps_list = 2131820999;
    public static final int summary_language_list = 2131821000;
    public static final int summary_only_l3r3 = 2131821001;
    public static final int summary_reset_osc = 2131821002;
    public static final int summary_resolution_list = 2131821003;
    public static final int summary_seekbar_bitrate = 2131821004;
    public static final int summary_unlock_fps = 2131821005;
    public static final int summary_video_format = 2131821006;
    /**
     * title_add_pc opens the title_ block at 2131821038, and the remaining title_ keys run without
     * a gap to 2131821069.
     */
    public static final int title_add_pc = 2131821038;
    public static final int title_checkbox_51_surround = 2131821039;
    public static final int title_checkbox_disable_warnings = 2131821040;
    public static final int title_checkbox_enable_pip = 2131821041;
    public static final int title_checkbox_enable_sops = 2131821042;
    public static final int title_checkbox_host_audio = 2131821043;
    public static final int title_checkbox_list_mode = 2131821044;
    public static final int title_checkbox_mouse_emulation = 2131821045;
    public static final int title_checkbox_mouse_nav_buttons = 2131821046;
    public static final int title_checkbox_multi_controller = 2131821047;
    public static final int title_checkbox_show_onscreen_controls = 2131821048;
    public static final int title_checkbox_small_icon_mode = 2131821049;
    /**
     * title_checkbox_stretch_video has no summary_checkbox_ counterpart in this table, so title
     * and summary keys cannot be matched by a fixed distance between their values.
     */
    public static final int title_checkbox_stretch_video = 2131821050;
    public static final int title_checkbox_usb_bind_all = 2131821051;
    public static final int title_checkbox_vibrate_fallback = 2131821052;
    public static final int title_checkbox_vibrate_osc = 2131821053;
    public static final int title_checkbox_xb1_driver = 2131821054;
    public static final int title_decoding_error = 2131821055;
    public static final int title_decoding_reset = 2131821056;
    public static final int title_details = 2131821057;
    public static final int title_disable_frame_drop = 2131821058;
    public static final int title_enable_hdr = 2131821059;
    public static final int title_enable_perf_overlay = 2131821060;
    public static final int title_fps_list = 2131821061;
    public static final int title_language_list = 2131821062;
    public static final int title_only_l3r3 = 2131821063;
    public static final int title_reset_osc = 2131821064;
    public static final int title_resolution_list = 2131821065;
    public static final int title_seekbar_bitrate = 2131821066;
    public static final int title_seekbar_deadzone = 2131821067;
    public static final int title_unlock_fps = 2131821068;
    public static final int title_video_format = 2131821069;
    /**
     * toast_reset_osc_success is 2131821071, skipping 2131821070 after title_video_format.
     */
    public static final int toast_reset_osc_success = 2131821071;
    public static final int unable_to_pin_shortcut = 2131821072;
    public static final int unpair_error = 2131821073;
    public static final int unpair_fail = 2131821074;
    public static final int unpair_success = 2131821075;
    public static final int unpairing = 2131821076;
    /**
     * The five wol_ keys occupy 2131821087 to 2131821091, directly below yes.
     */
    public static final int wol_fail = 2131821087;
    public static final int wol_no_mac = 2131821088;
    public static final int wol_pc_online = 2131821089;
    public static final int wol_waking_msg = 2131821090;
    public static final int wol_waking_pc = 2131821091;
    public static final int yes = 2131821092;
}
