/*
 * Pairs an id with its label; the picker shows getPickerViewText, which returns name as given,
 * null included.
 */
package com.lorlavel.sakudanarupiah.model.bean.loan;

import picker.IPickerViewData;

/**
 * One option of a picker list: its id and the text the picker shows.
 */
public class RelationshipBean implements IPickerViewData {
    private int id;
    private String name;

    public RelationshipBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
