package com.tj.filemanager.controller;

import android.view.View;

/**
 * dockingState is one of the DOCKING_HEADER_* values from IDockingController.
 */
public interface IDockingHeaderUpdateListener {
    /**
     * Callback interface when sticky header state is updated.<br>
     * <br/><br/>
     *
     * @param dockedHeader View of sticky header<br>
     * @param dockingState StickyHeader State
     */
    void onUpdate(final View dockedHeader, final int dockingState, final boolean isTopShow);
}
