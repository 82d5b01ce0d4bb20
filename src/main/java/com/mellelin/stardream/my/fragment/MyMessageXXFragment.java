/*
 * Shows the signed-in member's chat conversations as a list and opens a chat on tap. initData
 * reads every local conversation from the Hyphenate chat client and builds one ImMessageBean per
 * peer with its unread count, last message time and digest. It then sends all peer names to the
 * server in one GET and merges the returned name, avatar and member id into those beans.
 * RefreshLoad calls initData from its loading, refresh and load-more callbacks, and the merged map
 * values become the adapter's list. imMessageBeanMap is shared between the local pass and the
 * server callback.
 */
package com.mellelin.stardream.my.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.XXName;
import com.hyphenate.util.DateUtils;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.im.ChatActivity;
import com.mellelin.stardream.my.adapter.MyMessageXXapter;
import com.mellelin.stardream.response.ImMessageBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyMessageXXFragment extends AfinalFragment {

    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;
    /**
     * Passed to the adapter when it is built, then only cleared and refilled in place, never
     * reassigned.
     */
    private List<ImMessageBean> list;
    MyMessageXXapter adapter;

    RefreshLoad refreshLoad;
    /**
     * Peer name to row. initData's local pass fills it and the server reply replaces it with the
     * matched rows. It is not cleared before the local pass, so rows from an earlier run stay
     * until the server replies.
     */
    Map<String, ImMessageBean> imMessageBeanMap = new HashMap();
    /**
     * Holds the peer names, each followed by a comma, and is rebuilt on every initData call.
     */
    String paramList = "";
    private int pageIndex = 1;

    @Override
    protected void initViewData(View view) {
        try {

            list = new ArrayList<>();
            adapter = new MyMessageXXapter(getActivity(), list);
            listView.setAdapter(adapter);

            refreshLoad = new RefreshLoad(getActivity(), ptr, view, new RefreshLoadListener() {
                @Override
                public void onLoading(boolean loaded) {
                    // While RefreshLoad reports nothing loaded yet, the pull-to-refresh frame is
                    // hidden during the fetch; once loaded, it is shown again.
                    if (!loaded) {
                        pageIndex = 1;
                        ptr.setVisibility(View.GONE);
                        initData();
                        return;
                    }
                    ptr.setVisibility(View.VISIBLE);
                }

                @Override
                public void onRefresh(boolean busy) {

                    if (!busy) {
                        pageIndex = 1;
                        initData();
                    }
                }

                @Override
                public void onLoadmore(boolean busy) {
                    if (!busy) {
                        pageIndex++;
                        initData();
                    }
                }
            }, listView);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Members without this flag get a toast, and no chat is opened.
                        if (App.status5 == false) {
                            ToastUtil.showToast(getContext(), "您当前不能私聊,请提升会员等级!");
                            return;
                        }
                        ImMessageBean item = (ImMessageBean) parent.getAdapter().getItem(position);
                        // The chat target, both sides' ids and types, the peer's name and the
                        // avatars are written to XXName's static fields before the chat activity
                        // starts. The peer type is fixed to "1" and isClient to false.
                        XXName.id = App.getMemberId();
                        XXName.ids = item.memberId;
                        XXName.type = App.getMemberType();
                        XXName.types = "1";
                        XXName.isClient = false;
                        XXName.name = item.name;
                        XXName.userLogo = item.img;
                        // The own avatar is copied only when a profile has been loaded; otherwise
                        // xuserLogo keeps whatever it held before.
                        if (XMBGlobalData.profileBean != null) {
                            XXName.xuserLogo = XMBGlobalData.profileBean.image;
                        }
                        // The peer is passed as userId using the row's phone, which onSuccess
                        // overwrites with the server's value.
                        startActivity(new Intent(getContext(), ChatActivity.class).putExtra("userId", item.phone));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // Marks the initial state done using the adapter's emptiness; false goes where the
            // order list passes whether a full page of 10 arrived.
            refreshLoad.complete(false, adapter.isEmpty());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume asks RefreshLoad to show its loading state again.
        refreshLoad.showLoading();
    }

    private void initData() {

        // Reads every conversation the chat client holds locally, keyed by the peer's user name.
        Map<String, EMConversation> conversationHashMap = EMClient.getInstance().chatManager().getAllConversations();
        paramList = "";
        Set<String> userNames = conversationHashMap.keySet();
        for (String userName : userNames) {
            ImMessageBean imMessageBean = new ImMessageBean();
            imMessageBean.phone = userName;
            // The unread count is kept as text, e.g. 3 unread becomes "3".
            imMessageBean.count = "" + conversationHashMap.get(userName).getUnreadMsgCount();
            if (userName != null) {
                // Builds a list with a trailing comma, e.g. peers a and b give "a,b,". The null
                // check keeps "null," out of it.
                paramList += userName + ",";
            }
            // A conversation with no last message, such as one whose history was cleared, gets no
            // local time or message digest.
            if (conversationHashMap.get(userName).getLastMessage() != null) {
                imMessageBean.time = "" + DateUtils.getTimestampString(new Date(conversationHashMap.get(userName).getLastMessage().getMsgTime()));
                imMessageBean.message = EaseCommonUtils.getMessageDigest(conversationHashMap.get(userName).getLastMessage(), getContext());
            }
            // Keyed by the raw user name so the server reply can find the row by its account.
            imMessageBeanMap.put(userName, imMessageBean);
        }
        try {


            Map<String, String> httpParemt = new HashMap<>();
            // Appending "0" closes the trailing comma, e.g. "a,b," becomes "a,b,0". With no
            // conversations the query is just "0".
            String phones = paramList + "0";
            httpGet(httpParemt, "https://api.backend.example/admin/message/phone/list?phones=" + phones, new HttpCallback<List<ImMessageBean>>() {
                @Override
                public void onSuccess(List<ImMessageBean> lists) {
                    try {

                        // Rows the server recognised, keyed by trimmed account; server entries
                        // without an account are skipped.
                        Map<String, ImMessageBean> maps = new HashMap<>();
                        for (ImMessageBean bean : lists) {
                            if (bean.account != null) {
                                ImMessageBean imMessageBean = imMessageBeanMap.get(bean.account);
                                // Server fields overwrite the local row, including time, so the
                                // chat client's last-message time is replaced by the server's.
                                imMessageBean.name = bean.name;
                                imMessageBean.img = bean.img;
                                imMessageBean.memberId = bean.memberId;
                                imMessageBean.account = bean.account;
                                imMessageBean.phone = bean.phone;
                                imMessageBean.time = bean.time;
                                maps.put(bean.account.trim(), imMessageBean);
                            }

                        }
                        // Replacing the map keeps only conversations the server returned; local
                        // rows with no matching account drop out of the list.
                        imMessageBeanMap.clear();
                        imMessageBeanMap.putAll(maps);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                    try {
                        // The rows come from a HashMap, so the list is ordered neither by time nor
                        // by name.
                        ArrayList<ImMessageBean> data = new ArrayList<>(imMessageBeanMap.values());
                        list.clear();
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                        refreshLoad.complete(false, adapter.isEmpty());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    // On failure the list keeps its previous rows, and RefreshLoad is told only
                    // whether the adapter is empty.
                    refreshLoad.complete(false, adapter.isEmpty());
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_message_xx;
    }


}
