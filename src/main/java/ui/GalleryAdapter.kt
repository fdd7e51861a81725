/*
 * Shows a list of DownloadItem rows as square ImageViews, each a third of the screen width. Glide
 * loads each preview from the row's content uri or file path. A tap goes to onItemClick with the
 * item's adapter position.
 */
package ui

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.tweet.base.App
import com.bumptech.glide.Glide
import media.DownloadItem

/**
 * The gallery's grid: each downloaded video's preview, square; a tap reports its position.
 */
class GalleryAdapter(val activity: Activity, val videos: List<DownloadItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While this is null, taps are ignored.
     */
    var onItemClick: ((Int) -> Unit)? = null

    override fun getItemCount() = videos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Three cells of this size span the screen's width.
        val size = parent.resources.displayMetrics.widthPixels / 3
        val view = ImageView(activity).apply {
            layoutParams = ViewGroup.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // An anonymous holder is enough because the ImageView itself is the only thing bound.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = videos[position]
        val view = holder.itemView as ImageView
        // From Android 10 on, DownloadItem has no file path, so the MediaStore uri is loaded
        // instead.
        Glide.with(activity).load(if (App.IS_ANDROID_10_OR_NEWER) item.uri else item.filePath).into(view)
        // adapterPosition is read when the tap happens, so the tap reports the item's current
        // place even after the list shifts.
        view.setOnClickListener { onItemClick?.invoke(holder.adapterPosition) }
    }
}
