/*
 * Saves and restores per-thread state for the ThreadContextElements of a coroutine context.
 * prepareThreadContext applies each element's updateThreadContext and returns what is needed to
 * undo it: a marker when there are none, the single element's old value, or a state holding every
 * element and its old value. updateThreadContext takes that result and restores the elements.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@Suppress("RedundantModalityModifier", "ClassName", "LocalVariableName")
object ThreadContexts {

  @JvmField
  val NO_THREAD_ELEMENTS = ThreadContextMarker("NO_THREAD_ELEMENTS")

  @Suppress("UNCHECKED_CAST")
  @JvmStatic
  fun updateThreadContext(context: CoroutineContext, oldState: Any?) {
    // The marker means prepare found no elements, so there is nothing to restore.
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadContextState) {
      val state = oldState
      // Restoring from last to first undoes the updates in the opposite order to the one
      // UpdateThreadStateFold used to apply them.
      for (index in state.elements.indices.reversed()) {
        state.elements[index]!!.restoreThreadContext(context, state.values[index])
      }
    } else {
      // A plain old value means exactly one element was updated, and the fold finds that element
      // again to restore it.
      val element = context.fold<Any?>(
        null,
        FindUpdatableElementFold
      ) as ThreadContextElement<Any?>
      element.restoreThreadContext(context, oldState)
    }
  }

  @Suppress("UNCHECKED_CAST")
  @JvmStatic
  fun prepareThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState skips counting and is used directly as the count or the element.
    val state = oldState ?: context.fold<Any?>(
      0,
      CountElementsFold
    )!!
    return when {
      state === 0 -> NO_THREAD_ELEMENTS
      // For a count of, say, 3, a state sized 3 is filled by the fold with each element and the
      // value its update returned.
      state is Int -> context.fold<Any?>(
        ThreadContextState(context, state),
        UpdateThreadStateFold
      )
      else -> (state as ThreadContextElement<Any?>).updateThreadContext(context)
    }
  }

  // Yields the element itself when it is the only one, otherwise the number of elements.
  internal object CountElementsFold : Function2<Any?, CoroutineContext.Element, Any?> {

    override fun invoke(accumulator: Any?, element: CoroutineContext.Element): Any? {
      return if (element is ThreadContextElement<*>) {
        // Trace: the fold starts at 0, so the first element sees 0 and returns itself. A second
        // sees a non-Int, counts it as 1 and returns 2, and a third returns 3.
        val count = accumulator as? Int ?: 1
        if (count == 0) element else count + 1
      } else
        accumulator
    }
  }

  internal object FindUpdatableElementFold : Function2<Any?, CoroutineContext.Element, Any?> {

    override fun invoke(accumulator: Any?, element: CoroutineContext.Element): Any? {
      // Keeps the first ThreadContextElement found. Until then the accumulator is null, and
      // non-matching elements keep it null.
      return ((accumulator as ThreadContextElement<*>?)
        ?: element) as? ThreadContextElement<*>
    }
  }

  @Suppress("UNCHECKED_CAST")
  internal object UpdateThreadStateFold : Function2<Any?, CoroutineContext.Element, Any?> {

    override fun invoke(state: Any?, element: CoroutineContext.Element): Any? {
      (state as ThreadContextState)
      if (element is ThreadContextElement<*>) {
        val oldValue = (element as ThreadContextElement<Any?>).updateThreadContext(state.context)
        state.values[state.index] = oldValue
        // index advances after each store so that values and elements stay paired at the same
        // slot.
        state.elements[state.index++] = element
      }
      return state
    }
  }

}
