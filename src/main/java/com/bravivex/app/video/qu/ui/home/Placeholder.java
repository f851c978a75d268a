/*
 * Declares an empty final class with no fields or methods.
 */
package com.bravivex.app.video.qu.ui.home;

public final class Placeholder {

}
