/*
 * Shows the downloaded albums from MediaStoreHelper as a vertical list and keeps that list current
 * while the view exists. onCreateView builds a fresh HistoryAdapter, fills it with the albums,
 * shows the empty-state group only when there are none, and registers the fragment on the default
 * EventBus. onDestroyView unregisters it, so registration follows the view's lifetime. Each
 * DownloadEvent, delivered on the main thread, reloads the albums and installs a tap handler that
 * opens only the media of a HistoryItem that still exist.
 */
package app.downloads.ui

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import event.DownloadEvent
import app.fragment.FragmentEventListener
import app.fragment.TypedFragment
import media.MediaStoreHelper

import com.android.tweet.base.App
import com.android.tweet.scene.view.ViewActivity
import com.tweet.videodownloader.R
import com.tweet.videodownloader.databinding.FragmentPostBinding

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DownloadListFragment : TypedFragment<Any>() , FragmentEventListener{

    private lateinit var binding: FragmentPostBinding

    private lateinit var adapter: HistoryAdapter

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept across view recreations: only the first call inflates it, and later
        // calls reuse the same views.
        if (!this::binding.isInitialized) {
            binding = FragmentPostBinding.inflate(inflater)
        }
        val context = requireContext()

        adapter = HistoryAdapter(context)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // Read once here, and its emptiness decides whether the empty-state group is shown.
        val albums = MediaStoreHelper.albums
        if(albums.isNotEmpty()) {
            binding.groupEmpty.visibility = View.GONE
        } else {
            binding.groupEmpty.visibility = View.VISIBLE
        }
        binding.recyclerView.adapter = adapter
        adapter.itemListener = OpenItemsAction(this) as (HistoryItem) -> Unit
        adapter.items = albums
        adapter.notifyDataSetChanged()

        // Registered only after the adapter and binding are set, since onNewDownload uses both.
        EventBus.getDefault().register(this)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Reloads the list from MediaStoreHelper.albums and replaces the tap handler with one that
     * drops missing media before opening the viewer.
     */
    fun onNewDownload(download: DownloadEvent) {
        adapter.itemListener = {
            val data = it as HistoryItem
            val contentResolver = App.instance.contentResolver

            val items = data.media.filter { media ->
                val validUri : Boolean
                val path = media.uri
                // A media item with neither a uri nor a file path counts as missing.
                if (path == null && media.filePath == null) {
                    validUri = false
                } else {
                    // On Android 10 or newer, a null MIME type or any exception from parsing or
                    // lookup marks the item missing. Older versions check the file on disk
                    // instead, and an empty path counts as missing.
                    validUri = (if(App.IS_ANDROID_10_OR_NEWER) {
                        try {
                            contentResolver?.getType(Uri.parse(path)) != null
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            false
                        }
                    } else {
                        val filepath = media.filePath
                        if (filepath != null && filepath.isNotEmpty()) {
                            // If file hasn't been deleted
                            File(filepath).exists()
                        } else {
                            false
                        }
                    })
                }
                validUri
            }
            if (items.isNullOrEmpty()) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.source_deleted),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Opens the viewer on the remaining media, starting at the first one.
                ViewActivity.start(requireActivity(), items, 0)
            }
        }
        adapter.items = MediaStoreHelper.albums
        binding.groupEmpty.visibility = if (MediaStoreHelper.albums.isEmpty()) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }


}
