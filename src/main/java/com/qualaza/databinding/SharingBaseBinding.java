/*
 * Holds the sharing screen's views as public final fields, plus a protected activity reference.
 * These are seven share-target checkboxes, a public switch, a description field, the share text,
 * an image container with a track image and arrows, the socials and non-socials groups, and an ad
 * view. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and then stores each view.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.branerio.ui.activity.sharing.BaseSharingActivity;

public abstract class SharingBaseBinding extends ViewDataBinding {
    public final TextView activityShareText;
    public final AdView ad;
    public final EditText description;
    public final CheckBox fb;
    public final CheckBox gPlus;
    public final FrameLayout imageJournalContainer;
    public final CheckBox instagram;
    public final ImageView leftArrow;
    public final LinearLayout nonSocials;
    public final CheckBox penUpCheck;
    public final SwitchCompat publicSwitcher;
    public final ImageView rightArrow;
    public final LinearLayout socials;
    public final ImageView trackImage;
    public final CheckBox twitter;
    public final CheckBox vkCheck;
    public final CheckBox wallpaperCheck;
    protected BaseSharingActivity activity;

    /**
     * Parameters come in the same alphabetical order as the fields, but several are renamed when
     * stored: adView goes to ad, facebookCheck to fb, googlePlusCheck to gPlus, instagramCheck to
     * instagram, publicSwitch to publicSwitcher and twitterCheck to twitter. A subclass must pass
     * each view in this position, since the shared CheckBox type does not catch a swapped pair.
     */
    protected SharingBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 TextView activityShareText, AdView adView, EditText description, CheckBox facebookCheck,
                                 CheckBox googlePlusCheck, FrameLayout imageJournalContainer, CheckBox instagramCheck,
                                 ImageView leftArrow, LinearLayout nonSocials, CheckBox penUpCheck, SwitchCompat publicSwitch,
                                 ImageView rightArrow, LinearLayout socials, ImageView trackImage, CheckBox twitterCheck,
                                 CheckBox vkCheck, CheckBox wallpaperCheck) {
        super(bindingComponent, root, localFieldCount);
        this.activityShareText = activityShareText;
        this.ad = adView;
        this.description = description;
        this.fb = facebookCheck;
        this.gPlus = googlePlusCheck;
        this.imageJournalContainer = imageJournalContainer;
        this.instagram = instagramCheck;
        this.leftArrow = leftArrow;
        this.nonSocials = nonSocials;
        this.penUpCheck = penUpCheck;
        this.publicSwitcher = publicSwitch;
        this.rightArrow = rightArrow;
        this.socials = socials;
        this.trackImage = trackImage;
        this.twitter = twitterCheck;
        this.vkCheck = vkCheck;
        this.wallpaperCheck = wallpaperCheck;
    }
}
