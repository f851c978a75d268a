/*
 * Base ViewModel that keeps the Application so subclasses can get it as their own type and send
 * messages by string resource id.
 */
package com.bravivex.app.video.qu.ui.base

import android.app.Application
import androidx.annotation.StringRes

open class BaseAndroidViewModel(private val application: Application) :
    BaseViewModel() {

    fun <T : Application> getApplication(): T {
        return application as T
    }
    fun sendMessage( @StringRes id: Int ){
        sendMessage(application.stringResIdToString(id))
    }
}
