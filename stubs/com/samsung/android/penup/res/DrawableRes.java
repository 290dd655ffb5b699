// Stand-in for the PenUp SDK (not served by any registry): DrawableRes, the icons of its dialogs (platform icons).
package com.samsung.android.penup.res;

public final class DrawableRes {
    public static final int btn_tag_normal = android.R.drawable.ic_menu_edit;
    public static final int btn_post_download_default = android.R.drawable.checkbox_on_background;
    public static final int btn_post_download_off = android.R.drawable.checkbox_off_background;
    public static final int dropdown_add_icon_nor = android.R.drawable.ic_input_add;
}
