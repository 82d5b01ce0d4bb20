/*
 * Shows a row of three sort tabs above the ll_body container and swaps a child fragment into that
 * container as tabs are tapped. initViewData styles tab three as selected, gives each tab a click
 * listener, then gets the child fragment manager and puts the first child fragment into ll_body.
 * Each listener highlights its own tab in orange with white text, resets the other two to a white
 * background with font_3 text, creates a new child fragment of its own type, hands it the shared
 * sort value and replaces what is in ll_body.
 */
package com.mellelin.stardream.activity;

import android.content.res.Resources;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalFragment;

public class NearbyDreamFragment extends AfinalFragment {

    @Bind(R.id.tv_sort01)
    TextView tv_sort01;

    @Bind(R.id.tv_sort02)
    TextView tv_sort02;

    @Bind(R.id.tv_sort03)
    TextView tv_sort03;

    /**
     * Holds the transaction most recently begun; every tap begins and commits a new one, since a
     * committed transaction cannot be committed again.
     */
    FragmentTransaction transformation;
    /**
     * Set only near the end of initViewData, after the listeners are attached; the listeners read
     * it on click, which comes after initViewData has returned.
     */
    FragmentManager fm;

    /**
     * Value handed to each new child fragment: tab one sets "1", tab two "0" and tab three "-1",
     * the same as this starting value.
     */
    String  sort = "-1";
    /**
     * Each tap replaces the matching field with a new instance before showing it; the instance
     * created here for the first field is the one initViewData shows first.
     */
    NearbyDream1Fragment nearbyDream1Fragment = new NearbyDream1Fragment();
    NearbyDream2Fragment nearbyDream2Fragment = new NearbyDream2Fragment();
    NearbyDream3Fragment nearbyDream3Fragment = new NearbyDream3Fragment();

    @Override
    protected void initViewData(View view) {
        // Only Resources.NotFoundException from the colour lookups is caught; if one is thrown,
        // every later step in the block is skipped, including the listeners and the first child
        // fragment.
        try {
            tv_sort03.setBackgroundResource(R.color.orange);
            tv_sort03.setTextColor(getResources().getColor(R.color.white));
            tv_sort02.setTextColor(getResources().getColor(R.color.font_3));
            tv_sort01.setTextColor(getResources().getColor(R.color.font_3));
            tv_sort02.setBackgroundResource(R.color.white);
            tv_sort01.setBackgroundResource(R.color.white);
            tv_sort01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag flips between "0" and "1" on each tap, but both branches set sort to
                    // "1". Nothing in this class sets the tag before the first tap, so it must
                    // already be set on the view; otherwise getTag().equals throws
                    // NullPointerException.
                    if (tv_sort01.getTag().equals("0")){
                        tv_sort01.setTag("1");
                        sort = "1";
                    }else{
                        tv_sort01.setTag("0");
                        sort = "1";
                    }
                    tv_sort01.setBackgroundResource(R.color.orange);
                    tv_sort01.setTextColor(getResources().getColor(R.color.white));
                    tv_sort02.setTextColor(getResources().getColor(R.color.font_3));
                    tv_sort03.setTextColor(getResources().getColor(R.color.font_3));
                    tv_sort01.setTextColor(getResources().getColor(R.color.white));
                    tv_sort02.setBackgroundResource(R.color.white);
                    tv_sort03.setBackgroundResource(R.color.white);
                    // replace removes whatever fragment ll_body holds and adds the new one in a
                    // single commit.
                    transformation = fm.beginTransaction();
                    // A new instance on every tap, so sort is set before the fragment is attached
                    // and the previous instance is dropped.
                    nearbyDream1Fragment = new NearbyDream1Fragment();
                    nearbyDream1Fragment.sort = sort;
                    transformation.replace(R.id.ll_body, nearbyDream1Fragment);
                    transformation.commit();
                }
            });
            tv_sort02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same tag flip as tab one; both branches set sort to "0".
                    if (tv_sort02.getTag().equals("0")){
                        tv_sort02.setTag("1");
                        sort = "0";
                    }else{
                        tv_sort02.setTag("0");
                        sort = "0";
                    }
                    tv_sort02.setBackgroundResource(R.color.orange);
                    tv_sort01.setBackgroundResource(R.color.white);
                    tv_sort03.setBackgroundResource(R.color.white);
                    tv_sort02.setTextColor(getResources().getColor(R.color.white));
                    tv_sort01.setTextColor(getResources().getColor(R.color.font_3));
                    tv_sort03.setTextColor(getResources().getColor(R.color.font_3));
                    transformation = fm.beginTransaction();
                    nearbyDream2Fragment = new NearbyDream2Fragment();
                    nearbyDream2Fragment.sort = sort;
                    transformation.replace(R.id.ll_body, nearbyDream2Fragment);
                    transformation.commit();
                }
            });
            tv_sort03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same tag flip as tab one; both branches set sort to "-1".
                    if (tv_sort03.getTag().equals("0")){
                        tv_sort03.setTag("1");
                        sort = "-1";
                    }else{
                        tv_sort03.setTag("0");
                        sort = "-1";
                    }
                    tv_sort03.setBackgroundResource(R.color.orange);
                    tv_sort02.setBackgroundResource(R.color.white);
                    tv_sort01.setBackgroundResource(R.color.white);
                    tv_sort03.setTextColor(getResources().getColor(R.color.white));
                    tv_sort01.setTextColor(getResources().getColor(R.color.font_3));
                    tv_sort02.setTextColor(getResources().getColor(R.color.font_3));
                    transformation = fm.beginTransaction();
                    nearbyDream3Fragment = new NearbyDream3Fragment();
                    nearbyDream3Fragment.sort = sort;
                    transformation.replace(R.id.ll_body, nearbyDream3Fragment);
                    transformation.commit();
                }
            });
            // The child fragment manager keeps the swapped fragments inside this fragment, so
            // ll_body must be part of this fragment's own layout.
            fm = getChildFragmentManager();
            transformation = fm.beginTransaction();
            transformation.replace(R.id.ll_body,nearbyDream1Fragment);
            transformation.commit();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * The layout must contain the three tabs bound above and the ll_body container that the
     * transactions fill.
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_nearby_dream;
    }

}
