package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The thread elements of [context] and the values they replaced, filled in fold order up to
 * [index]; sized by the element count that prepare found.
 */
class ThreadContextState(val context: CoroutineContext, count: Int) {
  val elements = arrayOfNulls<ThreadContextElement<Any?>>(count)
  val values = arrayOfNulls<Any?>(count)
  var index = 0
}
