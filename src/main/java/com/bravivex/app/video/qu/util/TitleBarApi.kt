package com.bravivex.app.video.qu.util

/**
 * What a title bar offers its screen: hide its side icons, set its title and size its title text.
 */
interface TitleBarApi {
    fun hideLeftImg()

    fun hideRightImg()

    fun setTitle(title: String)

    fun initFontSize()

    fun resetFontSize(textSize: Float)
}
