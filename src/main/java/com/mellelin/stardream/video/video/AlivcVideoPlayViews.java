/*
 * Wraps one AlivcVideoListViews that fills this frame, built with a LittleVideoListAdapter and a
 * single player, and relays between it and the owner. Data flows in through refreshVideoList,
 * addMoreData and loadFailure, each handed straight to the list view. Refresh and load-more
 * requests flow out through the listener given to setOnRefreshDataListener, and the ad click
 * setters pass their listener directly to the list view. The owner must forward its own lifecycle
 * through onResume and onPause, which move the list into or out of background mode.
 */
package com.mellelin.stardream.video.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mellelin.stardream.response.PersonalVedioBean;
import com.mellelin.stardream.video.video.videolist.AlivcVideoListViews;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-size FrameLayout that hosts one AlivcVideoListViews, the list of followed artists' videos,
 * and passes its refresh, load-more and click events out to whoever owns this view.
 */
public class AlivcVideoPlayViews extends FrameLayout {

    /**
     * Created in the constructor, so every public method can use it at once.
     */
    private AlivcVideoListViews videoListView;
    /**
     * Read on each event rather than captured, so replacing it takes effect for the next refresh
     * or load-more.
     */
    private AlivcVideoListViews.OnRefreshDataListener onRefreshDataListener;

    /**
     * Each setter stores a single listener; the matching one must be set before the user can tap.
     */
    public interface OnClickListenerAd extends AlivcVideoListViews.OnClickListenerAd {
    }

    /**
     * Like the other Ad interfaces, it adds nothing to the list view's own type, so a listener of
     * this type is passed unchanged to the matching setter there.
     */
    public interface OnClickListenerAd01 extends AlivcVideoListViews.OnClickListenerAd01 {
    }

    public interface OnClickListenerAd02 extends AlivcVideoListViews.OnClickListenerAd02 {
    }

    public interface OnClickListenerAd03 extends AlivcVideoListViews.OnClickListenerAd03 {
    }

    public interface OnClickListenerAd04 extends AlivcVideoListViews.OnClickListenerAd04 {
    }

    public interface OnClickListenerAd05 extends AlivcVideoListViews.OnClickListenerAd05 {
    }

    public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {
        videoListView.setOnClickListenerAd(onClickListenerAd);
    }

    public void setOnClickListenerAd01(OnClickListenerAd01 onClickListenerAd01) {
        videoListView.setOnClickListenerAd01(onClickListenerAd01);
    }

    public void setOnClickListenerAd02(OnClickListenerAd02 onClickListenerAd02) {
        videoListView.setOnClickListenerAd02(onClickListenerAd02);
    }

    public void setOnClickListenerAd03(OnClickListenerAd03 onClickListenerAd03) {
        videoListView.setOnClickListenerAd03(onClickListenerAd03);
    }

    public void setOnClickListenerAd04(OnClickListenerAd04 onClickListenerAd04) {
        videoListView.setOnClickListenerAd04(onClickListenerAd04);
    }

    public void setOnClickListenerAd05(OnClickListenerAd05 onClickListenerAd05) {
        videoListView.setOnClickListenerAd05(onClickListenerAd05);
    }

    public AlivcVideoPlayViews(@NonNull Context context) {
        this(context, null);
    }

    public AlivcVideoPlayViews(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        videoListView = new AlivcVideoListViews(context);
        videoListView.setAdapter(new LittleVideoListAdapter(context));
        // 单个播放器
        videoListView.setPlayerCount(1);
        // Refresh and load-more are dropped until setOnRefreshDataListener is called.
        videoListView.setOnRefreshDataListener(new AlivcVideoListViews.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                if (onRefreshDataListener != null) {
                    onRefreshDataListener.onRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                if (onRefreshDataListener != null) {
                    onRefreshDataListener.onLoadMore();
                }
            }
        });
        // MATCH_PARENT both ways, so the list takes the whole of this frame.
        addView(videoListView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The list view gets its own copy, so later changes by the caller do not reach it.
     */
    public void refreshVideoList(List<PersonalVedioBean> dataList) {
        videoListView.refreshData(new ArrayList<>(dataList));
    }

    public void addMoreData(List<PersonalVedioBean> dataList) {
        // Copied as in refreshVideoList, so the caller may reuse or clear its list after the call.
        videoListView.addMoreData(new ArrayList<>(dataList));
    }

    public void loadFailure() {
        videoListView.loadFailure();
    }

    public void setOnRefreshDataListener(AlivcVideoListViews.OnRefreshDataListener onRefreshDataListener) {
        this.onRefreshDataListener = onRefreshDataListener;
    }

    /**
     * Call from the host's own onResume; false tells the list view it is in the foreground again.
     */
    public void onResume() {
        videoListView.setOnBackground(false);
    }

    /**
     * Call from the host's onPause so the list view knows it is in the background.
     */
    public void onPause() {
        videoListView.setOnBackground(true);
    }
}
