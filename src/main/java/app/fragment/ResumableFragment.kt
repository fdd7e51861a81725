package app.fragment

import androidx.fragment.app.Fragment

abstract class ResumableFragment : Fragment() {

  @JvmField
  var active = false

  /**
   * active is true only after d0 and before the next f0.
   */
  override fun d0() {
    S = true
    active = true
  }

  override fun f0() {
    S = true
    active = false
  }
}
