/*
 * Maps this app's data-bound layout resources to the binding classes that wrap their inflated
 * views, and maps binding variable ids back to names. getDataBinder looks a layout id up in
 * layoutCodes to get a small code, switches on that code, and then compares the root view's tag
 * string to choose the binding class; several layouts pick a different class for their layout-land
 * variant. getLayoutId does the reverse through LayoutTags, turning a tag string into a layout id,
 * and convertBrIdToString reads BrLookup. All three tables are filled once in static initializers
 * and only read afterwards, so lookups need no locking. A layout added to one table must also be
 * added to the other and to the switch, or it is silently left unbound.
 */
package com.qualaza;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.qualaza.databinding.AboutUsBindingImpl;
import com.qualaza.databinding.ActionViewLoadingDoneBinding;
import com.qualaza.databinding.BrushPanelBindingImpl;
import com.qualaza.databinding.BrushPanelBindingImplCopy;
import com.qualaza.databinding.BrushProductBindingImpl;
import com.qualaza.databinding.BrushesBinding;
import com.qualaza.databinding.CategoriesBinding;
import com.qualaza.databinding.ChangelogBindingImpl;
import com.qualaza.databinding.ChooserBackingBinding;
import com.qualaza.databinding.ColorPickerPopupBinding;
import com.qualaza.databinding.CoverControlsBinding;
import com.qualaza.databinding.CrystalActivityBinding;
import com.qualaza.databinding.CrystalsInstructionBinding;
import com.qualaza.databinding.DebugBinding;
import com.qualaza.databinding.FrameBindingImpl;
import com.qualaza.databinding.GalleryBinding;
import com.qualaza.databinding.GalleryItemBinding;
import com.qualaza.databinding.GifCreateSettingsBinding;
import com.qualaza.databinding.GifCreateSubstrateBinding;
import com.qualaza.databinding.GifListAltBinding;
import com.qualaza.databinding.GifListBinding;
import com.qualaza.databinding.GifListItemBinding2;
import com.qualaza.databinding.GifProgressBinding;
import com.qualaza.databinding.GifSurfaceBinding;
import com.qualaza.databinding.ItemBrushBinding;
import com.qualaza.databinding.ItemBrushPanelDividerBinding;
import com.qualaza.databinding.ItemBrushSetBinding;
import com.qualaza.databinding.ItemPreviewBinding;
import com.qualaza.databinding.MediaItemBinding;
import com.qualaza.databinding.MediaItemCompactBinding;
import com.qualaza.databinding.MediaShareBinding;
import com.qualaza.databinding.MediaSharePreviewBinding;
import com.qualaza.databinding.ModeCustomizerBindingImpl;
import com.qualaza.databinding.NewSilkBinding;
import com.qualaza.databinding.NoAdsProductBindingImpl;
import com.qualaza.databinding.PlayTrackBinding;
import com.qualaza.databinding.PlayTrackCompactBinding;
import com.qualaza.databinding.PrivacyPolicyBindingImpl;
import com.qualaza.databinding.PromoBannerBinding;
import com.qualaza.databinding.PromoDetailBinding;
import com.qualaza.databinding.PromoDialogBinding;
import com.qualaza.databinding.RatingBinding;
import com.qualaza.databinding.SharingBinding;
import com.qualaza.databinding.SingleBrushProductBindingImpl;
import com.qualaza.databinding.SquareBinding;
import com.qualaza.databinding.StoreBindingImpl;
import com.qualaza.databinding.TextureChooserBindingImpl;
import com.qualaza.databinding.TextureItemBinding;
import com.qualaza.databinding.ThumbnailBinding;
import com.qualaza.databinding.TrackGridBinding;
import com.qualaza.databinding.TrackItemBinding;
import com.qualaza.databinding.WallpaperBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup here signals "not mine" by returning null or 0 rather than throwing, so callers can
 * try other mappers; it throws only when a known layout arrives with a missing or unexpected tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This maps each R.layout id to a code from 1 to 55, and getDataBinder switches on that
   * code. Codes must stay unique and must equal the case labels one to one.
   */
  private static final SparseIntArray layoutCodes;

  static {
    // Capacity 46 matches the 46 puts, so the backing arrays do not grow while this block runs.
    // SparseIntArray keeps its keys sorted, so each get is a binary search.
    layoutCodes = new SparseIntArray(46);
    // Codes start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
    // treats 0 as "layout not handled here". A new layout must not be given code 0, or it would
    // never be bound.
    layoutCodes.put(R.layout.action_view_loading_done, 1);
    layoutCodes.put(R.layout.activity_camera, 2);
    layoutCodes.put(R.layout.activity_categories, 3);
    layoutCodes.put(R.layout.activity_debug, 4);
    layoutCodes.put(R.layout.activity_gallery, 5);
    layoutCodes.put(R.layout.activity_picture_handler, 6);
    layoutCodes.put(R.layout.activity_play_gallery_track, 7);
    layoutCodes.put(R.layout.activity_sharing, 8);
    // The codes are not contiguous: 9, 10, 18, 19, 22 and 31 to 34 are unused. Any free positive
    // value works as long as the switch has a case with the same number; the numbers themselves
    // mean nothing beyond that pairing.
    layoutCodes.put(R.layout.chooser_backing, 11);
    layoutCodes.put(R.layout.color_picker_popup, 12);
    layoutCodes.put(R.layout.crystals_instruction_popup, 13);
    layoutCodes.put(R.layout.crystals_popup, 14);
    layoutCodes.put(R.layout.fragment_acquire_basic_brush_set, 15);
    layoutCodes.put(R.layout.fragment_acquire_full_brush_set, 16);
    layoutCodes.put(R.layout.fragment_basic_brush_set_activated, 17);
    layoutCodes.put(R.layout.gif_create_amount_settings_option, 20);
    layoutCodes.put(R.layout.gif_create_settings_option, 21);
    layoutCodes.put(R.layout.item_brush, 23);
    layoutCodes.put(R.layout.item_brush_panel_divider, 24);
    layoutCodes.put(R.layout.item_brush_set, 25);
    layoutCodes.put(R.layout.item_progress, 26);
    layoutCodes.put(R.layout.item_texture, 27);
    layoutCodes.put(R.layout.list_background, 28);
    layoutCodes.put(R.layout.main, 29);
    layoutCodes.put(R.layout.master_pieces_list, 30);
    layoutCodes.put(R.layout.partial_brushes_of_set, 35);
    layoutCodes.put(R.layout.partial_cover_controls, 36);
    layoutCodes.put(R.layout.partial_gif_list_gap, 37);
    layoutCodes.put(R.layout.preview_background, 38);
    layoutCodes.put(R.layout.rating_popup, 39);
    layoutCodes.put(R.layout.view_about_us, 40);
    layoutCodes.put(R.layout.view_brush_panel, 41);
    layoutCodes.put(R.layout.view_brush_product, 42);
    layoutCodes.put(R.layout.view_brush_store, 43);
    layoutCodes.put(R.layout.view_changelog_popup, 44);
    layoutCodes.put(R.layout.view_gif_create, 45);
    layoutCodes.put(R.layout.view_media_list, 46);
    layoutCodes.put(R.layout.view_media_list_item, 47);
    layoutCodes.put(R.layout.view_media_process_list_item, 48);
    layoutCodes.put(R.layout.view_media_share, 49);
    layoutCodes.put(R.layout.view_mirror_mode_controls, 50);
    layoutCodes.put(R.layout.view_no_ads_product, 51);
    layoutCodes.put(R.layout.view_privacy_policy, 52);
    layoutCodes.put(R.layout.view_progress_overlay, 53);
    layoutCodes.put(R.layout.view_single_brush_product, 54);
    layoutCodes.put(R.layout.view_texture_chooser, 55);
  }

  /**
   * Returns the other mappers to consult alongside this one, so that binding requests for layouts
   * absent from layoutCodes can be answered by the data binding library's own base adapters
   * mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single mapper added below; a new dependency only grows the list, it does
    // not break anything.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single inflated root view. The layout id picks the case, and the
   * view's tag picks the class within that case, so the same layout id can yield different classes
   * for portrait and landscape inflations.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: for R.layout.item_brush the table gives 23, and case 23 handles it; for a layout id
    // not put into layoutCodes the get returns 0 and the method falls through to return null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Only layouts with a positive code need a tag; a view from an unknown layout is never
    // inspected, so an untagged view of a foreign layout still returns null rather than throwing.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by every comparison in the chosen case, so calling getTag
      // again per branch is not needed.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to any variant, so this fails with
      // a RuntimeException instead of guessing a class.
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      // Each code has exactly one case below; a code put into layoutCodes without a matching case
      // would skip the switch and return null without any error.
      switch(localizedLayoutId) {
        case  1: {
          // The constant is placed on the left of equals so a tag that is not a String, or any
          // other value, just compares false and reaches the IllegalArgumentException below
          // instead of a ClassCastException.
          if ("layout/action_view_loading_done_0".equals(tag)) {
            return new ActionViewLoadingDoneBinding(bindingComponent, view);
          }
          // Throwing here rather than returning null tells the caller the layout was recognized
          // but the view's tag does not belong to it, which points to a view inflated from a
          // different file.
          throw new IllegalArgumentException("The tag for action_view_loading_done is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_camera_0".equals(tag)) {
            return new GifSurfaceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_categories_0".equals(tag)) {
            return new CategoriesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_categories is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_debug_0".equals(tag)) {
            return new DebugBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_gallery_0".equals(tag)) {
            return new GalleryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_picture_handler_0".equals(tag)) {
            return new WallpaperBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_picture_handler is invalid. Received: " + tag);
        }
        // Two variants of one layout can produce different binding classes: a tag from the layout
        // folder gives PlayTrackBinding, one from layout-land gives PlayTrackCompactBinding. The
        // branch order does not matter because the two tags are distinct strings.
        case  7: {
          if ("layout/activity_play_gallery_track_0".equals(tag)) {
            return new PlayTrackBinding(bindingComponent, view);
          }
          if ("layout-land/activity_play_gallery_track_0".equals(tag)) {
            return new PlayTrackCompactBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_gallery_track is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_sharing_0".equals(tag)) {
            return new SharingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sharing is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/chooser_backing_0".equals(tag)) {
            return new ChooserBackingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chooser_backing is invalid. Received: " + tag);
        }
        // Here both the landscape and the default tag produce ColorPickerPopupBinding, so both
        // branches must stay present even though they build the same class; removing either would
        // make that variant throw.
        case  12: {
          if ("layout-land/color_picker_popup_0".equals(tag)) {
            return new ColorPickerPopupBinding(bindingComponent, view);
          }
          if ("layout/color_picker_popup_0".equals(tag)) {
            return new ColorPickerPopupBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for color_picker_popup is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/crystals_instruction_popup_0".equals(tag)) {
            return new CrystalsInstructionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for crystals_instruction_popup is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/crystals_popup_0".equals(tag)) {
            return new CrystalActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for crystals_popup is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_acquire_basic_brush_set_0".equals(tag)) {
            return new PromoDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_acquire_basic_brush_set is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_acquire_full_brush_set_0".equals(tag)) {
            return new PromoBannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_acquire_full_brush_set is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_basic_brush_set_activated_0".equals(tag)) {
            return new PromoDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_basic_brush_set_activated is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/gif_create_amount_settings_option_0".equals(tag)) {
            return new SquareBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for gif_create_amount_settings_option is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/gif_create_settings_option_0".equals(tag)) {
            return new ThumbnailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for gif_create_settings_option is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout-land/item_brush_0".equals(tag)) {
            return new ItemBrushBinding(bindingComponent, view);
          }
          if ("layout/item_brush_0".equals(tag)) {
            return new ItemBrushBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_brush is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout-land/item_brush_panel_divider_0".equals(tag)) {
            return new ItemBrushPanelDividerBinding(bindingComponent, view);
          }
          if ("layout/item_brush_panel_divider_0".equals(tag)) {
            return new ItemBrushPanelDividerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_brush_panel_divider is invalid. Received: " + tag);
        }
        // The default tag is tested before the landscape one in this case, unlike case 23 and 24;
        // since each tag matches at most one branch, the order changes nothing.
        case  25: {
          if ("layout/item_brush_set_0".equals(tag)) {
            return new ItemBrushSetBinding(bindingComponent, view);
          }
          if ("layout-land/item_brush_set_0".equals(tag)) {
            return new ItemBrushSetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_brush_set is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/item_progress_0".equals(tag)) {
            return new GalleryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_progress is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/item_texture_0".equals(tag)) {
            return new TextureItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_texture is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/list_background_0".equals(tag)) {
            return new TrackGridBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_background is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/main_0".equals(tag)) {
            return new NewSilkBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/master_pieces_list_0".equals(tag)) {
            return new TrackItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for master_pieces_list is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/partial_brushes_of_set_0".equals(tag)) {
            return new BrushesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for partial_brushes_of_set is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/partial_cover_controls_0".equals(tag)) {
            return new CoverControlsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for partial_cover_controls is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/partial_gif_list_gap_0".equals(tag)) {
            return new MediaItemBinding(bindingComponent, view);
          }
          if ("layout-land/partial_gif_list_gap_0".equals(tag)) {
            return new MediaItemCompactBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for partial_gif_list_gap is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/preview_background_0".equals(tag)) {
            return new ItemPreviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for preview_background is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/rating_popup_0".equals(tag)) {
            return new RatingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rating_popup is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/view_about_us_0".equals(tag)) {
            return new AboutUsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_about_us is invalid. Received: " + tag);
        }
        // The landscape tag maps to BrushPanelBindingImplCopy while the default tag maps to
        // BrushPanelBindingImpl, so code using this binding must handle whichever of the two
        // classes the current orientation inflated.
        case  41: {
          if ("layout-land/view_brush_panel_0".equals(tag)) {
            return new BrushPanelBindingImplCopy(bindingComponent, view);
          }
          if ("layout/view_brush_panel_0".equals(tag)) {
            return new BrushPanelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_brush_panel is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/view_brush_product_0".equals(tag)) {
            return new BrushProductBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_brush_product is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/view_brush_store_0".equals(tag)) {
            return new StoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_brush_store is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/view_changelog_popup_0".equals(tag)) {
            return new ChangelogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_changelog_popup is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/view_gif_create_0".equals(tag)) {
            return new GifCreateSettingsBinding(bindingComponent, view);
          }
          if ("layout-land/view_gif_create_0".equals(tag)) {
            return new GifCreateSubstrateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_gif_create is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/view_media_list_0".equals(tag)) {
            return new GifListBinding(bindingComponent, view);
          }
          if ("layout-land/view_media_list_0".equals(tag)) {
            return new GifListAltBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_media_list is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/view_media_list_item_0".equals(tag)) {
            return new GifListItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_media_list_item is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/view_media_process_list_item_0".equals(tag)) {
            return new GifProgressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_media_process_list_item is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/view_media_share_0".equals(tag)) {
            return new MediaShareBinding(bindingComponent, view);
          }
          if ("layout-land/view_media_share_0".equals(tag)) {
            return new MediaSharePreviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_media_share is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/view_mirror_mode_controls_0".equals(tag)) {
            return new ModeCustomizerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_mirror_mode_controls is invalid. Received: " + tag);
        }
        case  51: {
          if ("layout/view_no_ads_product_0".equals(tag)) {
            return new NoAdsProductBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_no_ads_product is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/view_privacy_policy_0".equals(tag)) {
            return new PrivacyPolicyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_privacy_policy is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/view_progress_overlay_0".equals(tag)) {
            return new FrameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_progress_overlay is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/view_single_brush_product_0".equals(tag)) {
            return new SingleBrushProductBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_single_brush_product is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/view_texture_chooser_0".equals(tag)) {
            return new TextureChooserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_texture_chooser is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutCodes has no entry for layoutId, meaning the layout is not handled
    // by this mapper.
    return null;
  }

  /**
   * Variant for layouts whose binding spans several root views. It validates the tag of the first
   * view for known layouts but returns null on every path; its only effect is the RuntimeException
   * for an untagged first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array has no first view to read, so it returns null before views[0] could
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 means the layout is not in layoutCodes and the tag
    // is not checked.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; tags on the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id, using LayoutTags, which holds
   * one entry per tag rather than per layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 directly, so the map is never queried with a null key.
    if (tag == null) {
      return 0;
    }
    // Example: "layout-land/item_brush_0" and "layout/item_brush_0" both give R.layout.item_brush,
    // so either orientation resolves to the same layout id that getDataBinder then accepts.
    Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
    // A missing tag gives null, which is turned into 0 before unboxing; unboxing the null directly
    // would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a binding variable id, reading the BrLookup table.
   */
  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id with no entry, so ids such as 1 or 2 give null rather
    // than an exception; callers must accept null.
    return BrLookup.names.get(id);
  }

  /**
   * The names of the binding variable ids that this app's bindings accept in setVariable.
   */
  private static class BrLookup {
    /**
     * Capacity 13 equals the number of puts below. The table lives in a nested class, so Java
     * initializes it only when convertBrIdToString first touches names, not when the mapper class
     * loads.
     */
    static final android.util.SparseArray<String> names = new android.util.SparseArray<String>(13);
    static {
      // Id 0 is registered under "_all"; the other ids are sparse, for example 3 gives "rotation"
      // and 20 gives "viewModel".
      names.put(0, "_all");
      names.put(3, "rotation");
      names.put(6, "fifthClickListener");
      names.put(7, "firstClickListener");
      names.put(10, "name");
      // Example trace: convertBrIdToString(11) returns "leftClickListener", and
      // convertBrIdToString(24) returns "rightClickListener".
      names.put(11, "leftClickListener");
      names.put(14, "fourthClickListener");
      names.put(15, "secondClickListener");
      names.put(16, "secondClickListener");
      names.put(17, "firstClickListener");
      names.put(20, "viewModel");
      names.put(22, "thirdClickListener");
      names.put(24, "rightClickListener");
    }
  }

  /**
   * Holds the tag-to-layout table in its own nested class, so Java builds the HashMap on first use
   * by getLayoutId; code that only calls getDataBinder never pays for it.
   */
  private static class LayoutTags {
    static final HashMap<String, Integer> tagToLayoutId;
    static {
      // 56 entries: 46 layouts plus 10 that also have a layout-land variant. At the default 0.75
      // load factor, HashMap rounds the capacity 65 up to 128 and resizes only past 96 entries, so
      // filling the map never rehashes it.
      tagToLayoutId = new HashMap<String, Integer>(65);
      // Every tag here must be the exact string tested in the matching case of getDataBinder; a
      // tag present here but not in the switch would resolve to a layout id whose views then fail
      // with IllegalArgumentException.
      tagToLayoutId.put("layout/action_view_loading_done_0", R.layout.action_view_loading_done);
      tagToLayoutId.put("layout/activity_camera_0", R.layout.activity_camera);
      tagToLayoutId.put("layout/activity_categories_0", R.layout.activity_categories);
      tagToLayoutId.put("layout/activity_debug_0", R.layout.activity_debug);
      tagToLayoutId.put("layout/activity_gallery_0", R.layout.activity_gallery);
      tagToLayoutId.put("layout/activity_picture_handler_0", R.layout.activity_picture_handler);
      tagToLayoutId.put("layout/activity_play_gallery_track_0", R.layout.activity_play_gallery_track);
      // Landscape tags map to the same layout id as their default tag, because R.layout has a
      // single id per layout name regardless of which resource folder supplies the file.
      tagToLayoutId.put("layout-land/activity_play_gallery_track_0", R.layout.activity_play_gallery_track);
      tagToLayoutId.put("layout/activity_sharing_0", R.layout.activity_sharing);
      tagToLayoutId.put("layout/chooser_backing_0", R.layout.chooser_backing);
      tagToLayoutId.put("layout-land/color_picker_popup_0", R.layout.color_picker_popup);
      tagToLayoutId.put("layout/color_picker_popup_0", R.layout.color_picker_popup);
      tagToLayoutId.put("layout/crystals_instruction_popup_0", R.layout.crystals_instruction_popup);
      tagToLayoutId.put("layout/crystals_popup_0", R.layout.crystals_popup);
      tagToLayoutId.put("layout/fragment_acquire_basic_brush_set_0", R.layout.fragment_acquire_basic_brush_set);
      tagToLayoutId.put("layout/fragment_acquire_full_brush_set_0", R.layout.fragment_acquire_full_brush_set);
      tagToLayoutId.put("layout/fragment_basic_brush_set_activated_0", R.layout.fragment_basic_brush_set_activated);
      tagToLayoutId.put("layout/gif_create_amount_settings_option_0", R.layout.gif_create_amount_settings_option);
      tagToLayoutId.put("layout/gif_create_settings_option_0", R.layout.gif_create_settings_option);
      tagToLayoutId.put("layout-land/item_brush_0", R.layout.item_brush);
      tagToLayoutId.put("layout/item_brush_0", R.layout.item_brush);
      tagToLayoutId.put("layout-land/item_brush_panel_divider_0", R.layout.item_brush_panel_divider);
      tagToLayoutId.put("layout/item_brush_panel_divider_0", R.layout.item_brush_panel_divider);
      tagToLayoutId.put("layout/item_brush_set_0", R.layout.item_brush_set);
      tagToLayoutId.put("layout-land/item_brush_set_0", R.layout.item_brush_set);
      tagToLayoutId.put("layout/item_progress_0", R.layout.item_progress);
      tagToLayoutId.put("layout/item_texture_0", R.layout.item_texture);
      tagToLayoutId.put("layout/list_background_0", R.layout.list_background);
      tagToLayoutId.put("layout/main_0", R.layout.main);
      tagToLayoutId.put("layout/master_pieces_list_0", R.layout.master_pieces_list);
      tagToLayoutId.put("layout/partial_brushes_of_set_0", R.layout.partial_brushes_of_set);
      tagToLayoutId.put("layout/partial_cover_controls_0", R.layout.partial_cover_controls);
      tagToLayoutId.put("layout/partial_gif_list_gap_0", R.layout.partial_gif_list_gap);
      tagToLayoutId.put("layout-land/partial_gif_list_gap_0", R.layout.partial_gif_list_gap);
      tagToLayoutId.put("layout/preview_background_0", R.layout.preview_background);
      tagToLayoutId.put("layout/rating_popup_0", R.layout.rating_popup);
      tagToLayoutId.put("layout/view_about_us_0", R.layout.view_about_us);
      tagToLayoutId.put("layout-land/view_brush_panel_0", R.layout.view_brush_panel);
      tagToLayoutId.put("layout/view_brush_panel_0", R.layout.view_brush_panel);
      tagToLayoutId.put("layout/view_brush_product_0", R.layout.view_brush_product);
      tagToLayoutId.put("layout/view_brush_store_0", R.layout.view_brush_store);
      tagToLayoutId.put("layout/view_changelog_popup_0", R.layout.view_changelog_popup);
      tagToLayoutId.put("layout/view_gif_create_0", R.layout.view_gif_create);
      tagToLayoutId.put("layout-land/view_gif_create_0", R.layout.view_gif_create);
      tagToLayoutId.put("layout/view_media_list_0", R.layout.view_media_list);
      tagToLayoutId.put("layout-land/view_media_list_0", R.layout.view_media_list);
      tagToLayoutId.put("layout/view_media_list_item_0", R.layout.view_media_list_item);
      tagToLayoutId.put("layout/view_media_process_list_item_0", R.layout.view_media_process_list_item);
      tagToLayoutId.put("layout/view_media_share_0", R.layout.view_media_share);
      tagToLayoutId.put("layout-land/view_media_share_0", R.layout.view_media_share);
      tagToLayoutId.put("layout/view_mirror_mode_controls_0", R.layout.view_mirror_mode_controls);
      tagToLayoutId.put("layout/view_no_ads_product_0", R.layout.view_no_ads_product);
      tagToLayoutId.put("layout/view_privacy_policy_0", R.layout.view_privacy_policy);
      tagToLayoutId.put("layout/view_progress_overlay_0", R.layout.view_progress_overlay);
      tagToLayoutId.put("layout/view_single_brush_product_0", R.layout.view_single_brush_product);
      // Each put uses a distinct tag, so no entry overwrites another and the map ends with exactly
      // as many entries as puts.
      tagToLayoutId.put("layout/view_texture_chooser_0", R.layout.view_texture_chooser);
    }
  }
}
