// Replacement for AutoSize (me.jessyan.autosize), which no registry serves: the settings the app
// makes, kept for the screens to read.
package me.jessyan.autosize

import me.jessyan.autosize.unit.UnitsManager

class AutoSizeConfig private constructor() {
    private val unitsManager = UnitsManager()

    fun getUnitsManager() = unitsManager

    companion object {
        private val instance = AutoSizeConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
