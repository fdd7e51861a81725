/*
 * Builds Handlers on a looper, using reflection to get async ones where the platform allows. At
 * load it also wraps an async main-looper handler as a coroutine dispatcher.
 */
package app.ui.main

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandles {

  @Volatile
  private var choreographer: Choreographer? = null

  init {
    // runCatching turns any failure in reflection or dispatcher creation into null instead of an
    // exception during object initialisation.
    val mainContext: HandlerDispatcher? = runCatching {
      createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher(null)
    }.getOrNull()
  }

  // Async handlers come from createAsync on API 28+, else from the constructor taking an async flag.
  @VisibleForTesting
  @JvmStatic
  fun createHandler(main: Looper, async: Boolean): Handler {
    if (async) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return Handler::class.java
          .getDeclaredMethod("createAsync", Looper::class.java)
          .invoke(null, main) as Handler
      }
      val constructor: Constructor<Handler> = try {
        Handler::class.java.getDeclaredConstructor(
          Looper::class.java,
          Handler.Callback::class.java,
          java.lang.Boolean.TYPE
        )
      } catch (ignored: NoSuchMethodException) {
        // Without that constructor the handler falls back to an ordinary, non-async one.
        return Handler(main)
      }
      // The arguments are the looper, no callback, and true for the async flag.
      return constructor.newInstance(main, null, true)
    }
    return Handler(main)
  }
}
