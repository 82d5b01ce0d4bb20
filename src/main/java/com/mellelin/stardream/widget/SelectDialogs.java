/*
 * A selection dialog pinned to the bottom of the screen that lists strings and reports the tapped
 * row's position to a host callback before closing itself. The constructor builds the view once,
 * binding the adapter to the internal mListData list. setListData then refills that same list and
 * notifies the adapter, so rows can change after construction.
 */
package com.mellelin.stardream.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectDialogs extends Dialog {

    private Activity mContext;
    private ListView mListView;
    /**
     * The adapter keeps a reference to this list instance, so it is changed in place and never
     * reassigned.
     */
    private List<String> mListData = new ArrayList<>();
    private SelectAdapter mAdapter;
    private SelectDialogHost mHost;

    public SelectDialogs(@NonNull Activity context, SelectDialogHost host) {
        super(context, R.style.Dialog);
        mContext = context;
        mHost = host;
        init();
    }

    /**
     * Null or empty input is ignored and the previous rows stay visible; otherwise the contents
     * are replaced wholesale and the adapter is told to redraw.
     */
    public void setListData(List<String> mListData) {
        if (mListData == null || mListData.size() == 0) {
            return;
        }
        this.mListData.clear();
        this.mListData.addAll(mListData);
        mAdapter.notifyDataSetChanged();
    }

    private void init() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_layouts, null);
        mListView = mView.findViewById(R.id.select_list);
        mAdapter = new SelectAdapter(mContext, mListData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no host the tap just closes the dialog.
                if (mHost != null) {
                    mHost.selectDialog(position);
                }
                dismiss();
            }
        });
        setContentView(mView);
        // bottom sheet style: full width, 60% of the screen height
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Display display = mContext.getWindowManager().getDefaultDisplay();
        // The window is sized from the activity's display: on a 1080 by 1920 screen it becomes
        // 1080 wide and 1152 tall.
        params.height = (int) (display.getHeight() * 0.6);
        params.width = display.getWidth();
        window.setAttributes(params);
    }

    class SelectAdapter extends AfinalAdapter<String> {

        public SelectAdapter(Context context, List<String> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows are reused and only missing ones are inflated; the text is set on
                // every call either way.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_item, null);
            }
            TextView mTitle = convertView.findViewById(R.id.select_item);
            mTitle.setText((CharSequence) getItem(position));
            return convertView;
        }
    }

    /**
     * Receives the zero-based position of the tapped row.
     */
    public interface SelectDialogHost {
        void selectDialog(int index);
    }
}
