/*
 * Two-value flag telling whether something is Available or Unavailable.
 */
package com.bravivex.app.video.qu.ui.webviewtoapp;

public enum Availability {
    Available,
    Unavailable
}
