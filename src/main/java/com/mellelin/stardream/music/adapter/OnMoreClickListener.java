/*
 * Callback contract that hands an implementer the position passed to onMoreClick.
 */
package com.mellelin.stardream.music.adapter;

public interface OnMoreClickListener {

    void onMoreClick(int position);

}
