package app.fragment

/**
 * T names the component the fragment works with.
 */
abstract class TypedFragment<T> :
  ResumableFragment()
