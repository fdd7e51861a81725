/*
 * Supplies a new DownloadListFragment on each invoke, serving as MainActivity's lazy post-tab
 * initializer.
 */
package com.android.tweet.scene

import app.downloads.ui.DownloadListFragment

class PostFragmentProvider : () -> DownloadListFragment {
    companion object {
        val instance = PostFragmentProvider()
    }

    override fun invoke() = DownloadListFragment()
}
