/*
 * Wraps one AlivcVideoListView that fills the whole frame and passes its events out to listeners
 * set on this view. Refresh and load-more from the list go to the listener given to
 * setOnRefreshDataListener, and they are ignored while it is null. Each of the eight click
 * callbacks from the list (Ad and Ad01 to Ad07) calls the matching listener on this view with no
 * null check, so that listener must be set before the list can fire the event, or the call throws.
 * New data comes in through refreshVideoList and addMoreData, which copy the caller's list before
 * passing it on, while onResume and onPause must be called by the host to move the list out of or
 * into background mode.
 */
package com.mellelin.stardream.video.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mellelin.stardream.response.PersonalVedioBean;
import com.mellelin.stardream.video.video.videolist.AlivcVideoListView;

import java.util.ArrayList;
import java.util.List;

public class AlivcVideoPlayView extends FrameLayout {

    private static final String TAG = AlivcVideoPlayView.class.getSimpleName();
    /**
     * Saved in the constructor before init runs, because initPlayListView builds the list and the
     * adapter with it.
     */
    private Context context;
    private AlivcVideoListView videoListView;
    private LittleVideoListAdapter mVideoAdapter;
    //点击项
    private int mClickPosition;

    private FragmentActivity mActivity;
    /**
     * Listener for the list's refresh and load-more events; it may stay null, and the relays check
     * for that.
     */
    private AlivcVideoListView.OnRefreshDataListener onRefreshDataListener;

    OnClickListenerAd onClickListenerAd;
    /**
     * Gets the video item the list reported for this click.
     */
    public interface OnClickListenerAd{
        void setOnClickListener(PersonalVedioBean xgVideoBean);
    }
    public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd){
        this.onClickListenerAd=onClickListenerAd;
    }


    OnClickListenerAd01 onClickListenerAd01;
    public interface OnClickListenerAd01{
        /**
         * Gets the video item together with the TextView that the list passes with the click.
         */
        void setOnClickListener(PersonalVedioBean xgVideoBean, TextView mAttentionCount);
    }
    public void setOnClickListenerAd01(OnClickListenerAd01 onClickListenerAd01){
        this.onClickListenerAd01=onClickListenerAd01;
    }

    OnClickListenerAd02 onClickListenerAd02;
    public interface OnClickListenerAd02{
        void setOnClickListener(PersonalVedioBean xgVideoBean, TextView mAttentionCount);
    }
    public void setOnClickListenerAd02(OnClickListenerAd02 onClickListenerAd02){
        this.onClickListenerAd02=onClickListenerAd02;
    }

    OnClickListenerAd03 onClickListenerAd03;
    public interface OnClickListenerAd03{
        void setOnClickListener(PersonalVedioBean xgVideoBean);
    }
    public void setOnClickListenerAd03(OnClickListenerAd03 onClickListenerAd03){
        this.onClickListenerAd03=onClickListenerAd03;
    }

    OnClickListenerAd04 onClickListenerAd04;
    public interface OnClickListenerAd04{
        void setOnClickListener(PersonalVedioBean xgVideoBean);
    }
    public void setOnClickListenerAd04(OnClickListenerAd04 onClickListenerAd04){
        this.onClickListenerAd04=onClickListenerAd04;
    }

    OnClickListenerAd05 onClickListenerAd05;
    public interface OnClickListenerAd05{
        void setOnClickListener(PersonalVedioBean xgVideoBean);
    }
    public void setOnClickListenerAd05(OnClickListenerAd05 onClickListenerAd05){
        this.onClickListenerAd05=onClickListenerAd05;
    }

    OnClickListenerAd06 onClickListenerAd06;
    public interface OnClickListenerAd06{
        void setOnClickListener(PersonalVedioBean xgVideoBean, TextView mAttentionCount);
    }
    public void setOnClickListenerAd06(OnClickListenerAd06 onClickListenerAd06){
        this.onClickListenerAd06=onClickListenerAd06;
    }

    OnClickListenerAd07 onClickListenerAd07;
    public interface OnClickListenerAd07{
        void setOnClickListener(PersonalVedioBean xgVideoBean);
    }
    public void setOnClickListenerAd07(OnClickListenerAd07 onClickListenerAd07){
        this.onClickListenerAd07=onClickListenerAd07;
    }

    public AlivcVideoPlayView(@NonNull Context context) {
        // Goes through the two-argument constructor, so both construction paths run init.
        this(context, null);

    }

    public AlivcVideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        initPlayListView();
    }

    private void initPlayListView() {
        videoListView = new AlivcVideoListView(context);
        mVideoAdapter = new LittleVideoListAdapter(context);
        // The adapter callback only records the position; it does not call any of this view's
        // listeners.
        mVideoAdapter.setItemBtnClick(new LittleVideoListAdapter.OnItemBtnClick() {
            @Override
            public void onDownloadClick(int position) {
                mClickPosition = position;
            }
        });
        // The adapter is attached before the listeners are set and before the list is added to
        // this frame.
        videoListView.setAdapter(mVideoAdapter);

        videoListView.setVisibility(VISIBLE);

        videoListView.setPlayerCount(1);
        videoListView.setOnRefreshDataListener(new AlivcVideoListView.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                // Refresh is dropped without error until a listener has been set.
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
        // These relays call the stored listener directly, so a relay whose listener was never set
        // throws when the list fires it.
        videoListView.setOnClickListenerAd(new AlivcVideoListView.OnClickListenerAd() {
            @Override
            public void setOnClickListener(PersonalVedioBean xgVideoBean) {
                onClickListenerAd.setOnClickListener(xgVideoBean);
            }
        });
        videoListView.setOnClickListenerAd01(new AlivcVideoListView.OnClickListenerAd01() {
            @Override
            public void setOnClickListener(PersonalVedioBean xgVideoBean, TextView mAttentionCount) {
                onClickListenerAd01.setOnClickListener(xgVideoBean, mAttentionCount);
            }
        });
        videoListView.setOnClickListenerAd02(new AlivcVideoListView.OnClickListenerAd02() {
            @Override
            public void setOnClickListener(PersonalVedioBean xgVideoBean, TextView mAttentionCount) {
                onClickListenerAd02.setOnClickListener(xgVideoBean, mAttentionCount);
            }
        });
        videoListView.setOnClickListenerAd03(new AlivcVideoListView.OnClickListenerAd03() {
            @Override
            public void setOnClickListener(PersonalVedioBean xgVideoBean) {
                onClickListenerAd03.setOnClickListener(xgVideoBean);
            }
        });
        videoListView.setOnClickListenerAd04(new AlivcVideoListView.OnClickListenerAd04() {
            @Override
            public void setOnClickListener(PersonalVedioBean xgVideoBean) {
                onClickListenerAd04.setOnClickListener(xgVideoBean);
            }
        });
        videoListView.setOnClickListenerAd05(new AlivcVideoListView.OnClickListenerAd05() {
            @Override
            public void setOnClickListener(PersonalVedioBean xgVideoBean) {
                onClickListenerAd05.setOnClickListener(xgVideoBean);
            }
        });
        videoListView.setOnClickListenerAd06(new AlivcVideoListView.OnClickListenerAd06() {
            @Override
            public void setOnClickListener(PersonalVedioBean xgVideoBean, TextView mAttentionCount) {
                onClickListenerAd06.setOnClickListener(xgVideoBean, mAttentionCount);
            }
        });
        videoListView.setOnClickListenerAd07(new AlivcVideoListView.OnClickListenerAd07() {
            @Override
            public void setOnClickListener(PersonalVedioBean xgVideoBean) {
                onClickListenerAd07.setOnClickListener(xgVideoBean);
            }
        });
        // The list is added as the only child, sized MATCH_PARENT in both directions.
        addSubView(videoListView);
    }


    private void addSubView(View view) {
        addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Copies the incoming items into a new list, so changes the caller later makes to its own list
     * do not reach the video list; a null dataList throws here.
     */
    public void refreshVideoList(List<PersonalVedioBean> dataList) {
        List<PersonalVedioBean> data = new ArrayList<>();
        data.addAll(dataList);
        videoListView.refreshData(data);
    }

    /**
     * Refreshes the list with no new items, unlike refreshVideoList.
     */
    public void refreshData() {
        videoListView.refreshData();
    }


    /**
     * Appends a copy of the next page, so the caller may reuse or clear its list afterwards.
     */
    public void addMoreData(List<PersonalVedioBean> dataList) {
        List<PersonalVedioBean> data = new ArrayList<>();
        data.addAll(dataList);
        videoListView.addMoreData(data);
    }

    /**
     * Lets the list know that a refresh or load-more request failed.
     */
    public void loadFailure() {
        videoListView.loadFailure();
    }

    // 设置刷新监听
    public void setOnRefreshDataListener(AlivcVideoListView.OnRefreshDataListener onRefreshDataListener) {
        this.onRefreshDataListener = onRefreshDataListener;
    }

    /**
     * The host must call this from its own onResume so that the list leaves background mode.
     */
    public void onResume() {
        videoListView.setOnBackground(false);
    }


    /**
     * Counterpart of onResume: puts the list into background mode when the host pauses.
     */
    public void onPause() {
        videoListView.setOnBackground(true);
    }


    public void onStart() {

    }

    /**
     * Uses mActivity when set, otherwise the view's context if that is a FragmentActivity, and
     * returns null when neither applies.
     */
    private FragmentManager getFragmentManager() {
        FragmentManager fragmentManager = null;
        if (null != mActivity) {
            fragmentManager = mActivity.getSupportFragmentManager();
        } else {
            Context context = getContext();
            if (context instanceof FragmentActivity) {
                fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            }
        }
        return fragmentManager;
    }

}
