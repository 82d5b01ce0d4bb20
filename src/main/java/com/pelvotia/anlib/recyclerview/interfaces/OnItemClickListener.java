/*
 * Receives taps on the data rows of LRecyclerViewAdapter.
 */
package com.pelvotia.anlib.recyclerview.interfaces;

import android.view.View;

/**
 * LRecyclerViewAdapter 的条目点击，position 为数据中的位置（不含头部）
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
