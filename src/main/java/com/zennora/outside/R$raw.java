/*
 * Holds int identifiers for raw resources, which are files bundled unprocessed, each as a public
 * static final constant that Java inlines into the classes that read it.
 */
package com.zennora.outside;

public final class R$raw {
    /**
     * From here the IDs rise by one per field, from 2131755008 to 2131755023.
     */
    public static final int ksad_coupon_status_2_anim = 2131755008;
    public static final int ksad_coupon_status_5_anim = 2131755009;
    public static final int ksad_detail_center_like_anim_new_ui = 2131755010;
    public static final int ksad_detail_comment_like_anim_2 = 2131755011;
    public static final int ksad_detail_comment_unlike_anim_2 = 2131755012;
    public static final int ksad_detail_guider_slide_left = 2131755013;
    public static final int ksad_detail_guider_slide_up_new = 2131755014;
    public static final int ksad_detail_loading_amin_bottom = 2131755015;
    public static final int ksad_detail_loading_amin_new = 2131755016;
    public static final int ksad_detail_right_button_like_anim_2 = 2131755017;
    public static final int ksad_detail_right_button_unlike_anim_2 = 2131755018;
    public static final int ksad_live_author_icon = 2131755019;
    public static final int ksad_live_home_entry_icon = 2131755020;
    public static final int ksad_page_loading_light_anim = 2131755021;
    public static final int kwaiplayer_fragment_shader = 2131755022;
    public static final int kwaiplayer_vertex_shader = 2131755023;
    /**
     * The sequence jumps from 2131755023 to 2131755026, and no field here holds 2131755024 or
     * 2131755025; after that the IDs rise by one again through 2131755030.
     */
    public static final int ots_memory_optimize = 2131755026;
    public static final int ots_optimize_finish = 2131755027;
    public static final int ots_power_scan = 2131755028;
    public static final int ots_uninstall = 2131755029;
    public static final int ots_uninstall_finish = 2131755030;
}
