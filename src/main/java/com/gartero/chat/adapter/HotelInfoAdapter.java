/*
 * Holds only the callback contract through which a hotel form reports room type, price and
 * child-flag edits, indexed by parent and item position.
 */
package com.gartero.chat.adapter;

/**
 * 酒店表单的房间信息：房型、价格与选中状态的变化由 HotelFieldListener 回调
 */
public class HotelInfoAdapter {

    public interface HotelFieldListener {
        void onHouseChanged(int parentPosition, int position, String newHouse);

        void onPriceChanged(int parentPosition, int position, String newPrice);

        void onChildFlagChanged(int parentPosition, int childIndex);
    }
}
