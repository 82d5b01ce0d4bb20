/*
 * Shows a two-level pick list in a dialog. One BaseAdapter serves both levels: openGroup decides
 * whether it lists the groups or the labels of one group. Each switch calls notifyDataSetChanged
 * so the ListView reads the other level, and picking a label calls the SelectDialogHost and then
 * dismisses.
 */
package com.mellelin.stardream.widget;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.TitleBean;
import com.mellelin.stardream.response.TitlesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level label list in the rows of SelectDialogs: it shows the groups, a tap on a group shows
 * its labels, and a tap on a label reports it to the host and closes the dialog. Back from the
 * labels returns to the groups.
 */
public class SelectDialog extends Dialog {

    /**
     * Used only to inflate the rows.
     */
    private final Activity mContext;
    private final SelectDialogHost mHost;
    private final List<TitleBean> groups = new ArrayList<>();
    /**
     * The group whose labels are shown; null while the groups are shown.
     */
    private TitleBean openGroup;
    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            if (openGroup == null) {
                return groups.size();
            }
            // A group without a label list shows as empty rather than failing.
            return openGroup.getTitleBeans() == null ? 0 : openGroup.getTitleBeans().size();
        }

        @Override
        public Object getItem(int position) {
            // Groups are TitleBean and labels TitlesBean; getView and the click handler tell the
            // two levels apart by that type.
            return openGroup == null ? groups.get(position) : openGroup.getTitleBeans().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused as it is; only its text is replaced.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_item, null);
            }
            Object item = getItem(position);
            String title = item instanceof TitleBean ? ((TitleBean) item).getTitle() : ((TitlesBean) item).getTitle();
            ((TextView) convertView.findViewById(R.id.select_item)).setText(title);
            return convertView;
        }
    };

    public SelectDialog(@NonNull Activity context, SelectDialogHost host) {
        super(context, R.style.Dialog);
        mContext = context;
        mHost = host;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_layouts, null);
        ListView listView = view.findViewById(R.id.select_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = mAdapter.getItem(position);
                // Tapping a group only changes the level; the dialog stays open.
                if (item instanceof TitleBean) {
                    openGroup = (TitleBean) item;
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                // With no host the pick is not reported, but the dialog still closes.
                if (mHost != null) {
                    mHost.selectDialog((TitlesBean) item);
                }
                dismiss();
            }
        });
        setContentView(view);
    }

    /**
     * Shows the given groups from the top; the list is copied.
     */
    public void setListData(List<TitleBean> list) {
        groups.clear();
        if (list != null) {
            groups.addAll(list);
        }
        // Reset so new data always starts at the group level, even if a group of the old data was
        // open.
        openGroup = null;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Only at the group level does back reach Dialog, which closes it.
        if (openGroup != null) {
            openGroup = null;
            mAdapter.notifyDataSetChanged();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Receives the picked label; it is called before the dialog is dismissed.
     */
    public interface SelectDialogHost {
        void selectDialog(TitlesBean bean);
    }
}
