package app.coroutines.context

/**
 * A named marker object, compared by identity; the name only shows in toString.
 */
class ThreadContextMarker(private val name: String) {
  override fun toString(): String = "<$name>"
}
