/*
 * Names dimension resources by int keys that resource lookups take in place of the sizes, so no
 * field holds a size. The 184 constants fill 2131296256 through 2131296439, each value used once,
 * but not in declaration order: 26 keys from 2131296256 to 2131296281 are scattered among the
 * names, and the rest count up by one in name order from 2131296282. The whole range lies below
 * the color and integer ranges, so no dimension key equals one of theirs. There are no methods or
 * state, and each field is a compile-time constant.
 */
package com.app.sportsocial;

/**
 * Only static fields live here, so no instance is needed. Because the values are not ordered by
 * name, a key must be read from its own field and can never be worked out from a neighbour.
 */
public final class R$dimen {
    /**
     * This first field holds 2131296269, from the scattered low block, while the next holds
     * 2131296257, so two adjacent names can be twelve apart.
     */
    public static final int abc_action_bar_content_inset_material = 2131296269;
    public static final int abc_action_bar_default_height_material = 2131296257;
    public static final int abc_action_bar_default_padding_end_material = 2131296270;
    public static final int abc_action_bar_default_padding_start_material = 2131296271;
    /**
     * The counting run starts here at 2131296282. Each name without a low key takes the next
     * number, so the two overflow padding fields that follow are 2131296283 and 2131296284.
     */
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296282;
    public static final int abc_action_bar_overflow_padding_end_material = 2131296283;
    public static final int abc_action_bar_overflow_padding_start_material = 2131296284;
    /**
     * The low block spreads over abc_, dialog_fixed_, image_thumbnail_ and design_ names and
     * activity_horizontal_margin, so it does not follow one prefix;
     * abc_action_bar_progress_bar_size here holds 2131296258.
     */
    public static final int abc_action_bar_progress_bar_size = 2131296258;
    public static final int abc_action_bar_stacked_max_height = 2131296285;
    public static final int abc_action_bar_stacked_tab_max_width = 2131296286;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296287;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296288;
    public static final int abc_action_button_min_height_material = 2131296289;
    public static final int abc_action_button_min_width_material = 2131296290;
    public static final int abc_action_button_min_width_overflow_material = 2131296291;
    /**
     * abc_alert_dialog_button_bar_height holds the lowest key, 2131296256, though it sits after a
     * field holding 2131296291. The run skips it and resumes at 2131296292 on the next field.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131296256;
    public static final int abc_button_inset_horizontal_material = 2131296292;
    public static final int abc_button_inset_vertical_material = 2131296293;
    public static final int abc_button_padding_horizontal_material = 2131296294;
    public static final int abc_button_padding_vertical_material = 2131296295;
    public static final int abc_config_prefDialogWidth = 2131296261;
    public static final int abc_control_corner_material = 2131296296;
    public static final int abc_control_inset_material = 2131296297;
    public static final int abc_control_padding_material = 2131296298;
    public static final int abc_dialog_list_padding_vertical_material = 2131296299;
    public static final int abc_dialog_min_width_major = 2131296300;
    public static final int abc_dialog_min_width_minor = 2131296301;
    public static final int abc_dialog_padding_material = 2131296302;
    public static final int abc_dialog_padding_top_material = 2131296303;
    public static final int abc_disabled_alpha_material_dark = 2131296304;
    public static final int abc_disabled_alpha_material_light = 2131296305;
    public static final int abc_dropdownitem_icon_width = 2131296306;
    public static final int abc_dropdownitem_text_padding_left = 2131296307;
    public static final int abc_dropdownitem_text_padding_right = 2131296308;
    public static final int abc_edit_text_inset_bottom_material = 2131296309;
    public static final int abc_edit_text_inset_horizontal_material = 2131296310;
    public static final int abc_edit_text_inset_top_material = 2131296311;
    public static final int abc_floating_window_z = 2131296312;
    public static final int abc_list_item_padding_horizontal_material = 2131296313;
    public static final int abc_panel_menu_list_width = 2131296314;
    public static final int abc_search_view_preferred_width = 2131296315;
    public static final int abc_search_view_text_min_width = 2131296262;
    /**
     * abc_search_view_text_min_width and abc_switch_padding both hold low keys, 2131296262 and
     * 2131296279. The run therefore passes from abc_search_view_preferred_width's 2131296315
     * straight to 2131296316 at abc_text_size_body_1_material.
     */
    public static final int abc_switch_padding = 2131296279;
    public static final int abc_text_size_body_1_material = 2131296316;
    public static final int abc_text_size_body_2_material = 2131296317;
    public static final int abc_text_size_button_material = 2131296318;
    public static final int abc_text_size_caption_material = 2131296319;
    public static final int abc_text_size_display_1_material = 2131296320;
    public static final int abc_text_size_display_2_material = 2131296321;
    public static final int abc_text_size_display_3_material = 2131296322;
    public static final int abc_text_size_display_4_material = 2131296323;
    public static final int abc_text_size_headline_material = 2131296324;
    public static final int abc_text_size_large_material = 2131296325;
    public static final int abc_text_size_medium_material = 2131296326;
    public static final int abc_text_size_menu_material = 2131296327;
    public static final int abc_text_size_small_material = 2131296328;
    public static final int abc_text_size_subhead_material = 2131296329;
    /**
     * The two _toolbar text sizes hold low keys 2131296259 and 2131296260, while the title entry
     * between them continues the run at 2131296330.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131296259;
    public static final int abc_text_size_title_material = 2131296330;
    public static final int abc_text_size_title_material_toolbar = 2131296260;
    /**
     * actionBarSize is 2131296331. activity_horizontal_margin then drops to 2131296281, the top of
     * the low block, and activity_vertical_margin resumes the run at 2131296332, so the run hands
     * out no number that a low-block name already holds.
     */
    public static final int actionBarSize = 2131296331;
    public static final int activity_horizontal_margin = 2131296281;
    public static final int activity_vertical_margin = 2131296332;
    public static final int adver_height = 2131296333;
    public static final int anim_circle_indicator_height = 2131296334;
    public static final int bar_height = 2131296335;
    public static final int bt_width = 2131296336;
    public static final int button_height = 2131296337;
    public static final int call_button_padding_left = 2131296338;
    public static final int call_button_padding_right = 2131296339;
    public static final int call_button_padding_vertical = 2131296340;
    public static final int chat_nick_margin_left = 2131296341;
    public static final int chat_nick_text_size = 2131296342;
    public static final int circle_bg_height = 2131296343;
    public static final int circle_detail_margin = 2131296344;
    public static final int circle_icon_margin = 2131296345;
    public static final int circle_img_height = 2131296346;
    public static final int circle_img_margin = 2131296347;
    public static final int circle_info_detail_margin = 2131296348;
    public static final int circle_long_height = 2131296349;
    public static final int circle_short_height = 2131296350;
    public static final int default_circle_indicator_radius = 2131296351;
    public static final int default_circle_indicator_stroke_width = 2131296352;
    public static final int design_appbar_elevation = 2131296353;
    public static final int design_fab_border_width = 2131296354;
    public static final int design_fab_content_size = 2131296355;
    public static final int design_fab_elevation = 2131296356;
    public static final int design_fab_size_mini = 2131296357;
    public static final int design_fab_size_normal = 2131296358;
    public static final int design_fab_translation_z_pressed = 2131296359;
    public static final int design_navigation_elevation = 2131296360;
    public static final int design_navigation_icon_padding = 2131296361;
    public static final int design_navigation_icon_size = 2131296362;
    public static final int design_navigation_max_width = 2131296363;
    public static final int design_navigation_padding_bottom = 2131296364;
    /**
     * design_navigation_padding_top_default takes the low key 2131296280 in the middle of a
     * design_ group otherwise numbered from 2131296353 to 2131296370, so a name prefix does not
     * bound its keys.
     */
    public static final int design_navigation_padding_top_default = 2131296280;
    public static final int design_navigation_separator_vertical_padding = 2131296365;
    /**
     * Seven of the snackbar and tab keys come from the low block, 2131296272 to 2131296278. The
     * rest continue the run: design_snackbar_elevation is 2131296366 and design_snackbar_text_size
     * is 2131296369.
     */
    public static final int design_snackbar_action_inline_max_width = 2131296272;
    public static final int design_snackbar_background_corner_radius = 2131296273;
    public static final int design_snackbar_elevation = 2131296366;
    public static final int design_snackbar_extra_spacing_horizontal = 2131296274;
    public static final int design_snackbar_max_width = 2131296275;
    public static final int design_snackbar_min_width = 2131296276;
    public static final int design_snackbar_padding_horizontal = 2131296367;
    public static final int design_snackbar_padding_vertical = 2131296368;
    public static final int design_snackbar_padding_vertical_2lines = 2131296277;
    public static final int design_snackbar_text_size = 2131296369;
    public static final int design_tab_max_width = 2131296370;
    public static final int design_tab_min_width = 2131296278;
    /**
     * The four dialog_fixed_ keys run consecutively in name order, 2131296263 to 2131296266, so
     * neighbouring names inside the low block can still be adjacent in value.
     */
    public static final int dialog_fixed_height_major = 2131296263;
    public static final int dialog_fixed_height_minor = 2131296264;
    public static final int dialog_fixed_width_major = 2131296265;
    public static final int dialog_fixed_width_minor = 2131296266;
    public static final int disabled_alpha_material_dark = 2131296371;
    public static final int disabled_alpha_material_light = 2131296372;
    public static final int distance_margin = 2131296373;
    public static final int edit_margin = 2131296374;
    public static final int erw_wh = 2131296375;
    public static final int event_album_margin = 2131296376;
    public static final int event_detail_activity = 2131296377;
    public static final int event_detail_margin = 2131296378;
    public static final int event_margin = 2131296379;
    public static final int field_margin_right = 2131296380;
    public static final int field_textsize = 2131296381;
    public static final int fun_bt_height = 2131296382;
    public static final int grid_min_width = 2131296383;
    /**
     * The height_ names sort by character, so height_10 precedes height_2 and height_45 precedes
     * height_5. Their keys, 2131296384 to 2131296390, follow that order, and none of the numbers
     * in the names is the stored size.
     */
    public static final int height_05 = 2131296384;
    public static final int height_10 = 2131296385;
    public static final int height_2 = 2131296386;
    public static final int height_4 = 2131296387;
    public static final int height_45 = 2131296388;
    public static final int height_5 = 2131296389;
    public static final int height_70 = 2131296390;
    public static final int height_back_list = 2131296391;
    public static final int height_list = 2131296392;
    public static final int height_row_weixin = 2131296393;
    public static final int height_top_bar = 2131296394;
    public static final int highlight_alpha_material_colored = 2131296395;
    public static final int highlight_alpha_material_dark = 2131296396;
    public static final int highlight_alpha_material_light = 2131296397;
    public static final int home_tab_height = 2131296398;
    /**
     * image_thumbnail_size and image_thumbnail_spacing hold the low keys 2131296267 and
     * 2131296268, so the run jumps over them from home_tab_height's 2131296398 to 2131296399 at
     * item_camera_size.
     */
    public static final int image_thumbnail_size = 2131296267;
    public static final int image_thumbnail_spacing = 2131296268;
    public static final int item_camera_size = 2131296399;
    public static final int item_photo_size = 2131296400;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296401;
    public static final int line_space = 2131296402;
    public static final int margin_chat_activity = 2131296403;
    public static final int margin_height = 2131296404;
    public static final int my_event_button_height = 2131296405;
    public static final int notification_large_icon_height = 2131296406;
    public static final int notification_large_icon_width = 2131296407;
    public static final int notification_subtext_size = 2131296408;
    public static final int order_price_width = 2131296409;
    public static final int padding_default = 2131296410;
    public static final int padding_search_bar = 2131296411;
    public static final int page_margin = 2131296412;
    public static final int picture_rounded = 2131296413;
    public static final int picture_width = 2131296414;
    public static final int pop_menu_width = 2131296415;
    public static final int sidebar_text_size = 2131296416;
    public static final int site_bool_margin = 2131296417;
    public static final int site_bool_width = 2131296418;
    public static final int site_detail_scroll = 2131296419;
    public static final int site_detail_scroll_margin = 2131296420;
    public static final int site_empty_width = 2131296421;
    public static final int site_select_date_height = 2131296422;
    public static final int site_select_date_margin = 2131296423;
    public static final int site_select_order_height = 2131296424;
    public static final int site_select_wdith = 2131296425;
    public static final int site_table_height = 2131296426;
    public static final int site_time_empty_width = 2131296427;
    /**
     * Unlike the height_ names, size20 through size36 all carry two-digit suffixes, so character
     * order and numeric order agree and the keys 2131296428 to 2131296432 rise with the suffix.
     * The key is still not the size.
     */
    public static final int size20 = 2131296428;
    public static final int size24 = 2131296429;
    public static final int size28 = 2131296430;
    public static final int size32 = 2131296431;
    public static final int size36 = 2131296432;
    public static final int size_avatar = 2131296433;
    public static final int small_red_wh = 2131296434;
    public static final int sport_event_detail_scroll = 2131296435;
    public static final int sport_event_detail_scroll_margin = 2131296436;
    public static final int tab_height = 2131296437;
    public static final int tab_height_total = 2131296438;
    /**
     * tag_width closes the table at 2131296439. Since 2131296439 − 2131296256 + 1 = 184, the
     * number of constants, the range has no gaps.
     */
    public static final int tag_width = 2131296439;
}
