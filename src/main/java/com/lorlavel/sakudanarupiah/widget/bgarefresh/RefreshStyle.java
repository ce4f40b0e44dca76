/*
 * The header looks a RefreshViewHolder accepts; setStyle ignores the value.
 */
package com.lorlavel.sakudanarupiah.widget.bgarefresh;

/**
 * Looks of the refresh header. DEFAULT is an image beside a status text.
 */
public enum RefreshStyle {
    DEFAULT
}
