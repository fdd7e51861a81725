/*
 * Gives callers the application context of the App singleton.
 */
package sdk

import android.content.Context
import com.android.tweet.base.App

object AppContextProvider {

    @JvmStatic
    fun getContext(): Context = App.instance.applicationContext
}
