/*
 * Names seven integer resources by int keys 2131492864 to 2131492870; abc_max_action_buttons and
 * design_snackbar_text_max_lines take the two lowest, and the other five follow in name order.
 */
package com.app.sportsocial;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131492866;
    public static final int abc_config_activityShortDur = 2131492867;
    public static final int abc_max_action_buttons = 2131492864;
    public static final int cancel_button_image_alpha = 2131492868;
    public static final int default_circle_indicator_orientation = 2131492869;
    public static final int design_snackbar_text_max_lines = 2131492865;
    public static final int status_bar_notification_info_maxnum = 2131492870;
}
