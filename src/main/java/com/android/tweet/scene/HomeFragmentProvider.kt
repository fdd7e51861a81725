/*
 * Supplies a new HomeFragment on each invoke, serving as MainActivity's lazy initializer.
 */
package com.android.tweet.scene

import ui.home.HomeFragment

class HomeFragmentProvider : () -> HomeFragment {
    companion object {
        val instance = HomeFragmentProvider()
    }

    override fun invoke(): HomeFragment {
        return HomeFragment()
    }
}
