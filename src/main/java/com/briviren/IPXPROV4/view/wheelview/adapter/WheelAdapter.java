/*
 * Generic contract mapping an index to an item, with a count and a reverse lookup.
 */
package com.briviren.IPXPROV4.view.wheelview.adapter;

public interface WheelAdapter<T> {
    T getItem(int index);

    int getItemsCount();

    int indexOf(T item);

}
