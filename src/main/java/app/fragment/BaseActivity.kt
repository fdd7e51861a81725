package app.fragment

import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.android.tweet.scene.other.AppExit
import java.lang.ref.WeakReference

/**
 * Screens give their root view through getContentView(); it is set as the content in onCreate.
 */
abstract class BaseActivity : AppCompatActivity() {

  abstract fun getContentView(): View

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(getContentView())
  }

  override fun onResume() {
    super.onResume()
    // The screen in front is the one AppExit.exit() leaves.
    AppExit.current = WeakReference(this)
  }

  fun setStatusBarColor(window: Window, color: Int) {
    window.statusBarColor = color
  }
}
