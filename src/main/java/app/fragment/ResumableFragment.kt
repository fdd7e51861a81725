package app.fragment

import androidx.fragment.app.Fragment

abstract class ResumableFragment : Fragment() {

  @JvmField
  var active = false

  /**
   * active is true only after onResume and before the next onPause.
   */
  override fun onResume() {
    super.onResume()
    active = true
  }

  override fun onPause() {
    super.onPause()
    active = false
  }
}
