package com.lansarel.res;

/**
 * Integer ids for drawable resources, numbered in one consecutive run in name order.
 */
public final  class DrawableIds {
    /**
     * Each id must match the value assigned to the same drawable by the resource table; after any
     * drawable is added, removed or renamed, these must be regenerated instead of edited by hand,
     * or lookups load the wrong image or fail.
     */
    public static final int arrow = 2130837504;
    public static final int arrowrev = 2130837505;
    public static final int bg_18 = 2130837506;
    public static final int bg_nom = 2130837507;
    public static final int bg_sel = 2130837508;
    public static final int blue = 2130837509;
    public static final int bottom_bg = 2130837510;
    public static final int bottom_icon_09 = 2130837511;
    public static final int btn_login_nol = 2130837512;
    public static final int btn_login_sel = 2130837513;
    public static final int button_view = 2130837514;
    public static final int button_view_showbar = 2130837515;
    public static final int chat_send_button_bg = 2130837516;
    public static final int cry01 = 2130837517;
    public static final int del = 2130837518;
    public static final int del_check = 2130837519;
    public static final int dialog_bg = 2130837520;
    public static final int haoye01 = 2130837521;
    public static final int haoye02 = 2130837522;
    public static final int haoye03 = 2130837523;
    public static final int ic_action_search = 2130837524;
    public static final int ic_launcher = 2130837525;
    public static final int icon = 2130837526;
    public static final int icon10 = 2130837527;
    public static final int icon_1 = 2130837528;
    public static final int icon_10 = 2130837529;
    public static final int icon_2 = 2130837530;
    public static final int icon_3 = 2130837531;
    public static final int icon_4 = 2130837532;
    public static final int icon_5 = 2130837533;
    public static final int icon_6 = 2130837534;
    public static final int icon_7 = 2130837535;
    public static final int icon_8 = 2130837536;
    public static final int icon_9 = 2130837537;
    public static final int icon_download = 2130837538;
    public static final int icon_fav = 2130837539;
    public static final int icon_home = 2130837540;
    public static final int icon_t_chuangyi = 2130837541;
    public static final int icon_t_meinv = 2130837542;
    public static final int login_input_doodle = 2130837543;
    public static final int mid = 2130837544;
    public static final int pageid = 2130837545;
    public static final int progressbar = 2130837546;
    public static final int shape_dialog = 2130837547;
    public static final int show_nom = 2130837548;
    public static final int show_sel = 2130837549;
    public static final int suo = 2130837550;
    public static final int title_bar = 2130837551;
    public static final int title_btn_function = 2130837552;
    public static final int title_function_bg = 2130837553;
    public static final int toast = 2130837554;
    public static final int top = 2130837555;
    public static final int tupian_bg = 2130837556;
    public static final int zhengyan = 2130837557;
}
