/*
 * inflate runs every check for one layout and hands back the binding typed, and bound then
 * requires each named field to be non-null. The single test goes through the portrait layouts
 * first and then adds the landscape qualifier, after which several of the same layout ids must map
 * to a different binding class, so the two groups can't be swapped without moving their
 * expectations with them.
 */
package com.qualaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.qualaza.databinding.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inflates every layout that has a binding through DataBindingUtil, as the screens do, and checks
 * that the mapper returns the binding class of the layout (portrait and landscape) with the views
 * the callers use bound.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    /**
     * Generic so each call site gets the binding's own fields without a cast.
     */
    private <T extends ViewDataBinding> T inflate(int layout, Class<T> type) {
        // An AppCompat theme, with no action bar, for the inflated views to resolve their theme
        // attributes from.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                android.support.v7.appcompat.R.style.Theme_AppCompat_NoActionBar));
        // No parent and not attached, so the root comes back on its own.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
        // The expected class's simple name is the message if the mapper gives no binding for the
        // layout.
        assertNotNull(type.getSimpleName(), binding);
        // Compared as classes, so the exact generated class must match, not a subclass or the
        // other orientation's binding: activity_play_gallery_track must give PlayTrackBinding here
        // and PlayTrackCompactBinding once landscape is set.
        assertEquals(type, binding.getClass());
        // The binding must be the one that DataBindingUtil.getBinding finds registered on its root
        // view.
        assertEquals(binding, DataBindingUtil.getBinding(binding.getRoot()));
        // Cast only after the exact class check above, so it can't throw.
        return type.cast(binding);
    }

    private static void bound(Object... views) {
        for (int i = 0; i < views.length; i++) {
            // The message holds the argument's zero-based position: in the categories call, a null
            // actionButton fails as view 3.
            assertNotNull("view " + i, views[i]);
        }
    }

    @Test
    public void boundLayoutsInflateToTheirBindings() {
        ActionViewLoadingDoneBinding done = inflate(R.layout.action_view_loading_done, ActionViewLoadingDoneBinding.class);
        bound(done.progress, done.done);
        // Layout names and binding class names often differ, so each pair here states the mapping
        // expected, such as activity_camera to GifSurfaceBinding.
        bound(inflate(R.layout.activity_camera, GifSurfaceBinding.class).getRoot());
        CategoriesBinding categories = inflate(R.layout.activity_categories, CategoriesBinding.class);
        bound(categories.ad, categories.categoriesList, categories.noInternetMessageContainer, categories.actionButton, categories.rootLayout);
        DebugBinding debug = inflate(R.layout.activity_debug, DebugBinding.class);
        bound(debug.dumpMemoryButton, debug.dumpProgress, debug.enableAllSetsButton);
        bound(inflate(R.layout.activity_gallery, GalleryBinding.class).list);
        WallpaperBinding wallpaper = inflate(R.layout.activity_picture_handler, WallpaperBinding.class);
        bound(wallpaper.touchImage, wallpaper.almostToolbar, wallpaper.root);
        bound(inflate(R.layout.activity_play_gallery_track, PlayTrackBinding.class).getRoot());
        SharingBinding sharing = inflate(R.layout.activity_sharing, SharingBinding.class);
        bound(sharing.vkCheck, sharing.fb, sharing.gPlus, sharing.penUpCheck, sharing.wallpaperCheck, sharing.twitter,
                sharing.instagram, sharing.publicSwitcher, sharing.ad, sharing.leftArrow, sharing.rightArrow, sharing.socials, sharing.trackImage);
        bound(inflate(R.layout.chooser_backing, ChooserBackingBinding.class).listView);
        ColorPickerPopupBinding picker = inflate(R.layout.color_picker_popup, ColorPickerPopupBinding.class);
        bound(picker.picker, picker.blackSwatch, picker.whiteSwatch, picker.firstSwatch, picker.sixthSwatch);
        bound(inflate(R.layout.crystals_instruction_popup, CrystalsInstructionBinding.class).instructionImage);
        // Only the class checks of inflate apply where no views follow.
        inflate(R.layout.crystals_popup, CrystalActivityBinding.class);
        PromoDialogBinding basicSet = inflate(R.layout.fragment_acquire_basic_brush_set, PromoDialogBinding.class);
        bound(basicSet.leftButton, basicSet.rightButton);
        bound(inflate(R.layout.fragment_acquire_full_brush_set, PromoBannerBinding.class).button);
        bound(inflate(R.layout.fragment_basic_brush_set_activated, PromoDetailBinding.class).button);
        SquareBinding amount = inflate(R.layout.gif_create_amount_settings_option, SquareBinding.class);
        bound(amount.icon, amount.label, amount.value);
        ThumbnailBinding option = inflate(R.layout.gif_create_settings_option, ThumbnailBinding.class);
        bound(option.icon, option.label);
        ItemBrushBinding brush = inflate(R.layout.item_brush, ItemBrushBinding.class);
        bound(brush.icon, brush.selection);
        inflate(R.layout.item_brush_panel_divider, ItemBrushPanelDividerBinding.class);
        bound(inflate(R.layout.item_brush_set, ItemBrushSetBinding.class).icon);
        inflate(R.layout.item_progress, GalleryItemBinding.class);
        TextureItemBinding texture = inflate(R.layout.item_texture, TextureItemBinding.class);
        bound(texture.background, texture.title);
        bound(inflate(R.layout.list_background, TrackGridBinding.class).grid);
        NewSilkBinding main = inflate(R.layout.main, NewSilkBinding.class);
        bound(main.drawView, main.drawerLayout, main.navigationView, main.colorButton, main.trackProgressBar, main.toolbarView,
                main.drawMenu, main.undoButton, main.zoomInButton, main.eraseButton, main.zoomOutButton, main.brushButton, main.playButton);
        // The included layouts' bindings, reached through fields of the main binding, must be of
        // these classes.
        assertTrue(main.brushPanel instanceof BrushPanelBindingImpl);
        assertTrue(main.coverControls instanceof CoverControlsBinding);
        // Views inside the include are reached through its binding, down to the picker of the
        // colour picker popup nested one level further.
        bound(main.brushPanel.touchArea, main.brushPanel.innerList, main.brushPanel.list, main.brushPanel.colorCircle,
                main.brushPanel.colorCircleForbid, main.brushPanel.customizerOptions, main.brushPanel.colorPickerPopup.picker);
        TrackItemBinding track = inflate(R.layout.master_pieces_list, TrackItemBinding.class);
        bound(track.imageTrack, track.text, track.heartTrack, track.likeTrack, track.downloadedIndicator, track.chooseForDeletionIcon);
        bound(inflate(R.layout.partial_brushes_of_set, BrushesBinding.class).getRoot());
        inflate(R.layout.partial_cover_controls, CoverControlsBinding.class);
        inflate(R.layout.partial_gif_list_gap, MediaItemBinding.class);
        ItemPreviewBinding preview = inflate(R.layout.preview_background, ItemPreviewBinding.class);
        bound(preview.compoundImage, preview.costLabel, preview.costLabelBottom, preview.previewImage, preview.textImageLayout);
        bound(inflate(R.layout.rating_popup, RatingBinding.class).closeButton);
        inflate(R.layout.view_about_us, AboutUsBindingImpl.class);
        bound(inflate(R.layout.view_brush_product, BrushProductBindingImpl.class).preview);
        StoreBindingImpl store = inflate(R.layout.view_brush_store, StoreBindingImpl.class);
        bound(store.tabLayout, store.viewPager);
        bound(inflate(R.layout.view_changelog_popup, ChangelogBindingImpl.class).webView);
        GifCreateSettingsBinding create = inflate(R.layout.view_gif_create, GifCreateSettingsBinding.class);
        bound(create.canvas, create.border, create.toolbarInclude, create.panelInclude, create.sidePanelInclude, create.footerInclude);
        bound(inflate(R.layout.view_media_list, GifListBinding.class).list);
        bound(inflate(R.layout.view_media_list_item, GifListItemBinding2.class).thumbnail);
        GifProgressBinding progress = inflate(R.layout.view_media_process_list_item, GifProgressBinding.class);
        bound(progress.image, progress.progressBar, progress.waitingIndicator);
        bound(inflate(R.layout.view_media_share, MediaShareBinding.class).mediaContainer);
        bound(inflate(R.layout.view_mirror_mode_controls, ModeCustomizerBindingImpl.class).sizeSeekArc);
        inflate(R.layout.view_no_ads_product, NoAdsProductBindingImpl.class);
        PrivacyPolicyBindingImpl privacy = inflate(R.layout.view_privacy_policy, PrivacyPolicyBindingImpl.class);
        bound(privacy.agreeCheckBox, privacy.agreement);
        inflate(R.layout.view_progress_overlay, FrameBindingImpl.class);
        inflate(R.layout.view_single_brush_product, SingleBrushProductBindingImpl.class);
        inflate(R.layout.view_texture_chooser, TextureChooserBindingImpl.class);

        // Adds the landscape qualifier to the current configuration, so from here layouts resolve
        // to their landscape variants for the rest of this test; Robolectric restores the
        // configuration for the next test.
        RuntimeEnvironment.setQualifiers("+land");
        // The same layout id as in portrait, now expected to give the compact binding.
        bound(inflate(R.layout.activity_play_gallery_track, PlayTrackCompactBinding.class).getRoot());
        // These four layouts keep the binding class they have in portrait.
        inflate(R.layout.color_picker_popup, ColorPickerPopupBinding.class);
        inflate(R.layout.item_brush, ItemBrushBinding.class);
        inflate(R.layout.item_brush_set, ItemBrushSetBinding.class);
        inflate(R.layout.item_brush_panel_divider, ItemBrushPanelDividerBinding.class);
        // partial_gif_list_gap turns from MediaItemBinding into MediaItemCompactBinding.
        inflate(R.layout.partial_gif_list_gap, MediaItemCompactBinding.class);
        // view_brush_panel is checked only in landscape, where its binding exposes
        // colorPickerPopup itself as a field.
        BrushPanelBindingImplCopy panel = inflate(R.layout.view_brush_panel, BrushPanelBindingImplCopy.class);
        bound(panel.touchArea, panel.innerList, panel.colorPickerPopup);
        // view_gif_create gives GifCreateSubstrateBinding here, with only canvas and border among
        // the fields checked in portrait.
        GifCreateSubstrateBinding substrate = inflate(R.layout.view_gif_create, GifCreateSubstrateBinding.class);
        bound(substrate.canvas, substrate.border);
        // view_media_list and view_media_share switch to GifListAltBinding and
        // MediaSharePreviewBinding, with no fields checked.
        inflate(R.layout.view_media_list, GifListAltBinding.class);
        inflate(R.layout.view_media_share, MediaSharePreviewBinding.class);
    }
}
