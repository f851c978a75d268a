// Replacement for AutoSize's units settings: which units the screen adaptation covers.
package me.jessyan.autosize.unit

enum class Subunits { NONE, PT, IN, MM }

class UnitsManager {
    var isSupportDP = true
        private set
    var isSupportSP = true
        private set
    var supportSubunits = Subunits.NONE
        private set

    fun setSupportDP(support: Boolean) = apply { isSupportDP = support }
    fun setSupportSP(support: Boolean) = apply { isSupportSP = support }
    fun setSupportSubunits(subunits: Subunits) = apply { supportSubunits = subunits }
}
