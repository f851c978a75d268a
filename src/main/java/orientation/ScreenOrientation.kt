package orientation

/**
 * The two screen orientations a video page switches between.
 */
enum class ScreenOrientation {
    LANDSCAPE,
    PORTRAIT
}
