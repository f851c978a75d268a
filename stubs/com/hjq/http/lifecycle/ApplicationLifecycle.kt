// Replacement for EasyHttp's ApplicationLifecycle: a lifecycle that stays resumed for the process.
package com.hjq.http.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class ApplicationLifecycle private constructor() : LifecycleOwner {
    private val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }

    override val lifecycle: Lifecycle get() = registry

    companion object {
        private val instance = ApplicationLifecycle()

        @JvmStatic
        fun getInstance() = instance
    }
}
