/*
 * Callbacks through which the popup reports a chosen court with its price, a session or a date.
 */
package com.meldenix.ihelper2.J_courtbooking.popup;

//项点击事件监听器
public interface PopupSelectionListener {
    void onCourtChosen(String court,String price);
    void onPlayNumChosen(String playNum);
    void onTimeChosen(String time);
}
