/*
 * Handles a tap on a list row: closes and discards the list window, clears its shown flag, then
 * uses the row type to report either the court with its price digits or the session to the popup's
 * listener.
 */
package com.meldenix.ihelper2.J_courtbooking.popup;

import android.view.View;
import android.widget.AdapterView;

//球场列表的项点击事件监听器
class PlaceItemClickListener implements AdapterView.OnItemClickListener {
    final CourtBookingPopup popup;

    PlaceItemClickListener(CourtBookingPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissed and nulled before the row is read, so the next showPlaceList builds a new
        // window; a row type other than court or playNum closes the window and reports nothing.
        popup.placePopup.dismiss();
        popup.placePopup = null;
        popup.placeShowing = false;
        //球场选择列表点击事件处理
        if (popup.selectedType.equals("court")) {
            String court = popup.items.get(position).get("court").toString();
            String price = popup.extractNumber(popup.items.get(position).get("price").toString());
            if (court != null && price != null)
                popup.listener.onCourtChosen(court, price);
        }
        //预约场次点击事件处理
        if (popup.selectedType.equals("playNum")) {
            String playNum = popup.items.get(position).get("playNum").toString();
            if (playNum != null)
                popup.listener.onPlayNumChosen(playNum);
        }
    }

}
