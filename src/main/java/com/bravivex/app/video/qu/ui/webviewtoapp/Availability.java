package com.bravivex.app.video.qu.ui.webviewtoapp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Availability {
    Available,
    Unavailable;

    /**
     * values() is wrapped once into a cached, read-only entries list that every getEntries call
     * returns.
     */
    private static final EnumEntries<Availability> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Availability> getEntries() {
        return ENTRIES;
    }
}
