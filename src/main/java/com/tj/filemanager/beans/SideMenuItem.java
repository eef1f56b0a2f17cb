/*
 * Immutable pair of a menu label and the drawable resource id shown beside it.
 */
package com.tj.filemanager.beans;

public class SideMenuItem {
    private String menuName;
    private int iconId;

    public SideMenuItem(String menuName, int iconId) {
        this.menuName = menuName;
        this.iconId = iconId;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getIconId() {
        return iconId;
    }
}
