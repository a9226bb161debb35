package com.melletra.mobile.android_ui;

/**
 *  Allows the app to react to the Torch button click event.
 */
public interface TorchOnClickListener {
    /**
     * Called after the torch icon has switched to its new state.
     */
    void onClick();
}
