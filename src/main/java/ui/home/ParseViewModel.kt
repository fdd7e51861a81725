package ui.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Runs parses for the view they report to.
 */
class ParseViewModel(val view: ParseView) : CoroutineScope by MainScope()
