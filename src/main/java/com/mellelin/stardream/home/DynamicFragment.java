/*
 * Hosts a two-tab area whose body, ll_body, shows either MyAboutFragment or NewDynamicFragment as
 * a child fragment. An underline view marks the active tab, and a separate button opens
 * AddDynamicActivity. initViewData wires the clicks and shows the first tab, and onClick switches
 * tabs by building a fresh child fragment and replacing the body with it. Each child's item
 * callback is forwarded unchanged to the OnClickListenerRoot set from outside, so that listener
 * must be set before a child reports a click. Tab buttons are disabled for one second after each
 * press.
 */
package com.mellelin.stardream.home;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.AddDynamicActivity;
import com.mellelin.stardream.fragment.MyAboutFragment;
import com.mellelin.stardream.fragment.NewDynamicFragment;
import com.mellelin.stardream.response.DynamicPersonalBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalFragment;

public class DynamicFragment extends AfinalFragment implements View.OnClickListener{
    @Bind(R.id.tv_my_about)
    TextView tvMyAbout;
    @Bind(R.id.tv_new_dynamic)
    TextView tvNewDynamic;
    @Bind(R.id.vw_about_line)
    View vwAboutLine;
    @Bind(R.id.vw_new_dynamic_line)
    View vwNewDynamicLine;
    @Bind(R.id.ll_dynamic)
    LinearLayout ll_dynamic;
    @Bind(R.id.ll_body)
    LinearLayout mBody;
    /**
     * Reused for each child swap; a new transaction is begun before every replace because a
     * committed transaction cannot be committed again.
     */
    FragmentTransaction transformation;
    FragmentManager fm;
    /**
     * Created in initViewData and used to re-enable tab buttons after a delay.
     */
    Handler handler;
    /**
     * Callback through which a child list's (bean, index) selection reaches whoever owns this
     * fragment.
     */
    public interface OnClickListenerRoot {
        void setOnClickListener(DynamicPersonalBean obj, int index);
    }
    OnClickListenerRoot onClickListenerRoot;
    public void setOnClickListenerRoot(OnClickListenerRoot onClickListenerRoot) {
        this.onClickListenerRoot = onClickListenerRoot;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initViewData(View rootView) {
        try {
            // Must exist before any tab click, since onClick posts its re-enable runnables to it.
            handler = new Handler();
            tvMyAbout.setOnClickListener(this);
            tvNewDynamic.setOnClickListener(this);
            ll_dynamic.setOnClickListener(this);

            // Child manager, so the tab fragments live inside this fragment's lifecycle.
            fm = getChildFragmentManager();

            // Starting state: the "my about" tab is active, so only its underline shows.
            vwAboutLine.setVisibility(View.VISIBLE);
            vwNewDynamicLine.setVisibility(View.GONE);

            transformation = fm.beginTransaction();
            MyAboutFragment myAboutFragment = new MyAboutFragment();
            myAboutFragment.setOnClickListenerChild(new MyAboutFragment.OnClickListenerChild() {
                @Override
                public void setOnClickListener(DynamicPersonalBean obj, int index) {
                    // Hands the child's selection straight to the root listener with obj and index
                    // unchanged.
                    onClickListenerRoot.setOnClickListener(obj, index);
                }
            });
            // replace removes whatever fragment is in ll_body before adding this one.
            transformation.replace(R.id.ll_body, myAboutFragment);
            transformation.commit();

            try {
                // Member type "2" hides the post button. INVISIBLE keeps its layout space, so
                // nothing around it shifts. Any other non-null type shows it, and a null type
                // leaves the layout's own visibility.
                if (App.getMemberType() != null) {
                    if (App.getMemberType().equals("2")) {
                        ll_dynamic.setVisibility(View.INVISIBLE);
                    } else {
                        ll_dynamic.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        // Loaded on every click and played on the pressed view.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action);
        Intent intent = null;
        try {
            switch (v.getId()) {
                case R.id.ll_dynamic://发表动态
                    v.startAnimation(animation);
                    // checkLogin runs with the host activity before the post screen is opened.
                    XMBGlobalData.checkLogin(getActivity());
                    intent = new Intent();
                    intent.setClass(getContext(), AddDynamicActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_my_about:
                    // Disabling the tab for 1000 ms stops rapid repeat taps from stacking several
                    // replace transactions; the posted runnable turns it back on.
                    tvMyAbout.setEnabled(false);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvMyAbout.setEnabled(true);
                        }
                    }, 1000);
                    v.startAnimation(animation);
                    vwAboutLine.setVisibility(View.VISIBLE);
                    vwNewDynamicLine.setVisibility(View.GONE);

                    // Pressing the already active tab still builds a new MyAboutFragment, so its
                    // content starts over.
                    transformation = fm.beginTransaction();
                    MyAboutFragment myAboutFragment = new MyAboutFragment();
                    myAboutFragment.setOnClickListenerChild(new MyAboutFragment.OnClickListenerChild() {
                        @Override
                        public void setOnClickListener(DynamicPersonalBean obj, int index) {
                            onClickListenerRoot.setOnClickListener(obj, index);
                        }
                    });
                    transformation.replace(R.id.ll_body, myAboutFragment);
                    transformation.commit();

                    break;
                case R.id.tv_new_dynamic:
                    v.startAnimation(animation);
                    // Same one-second lockout as the other tab.
                    tvNewDynamic.setEnabled(false);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvNewDynamic.setEnabled(true);
                        }
                    }, 1000);
                    vwAboutLine.setVisibility(View.GONE);
                    vwNewDynamicLine.setVisibility(View.VISIBLE);

                    transformation = fm.beginTransaction();
                    // A new instance each time; nothing from a previous NewDynamicFragment is
                    // kept.
                    NewDynamicFragment newDynamicFragment = new NewDynamicFragment();
                    newDynamicFragment.setOnClickListenerChild(new NewDynamicFragment.OnClickListenerChild() {
                        @Override
                        public void setOnClickListener(DynamicPersonalBean obj, int index) {
                            onClickListenerRoot.setOnClickListener(obj, index);
                        }
                    });
                    transformation.replace(R.id.ll_body, newDynamicFragment);
                    transformation.commit();

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
