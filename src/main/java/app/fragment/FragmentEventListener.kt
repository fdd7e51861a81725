package app.fragment

/**
 * Marks a fragment that subscribes to the app's events on EventBus.
 */
interface FragmentEventListener
