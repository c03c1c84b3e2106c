/*
 * Gives each drawable that com.dorlebex.hitfitpro can load one int resource ID, the kind that
 * Android calls such as Resources.getDrawable and ImageView.setImageResource accept. The class
 * holds no mutable state and runs no code. Every member is a compile-time constant, so a read such
 * as R$drawable.yoga_icon is folded into the calling class and does not load or initialise this
 * one. Fields are listed in ASCII order of their names, and the IDs rise by one from each field to
 * the next, so sorting by name and sorting by ID give the same order. R$drawable is a top-level
 * class whose name contains a legal $ character, so source reaches it by that exact identifier.
 */
package com.dorlebex.hitfitpro;

/**
 * Drawable resource IDs for com.dorlebex.hitfitpro. Each value packs three parts as 0xPPTTEEEE: a
 * package byte (0x7f), a type byte (0x08, the same for every constant here), and a 16-bit entry
 * index. For example, 0x7f080006 splits into package 0x7f, type 0x08 and entry 6. Every field is a
 * static final int set from a literal, so Java copies the number into each class that reads it. If
 * a value here changes, classes not recompiled against it keep the old number and load a different
 * image. None of the values is 0, which Android treats as "no resource", so 0 can stand for "no
 * drawable" in code that stores these IDs.
 */
public final class R$drawable {
    /**
     * The a-numbered dial fields open the table at entry index 6, the lowest in this class. They
     * sort by character, not by number. Comparing a10_simple_dial__ff4069 with
     * a1_luminous_dial__00ea16, the third characters are '0' (0x30) and '_' (0x5F), and 0x30 is
     * smaller, so every a1x name comes before a1_ and gets a lower ID. Code that needs these dials
     * in numeric order must sort by the number parsed from the name, not by ID or by field order.
     */
    public static final int a10_simple_dial__ff4069 = 0x7f080006;
    public static final int a11_simple_dial__6945ff = 0x7f080007;
    public static final int a12_simple_dial__ff814a = 0x7f080008;
    /**
     * Each field is a constant expression, so code compiled against this class can use these names
     * as case labels in a switch over drawable IDs. The compiler rejects two labels with the same
     * value, and no two fields here share a value, so any set of these names can appear together
     * in one switch.
     */
    public static final int a13_navigator_dial__ffd633 = 0x7f080009;
    public static final int a14_navigator_dial__ff3939 = 0x7f08000a;
    public static final int a15_navigator_dial__00ea16 = 0x7f08000b;
    public static final int a16_navigator_dial__00c3ff = 0x7f08000c;
    /**
     * The a17 to a19 dot dials hold entries 13 to 15, but a20_dot_dial__0070ea is at entry 17.
     * That is because a1_luminous_dial__00ea16, at entry 16, sorts between them. A range test such
     * as "ID from a17_dot_dial__00e9be up to a20_dot_dial__0070ea" would therefore also match that
     * luminous dial.
     */
    public static final int a17_dot_dial__00e9be = 0x7f08000d;
    public static final int a18_dot_dial__ff3939 = 0x7f08000e;
    public static final int a19_dot_dial__8c3bff = 0x7f08000f;
    /**
     * This field comes after a19 even though its number is 1. '9' (0x39) is below '_' (0x5F), so
     * a19_dot_dial__8c3bff sorts first, and this field gets entry 0x10 (16), between a19 at 15 and
     * a20 at 17. The same rule puts a2_ after a29, a3_ after a39 and a4_ after a49, and places a5_
     * through a9_ after a52.
     */
    public static final int a1_luminous_dial__00ea16 = 0x7f080010;
    public static final int a20_dot_dial__0070ea = 0x7f080011;
    /**
     * a21_racing_dial__000000 and a25_retro_dial__000000 have the same trailing suffix but are
     * separate fields with separate IDs: 0x7f080012 (entry 18) and 0x7f080016 (entry 22). The
     * suffix alone does not pick out one drawable. Only the whole field name does.
     */
    public static final int a21_racing_dial__000000 = 0x7f080012;
    public static final int a22_racing_dial__001b56 = 0x7f080013;
    public static final int a23_racing_dial__440000 = 0x7f080014;
    public static final int a24_racing_dial__003d07 = 0x7f080015;
    public static final int a25_retro_dial__000000 = 0x7f080016;
    public static final int a26_retro_dial__001b56 = 0x7f080017;
    public static final int a27_retro_dial__003d07 = 0x7f080018;
    public static final int a28_retro_dial__440000 = 0x7f080019;
    public static final int a29_sky_dial_starry_sky_dial = 0x7f08001a;
    public static final int a2_luminous_dial__0070ea = 0x7f08001b;
    public static final int a30_sky_dial_meteor_dial = 0x7f08001c;
    public static final int a31_sky_dial_rainbow_dial = 0x7f08001d;
    public static final int a32_sky_dial_star_orbit_dial = 0x7f08001e;
    /**
     * Seven fields share the base name bing_numbers_dial and differ only in their leading number,
     * so that number is all that tells them apart. Their IDs run from 0x7f08001f to 0x7f080025,
     * entries 31 to 37, with no other name between them, because a33 to a39 all sort before a3_.
     */
    public static final int a33_bing_numbers_dial = 0x7f08001f;
    public static final int a34_bing_numbers_dial = 0x7f080020;
    public static final int a35_bing_numbers_dial = 0x7f080021;
    public static final int a36_bing_numbers_dial = 0x7f080022;
    public static final int a37_bing_numbers_dial = 0x7f080023;
    public static final int a38_bing_numbers_dial = 0x7f080024;
    public static final int a39_bing_numbers_dial = 0x7f080025;
    public static final int a3_luminous_dial__ff3939 = 0x7f080026;
    /**
     * The cool_machinery_dial run covers a40 to a45, six entries from 39 to 44. The
     * light_luxury_dial run covers a45 to a51. a4_luminous_dial__8c3bff cuts into the second run
     * at entry 50, because a49 sorts before a4_ and a4_ sorts before a50. The light_luxury IDs (45
     * to 49, then 51 and 52) therefore do not form one unbroken range.
     */
    public static final int a40_cool_machinery_dial = 0x7f080027;
    public static final int a41_cool_machinery_dial = 0x7f080028;
    public static final int a42_cool_machinery_dial = 0x7f080029;
    public static final int a43_cool_machinery_dial = 0x7f08002a;
    public static final int a44_cool_machinery_dial = 0x7f08002b;
    public static final int a45_cool_machinery_dial = 0x7f08002c;
    /**
     * This field and a45_cool_machinery_dial both start with a45. Java tells fields apart by their
     * full names, so both can exist. Because 'c' (0x63) comes before 'l' (0x6C), cool_machinery
     * takes entry 44 (0x2c) and this field takes 45 (0x2d). Cutting either name at its first
     * underscore gives a45 for two different drawables.
     */
    public static final int a45_light_luxury_dial = 0x7f08002d;
    public static final int a46_light_luxury_dial = 0x7f08002e;
    public static final int a47_light_luxury_dial = 0x7f08002f;
    public static final int a48_light_luxury_dial = 0x7f080030;
    public static final int a49_light_luxury_dial = 0x7f080031;
    public static final int a4_luminous_dial__8c3bff = 0x7f080032;
    public static final int a50_light_luxury_dial = 0x7f080033;
    public static final int a51_light_luxury_dial = 0x7f080034;
    /**
     * a52_colourful_dial sits at entry 53 (0x35), between a51_light_luxury_dial at 52 and
     * a5_dragon_dial__70554e at 54. After the shared "a5", the next characters '2' (0x32) and '_'
     * (0x5F) decide the order. The dragon dials a5_ to a8_ then follow at entries 54 to 57.
     */
    public static final int a52_colourful_dial = 0x7f080035;
    public static final int a5_dragon_dial__70554e = 0x7f080036;
    public static final int a6_dragon_dial__7c7c7c = 0x7f080037;
    public static final int a7_dragon_dial__e09c3b = 0x7f080038;
    public static final int a8_dragon_dial__db5e5e = 0x7f080039;
    /**
     * a9_simple_dial__43ceff closes the a-numbered run at entry 0x3a (58). The next name,
     * abc_ab_share_pack_mtrl_alpha, follows it because after the shared 'a', '9' (0x39) sorts
     * below 'b' (0x62). From entry 6 to entry 58, the a-numbered run holds 53 fields.
     */
    public static final int a9_simple_dial__43ceff = 0x7f08003a;
    /**
     * The abc_ names run from entry 59 (0x3b) to entry 144 (0x90), ending with abc_vector_test.
     * Every drawable here has the type byte 0x08, so nothing in an ID separates this run from any
     * other group. Only the field name does.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08003b;
    public static final int abc_action_bar_item_background_material = 0x7f08003c;
    public static final int abc_btn_borderless_material = 0x7f08003d;
    public static final int abc_btn_check_material = 0x7f08003e;
    public static final int abc_btn_check_material_anim = 0x7f08003f;
    /**
     * Trailing numbers in names are compared as text. abc_btn_check_to_on_mtrl_000, at entry 64,
     * comes before abc_btn_check_to_on_mtrl_015, at entry 65, because '0' sorts below '1'. The
     * same holds for the radio pair at 70 and 71. Text order matches numeric order here only
     * because each pair uses the same number of digits.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080040;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080041;
    public static final int abc_btn_colored_material = 0x7f080042;
    public static final int abc_btn_default_mtrl_shape = 0x7f080043;
    public static final int abc_btn_radio_material = 0x7f080044;
    public static final int abc_btn_radio_material_anim = 0x7f080045;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080046;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080047;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080048;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080049;
    public static final int abc_cab_background_internal_bg = 0x7f08004a;
    public static final int abc_cab_background_top_material = 0x7f08004b;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08004c;
    public static final int abc_control_background_material = 0x7f08004d;
    public static final int abc_dialog_material_background = 0x7f08004e;
    public static final int abc_edit_text_material = 0x7f08004f;
    public static final int abc_ic_ab_back_material = 0x7f080050;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080051;
    public static final int abc_ic_clear_material = 0x7f080052;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080053;
    public static final int abc_ic_go_search_api_material = 0x7f080054;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080055;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080056;
    public static final int abc_ic_menu_overflow_material = 0x7f080057;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080058;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080059;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08005a;
    public static final int abc_ic_search_api_material = 0x7f08005b;
    /**
     * abc_ic_star_black_16dp, 36dp and 48dp take entries 92 to 94, and the star_half set takes 95
     * to 97. 'b' in black sorts before 'h' in half, so all three full sizes come before any half
     * size. Within each set, 16, 36 and 48 sort the same way as text and as numbers, since each
     * has two digits.
     */
    public static final int abc_ic_star_black_16dp = 0x7f08005c;
    public static final int abc_ic_star_black_36dp = 0x7f08005d;
    public static final int abc_ic_star_black_48dp = 0x7f08005e;
    public static final int abc_ic_star_half_black_16dp = 0x7f08005f;
    public static final int abc_ic_star_half_black_36dp = 0x7f080060;
    public static final int abc_ic_star_half_black_48dp = 0x7f080061;
    public static final int abc_ic_voice_search_api_material = 0x7f080062;
    public static final int abc_item_background_holo_dark = 0x7f080063;
    public static final int abc_item_background_holo_light = 0x7f080064;
    public static final int abc_list_divider_material = 0x7f080065;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080066;
    public static final int abc_list_focused_holo = 0x7f080067;
    public static final int abc_list_longpressed_holo = 0x7f080068;
    public static final int abc_list_pressed_holo_dark = 0x7f080069;
    public static final int abc_list_pressed_holo_light = 0x7f08006a;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08006b;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f08006c;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08006d;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08006e;
    public static final int abc_list_selector_holo_dark = 0x7f08006f;
    public static final int abc_list_selector_holo_light = 0x7f080070;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080071;
    public static final int abc_popup_background_mtrl_mult = 0x7f080072;
    public static final int abc_ratingbar_indicator_material = 0x7f080073;
    public static final int abc_ratingbar_material = 0x7f080074;
    public static final int abc_ratingbar_small_material = 0x7f080075;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080076;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080077;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080078;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080079;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f08007a;
    public static final int abc_seekbar_thumb_material = 0x7f08007b;
    public static final int abc_seekbar_tick_mark_material = 0x7f08007c;
    public static final int abc_seekbar_track_material = 0x7f08007d;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08007e;
    public static final int abc_spinner_textfield_background_material = 0x7f08007f;
    public static final int abc_switch_thumb_material = 0x7f080080;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080081;
    public static final int abc_tab_indicator_material = 0x7f080082;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080083;
    public static final int abc_text_cursor_material = 0x7f080084;
    /**
     * The text select handles come as left, middle and right, each in a dark and a light form,
     * over entries 133 to 138. Sorting puts dark before light within each position, so for these
     * six fields the light ID is the dark ID plus one. For example, left_mtrl_dark is 0x7f080085
     * and left_mtrl_light is 0x7f080086.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080085;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080086;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080087;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080088;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080089;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f08008a;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f08008b;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f08008c;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08008d;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08008e;
    public static final int abc_textfield_search_material = 0x7f08008f;
    public static final int abc_vector_test = 0x7f080090;
    /**
     * abnormal_icon comes right after abc_vector_test. Both names begin with "ab", and 'c' (0x63)
     * before 'n' (0x6E) keeps every abc_ name ahead of it. Its ID 0x7f080091 masked with 0xFFFF
     * gives 0x91, which is entry 145.
     */
    public static final int abnormal_icon = 0x7f080091;
    public static final int abnormal_img = 0x7f080092;
    public static final int aboutus_logo = 0x7f080093;
    public static final int account_number_icon = 0x7f080094;
    public static final int accountlogout_btn = 0x7f080095;
    public static final int add_friend_btn_bg_greed = 0x7f080096;
    public static final int add_friend_btn_bg_grey = 0x7f080097;
    public static final int add_friend_btn_bg_red = 0x7f080098;
    public static final int addfriend_btn = 0x7f080099;
    public static final int alarmclock_icon_plus = 0x7f08009a;
    public static final int all_icon_good = 0x7f08009b;
    public static final int all_icon_time = 0x7f08009c;
    public static final int arrow = 0x7f08009d;
    /**
     * The avd_ pair differ only in hide versus show and take the adjacent entries 158 and 159.
     * Both are plain ints, so code that switches between them must name each one. Swapping the two
     * constants would still compile and would show the opposite state.
     */
    public static final int avd_hide_password = 0x7f08009e;
    public static final int avd_show_password = 0x7f08009f;
    public static final int awake_icon = 0x7f0800a0;
    public static final int backgroundlitex = 0x7f0800a1;
    public static final int badminton_type_icon = 0x7f0800a2;
    public static final int banner_icon = 0x7f0800a3;
    public static final int banner_select = 0x7f0800a4;
    public static final int banner_unselect = 0x7f0800a5;
    public static final int basketball_type_icon = 0x7f0800a6;
    public static final int bg = 0x7f0800a7;
    public static final int bike_icon = 0x7f0800a8;
    public static final int biking_img = 0x7f0800a9;
    /**
     * black019lite1 to black019lite3 sit together at entries 170 to 172. The white019litex1 to
     * white019litex3 names sort near the end of the table, at 816 to 818. Names that look related
     * need not have nearby IDs. Only the field name ties a constant to its image.
     */
    public static final int black019lite1 = 0x7f0800aa;
    public static final int black019lite2 = 0x7f0800ab;
    public static final int black019lite3 = 0x7f0800ac;
    public static final int black_background = 0x7f0800ad;
    public static final int blood_pressure_img = 0x7f0800ae;
    public static final int blood_select_left = 0x7f0800af;
    public static final int blood_select_right = 0x7f0800b0;
    public static final int bth_facebook = 0x7f0800b1;
    public static final int bth_google = 0x7f0800b2;
    public static final int bth_instagram = 0x7f0800b3;
    public static final int bth_twitter = 0x7f0800b4;
    /**
     * The checked and unchecked states each have a still image and an _animation field. The four
     * fields fill entries 181 to 184 in this order: checked_mtrl, checked_to_unchecked,
     * unchecked_mtrl, unchecked_to_checked. 'c' in checked sorts before 'u' in unchecked, and 'm'
     * in mtrl sorts before 't' in to.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0800b5;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b6;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800b7;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800b8;
    public static final int btn_radio_off_mtrl = 0x7f0800b9;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800ba;
    public static final int btn_radio_on_mtrl = 0x7f0800bb;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800bc;
    public static final int btn_strava_connectwith_light = 0x7f0800bd;
    /**
     * camera, at entry 190, comes before camera_1, at 191, because a name that is a prefix of
     * another name always sorts first. The same rule applies to return_btn, diy_1 and m1 further
     * down.
     */
    public static final int camera = 0x7f0800be;
    public static final int camera_1 = 0x7f0800bf;
    public static final int clock_bg_meteor = 0x7f0800c0;
    public static final int clock_bg_rainbow = 0x7f0800c1;
    public static final int clock_bg_star_orbit = 0x7f0800c2;
    public static final int clock_bg_starry_sky = 0x7f0800c3;
    public static final int color_edit = 0x7f0800c4;
    /**
     * Names starting with com_facebook_ fill entries 197 to 224 and are followed by
     * common_full_open_on_phone. "com_" and "comm" first differ at the fourth character, where '_'
     * (0x5F) sorts below 'm' (0x6D).
     */
    public static final int com_facebook_auth_dialog_background = 0x7f0800c5;
    public static final int com_facebook_auth_dialog_cancel_background = 0x7f0800c6;
    public static final int com_facebook_auth_dialog_header_background = 0x7f0800c7;
    public static final int com_facebook_button_background = 0x7f0800c8;
    public static final int com_facebook_button_icon = 0x7f0800c9;
    public static final int com_facebook_button_icon_blue = 0x7f0800ca;
    public static final int com_facebook_button_icon_white = 0x7f0800cb;
    public static final int com_facebook_button_like_background = 0x7f0800cc;
    public static final int com_facebook_button_like_icon_selected = 0x7f0800cd;
    public static final int com_facebook_button_login_background = 0x7f0800ce;
    public static final int com_facebook_button_login_logo = 0x7f0800cf;
    public static final int com_facebook_button_login_silver_background = 0x7f0800d0;
    public static final int com_facebook_button_send_background = 0x7f0800d1;
    public static final int com_facebook_button_send_icon_blue = 0x7f0800d2;
    public static final int com_facebook_button_send_icon_white = 0x7f0800d3;
    public static final int com_facebook_close = 0x7f0800d4;
    public static final int com_facebook_favicon_blue = 0x7f0800d5;
    public static final int com_facebook_profile_picture_blank_portrait = 0x7f0800d6;
    public static final int com_facebook_profile_picture_blank_square = 0x7f0800d7;
    public static final int com_facebook_send_button_icon = 0x7f0800d8;
    public static final int com_facebook_tooltip_black_background = 0x7f0800d9;
    public static final int com_facebook_tooltip_black_bottomnub = 0x7f0800da;
    public static final int com_facebook_tooltip_black_topnub = 0x7f0800db;
    public static final int com_facebook_tooltip_black_xout = 0x7f0800dc;
    public static final int com_facebook_tooltip_blue_background = 0x7f0800dd;
    public static final int com_facebook_tooltip_blue_bottomnub = 0x7f0800de;
    public static final int com_facebook_tooltip_blue_topnub = 0x7f0800df;
    public static final int com_facebook_tooltip_blue_xout = 0x7f0800e0;
    public static final int common_full_open_on_phone = 0x7f0800e1;
    /**
     * The signin button fields come in an icon group and a text group of nine fields each, laid
     * out the same way. Each text field is nine entries above its icon field: icon_dark is
     * 0x7f0800e2 and text_dark is 0x7f0800eb, and icon_disabled is 0x7f0800e6 and text_disabled is
     * 0x7f0800ef. This offset holds for every pair listed here, but code should still name the
     * constant rather than add 9.
     */
    public static final int common_google_signin_btn_icon_dark = 0x7f0800e2;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800e3;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800e4;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800e5;
    public static final int common_google_signin_btn_icon_disabled = 0x7f0800e6;
    public static final int common_google_signin_btn_icon_light = 0x7f0800e7;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f0800e8;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f0800e9;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800ea;
    public static final int common_google_signin_btn_text_dark = 0x7f0800eb;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0800ec;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f0800ed;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800ee;
    public static final int common_google_signin_btn_text_disabled = 0x7f0800ef;
    public static final int common_google_signin_btn_text_light = 0x7f0800f0;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0800f1;
    public static final int common_google_signin_btn_text_light_normal = 0x7f0800f2;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800f3;
    public static final int cursor_timex = 0x7f0800f4;
    public static final int dailybloodpressure_img = 0x7f0800f5;
    public static final int deepsleep_icon = 0x7f0800f6;
    public static final int def_gps_img = 0x7f0800f7;
    public static final int def_nogps_img = 0x7f0800f8;
    public static final int delete_btn = 0x7f0800f9;
    public static final int delete_picture_btn = 0x7f0800fa;
    public static final int design_bottom_navigation_item_background = 0x7f0800fb;
    public static final int design_fab_background = 0x7f0800fc;
    public static final int design_ic_visibility = 0x7f0800fd;
    public static final int design_ic_visibility_off = 0x7f0800fe;
    public static final int design_password_eye = 0x7f0800ff;
    public static final int design_snackbar_background = 0x7f080100;
    public static final int detail_btn = 0x7f080101;
    /**
     * device_ names mix digits and letters, so they sort character by character. Every digit sorts
     * below every lowercase letter, so the numbered names from device_007b to device_028p come
     * before device_collapse_icon. device_m1 falls at entry 272 (0x110), after device_expand_icon
     * and before device_search_icon.
     */
    public static final int device_007b = 0x7f080102;
    public static final int device_009 = 0x7f080103;
    public static final int device_019mini = 0x7f080104;
    public static final int device_019pro = 0x7f080105;
    public static final int device_020 = 0x7f080106;
    public static final int device_026 = 0x7f080107;
    public static final int device_027 = 0x7f080108;
    /**
     * device_027, at entry 264, comes before its longer forms 027c, 027f and 027mini (265 to 267),
     * because it is a prefix of each of them. device_028 and device_028p then follow at 268 and
     * 269.
     */
    public static final int device_027c = 0x7f080109;
    public static final int device_027f = 0x7f08010a;
    public static final int device_027mini = 0x7f08010b;
    public static final int device_028 = 0x7f08010c;
    public static final int device_028p = 0x7f08010d;
    public static final int device_collapse_icon = 0x7f08010e;
    public static final int device_expand_icon = 0x7f08010f;
    public static final int device_m1 = 0x7f080110;
    public static final int device_search_icon = 0x7f080111;
    /**
     * device_select_09lite, at 275, is a prefix of device_select_09lite2, so it comes first at 275
     * and the longer name takes 276. Digits sort before letters, so 027x at 274 and the 09lite
     * pair come ahead of m1 at 277 and m2 at 278.
     */
    public static final int device_select_027x = 0x7f080112;
    public static final int device_select_09lite = 0x7f080113;
    public static final int device_select_09lite2 = 0x7f080114;
    public static final int device_select_m1 = 0x7f080115;
    public static final int device_select_m2 = 0x7f080116;
    public static final int device_watch = 0x7f080117;
    public static final int device_watch_019 = 0x7f080118;
    public static final int device_watch_020 = 0x7f080119;
    public static final int dial_bg_wacth = 0x7f08011a;
    public static final int dial_circular_bg = 0x7f08011b;
    public static final int dial_img_big_2 = 0x7f08011c;
    public static final int dial_rect_bg = 0x7f08011d;
    /**
     * dial_rect_red_bg_14 sorts between dial_rect_red_bg and dial_rect_red_cricle_bg. After the
     * shared prefix dial_rect_red_, 'b' comes before 'c', and the shorter dial_rect_red_bg comes
     * before its own extension.
     */
    public static final int dial_rect_red_bg = 0x7f08011e;
    public static final int dial_rect_red_bg_14 = 0x7f08011f;
    public static final int dial_rect_red_cricle_bg = 0x7f080120;
    public static final int dial_textcolor_bg = 0x7f080121;
    public static final int dial_textcolor_bg_mainblack = 0x7f080122;
    public static final int dial_textcolor_bg_mainwhite = 0x7f080123;
    public static final int dial_textcolor_bg_white = 0x7f080124;
    public static final int dialog_bg = 0x7f080125;
    public static final int dialog_normal = 0x7f080126;
    /**
     * Each diy_ number has a base field with a _240_280 field right after it. diy_1 also has
     * diy_1_test at entry 297, so diy_2 starts at 298 instead of 297. A formula such as diy_1 +
     * 2*(n-1) gives 297 for n = 2 and 299 for n = 3, one short of the real 298 and 300 for every n
     * above 1.
     */
    public static final int diy_1 = 0x7f080127;
    public static final int diy_1_240_280 = 0x7f080128;
    public static final int diy_1_test = 0x7f080129;
    public static final int diy_2 = 0x7f08012a;
    public static final int diy_2_240_280 = 0x7f08012b;
    public static final int diy_3 = 0x7f08012c;
    public static final int diy_3_240_280 = 0x7f08012d;
    public static final int diy_4 = 0x7f08012e;
    public static final int diy_4_240_280 = 0x7f08012f;
    public static final int diy_5 = 0x7f080130;
    public static final int diy_5_240_280 = 0x7f080131;
    public static final int diy_6 = 0x7f080132;
    public static final int diy_6_240_280 = 0x7f080133;
    public static final int diy_dial_sync_bg = 0x7f080134;
    public static final int diy_img_240_280 = 0x7f080135;
    public static final int diy_watch_btn_bg_red = 0x7f080136;
    public static final int duration_icon = 0x7f080137;
    /**
     * dw019lite (entry 312) and dw026bg (313) come before every dw_ name because '0' sorts below
     * '_'. dw_019lite2 then appears among the dw_ fields at 315, so the two 019lite names are
     * three entries apart.
     */
    public static final int dw019lite = 0x7f080138;
    public static final int dw026bg = 0x7f080139;
    public static final int dw_007b = 0x7f08013a;
    public static final int dw_019lite2 = 0x7f08013b;
    public static final int dw_019mini = 0x7f08013c;
    public static final int dw_019pro = 0x7f08013d;
    public static final int dw_020 = 0x7f08013e;
    public static final int dw_026 = 0x7f08013f;
    public static final int dw_027 = 0x7f080140;
    public static final int dw_027c = 0x7f080141;
    public static final int dw_027f = 0x7f080142;
    public static final int dw_027mini = 0x7f080143;
    public static final int dw_027s = 0x7f080144;
    public static final int dw_028 = 0x7f080145;
    public static final int dw_028g = 0x7f080146;
    public static final int dw_028p = 0x7f080147;
    public static final int dw_pulse = 0x7f080148;
    public static final int elliptical_icon = 0x7f080149;
    public static final int fab_add = 0x7f08014a;
    public static final int facebook_icon = 0x7f08014b;
    public static final int female_btn_normal = 0x7f08014c;
    public static final int female_btn_pressed = 0x7f08014d;
    public static final int football_icon = 0x7f08014e;
    public static final int freesetting_icon_next = 0x7f08014f;
    public static final int freesetting_icon_previous = 0x7f080150;
    public static final int freesetting_img_biking = 0x7f080151;
    public static final int freesetting_img_hiking = 0x7f080152;
    public static final int freesetting_img_runlndoor = 0x7f080153;
    public static final int freesetting_img_running = 0x7f080154;
    public static final int freesetting_img_trailrun = 0x7f080155;
    public static final int freesetting_img_walking = 0x7f080156;
    public static final int friend_achieve_icon = 0x7f080157;
    public static final int goal_icon_setup = 0x7f080158;
    public static final int google_btn = 0x7f080159;
    public static final int google_icon = 0x7f08015a;
    public static final int googleg_disabled_color_18 = 0x7f08015b;
    public static final int googleg_standard_color_18 = 0x7f08015c;
    /**
     * Sorting splits the gps_ activity groups. gps_biking_bg, gps_biking_start_bth and
     * gps_biking_start_icon are adjacent at 349 to 351. The gps_hiking trio starts only at 357,
     * because the five gps_bth_ names fall between "bi" and "hi".
     */
    public static final int gps_biking_bg = 0x7f08015d;
    public static final int gps_biking_start_bth = 0x7f08015e;
    public static final int gps_biking_start_icon = 0x7f08015f;
    public static final int gps_bth_hide = 0x7f080160;
    public static final int gps_bth_location = 0x7f080161;
    public static final int gps_bth_return = 0x7f080162;
    public static final int gps_bth_share = 0x7f080163;
    public static final int gps_bth_show = 0x7f080164;
    public static final int gps_hiking_bg = 0x7f080165;
    public static final int gps_hiking_start_bth = 0x7f080166;
    public static final int gps_hiking_start_icon = 0x7f080167;
    public static final int gps_icon_altitude = 0x7f080168;
    public static final int gps_icon_calories = 0x7f080169;
    public static final int gps_icon_heart = 0x7f08016a;
    public static final int gps_icon_heart_time = 0x7f08016b;
    public static final int gps_icon_kcal = 0x7f08016c;
    public static final int gps_icon_km = 0x7f08016d;
    public static final int gps_icon_speed = 0x7f08016e;
    public static final int gps_icon_speed_blue = 0x7f08016f;
    public static final int gps_icon_time = 0x7f080170;
    public static final int gps_kacl_icon = 0x7f080171;
    public static final int gps_km_icon = 0x7f080172;
    public static final int gps_lbs_bth = 0x7f080173;
    public static final int gps_lock_bth = 0x7f080174;
    public static final int gps_null_img = 0x7f080175;
    public static final int gps_over_bth = 0x7f080176;
    public static final int gps_preview = 0x7f080177;
    public static final int gps_runlndoor_bg = 0x7f080178;
    public static final int gps_runlndoor_start_bth = 0x7f080179;
    public static final int gps_runlndoor_start_icon = 0x7f08017a;
    public static final int gps_running_bg = 0x7f08017b;
    public static final int gps_running_icon = 0x7f08017c;
    public static final int gps_running_start_bth = 0x7f08017d;
    /**
     * gps_running_start_bth and gps_running_start_btn differ only in their last two letters, "th"
     * versus "tn". 'h' (0x68) sorts before 'n' (0x6E), so the bth form takes entry 381 and the btn
     * form takes 382. Using one in place of the other compiles without any warning.
     */
    public static final int gps_running_start_btn = 0x7f08017e;
    public static final int gps_running_start_icon = 0x7f08017f;
    /**
     * gps_start1_bth, at entry 384, comes before gps_start_bth, at 385, because '1' (0x31) sorts
     * below '_' (0x5F) at the first character where the names differ.
     */
    public static final int gps_start1_bth = 0x7f080180;
    public static final int gps_start_bth = 0x7f080181;
    public static final int gps_step_icon = 0x7f080182;
    public static final int gps_suspend_bth = 0x7f080183;
    public static final int gps_target2_bth = 0x7f080184;
    public static final int gps_target_bth = 0x7f080185;
    public static final int gps_time_icon = 0x7f080186;
    public static final int gps_time_speed = 0x7f080187;
    public static final int gps_trailrun_bg = 0x7f080188;
    public static final int gps_trailrun_start_bth = 0x7f080189;
    public static final int gps_trailrun_start_icon = 0x7f08018a;
    public static final int gps_triangle_icon = 0x7f08018b;
    public static final int gps_unlock_bth = 0x7f08018c;
    public static final int gps_walking_bg = 0x7f08018d;
    public static final int gps_walking_start_bth = 0x7f08018e;
    /**
     * The walking trio's icon field is spelt gps_wallking_start_icon. It still sorts after
     * gps_walking_start_bth, because "walk" and "wall" first differ at 'k' (0x6B) versus 'l'
     * (0x6C). That gives it entry 399, the last gps_ entry, just before gray_radius.
     */
    public static final int gps_wallking_start_icon = 0x7f08018f;
    public static final int gray_radius = 0x7f080190;
    public static final int group_adapter_empty_view_image = 0x7f080191;
    public static final int health_heart_rate_btn_bg = 0x7f080192;
    public static final int heart_bg = 0x7f080193;
    public static final int heart_preview = 0x7f080194;
    public static final int heart_rate_circle_shape = 0x7f080195;
    public static final int heart_rate_knowledge_img = 0x7f080196;
    public static final int heart_rate_page_red_heart = 0x7f080197;
    public static final int heartrate_bf = 0x7f080198;
    public static final int heartrate_detailed_bth = 0x7f080199;
    public static final int hike_icon = 0x7f08019a;
    public static final int hiking_icon_altitude = 0x7f08019b;
    public static final int hiking_img = 0x7f08019c;
    public static final int hitfit_circle = 0x7f08019d;
    public static final int hitfit_edit_text_cursor = 0x7f08019e;
    public static final int hitfit_msg_btn = 0x7f08019f;
    public static final int hitfit_round_rectangle_grey_stroke = 0x7f0801a0;
    public static final int hitfit_round_rectangle_msg_bubble = 0x7f0801a1;
    public static final int hitfit_round_rectangle_red_fill = 0x7f0801a2;
    public static final int hitfit_round_rectangle_red_stroke = 0x7f0801a3;
    public static final int hitfit_round_rectangle_white_fill = 0x7f0801a4;
    public static final int hitfit_round_rectangle_white_stroke = 0x7f0801a5;
    public static final int home_kcal_icon = 0x7f0801a6;
    public static final int home_km_icon = 0x7f0801a7;
    public static final int home_minl_icon = 0x7f0801a8;
    public static final int home_navigation_bg = 0x7f0801a9;
    public static final int home_navigation_icon = 0x7f0801aa;
    public static final int home_sport = 0x7f0801ab;
    public static final int home_sports_icon = 0x7f0801ac;
    public static final int home_steps = 0x7f0801ad;
    public static final int home_time_icon = 0x7f0801ae;
    public static final int ic_choice_crop = 0x7f0801af;
    public static final int ic_crop_choiced = 0x7f0801b0;
    public static final int ic_crop_confirm = 0x7f0801b1;
    public static final int ic_crop_reback = 0x7f0801b2;
    public static final int ic_launcher2 = 0x7f0801b3;
    public static final int ic_mtrl_chip_checked_black = 0x7f0801b4;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0801b5;
    public static final int ic_mtrl_chip_close_circle = 0x7f0801b6;
    public static final int ic_reback_crop = 0x7f0801b7;
    public static final int ic_switch_camera = 0x7f0801b8;
    public static final int icon_biking = 0x7f0801b9;
    public static final int icon_gps = 0x7f0801ba;
    public static final int icon_hiking = 0x7f0801bb;
    public static final int icon_mail_1 = 0x7f0801bc;
    public static final int icon_password = 0x7f0801bd;
    public static final int icon_password_1 = 0x7f0801be;
    public static final int icon_run = 0x7f0801bf;
    public static final int icon_runindoor = 0x7f0801c0;
    public static final int icon_share = 0x7f0801c1;
    public static final int icon_shut = 0x7f0801c2;
    public static final int icon_trairun = 0x7f0801c3;
    public static final int icon_walking = 0x7f0801c4;
    public static final int img_delete = 0x7f0801c5;
    public static final int img_enter = 0x7f0801c6;
    public static final int img_fork = 0x7f0801c7;
    public static final int img_free_setting = 0x7f0801c8;
    public static final int img_freesetting = 0x7f0801c9;
    public static final int img_green = 0x7f0801ca;
    public static final int img_recommended_settings = 0x7f0801cb;
    public static final int img_red = 0x7f0801cc;
    public static final int img_return = 0x7f0801cd;
    public static final int img_tick = 0x7f0801ce;
    public static final int img_walking_mon = 0x7f0801cf;
    public static final int indoor_icon = 0x7f0801d0;
    public static final int instagram_icon = 0x7f0801d1;
    public static final int item_diy_textcolor = 0x7f0801d2;
    public static final int kcal_icon = 0x7f0801d3;
    public static final int km_icon = 0x7f0801d4;
    public static final int knowledge_icon = 0x7f0801d5;
    public static final int lastmenstruation_icon = 0x7f0801d6;
    public static final int leaderboard_above_icon = 0x7f0801d7;
    public static final int leaderboard_km_icon = 0x7f0801d8;
    public static final int leaderboard_left_btn = 0x7f0801d9;
    /**
     * leaderboard_no1 to leaderboard_no3 hold entries 474 to 476, and top1_icon to top3_icon hold
     * 732 to 734. In both triples a single digit keeps text order equal to numeric order, so no1 +
     * k gives no(1+k) for k from 0 to 2. That offset works only because no other name sorts inside
     * either triple.
     */
    public static final int leaderboard_no1 = 0x7f0801da;
    public static final int leaderboard_no2 = 0x7f0801db;
    public static final int leaderboard_no3 = 0x7f0801dc;
    public static final int leaderboard_right_btn = 0x7f0801dd;
    public static final int left_btn = 0x7f0801de;
    public static final int lightsleep_icon = 0x7f0801df;
    public static final int local_start = 0x7f0801e0;
    public static final int location_finish = 0x7f0801e1;
    public static final int location_green_icon = 0x7f0801e2;
    public static final int location_red_icon = 0x7f0801e3;
    public static final int loding = 0x7f0801e4;
    public static final int login = 0x7f0801e5;
    public static final int login_entrance_google = 0x7f0801e6;
    public static final int login_facebook_shape = 0x7f0801e7;
    public static final int login_google_shape = 0x7f0801e8;
    public static final int login_little = 0x7f0801e9;
    public static final int logo_alpha = 0x7f0801ea;
    public static final int logo_icon = 0x7f0801eb;
    /**
     * m1 is the shortest of the three names that begin with m1 or m2, so it takes entry 492, ahead
     * of m1watch at 493 and m2watch at 494.
     */
    public static final int m1 = 0x7f0801ec;
    public static final int m1watch = 0x7f0801ed;
    public static final int m2watch = 0x7f0801ee;
    public static final int main_bar_target = 0x7f0801ef;
    public static final int main_card_blood_pressure_background = 0x7f0801f0;
    public static final int main_card_device_connection = 0x7f0801f1;
    public static final int main_card_device_synchronous = 0x7f0801f2;
    public static final int main_card_device_synchronous_gif = 0x7f0801f3;
    public static final int main_card_device_synchronous_gv = 0x7f0801f4;
    public static final int main_card_health_track_background_lite = 0x7f0801f5;
    public static final int main_card_heart_rate_background = 0x7f0801f6;
    public static final int main_card_sleep_background = 0x7f0801f7;
    public static final int main_card_sleep_background_lite = 0x7f0801f8;
    public static final int main_card_sport_enery = 0x7f0801f9;
    public static final int main_card_sport_odometer = 0x7f0801fa;
    public static final int main_card_sport_time = 0x7f0801fb;
    public static final int main_card_temp_background = 0x7f0801fc;
    public static final int main_card_temp_background22 = 0x7f0801fd;
    /**
     * The seven main_card_weekly_calendar_item_ fields spell their numbers as words, so they sort
     * alphabetically: five, four, one, seven, six, three, two, over entries 510 to 516. item_one
     * is 0x7f080200 (512), and adding 1 gives 513, which is item_seven, not item_two at 516.
     * Turning a day index into an ID therefore needs an explicit table.
     */
    public static final int main_card_weekly_calendar_item_five = 0x7f0801fe;
    public static final int main_card_weekly_calendar_item_four = 0x7f0801ff;
    public static final int main_card_weekly_calendar_item_one = 0x7f080200;
    public static final int main_card_weekly_calendar_item_seven = 0x7f080201;
    public static final int main_card_weekly_calendar_item_six = 0x7f080202;
    public static final int main_card_weekly_calendar_item_three = 0x7f080203;
    public static final int main_card_weekly_calendar_item_two = 0x7f080204;
    public static final int main_card_weekly_calendar_sum_seven = 0x7f080205;
    public static final int main_card_weekly_header = 0x7f080206;
    public static final int main_data_bg_light = 0x7f080207;
    public static final int main_drawer_about = 0x7f080208;
    public static final int main_drawer_balloon = 0x7f080209;
    public static final int main_drawer_default_portrait = 0x7f08020a;
    public static final int main_drawer_device = 0x7f08020b;
    public static final int main_drawer_faq = 0x7f08020c;
    public static final int main_drawer_findwatch = 0x7f08020d;
    public static final int main_drawer_goal = 0x7f08020e;
    public static final int main_drawer_googlefit = 0x7f08020f;
    public static final int main_drawer_menstruation = 0x7f080210;
    public static final int main_drawer_nav_btn = 0x7f080211;
    public static final int main_drawer_personalize = 0x7f080212;
    public static final int main_drawer_privacy = 0x7f080213;
    public static final int main_drawer_rank = 0x7f080214;
    public static final int main_drawer_strava = 0x7f080215;
    public static final int main_drawer_temperature = 0x7f080216;
    public static final int main_drawer_unit = 0x7f080217;
    public static final int main_firmware_upgrader_top = 0x7f080218;
    public static final int main_friend = 0x7f080219;
    public static final int main_leaderboard = 0x7f08021a;
    public static final int main_sport = 0x7f08021b;
    /**
     * female_btn_normal and female_btn_pressed are adjacent at 332 and 333, and so are
     * male_btn_normal and male_btn_pressed at 540 and 541. In each pair the pressed form is one
     * above the normal form. The two pairs sit far apart because every name that sorts between "f"
     * and "m" lies between them.
     */
    public static final int male_btn_normal = 0x7f08021c;
    public static final int male_btn_pressed = 0x7f08021d;
    public static final int map_settings_btn = 0x7f08021e;
    public static final int mapsettings_camera_btn = 0x7f08021f;
    public static final int mapsettings_hide_btn = 0x7f080220;
    public static final int mapsettings_picture_btn = 0x7f080221;
    public static final int medal = 0x7f080222;
    public static final int medal_button_shape = 0x7f080223;
    public static final int medal_getting_bg = 0x7f080224;
    public static final int medal_icon = 0x7f080225;
    public static final int medal_list_bg = 0x7f080226;
    public static final int menstrual_icon = 0x7f080227;
    public static final int menstrual_img = 0x7f080228;
    public static final int messagepush_achieve_icon = 0x7f080229;
    public static final int messagepush_biking_icon = 0x7f08022a;
    public static final int messagepush_hiking_icon = 0x7f08022b;
    public static final int messagepush_hitfitpri_icon = 0x7f08022c;
    public static final int messagepush_indoor_icon = 0x7f08022d;
    public static final int messagepush_menstruation_icon = 0x7f08022e;
    public static final int messagepush_running_icon = 0x7f08022f;
    public static final int messagepush_swiming_icon = 0x7f080230;
    public static final int messagepush_trailrun_icon = 0x7f080231;
    public static final int messagepush_walking_icon = 0x7f080232;
    public static final int messenger_bubble_large_blue = 0x7f080233;
    public static final int messenger_bubble_large_white = 0x7f080234;
    public static final int messenger_bubble_small_blue = 0x7f080235;
    public static final int messenger_bubble_small_white = 0x7f080236;
    public static final int messenger_button_blue_bg_round = 0x7f080237;
    public static final int messenger_button_blue_bg_selector = 0x7f080238;
    public static final int messenger_button_send_round_shadow = 0x7f080239;
    public static final int messenger_button_white_bg_round = 0x7f08023a;
    public static final int messenger_button_white_bg_selector = 0x7f08023b;
    public static final int mirror_btn = 0x7f08023c;
    public static final int mirror_ring_white = 0x7f08023d;
    public static final int mtrl_snackbar_background = 0x7f08023e;
    public static final int mtrl_tabs_default_indicator = 0x7f08023f;
    public static final int narrow_bth = 0x7f080240;
    public static final int navigation_empty_icon = 0x7f080241;
    public static final int navigation_icon = 0x7f080242;
    public static final int no_banner = 0x7f080243;
    public static final int nogps_camera_photos_btn = 0x7f080244;
    public static final int nogps_img_1 = 0x7f080245;
    public static final int nosportsdata_img = 0x7f080246;
    public static final int notification_action_background = 0x7f080247;
    public static final int notification_bg = 0x7f080248;
    public static final int notification_bg_low = 0x7f080249;
    public static final int notification_bg_low_normal = 0x7f08024a;
    public static final int notification_bg_low_pressed = 0x7f08024b;
    public static final int notification_bg_normal = 0x7f08024c;
    public static final int notification_bg_normal_pressed = 0x7f08024d;
    public static final int notification_icon_background = 0x7f08024e;
    public static final int notification_template_icon_bg = 0x7f08024f;
    public static final int notification_template_icon_low_bg = 0x7f080250;
    public static final int notification_tile_bg = 0x7f080251;
    public static final int notify_panel_notification_icon_bg = 0x7f080252;
    public static final int np_numberpicker_selection_divider = 0x7f080253;
    public static final int other_icon = 0x7f080254;
    public static final int outdoor_icon = 0x7f080255;
    public static final int ovulation_img = 0x7f080256;
    public static final int period_icon = 0x7f080257;
    public static final int phone_icon = 0x7f080258;
    public static final int pingpong_icon = 0x7f080259;
    public static final int prepare = 0x7f08025a;
    public static final int progress = 0x7f08025b;
    public static final int progress_small = 0x7f08025c;
    public static final int qrcode = 0x7f08025d;
    public static final int qrcode_img = 0x7f08025e;
    /**
     * return_btn, at entry 607, comes before return_btn_000000 at 608 and return_btn_ffffff at
     * 609. The suffixes are compared as text, and '0' (0x30) sorts below 'f' (0x66).
     */
    public static final int return_btn = 0x7f08025f;
    public static final int return_btn_000000 = 0x7f080260;
    public static final int return_btn_ffffff = 0x7f080261;
    public static final int right_btn = 0x7f080262;
    public static final int rotate_qiu = 0x7f080263;
    public static final int run_icon = 0x7f080264;
    public static final int run_icon_hkm = 0x7f080265;
    public static final int run_icon_km = 0x7f080266;
    public static final int run_lndoor_wear = 0x7f080267;
    public static final int runlndoor_img = 0x7f080268;
    public static final int running_imh = 0x7f080269;
    public static final int safe_img = 0x7f08026a;
    public static final int shadow_dial = 0x7f08026b;
    public static final int shap_circular_update = 0x7f08026c;
    /**
     * Each side's plain field comes just before its _s form, because a name sorts before its own
     * extension: left at 621, left_s at 622, right at 623, right_s at 624.
     */
    public static final int shape_blood_title_bg_left = 0x7f08026d;
    public static final int shape_blood_title_bg_left_s = 0x7f08026e;
    public static final int shape_blood_title_bg_right = 0x7f08026f;
    public static final int shape_blood_title_bg_right_s = 0x7f080270;
    public static final int shape_btn_blue_corner = 0x7f080271;
    public static final int shape_btn_white_corner = 0x7f080272;
    public static final int shape_camera_btn = 0x7f080273;
    public static final int shape_circle_main_yellow = 0x7f080274;
    public static final int shape_circle_minor_yellow = 0x7f080275;
    public static final int shape_circyle_blue_fill = 0x7f080276;
    public static final int shape_circyle_dark_grey_fill = 0x7f080277;
    public static final int shape_circyle_detail_sport_b = 0x7f080278;
    public static final int shape_circyle_detail_sport_p = 0x7f080279;
    public static final int shape_circyle_device_select = 0x7f08027a;
    public static final int shape_circyle_device_selected = 0x7f08027b;
    public static final int shape_circyle_green_fill = 0x7f08027c;
    public static final int shape_circyle_red_fill = 0x7f08027d;
    public static final int shape_circyle_stroke_gray_fill_cardbg = 0x7f08027e;
    public static final int shape_circyle_white_fill = 0x7f08027f;
    public static final int shape_circyle_white_stroke = 0x7f080280;
    public static final int shape_data_center_bar_blue = 0x7f080281;
    public static final int shape_data_center_bar_greed = 0x7f080282;
    public static final int shape_data_center_bar_greed_d = 0x7f080283;
    public static final int shape_data_center_bar_orange = 0x7f080284;
    public static final int shape_data_center_bar_p = 0x7f080285;
    public static final int shape_data_center_bar_red = 0x7f080286;
    public static final int shape_data_center_bar_yellow = 0x7f080287;
    public static final int shape_data_center_blue = 0x7f080288;
    public static final int shape_data_center_crd = 0x7f080289;
    public static final int shape_data_center_crd_gray = 0x7f08028a;
    public static final int shape_data_center_crd_white = 0x7f08028b;
    public static final int shape_data_center_red = 0x7f08028c;
    public static final int shape_detail_btn = 0x7f08028d;
    public static final int shape_develop_btn = 0x7f08028e;
    public static final int shape_device_select_search_bg = 0x7f08028f;
    public static final int shape_dial_ring = 0x7f080290;
    public static final int shape_edittext_cursor = 0x7f080291;
    public static final int shape_empty_edittext_select_handle = 0x7f080292;
    public static final int shape_feedback = 0x7f080293;
    public static final int shape_get_version = 0x7f080294;
    public static final int shape_gps_start_red = 0x7f080295;
    public static final int shape_grade_list_bg = 0x7f080296;
    public static final int shape_gray_bar = 0x7f080297;
    public static final int shape_green_bar = 0x7f080298;
    public static final int shape_guide_settings_button_gray = 0x7f080299;
    public static final int shape_guide_settings_button_normal = 0x7f08029a;
    public static final int shape_guide_settings_button_white = 0x7f08029b;
    public static final int shape_half_retangle_conner_10 = 0x7f08029c;
    public static final int shape_heart_green_coner_11 = 0x7f08029d;
    public static final int shape_line_stroke = 0x7f08029e;
    public static final int shape_login_twitter = 0x7f08029f;
    public static final int shape_oval_golden_fill = 0x7f0802a0;
    public static final int shape_rectangle_green_fill_conner_15 = 0x7f0802a1;
    public static final int shape_rectangle_red_fill_conner_15 = 0x7f0802a2;
    public static final int shape_rectangle_red_fill_conner_6 = 0x7f0802a3;
    public static final int shape_rectangle_stroke_gray_fill_mainbg = 0x7f0802a4;
    public static final int shape_rectangle_stroke_gray_sloid_cardbg_corner_3 = 0x7f0802a5;
    public static final int shape_recttangle_gray_fill = 0x7f0802a6;
    public static final int shape_recttangle_white_fill = 0x7f0802a7;
    public static final int shape_retangle_cardbg_fill = 0x7f0802a8;
    public static final int shape_retangle_maingray_fill_conner_22 = 0x7f0802a9;
    public static final int shape_retangle_minor_green_coner_11 = 0x7f0802aa;
    public static final int shape_retangle_red_fill_conncer_22 = 0x7f0802ab;
    public static final int shape_retangle_stroke_cardbg_fill_black = 0x7f0802ac;
    public static final int shape_retangle_stroke_cardbg_fill_brown = 0x7f0802ad;
    public static final int shape_retangle_stroke_cardbg_fill_white = 0x7f0802ae;
    public static final int shape_retangle_stroke_pale_yellow = 0x7f0802af;
    public static final int shape_retangle_white_fill_conner_4 = 0x7f0802b0;
    public static final int shape_retangle_white_fill_corners_10 = 0x7f0802b1;
    public static final int shape_retangle_white_solid = 0x7f0802b2;
    public static final int shape_retangle_white_stroke_conner_22 = 0x7f0802b3;
    public static final int shape_ring_width_2_stroke_white = 0x7f0802b4;
    public static final int shape_sport_detail_card_bg = 0x7f0802b5;
    public static final int shape_sport_detail_pace_bar = 0x7f0802b6;
    public static final int shape_sport_detail_total_bottom = 0x7f0802b7;
    public static final int shape_square_weekly_goal = 0x7f0802b8;
    public static final int shape_target_record_complete = 0x7f0802b9;
    public static final int shape_watch_face_bg = 0x7f0802ba;
    public static final int shape_weekly_card_bg = 0x7f0802bb;
    public static final int shape_weekly_sport_cal_top_bar = 0x7f0802bc;
    public static final int share_btn = 0x7f0802bd;
    public static final int share_googlefit_btn = 0x7f0802be;
    public static final int share_image_btn = 0x7f0802bf;
    public static final int share_strava_btn = 0x7f0802c0;
    public static final int showmap_btn = 0x7f0802c1;
    public static final int sleep_btn_left = 0x7f0802c2;
    public static final int sleep_btn_right = 0x7f0802c3;
    public static final int sleep_btn_right_disabled = 0x7f0802c4;
    public static final int sleep_icon = 0x7f0802c5;
    /**
     * sport_data_center_sum_run_indoor, at 712, comes before sum_running, at 713, because "run_"
     * and "runn" first differ at '_' (0x5F) versus 'n' (0x6E). The seven sum_ fields fill entries
     * 710 to 716 in alphabetical order, not in any activity order.
     */
    public static final int sport_data_center_sum_biking = 0x7f0802c6;
    public static final int sport_data_center_sum_hiking = 0x7f0802c7;
    public static final int sport_data_center_sum_run_indoor = 0x7f0802c8;
    public static final int sport_data_center_sum_running = 0x7f0802c9;
    public static final int sport_data_center_sum_swimming = 0x7f0802ca;
    public static final int sport_data_center_sum_trail_run = 0x7f0802cb;
    public static final int sport_data_center_sum_walking = 0x7f0802cc;
    public static final int sport_data_center_weekly_goals = 0x7f0802cd;
    public static final int sport_data_center_weekly_step_goal_setting_background = 0x7f0802ce;
    public static final int sport_data_center_weekly_step_goal_walking = 0x7f0802cf;
    public static final int sports = 0x7f0802d0;
    public static final int start = 0x7f0802d1;
    public static final int start_gif = 0x7f0802d2;
    public static final int start_page = 0x7f0802d3;
    public static final int steps_icon = 0x7f0802d4;
    public static final int swim_icon = 0x7f0802d5;
    public static final int tennis_type_icon = 0x7f0802d6;
    public static final int text_underline = 0x7f0802d7;
    public static final int time_icon = 0x7f0802d8;
    public static final int time_preview = 0x7f0802d9;
    public static final int tooltip_frame_dark = 0x7f0802da;
    public static final int tooltip_frame_light = 0x7f0802db;
    public static final int top1_icon = 0x7f0802dc;
    public static final int top2_icon = 0x7f0802dd;
    public static final int top3_icon = 0x7f0802de;
    public static final int trailrun_img = 0x7f0802df;
    public static final int user_sex_shape_normal = 0x7f0802e0;
    public static final int user_sex_shape_press = 0x7f0802e1;
    /**
     * The w-numbered fields sort as text: w0, w1, then w10 to w19, then w2, w20 to w29, and so on.
     * w0 is entry 738, and w0 + 2 gives 740, which is w10 (0x7f0802e4), not w2 (0x7f0802ee, entry
     * 750). w9 ends the run at 785. The 48 fields from w0 to w47 need a name-based lookup to be
     * indexed by number.
     */
    public static final int w0 = 0x7f0802e2;
    public static final int w1 = 0x7f0802e3;
    public static final int w10 = 0x7f0802e4;
    public static final int w11 = 0x7f0802e5;
    public static final int w12 = 0x7f0802e6;
    public static final int w13 = 0x7f0802e7;
    public static final int w14 = 0x7f0802e8;
    public static final int w15 = 0x7f0802e9;
    public static final int w16 = 0x7f0802ea;
    public static final int w17 = 0x7f0802eb;
    public static final int w18 = 0x7f0802ec;
    public static final int w19 = 0x7f0802ed;
    public static final int w2 = 0x7f0802ee;
    public static final int w20 = 0x7f0802ef;
    public static final int w21 = 0x7f0802f0;
    public static final int w22 = 0x7f0802f1;
    public static final int w23 = 0x7f0802f2;
    public static final int w24 = 0x7f0802f3;
    public static final int w25 = 0x7f0802f4;
    public static final int w26 = 0x7f0802f5;
    public static final int w27 = 0x7f0802f6;
    public static final int w28 = 0x7f0802f7;
    public static final int w29 = 0x7f0802f8;
    public static final int w3 = 0x7f0802f9;
    public static final int w30 = 0x7f0802fa;
    public static final int w31 = 0x7f0802fb;
    public static final int w32 = 0x7f0802fc;
    public static final int w33 = 0x7f0802fd;
    public static final int w34 = 0x7f0802fe;
    public static final int w35 = 0x7f0802ff;
    public static final int w36 = 0x7f080300;
    public static final int w37 = 0x7f080301;
    public static final int w38 = 0x7f080302;
    public static final int w39 = 0x7f080303;
    public static final int w4 = 0x7f080304;
    public static final int w40 = 0x7f080305;
    public static final int w41 = 0x7f080306;
    public static final int w42 = 0x7f080307;
    public static final int w43 = 0x7f080308;
    public static final int w44 = 0x7f080309;
    public static final int w45 = 0x7f08030a;
    public static final int w46 = 0x7f08030b;
    public static final int w47 = 0x7f08030c;
    public static final int w5 = 0x7f08030d;
    public static final int w6 = 0x7f08030e;
    public static final int w7 = 0x7f08030f;
    public static final int w8 = 0x7f080310;
    public static final int w9 = 0x7f080311;
    public static final int walk_icon = 0x7f080312;
    public static final int walking_icon_step = 0x7f080313;
    public static final int walking_img = 0x7f080314;
    /**
     * watch_240 and watch_360 also compare as text. Both suffixes have three digits, so text order
     * matches numeric order here: 240 takes entry 789 and 360 takes 790.
     */
    public static final int watch_240 = 0x7f080315;
    public static final int watch_360 = 0x7f080316;
    public static final int watch_icon = 0x7f080317;
    public static final int watch_price_bg = 0x7f080318;
    public static final int watch_test = 0x7f080319;
    public static final int weather_def = 0x7f08031a;
    public static final int weekly_bg = 0x7f08031b;
    public static final int weekly_goals_completed_shape = 0x7f08031c;
    public static final int weekly_goals_settings_day_shape = 0x7f08031d;
    public static final int weekly_goals_undone_shape = 0x7f08031e;
    public static final int weekly_goals_without_setting_shape = 0x7f08031f;
    public static final int weekly_high_icon_pressed = 0x7f080320;
    public static final int weekly_img = 0x7f080321;
    public static final int weekly_less_icon = 0x7f080322;
    public static final int weekly_less_icon_null = 0x7f080323;
    public static final int weekly_less_icon_pressed = 0x7f080324;
    public static final int weekly_many_icon = 0x7f080325;
    public static final int weekly_many_icon_null = 0x7f080326;
    /**
     * weekly_moderate__pressed, with its double underscore, sorts before weekly_moderate_icon
     * because '_' (0x5F) is below 'i' (0x69). So the pressed field (807) sits one below the plain
     * one (808). For the less group, weekly_less_icon_pressed (804) sits two above
     * weekly_less_icon (802). An offset from the plain icon therefore differs from group to group.
     */
    public static final int weekly_moderate__pressed = 0x7f080327;
    public static final int weekly_moderate_icon = 0x7f080328;
    public static final int weekly_moderate_icon_null = 0x7f080329;
    public static final int weekly_show_week_btn = 0x7f08032a;
    public static final int weekly_show_week_btn_black_bg_white_txt = 0x7f08032b;
    public static final int weekly_show_week_btn_brown_bg_white_txt = 0x7f08032c;
    public static final int weekly_show_week_btn_red = 0x7f08032d;
    public static final int weeklyexercise_bg_ = 0x7f08032e;
    public static final int weikaifa = 0x7f08032f;
    public static final int white019litex1 = 0x7f080330;
    public static final int white019litex2 = 0x7f080331;
    public static final int white019litex3 = 0x7f080332;
    public static final int white_radius = 0x7f080333;
    /**
     * yoga_icon closes the table at 0x7f080334. Masking with 0xFFFF gives 0x334, which is entry
     * 820, and (0x7f080334 >>> 16) & 0xFF gives 0x08. Entries 6 to 820 make 815 fields, one per
     * entry. The package byte 0x7f leaves the sign bit clear, so every ID here is a positive int,
     * from 2131230726 up to 2131231540.
     */
    public static final int yoga_icon = 0x7f080334;

    /**
     * The private no-argument constructor is the only constructor, so no code outside this class
     * can create an instance. The class is also final, so nothing can extend it. Its static
     * constants are its whole use.
     */
    private R$drawable() {}
}
