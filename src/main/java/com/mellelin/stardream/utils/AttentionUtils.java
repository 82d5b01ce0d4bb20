/*
 * Sends one follow request from the signed-in member to an artist, taking the member id and member
 * type from App. The response body is ignored, and only a failure shows a toast.
 */
package com.mellelin.stardream.utils;

import android.content.Context;

import com.mellelin.stardream.App;
import com.pelvotia.anlib.http.Http;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 关注: the signed-in member follows an artist from a video.
 */
public class AttentionUtils {

    public static void attentionState(final Context context, long artistId) {
        Map<String, String> map = new HashMap<>();
        map.put("fromid", App.getMemberId());
        map.put("attentid", String.valueOf(artistId));
        map.put("fromtype", App.getMemberType());
        map.put("type", "1");
        map.put("operateType", "1");//1表示关注,2表示取消关注
        Http.post(context, map, "https://api.app.example/admin//attention/", new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // msg is a field inherited from HttpCallback; the toast shows whatever text it
                // holds at this point.
                ToastUtil.showToast(context, msg);
            }
        });
    }
}
