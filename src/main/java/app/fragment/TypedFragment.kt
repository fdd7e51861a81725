package app.fragment

/**
 * T may be a FragmentComponent of any ComponentState subtype.
 */
abstract class TypedFragment<T : FragmentComponent<out ComponentState>> :
  ResumableFragment()
