package com.tj.filemanager.controller;

/**
 * getDockingState returns one of the three constants below, which are the distinct values 1, 2 and
 * 3.
 */
public interface IDockingController {
    /**
     * Sticky header is hidden. State when sticky header is hidden
     */
    int DOCKING_HEADER_HIDDEN = 1;
    /**
     * Sticky header is moving. State when list view is moving sticky header to hide
     */
    int DOCKING_HEADER_DOCKING = 2;
    /**
     * Sticky header is displayed along the top of the screen. State when the top View displays the sticky header
     */
    int DOCKING_HEADER_DOCKED = 3;

    /**
     * Get the state of this sticky header
     * <br/><br/>
     *
     * @param accumulation List scroll accumulated value
     * @param toDistance   The value required to move the sticky header
     * @return int 1, 2 or 3 each state values
     */
    int getDockingState(int accumulation, int toDistance);
}
