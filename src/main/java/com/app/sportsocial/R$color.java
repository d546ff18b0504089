/*
 * Names color resources by int keys: each constant is the handle that resource lookups take in
 * place of the color itself, so no field holds a color value. The 162 constants count up by one
 * from 2131558400 to 2131558561 in declaration order, a range that none of the dimension or
 * integer keys fall in. There are no methods and no state, and every field is a static
 * compile-time constant.
 */
package com.app.sportsocial;

/**
 * All members are static, so callers read R$color.white and the others without an instance, and
 * being final the class cannot be extended with further keys.
 */
public final class R$color {
    /**
     * common_primary takes the lowest key, 2131558400, and stands apart from the name order that
     * follows. Each later field is one higher than the field above, so white, which closes the
     * first run, is 2131558400 + 149 = 2131558549.
     */
    public static final int common_primary = 2131558400;
    /**
     * Static final ints with literal initializers are constant variables, which Java copies at
     * compile time into each class that reads them. If a number here changes, classes built
     * against the old table keep the old number until they are rebuilt, and would then look up a
     * different resource.
     */
    public static final int abc_input_method_navigation_guard = 2131558401;
    public static final int abc_search_url_text_normal = 2131558402;
    public static final int abc_search_url_text_pressed = 2131558403;
    public static final int abc_search_url_text_selected = 2131558404;
    public static final int accent_material_dark = 2131558405;
    public static final int accent_material_light = 2131558406;
    public static final int actionsheet_blue = 2131558407;
    public static final int alertdialog_line = 2131558408;
    public static final int background_floating_material_dark = 2131558409;
    public static final int background_floating_material_light = 2131558410;
    public static final int background_material_dark = 2131558411;
    public static final int background_material_light = 2131558412;
    public static final int bg_enable = 2131558413;
    public static final int black = 2131558414;
    /**
     * The 40 in black_40 is part of the name only: the field holds the key 2131558415, which by
     * itself says nothing about shade or opacity.
     */
    public static final int black_40 = 2131558415;
    public static final int black_deep = 2131558416;
    public static final int blue = 2131558417;
    public static final int bottom_bar_normal_bg = 2131558418;
    public static final int bottom_text_color_normal = 2131558419;
    public static final int bright_foreground_disabled_material_dark = 2131558420;
    public static final int bright_foreground_disabled_material_light = 2131558421;
    public static final int bright_foreground_inverse_material_dark = 2131558422;
    public static final int bright_foreground_inverse_material_light = 2131558423;
    public static final int bright_foreground_material_dark = 2131558424;
    public static final int bright_foreground_material_light = 2131558425;
    /**
     * The _normal and _pressed names come in neighbouring pairs, such as 2131558426 and 2131558427
     * here, but the table links no pair. Which key is shown in which state is chosen wherever the
     * keys are read.
     */
    public static final int btn_answer_normal = 2131558426;
    public static final int btn_answer_pressed = 2131558427;
    public static final int btn_blue_normal = 2131558428;
    public static final int btn_blue_pressed = 2131558429;
    public static final int btn_gray_normal = 2131558430;
    public static final int btn_gray_pressed = 2131558431;
    public static final int btn_gray_pressed_status = 2131558432;
    public static final int btn_green_noraml = 2131558433;
    public static final int btn_green_pressed = 2131558434;
    public static final int btn_login_normal = 2131558435;
    public static final int btn_login_pressed = 2131558436;
    public static final int btn_logout_normal = 2131558437;
    public static final int btn_logout_pressed = 2131558438;
    public static final int btn_pressed_green_solid = 2131558439;
    public static final int btn_register_normal = 2131558440;
    public static final int btn_register_pressed = 2131558441;
    public static final int btn_white_normal = 2131558442;
    public static final int btn_white_pressed = 2131558443;
    public static final int button_material_dark = 2131558444;
    public static final int button_material_light = 2131558445;
    public static final int colorAccent = 2131558446;
    public static final int colorPrimary = 2131558447;
    public static final int colorPrimaryDark = 2131558448;
    /**
     * common_bg (2131558449) and common_primary (2131558400) share a prefix but are not adjacent,
     * because common_primary sits outside the name-ordered run, so searching by value and
     * searching by name give different neighbours.
     */
    public static final int common_bg = 2131558449;
    public static final int common_bottom_bar_normal_bg = 2131558450;
    public static final int common_bottom_bar_selected_bg = 2131558451;
    public static final int common_botton_bar_blue = 2131558452;
    public static final int common_top_bar_blue = 2131558453;
    /**
     * The three default_circle_indicator_ color keys, 2131558454 to 2131558456, share their prefix
     * with keys in the dimension and integer tables, but each table has its own range. Since all
     * of them are plain int, passing one where another kind is expected still compiles.
     */
    public static final int default_circle_indicator_fill_color = 2131558454;
    public static final int default_circle_indicator_page_color = 2131558455;
    public static final int default_circle_indicator_stroke_color = 2131558456;
    public static final int design_fab_shadow_end_color = 2131558457;
    public static final int design_fab_shadow_mid_color = 2131558458;
    public static final int design_fab_shadow_start_color = 2131558459;
    public static final int design_fab_stroke_end_inner_color = 2131558460;
    public static final int design_fab_stroke_end_outer_color = 2131558461;
    public static final int design_fab_stroke_top_inner_color = 2131558462;
    public static final int design_fab_stroke_top_outer_color = 2131558463;
    public static final int design_snackbar_background_color = 2131558464;
    public static final int design_textinput_error_color = 2131558465;
    public static final int dim_foreground_disabled_material_dark = 2131558466;
    public static final int dim_foreground_disabled_material_light = 2131558467;
    public static final int dim_foreground_material_dark = 2131558468;
    public static final int dim_foreground_material_light = 2131558469;
    public static final int divider_list = 2131558470;
    public static final int error_item_color = 2131558471;
    public static final int foot_black = 2131558472;
    public static final int foot_blue = 2131558473;
    public static final int foot_green = 2131558474;
    public static final int foot_grey = 2131558475;
    public static final int foot_range = 2131558476;
    public static final int foot_red = 2131558477;
    public static final int foot_yellow = 2131558478;
    public static final int foreground_material_dark = 2131558479;
    public static final int foreground_material_light = 2131558480;
    public static final int gray_normal = 2131558481;
    public static final int gray_pressed = 2131558482;
    public static final int green = 2131558483;
    public static final int grid_state_focused = 2131558484;
    public static final int grid_state_pressed = 2131558485;
    public static final int highlighted_text_material_dark = 2131558486;
    public static final int highlighted_text_material_light = 2131558487;
    public static final int hint_foreground_material_dark = 2131558488;
    public static final int hint_foreground_material_light = 2131558489;
    public static final int holo_blue_bright = 2131558490;
    public static final int holo_green_light = 2131558491;
    public static final int holo_orange_light = 2131558492;
    public static final int holo_red_light = 2131558493;
    public static final int item_bg_color = 2131558494;
    public static final int k_line = 2131558495;
    public static final int lh = 2131558496;
    public static final int list_itease_primary_color = 2131558497;
    public static final int list_itease_secondary_color = 2131558498;
    /**
     * main_color (2131558499), colorPrimary and common_primary are three separate keys, and
     * nothing here makes one stand for another, so switching which one a view uses means changing
     * the reference, not this table.
     */
    public static final int main_color = 2131558499;
    public static final int material_blue_grey_800 = 2131558500;
    public static final int material_blue_grey_900 = 2131558501;
    public static final int material_blue_grey_950 = 2131558502;
    public static final int material_deep_teal_200 = 2131558503;
    public static final int material_deep_teal_500 = 2131558504;
    public static final int material_grey_100 = 2131558505;
    public static final int material_grey_300 = 2131558506;
    public static final int material_grey_50 = 2131558507;
    public static final int material_grey_600 = 2131558508;
    public static final int material_grey_800 = 2131558509;
    public static final int material_grey_850 = 2131558510;
    public static final int material_grey_900 = 2131558511;
    public static final int orange = 2131558512;
    public static final int pager_bg = 2131558513;
    public static final int picker_bg = 2131558514;
    public static final int possible_result_points = 2131558515;
    public static final int primary_dark_material_dark = 2131558516;
    public static final int primary_dark_material_light = 2131558517;
    public static final int primary_material_dark = 2131558518;
    public static final int primary_material_light = 2131558519;
    public static final int primary_text_default_material_dark = 2131558520;
    public static final int primary_text_default_material_light = 2131558521;
    public static final int primary_text_disabled_material_dark = 2131558522;
    public static final int primary_text_disabled_material_light = 2131558523;
    public static final int red = 2131558524;
    public static final int regit_login_background = 2131558525;
    public static final int regit_text = 2131558526;
    public static final int result_view = 2131558527;
    public static final int ripple_material_dark = 2131558528;
    public static final int ripple_material_light = 2131558529;
    public static final int secondary_text_default_material_dark = 2131558530;
    public static final int secondary_text_default_material_light = 2131558531;
    public static final int secondary_text_disabled_material_dark = 2131558532;
    public static final int secondary_text_disabled_material_light = 2131558533;
    public static final int selected_bg = 2131558534;
    public static final int setting_line = 2131558535;
    public static final int switch_thumb_disabled_material_dark = 2131558536;
    public static final int switch_thumb_disabled_material_light = 2131558537;
    public static final int switch_thumb_normal_material_dark = 2131558538;
    public static final int switch_thumb_normal_material_light = 2131558539;
    public static final int tb_munion_item_force = 2131558540;
    /**
     * text_120, text_40 and text_80 follow character order, where 1 sorts before 4 and 8. Their
     * keys 2131558541, 2131558542 and 2131558543 therefore do not rise with the number in the
     * name.
     */
    public static final int text_120 = 2131558541;
    public static final int text_40 = 2131558542;
    public static final int text_80 = 2131558543;
    public static final int tip_color = 2131558544;
    public static final int top_bar_normal_bg = 2131558545;
    /**
     * transparent is a key like any other, 2131558546. Like every value in the table it is
     * positive and nonzero, since even the highest, 2131558561, is below Integer.MAX_VALUE,
     * 2147483647.
     */
    public static final int transparent = 2131558546;
    public static final int viewfinder_mask = 2131558547;
    public static final int voip_interface_text_color = 2131558548;
    public static final int white = 2131558549;
    /**
     * A second name-ordered run starts here at 2131558550, one past white's 2131558549. Its twelve
     * names sort only among themselves, so ordering the whole table by name would not match
     * ordering it by value.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131558550;
    public static final int abc_background_cache_hint_selector_material_light = 2131558551;
    public static final int abc_color_highlight_material = 2131558552;
    public static final int abc_primary_text_disable_only_material_dark = 2131558553;
    public static final int abc_primary_text_disable_only_material_light = 2131558554;
    public static final int abc_primary_text_material_dark = 2131558555;
    public static final int abc_primary_text_material_light = 2131558556;
    public static final int abc_search_url_text = 2131558557;
    public static final int abc_secondary_text_material_dark = 2131558558;
    public static final int abc_secondary_text_material_light = 2131558559;
    public static final int switch_thumb_material_dark = 2131558560;
    /**
     * The last key, 2131558561, minus the first, 2131558400, plus one gives 162, the number of
     * constants, which shows the range has no gaps or repeats.
     */
    public static final int switch_thumb_material_light = 2131558561;
}
