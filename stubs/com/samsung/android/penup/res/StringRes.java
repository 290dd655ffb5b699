// Stand-in for the PenUp SDK (not served by any registry): StringRes, the texts of its dialogs (strings_j.xml).
package com.samsung.android.penup.res;

import com.qualaza.R;

public final class StringRes {
    public static final int post_dialog_main_title = R.string.penup_post_dialog_main_title;
    public static final int post_artwork_edit_title = R.string.penup_post_artwork_edit_title;
    public static final int post_artwork_edit_description = R.string.penup_post_artwork_edit_description;
    public static final int post_artwork_add_tags_in_your_description = R.string.penup_post_artwork_add_tags_in_your_description;
    public static final int post_artwork_wallpaper = R.string.penup_post_artwork_wallpaper;
    public static final int post_artwork_collection_ = R.string.penup_post_artwork_collection_;
    public static final int collection_list_add_collection_title = R.string.penup_collection_list_add_collection_title;
    public static final int collection_list_add_collection_hint = R.string.penup_collection_list_add_collection_hint;
    public static final int dialog_submit = R.string.penup_dialog_submit;
    public static final int dialog_cancel = android.R.string.cancel;
    public static final int dialog_confirm = android.R.string.ok;
}
