/*
 * Receives which TipDialog button closed the dialog.
 */
package com.pelvotia.anlib.widget.dialog;

/**
 * TipDialog 的点击：isCancel 为 true 时点了取消，false 时点了确定
 */
public interface TipClickListener {

    void onClick(boolean isCancel);
}
