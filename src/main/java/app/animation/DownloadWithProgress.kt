/*
 * Downloads the media of one MediaInfo and reports progress to a callback, first from a timed
 * animation and then from byte counts. Content lengths are fetched first, then the animation
 * starts on the main thread. Items are then downloaded, and finally the animation is cancelled and
 * completion is reported on the main thread.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import model.MediaInfo
import model.MediaItem
import java.util.Random
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.DownloadItem

suspend fun CoroutineScope.downloadWithProgress(
  mediaInfo: MediaInfo,
  downloader: MediaDownloader,
  mediaItem: MediaItem,
  callback: MediaDownloader.Callback
) {
  // The first item's video flag picks the mode, so an empty item list throws here.
  val parallel = !mediaInfo.infoList[0].isVideo
  val totalBytes: Long
  if (parallel) {
    // An AtomicLong lets the launched coroutines add their lengths without losing updates, and
    // joinAll waits for all of them before the total is read.
    val atomicTotal = AtomicLong()
    mediaInfo.infoList.map { item ->
      launch { atomicTotal.addAndGet(downloader.contentLength(item.url)) }
    }.joinAll()
    totalBytes = atomicTotal.get()
  } else {
    // In video mode only the given mediaItem is measured and downloaded.
    totalBytes = downloader.contentLength(mediaItem.url)
  }
  val animator = withContext(Dispatchers.Main) {
    // The animation runs from 0 to a random end between 10 and 64 over five seconds, so progress
    // moves before any bytes are reported.
    ValueAnimator.ofFloat(0f, 10f + Random().nextInt(55)).apply {
      this.duration = 5000
      interpolator = AccelerateInterpolator()
      addUpdateListener(AnimatorUpdateForwarder(callback))
      start()
    }
  }
  val downloadItems = ArrayList<DownloadItem>()
  var count = 0
  var progress = 0L
  // Reports accumulated progress as a percentage of totalBytes, so 300 of 1200 reports 25. It is
  // skipped when totalBytes is 0, which avoids dividing by zero.
  val reportProgress: (Long) -> Unit = {
    if (totalBytes > 0) {
      progress += it
      callback.reportProgress((progress * 100 / totalBytes).toFloat())
    }
  }
  if (parallel) {
    // Items are fetched one after another, and an item that returns null is skipped and not
    // counted.
    mediaInfo.infoList.forEach { mediaItem ->
      val downloadItem = downloader.downloadItem(mediaInfo, mediaItem, reportProgress)
      if (downloadItem != null) {
        count++
        downloadItems += downloadItem
      }
    }
  } else {
    val downloadItem = downloader.downloadItem(mediaInfo, mediaItem, reportProgress)
    if (downloadItem != null) {
      count++
      downloadItems += downloadItem
    }
  }
  withContext(Dispatchers.Main) {
    // The animation is cancelled first so that no later frame follows the final 100. complete gets
    // the list only if at least one item was downloaded, and otherwise its no-argument form is
    // called.
    animator.cancel()
    callback.reportProgress(100f)
    if (count > 0) {
      callback.complete(downloadItems)
    } else {
      callback.complete()
    }
  }
}
