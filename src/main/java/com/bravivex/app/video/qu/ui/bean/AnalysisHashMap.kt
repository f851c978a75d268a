/*
 * A chainable string map: append stores a null key or value as the text "null" and other values as
 * their toString text.
 */
package com.bravivex.app.video.qu.ui.bean

class AnalysisHashMap private constructor() : HashMap<String, String>() {

    fun append(key: String?, value: Any?): AnalysisHashMap {
        val valueRes = value?.toString() ?: "null"
        put(key ?: "null", valueRes)
        return this
    }

    companion object {
        @JvmStatic
        fun get() : AnalysisHashMap = AnalysisHashMap()
    }

}
