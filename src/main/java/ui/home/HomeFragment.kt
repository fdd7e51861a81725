/*
 * Runs the home screen, where a pasted or typed link is handed to ParseViewModel, which reports
 * back through the ParseView callbacks implemented here. A download click shows the host
 * activity's loading spinner, and the result removes it again in one of three ways: a media panel,
 * an error toast or an interstitial ad. The binding is built once in onCreateView and reused
 * afterwards, and the click handlers and permission launcher are set up at that point. A native ad
 * is reloaded on resume and when the tab is shown again, at most once every five seconds after a
 * successful bind. Coroutines started in the fragment's own MainScope are cancelled in onDestroy.
 */
package ui.home

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Barrier
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.adcache.AdCache
import app.adcache.AdSlots
import app.adcache.NativeAdLoader
import app.fragment.TypedFragment
import com.android.tweet.base.App
import com.android.tweet.scene.MainActivity
import com.android.tweet.scene.view.GalleryActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.tweet.videodownloader.R
import analytics.Analytics
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ads.InterstitialAd
import ads.AdRequestBuilder
import model.MediaInfo
import model.MediaItem
import bindings.HomeBinding

/**
 * Home 页
 */
class HomeFragment : TypedFragment<ParseViewModel>(), CoroutineScope by MainScope(), ParseView,
    View.OnClickListener {
    /**
     * The view model gets this fragment as its view, so it calls the show* methods below directly.
     * parse() also uses presenter.view for the empty-link case.
     */
    val viewModel = ParseViewModel(this)
    lateinit var binding: HomeBinding
    /**
     * Stays null unless storage permission was missing when the binding was first created.
     */
    private var permissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Time of the last successful native ad bind, in milliseconds. Failed or skipped loads leave
     * it unchanged, so they do not start a new five-second wait.
     */
    private var mLastAdLoadTime: Long = 0L

    fun needRequestPermission(context: Context): Boolean {
        // True only on API 23 to 28 inclusive, and only while WRITE_EXTERNAL_STORAGE has not been
        // granted. On other API levels no permission step is taken.
        return Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.P
                && ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED
    }

    fun mainActivity(): MainActivity? {
        // Returns null when the host is not a MainActivity. The loading-overlay calls that go
        // through it are then skipped.
        return activity as? MainActivity
    }

    override fun onResume() {
        super.onResume()
        // active is set by super.onResume() before the load so that its callback may bind.
        loadNativeAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        // File-size jobs still running in this fragment's scope stop with it.
        cancel()
    }

    /**
     * The home tab is shown again over the post tab: its native ad is refreshed, within the 5 s
     * limit.
     */
    fun onHomeShown() {
        loadNativeAd()
    }

    fun loadNativeAd() {
        // Throttles loads. For example, with a bind at t=10000, a call at 13000 is skipped and a
        // call at 15001 loads.
        if (System.currentTimeMillis() - mLastAdLoadTime > 5_000) {
            NativeAdLoader().loadAd(AdSlots.zyNSlot) { success ->
                if (success && active) {
                    val ad = AdCache.pollAd(AdSlots.zyNSlot)
                    // The slot is polled even when the result is some other type. Such an ad is
                    // not bound here.
                    if (ad is AdRequestBuilder) {
                        val view =
                            LayoutInflater.from(context).inflate(R.layout.layout_ads, null)
                        // Any earlier ad view is removed before the new one is added, and the
                        // placeholder image is hidden.
                        binding.layoutAd.run {
                            removeAllViews()
                            binding.imgAdPlace.visibility = View.GONE
                            addView(view)
                            // The callback is set before bind, so it is already in place when the
                            // ad starts showing.
                            ad.callback = AdCallback(this@HomeFragment, ad)
                            ad.bind(
                                headlineView = view.findViewById(R.id.headline_view),
                                bodyView = view.findViewById(R.id.ad_body),
                                mediaView = view.findViewById(R.id.media_view),
                                adIcon = view.findViewById(R.id.icon_view),
                                callActionView = view.findViewById(R.id.cta_view),
                                nativeAdView = view.findViewById(R.id.ad_view)
                            )
                            mLastAdLoadTime = System.currentTimeMillis()
                        }
                    }
                }
            }
        }
    }

    fun parse(link: String) {
        // When permission is needed, the link is not parsed. The user has to trigger parse again
        // after the permission request.
        if (needRequestPermission(requireContext())) {
            permissionLauncher?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return
        }
        // Inside this run, binding refers to the activity's own binding, which holds the loading
        // overlay. Each result callback below removes the overlay through dismissLoadingOverlay.
        mainActivity()?.run {
            binding.layoutLoading.visibility = View.VISIBLE
            // Turns the spinner a full turn about its own centre every 500 ms, with no end.
            val rotate = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 500
                repeatCount = Animation.INFINITE
                interpolator = LinearInterpolator()
            }
            binding.loadingRotate.startAnimation(rotate)
        }
        val presenter = viewModel
        Analytics.logEvent("start_parse")
        // An empty link never reaches the parser. It is reported straight away with code 10004,
        // the same path a parse failure takes.
        if (link.isEmpty()) {
            presenter.view.showParseError(10004)
        } else {
            // Runs in the view model's own scope on the main thread. ParseLinkTask receives the
            // presenter, so it can call back into the view.
            presenter.launch(Dispatchers.Main) {
                val task = ParseLinkTask(presenter, link)
                task()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onCreateView can run again when the view is recreated. The first binding and its root
        // view are reused, so listeners and the launcher are registered only once.
        if (!::binding.isInitialized) {
            val view = inflater.inflate(R.layout.fragment_home, null, false)
            // id of the child view that could not be found, for the error message
            var missingId = R.id.barrier_bottom
            // A null from any lookup ends this block with null. The elvis below then turns that
            // null into the exception.
            binding = run bind@{
                val barrierBottom =
                    ViewBindings.findChildViewById<Barrier>(view, missingId) ?: return@bind null
                missingId = R.id.btn_download
                val btnDownload =
                    ViewBindings.findChildViewById<Button>(view, missingId) ?: return@bind null
                missingId = R.id.et_link
                val etLink =
                    ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind null
                missingId = R.id.gallery_photos
                val galleryPhotos =
                    ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
                missingId = R.id.gallery_videos
                val galleryVideos =
                    ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
                missingId = R.id.img_ad_place
                val imgAdPlace =
                    ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
                missingId = R.id.img_gallery
                val imgGallery =
                    ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
                missingId = R.id.img_paste
                val imgPaste =
                    ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
                missingId = R.id.layout_ad
                val layoutAd =
                    ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@bind null
                missingId = R.id.layout_download
                val layoutDownload =
                    ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@bind null
                missingId = R.id.tv_privacy
                val tvPrivacy =
                    ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
                HomeBinding(
                    view as ScrollView, barrierBottom, btnDownload, etLink, galleryPhotos,
                    galleryVideos, imgAdPlace, imgGallery, imgPaste, layoutAd, layoutDownload,
                    tvPrivacy
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
            binding.imgPaste.setOnClickListener(this)
            binding.btnDownload.setOnClickListener(this)
            binding.imgGallery.setOnClickListener(this)
            binding.tvPrivacy.setOnClickListener(this)
            if (needRequestPermission(requireContext())) {
                // Registered while the fragment is being created, which the Activity Result API
                // allows. The result goes to PermissionResultCallback.
                permissionLauncher = registerForActivityResult(
                    ActivityResultContracts.RequestPermission(),
                    PermissionResultCallback(this)
                )
            }
        }
        return binding.root
    }

    override fun showMediaInfo(mediaInfo: MediaInfo) {
        mainActivity()?.dismissLoadingOverlay()
        Analytics.logEventWithParams("parse_result", "result", "success")
        val layoutSelect =
            LayoutInflater.from(context).inflate(R.layout.layout_select, null)
        // One mutable holder is shared by the row listeners and the download listener. A choice
        // made by tapping a row is therefore what the download button reads.
        val selectedItem = Ref.ObjectRef<MediaItem>()
        selectedItem.element = mediaInfo.infoList[DEFAULT_INDEX]
        val radios = arrayListOf<ImageView>()
        val resolutionContainer =
            layoutSelect.findViewById<LinearLayout>(R.id.layout_resolution)
        val imgCover = layoutSelect.findViewById<ImageView>(R.id.select_img)
        val imgIcon = layoutSelect.findViewById<ImageView>(R.id.select_icon)
        val txtName = layoutSelect.findViewById<TextView>(R.id.select_user)
        val txtContent = layoutSelect.findViewById<TextView>(R.id.select_content)
        Glide.with(imgCover).load(mediaInfo.preview).centerCrop().into(imgCover)
        Glide.with(imgIcon).load(mediaInfo.icon).transform(CircleCrop()).into(imgIcon)
        txtName.text = mediaInfo.name
        txtContent.text = mediaInfo.content
        // Shows the panel area and replaces any earlier parse result with the new panel.
        binding.layoutDownload.let {
            it.visibility = View.VISIBLE
            it.removeAllViews()
            it.addView(layoutSelect)
        }
        resolutionContainer.removeAllViews()
        // Radio rows appear only when the first item is a video. Otherwise the download
        // uses item 0.
        if (mediaInfo.infoList[DEFAULT_INDEX].isVideo) {
            mediaInfo.infoList.forEachIndexed { index, item ->
                if (index > 2) {
                    return@forEachIndexed
                }
                val layoutResolution =
                    LayoutInflater.from(context).inflate(R.layout.layout_select_radio, null)
                // Each row is tagged with its position in infoList.
                layoutResolution.tag = index
                val radio = layoutResolution.findViewById<ImageView>(R.id.img_select)
                layoutResolution.findViewById<TextView>(R.id.tv_resolu).text = item.vid
                val tvSize = layoutResolution.findViewById<TextView>(R.id.tv_size)
                // Row 0 starts marked, which matches the default selection made above.
                if (index == 0) {
                    radio.setImageResource(R.mipmap.ic_select)
                } else {
                    radio.setImageResource(R.mipmap.ic_unselect)
                }
                layoutResolution.setOnClickListener(
                    MediaSelectClickListener(
                        selectedItem, mediaInfo, radio, radios
                    )
                )
                // Each row's size is loaded off the main thread in the fragment's scope. The
                // loader gets the fragment, and onDestroy cancels any load still running.
                launch(Dispatchers.IO) {
                    FileSizeLoader(item, tvSize, this@HomeFragment)()
                }
                radios.add(radio)
                resolutionContainer.addView(layoutResolution)
            }
        }
        layoutSelect.findViewById<TextView>(R.id.select_download)
            .setOnClickListener(
                ResolutionClickListener(
                    this@HomeFragment, mediaInfo, selectedItem
                )
            )
        Analytics.logEvent("show_parse_pad")
    }

    override fun showParseError(errorCode: Int) {
        mainActivity()?.dismissLoadingOverlay()
        Analytics.logEventWithParams("parse_result", "result", errorCode.toString())
        // Each known code shows its own string resource. Any other code shows nothing beyond the
        // analytics event already logged.
        when (errorCode) {
            10001 -> {
                Toast.makeText(
                    context,
                    getString(R.string.not_twitter_link),
                    Toast.LENGTH_SHORT
                ).show()
            }
            10002 -> {
                Toast.makeText(context, getString(R.string.no_media), Toast.LENGTH_SHORT)
                    .show()
            }
            10003 -> {
                Toast.makeText(
                    context,
                    getString(R.string.parse_failed),
                    Toast.LENGTH_SHORT
                ).show()
            }
            10004 -> {
                Toast.makeText(context, getString(R.string.empty_tip), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun showAd(ad: InterstitialAd) {
        // Removes the spinner first, then shows the interstitial over the host activity.
        mainActivity()?.dismissLoadingOverlay()
        ad.show(requireActivity())
    }

    override fun onClick(v: View?) {
        // The four cases match the four views given this listener in onCreateView.
        when (v?.id) {
            R.id.img_paste -> {
                val clipboard =
                    App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val primaryClip = clipboard.primaryClip
                var text: CharSequence = ""
                // The clipboard is read only when a primary clip exists and its item count agrees
                // with hasPrimaryClip.
                if (primaryClip != null && clipboard.hasPrimaryClip() == (primaryClip.itemCount > 0)) {
                    val clipText = clipboard.primaryClip?.getItemAt(0)?.text ?: ""
                    if (clipText.isNotEmpty()) {
                        // Once the text is taken, the clipboard is overwritten with an empty
                        // plain-text clip.
                        clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
                        text = clipText.toString()
                    }
                }
                // An empty or missing clip leaves the link field unchanged.
                if (text.isNotEmpty()) {
                    binding.etLink.setText(text)
                }
            }
            R.id.btn_download -> {
                var url = binding.etLink.text.toString()
                val empty = url.isEmpty()
                // With no link entered, a fixed sample link is put in the field and parsed
                // instead.
                if (empty) {
                    url = "https://twitter.com/GirlsGeneration/status/1475409157025316864?s=20"
                    binding.etLink.setText(url)
                }
                // The event records whether the user supplied a link, before the sample one was
                // substituted.
                Analytics.logEventWithParams("click_download", "hasLink", if (empty) "no" else "yes")
                parse(url)
            }
            R.id.img_gallery -> {
                Analytics.logEvent("click_gallery_img")
                // The gallery opens as a separate activity.
                val intent = Intent(requireActivity(), GalleryActivity::class.java)
                startActivity(intent)
            }
            R.id.tv_privacy -> {
                val uri =
                    Uri.parse("https://privacy.example/policy")  // 获取链接的uri对象
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }

    companion object {
        /**
         * Index of the item selected by default and the one whose video flag decides whether
         * rows are shown.
         */
        const val DEFAULT_INDEX = 0
    }
}
