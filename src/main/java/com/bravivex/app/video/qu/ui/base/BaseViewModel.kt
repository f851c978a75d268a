/*
 * Lets view models drive a loading flag, kept as a StateFlow, and one-off text messages, sent
 * through a SharedFlow; observers collect only the read-only views.
 */
package com.bravivex.app.video.qu.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    private val _loadingState = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = _loadingState.asStateFlow()
    /**
     * With no replay or buffer, a message emitted while nothing is collecting is dropped.
     */
    private val _messageEvent = MutableSharedFlow<String>()
    val messageEvent: SharedFlow<String> = _messageEvent.asSharedFlow()

    fun sendMessage(msg: String?) {
        msg?.let {
            viewModelScope.launch {
                _messageEvent.emit(it)
            }
        }
    }

    fun hideLoading() {
        // tryEmit on a StateFlow always succeeds, and repeating the current value notifies no
        // collector.
        _loadingState.tryEmit(false)
    }

    fun showLoading() {
        _loadingState.tryEmit(true)
    }
}
