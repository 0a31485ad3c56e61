/*
 * Implementers return the String a picker displays for them.
 */
package com.briviren.IPXPROV4.view.wheelview.interfaces;

public interface IPickerViewData {
    /**
     * 显示的名字
     */
    public String getPickerViewText();
}
