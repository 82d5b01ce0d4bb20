/*
 * Sets up the app once per process in onCreate. It starts the libraries the screens use, opens the
 * DAO session over stardream.db, and, when a TokenBean row is stored, copies the first one into
 * XMBGlobalData.tokenBean and GlobalData so later requests carry its token and member. Static
 * getters hand out the instance, a main-thread Handler, the DaoSession, and the Tencent and
 * proxy-cache objects, which are created on first use. getMemberId and getMemberType read
 * XMBGlobalData.tokenBean, so they report a member only after a restore here or a login that sets
 * it. getBusicheck relies on both of them to refresh the static status fields.
 */
package com.mellelin.stardream;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.mbaas.oss.OSSClient;
import com.danikula.videocache.HttpProxyCacheServer;
import com.liulishuo.filedownloader.FileDownloader;
import com.mellelin.stardream.music.application.AppCache;
import com.mellelin.stardream.music.model.DaoMaster;
import com.mellelin.stardream.music.model.DaoSession;
import com.mellelin.stardream.music.model.TokenBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelvotia.anlib.http.Http;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.GlobalData;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用: sets up the HTTP client, the image loader, the database, the downloader, OSS and the
 * music cache at start, and brings back the login stored by the last session.
 */
public class App extends Application {

    /**
     * Application context, set in onCreate and null before it; getTencent and getBusicheck read
     * it, so they must not run earlier.
     */
    public static Context mContext;
    private static App instance;
    private static Handler uiHandler;
    private static DaoSession daoSession;
    private static Tencent tencent;
    private static HttpProxyCacheServer proxy;

    /**
     * 会员权益 from the server (getBusicheck): status1 the posters, status7 the photos the member
     * may upload, status5 whether the member may chat. Nothing is allowed until the server says so.
     */
    public static int status1;
    /**
     * These keep false and 0 until a getBusicheck response carrying a data object arrives, and
     * nothing shown here clears them when the member changes.
     */
    public static boolean status5;
    public static int status7;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        // Bound to the main looper, so code on any thread can post UI work through getUIHandler.
        uiHandler = new Handler(Looper.getMainLooper());
        Http.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        FileDownloader.setup(this);
        OSSClient.setApplicationContext(this);
        AppCache.get().init(this);
        // One session is opened here and kept for the whole process; getDaoInstant returns this
        // same object to every caller.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "stardream.db").getWritableDb()).newSession();
        // 上次登录的会员
        List<TokenBean> tokens = daoSession.getTokenBeanDao().loadAll();
        // Only the first stored row is used; MechanismLoginFragment deletes all rows before
        // inserting its bean, so at most one row is expected.
        if (tokens.size() > 0) {
            TokenBean bean = tokens.get(0);
            XMBGlobalData.tokenBean = bean;
            // Same requestKind value the login sets once its token request succeeds, so restored
            // and fresh logins send requests the same way.
            GlobalData.requestKind = 0;
            GlobalData.xAuthToken = bean.getAccess_token();
            GlobalData.memberId = bean.getMemberId();
            GlobalData.memberType = bean.getMemberType();
        }
    }

    public static App getInstance() {
        return instance;
    }

    public static Handler getUIHandler() {
        return uiHandler;
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }

    /**
     * The signed-in member's id, null when nobody is signed in.
     */
    public static String getMemberId() {
        return XMBGlobalData.tokenBean == null ? null : XMBGlobalData.tokenBean.getMemberId();
    }

    /**
     * "1" a person, "2" an organization; null when nobody is signed in.
     */
    public static String getMemberType() {
        return XMBGlobalData.tokenBean == null ? null : XMBGlobalData.tokenBean.getMemberType();
    }

    public static Tencent getTencent() {
        // Created on the first call from mContext, so this only works after onCreate; every later
        // call reuses the same instance.
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
        }
        return tencent;
    }

    /**
     * 视频、音乐边下边播的本地代理
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        // The application context is taken from whatever context is passed, so the one cached
        // server never holds on to an Activity.
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }

    /**
     * Asks the server again what the member may do (status1, status5, status7), as after an upload
     * has used up part of the quota.
     */
    public static void getBusicheck() {
        // With nobody signed in, no request is sent and the status fields keep whatever values
        // they had.
        if (getMemberId() == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("memberId", getMemberId());
        map.put("memberType", getMemberType());
        Http.get(mContext, map, Api.MYBASEURL + "busicheck", new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                // optJSONObject gives null when data is missing or is not an object, leaving the
                // fields unchanged; a missing key inside data reads as 0 or false.
                JSONObject data = ((JSONObject) o).optJSONObject("data");
                if (data != null) {
                    status1 = data.optInt("status1");
                    status5 = data.optBoolean("status5");
                    status7 = data.optInt("status7");
                }
            }
        });
    }
}
