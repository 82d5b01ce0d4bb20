package com.gongwen.marqueen.util;

import android.view.View;

/**
 * Stand-in for marqueelibrary's OnItemClickListener (com.gongwen.marqueen, not served here):
 * told which item of a MarqueeView was clicked.
 */
public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V mView, E mData, int mPosition);
}
