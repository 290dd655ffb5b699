/*
 * Supplies a RecyclerView adapter that shows header views, then track images, then footer views.
 * BaseItemAdapter asks for the size of each section through the count overrides. Each onCreate and
 * onBind override forwards to a protected open create or bind method, so a subclass changes one
 * section by overriding that method. Headers and footers are ready-made Views placed into empty
 * FrameLayout holders. Each track gets an inflated layout whose ImageView is filled by an image
 * request. The track list and the click listener are private but readable by subclasses through
 * the wrapper properties.
 */
package com.branerio.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.qualaza.R
import com.branerio.ui.utils.RoundedCornersTransformation
import com.dalbefen.TrackEntity
import com.dalbefen.misc.RequestManagers
import com.dalbefen.misc.Utils

/**
 * Simple implementation of BaseItemAdapter for displaying list of TrackEntity views
 */
internal open class BaseTrackAdapter(private val mContext: Context) : BaseItemAdapter() {
    /**
     * Header and footer Views are stored as given and moved into whichever holder binds them.
     */
    private val headers = mutableListOf<View>()
    private val footers = mutableListOf<View>()
    private val tracks = mutableListOf<TrackEntity>()

    private val imageOptions = CenterCrop()
    private var itemClickListener: (Int) -> Unit = {}

    /**
     * Corner radius in pixels, read once from the dimension resource and reused for every image
     * request.
     */
    private val cornerRadius = mContext.resources.getDimensionPixelSize(R.dimen.imageloader_corner)
    private val cornersTransform = RoundedCornersTransformation(mContext, cornerRadius, 0)

    /**
     * Returns the same backing list, so subclasses see the contents set by later setTracks calls.
     */
    protected val tracks_wrapper: List<TrackEntity> get() = tracks
    protected val itemClickListener_wrapper: (Int) -> Unit get() = itemClickListener

    open class TrackViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        companion object {
            /**
             * Reuses the holder kept in the view's tag when there is one, so the same root View
             * yields the same holder; a tag of any other type fails the cast.
             */
            fun from(root: View) = root.tag as TrackViewHolder? ?: TrackViewHolder(root)
        }

        val rootView = root
        val image = rootView.findViewById<ImageView>(R.id.image_track)!!

        init {
            // Storing the holder in the tag is what lets from() find it again.
            rootView.tag = this
        }
    }

    inner class HeaderFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Kept out of the recycled pool, so a holder carrying one header or footer is not
            // rebound to another.
            setIsRecyclable(false)
        }

        val container = itemView as ViewGroup
    }

    override fun getHeaderCount(): Int = headers.size

    override fun getFooterTotal(): Int = footers.size

    override fun getItemTotal(): Int = tracks.size

    protected open fun createHeaderHolder(parent: ViewGroup, viewType: Int): HeaderFooterViewHolder = createPlaceholderHolder()

    protected open fun createFooterHolder(parent: ViewGroup, viewType: Int): HeaderFooterViewHolder = createPlaceholderHolder()

    protected open fun createItemHolder(parent: ViewGroup, viewType: Int): TrackViewHolder = TrackViewHolder.from(
            LayoutInflater.from(parent.context).inflate(R.layout.wallpaper_one_track_item, parent, false)
    )

    protected open fun bindHeader(headerFooterVH: HeaderFooterViewHolder, position: Int) = attachView(headerFooterVH, headers[position])

    protected open fun bindFooter(headerFooterVH: HeaderFooterViewHolder, position: Int) = attachView(headerFooterVH, footers[position])

    /**
     * A View can have only one parent, so it is first removed from any earlier parent; the
     * container is emptied so it ends up holding exactly this view.
     */
    private fun attachView(holder: HeaderFooterViewHolder, view: View) {
        val parent = view.parent
        if (parent != null && parent is ViewGroup) {
            parent.removeView(view)
        }
        holder.container.removeAllViews()
        holder.container.addView(view)
    }

    protected open fun bindItem(parentHolder: TrackViewHolder, position: Int) {
        val entity = tracks[position]
        // Center-crop runs before the rounded-corner transform, so the corners are cut on the
        // cropped image; dontAnimate turns off the fade when the image loads.
        val options = Utils.getPlaceholderOptions().transforms(imageOptions, cornersTransform).dontAnimate()
        entity.load(RequestManagers.requestManagerFor(mContext).applyRequestOptions(options)).into(parentHolder.image)
    }

    fun getFooterCount(): Int = footers.size

    fun getTrackCount(): Int = tracks.size

    fun getTrack(position: Int): TrackEntity = tracks[position]

    /**
     * Replaces the contents of the same list rather than swapping the list, and sends no change
     * notification here.
     */
    fun setTracks(tracks: Collection<TrackEntity>) {
        this.tracks.clear()
        this.tracks.addAll(tracks)
    }

    fun addFooter(footer: View) {
        footers.add(footer)
    }

    /**
     * Only stored; this class attaches it to no view, and subclasses read it through
     * itemClickListener_wrapper.
     */
    fun setItemClickListener(onClickListener: (Int) -> Unit) {
        itemClickListener = onClickListener
    }

    /**
     * Empty FrameLayout built from the adapter's context; the parent and view type given to the
     * header and footer hooks are not used by this default.
     */
    private fun createPlaceholderHolder() = HeaderFooterViewHolder(FrameLayout(mContext))

    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int) = createHeaderHolder(parent, viewType)

    override fun onCreateFooterViewHolder(parent: ViewGroup, viewType: Int) = createFooterHolder(parent, viewType)

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int) = createItemHolder(parent, viewType)

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindHeader(holder as HeaderFooterViewHolder, position)

    override fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindFooter(holder as HeaderFooterViewHolder, position)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindItem(holder as TrackViewHolder, position)

}
