/*
 * Pairs a room name with a selection flag, which starts false and changes only through setSelect.
 */
package com.melrirex.joypal.distributionnetwork.bean;

public class SelectRoomBean {
    private String roomName;
    /**
     * Because the getter is isSelect() and the setter is setSelect(), the JavaBeans property name
     * is select.
     */
    private boolean isSelect =false;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
