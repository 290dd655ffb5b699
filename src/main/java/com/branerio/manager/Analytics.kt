/*
 * Gives the app one named method per user action, each sending a fixed event name with optional
 * parameters through a single AnalyticsTracker. Most methods carry @JvmStatic so Java can call
 * them as static methods. The brush-set methods build the event name itself from the set's store
 * ID, so each set logs under its own event name.
 */
package com.branerio.manager

import com.dalbefen.brushes.Brush
import com.dalbefen.misc.EffectSet
import com.dalbefen.misc.InfoAboutTracks

object Analytics {

    /**
     * Every method below routes through this one instance, so changing the backend means changing
     * only this line.
     */
    private val tracker: AnalyticsTracker = BundleAnalyticsTracker()

    @JvmStatic
    fun logGalleryOpen() {
        tracker.sendEvent("gallery_open")
    }

    @JvmStatic
    fun logLivewallpaperOpen() {
        tracker.sendEvent("livewallpaper_open")
    }

    @JvmStatic
    fun logWallpaperOpen() {
        tracker.sendEvent("wallpaper_open")
    }

    @JvmStatic
    fun logBackgroundOpen() {
        tracker.sendEvent("background_open")
    }

    @JvmStatic
    fun logChangeOrientation() {
        tracker.sendEvent("change_orientation")
    }

    @JvmStatic
    fun logPromocodeOpen() {
        tracker.sendEvent("promocode_open")
    }

    @JvmStatic
    fun logUpdatePurchase() {
        tracker.sendEvent("update_purchase")
    }

    @JvmStatic
    fun logCrystalOpen() {
        tracker.sendEvent("crystal_open")
    }

    @JvmStatic
    fun logCategoryOpen(id: Int) {
        // The id travels as an Int parameter, which the tracker stores as an int value.
        tracker.sendEvent("category_open", mapOf("category_id" to id))
    }

    @JvmStatic
    fun logTrackOpen(id: Int) {
        tracker.sendEvent("track_open", mapOf("track_id" to id))
    }

    @JvmStatic
    fun logTrackShare() {
        tracker.sendEvent("track_share")
    }

    @JvmStatic
    fun logTrackPlay() {
        tracker.sendEvent("track_play")
    }

    @JvmStatic
    fun logTrackSave() {
        tracker.sendEvent("track_save")
    }

    @JvmStatic
    fun logLaunchEnter() {
        tracker.sendEvent("launch_enter")
    }

    @JvmStatic
    fun logBrushDrawerOpen() {
        tracker.sendEvent("brush_drawer_open")
    }

    @JvmStatic
    fun logColorPickerOpen() {
        tracker.sendEvent("color_picker_open")
    }

    @JvmStatic
    fun logColorPickerSetColor() {
        tracker.sendEvent("color_picker_set_color")
    }

    fun logColorPickerCancel() {
        tracker.sendEvent("color_picker_cancel")
    }

    @JvmStatic
    fun logMenuOpen() {
        tracker.sendEvent("menu_open")
    }

    @JvmStatic
    fun logTrackClear() {
        tracker.sendEvent("track_clear")
    }

    @JvmStatic
    fun logTrackPlayMine() {
        tracker.sendEvent("track_play_mine")
    }

    @JvmStatic
    fun logTrackSaveMine() {
        tracker.sendEvent("track_save_mine")
    }

    @JvmStatic
    fun logBrushGetFromStore(effectSet: EffectSet) {
        // Appends the set's ID to the event name rather than passing it as a parameter.
        tracker.sendEvent("brush_get_from_store_" + effectSet.googleIDBrushSet)
    }

    @JvmStatic
    fun logBrushGetFromShare(effectSet: EffectSet) {
        tracker.sendEvent("brush_get_from_share_" + effectSet.googleIDBrushSet)
    }

    @JvmStatic
    fun logBrushGotFromStore(effectSet: EffectSet) {
        tracker.sendEvent("brush_got_from_store_" + effectSet.googleIDBrushSet)
    }

    @JvmStatic
    fun logBrushGotFromShare(effectSet: EffectSet) {
        tracker.sendEvent("brush_got_from_share_" + effectSet.googleIDBrushSet)
    }

    @JvmStatic
    fun logBrushPicked(brush: Brush) {
        // Passes the brush name as a String parameter.
        tracker.sendEvent("brush_picked", mapOf("brush_name" to brush.name))
    }

    @JvmStatic
    fun logDrawFirst() {
        tracker.sendEvent("draw_first")
    }

    @JvmStatic
    fun logBannerShown(effectSet: EffectSet) {
        // Unlike the store and share events, this one sends the set ID as a parameter under a
        // single event name.
        tracker.sendEvent("banner_shown", mapOf("effect_set_name" to effectSet.googleIDBrushSet))
    }

    @JvmStatic
    fun logModePanelOpen() {
        tracker.sendEvent("mode_panel_open")
    }

    @JvmStatic
    fun logModeMirrorSetup(count: Int) {
        // Records how many mirror copies were chosen.
        tracker.sendEvent("mode_mirror_setup", mapOf("count" to count))
    }

    /**
     * A null owner is reported as DOWNLOADED; from is passed through unchanged.
     */
    @JvmStatic
    fun logGoToCreateGifClick(owner: InfoAboutTracks.TrackOwner?, from: String) {
        tracker.sendEvent(
                "event_go_to_create_gif_click",
                mapOf(
                "owner" to (owner?.name ?: InfoAboutTracks.TrackOwner.DOWNLOADED.name),
                "from" to from)
        )
    }

    @JvmStatic
    fun logShareGifClick(type: String) {
        // The sharing type is logged under the camelCase key sharingType.
        tracker.sendEvent("event_share_gif_click", mapOf("sharingType" to type))
    }
}
