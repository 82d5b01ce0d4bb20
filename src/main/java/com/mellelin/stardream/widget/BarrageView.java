/*
 * Shows a repeating stream of comment bubbles over its area. A Runnable posted on attach sends one
 * sentence per INTERVAL and reposts itself until detach. Each sentence becomes a row of avatar and
 * text placed on a random line and slid across by its own animator, which removes the row when it
 * ends.
 */
package com.mellelin.stardream.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelin.stardream.response.Barrage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Comment barrage over a video: while shown, it sends the sentences one after another, in a loop,
 * from the right edge to the left on a random line, each with its writer's avatar.
 */
public class BarrageView extends FrameLayout {

    private static final long INTERVAL = 1500;
    /**
     * A bubble crosses in 6000 ms while one is sent every 1500 ms, so about four are moving at
     * once.
     */
    private static final long DURATION = 6000;

    private final List<Barrage> sentences = new ArrayList<>();
    private final Random random = new Random();
    /**
     * Index of the next sentence; it is taken modulo the list size, so it wraps around.
     */
    private int next;

    private final Runnable sender = new Runnable() {
        @Override
        public void run() {
            // When hidden or with no sentences nothing is sent, but the loop keeps running so
            // sending resumes on its own.
            if (isShown() && !sentences.isEmpty()) {
                // Example: with 3 sentences, next values 0, 1, 2, 3, 4 pick indices 0, 1, 2, 0, 1.
                send(sentences.get(next++ % sentences.size()));
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the sentences; the next one sent is the first of the new list.
     */
    public void setSentenceList(List<Barrage> list) {
        sentences.clear();
        if (list != null) {
            sentences.addAll(list);
        }
        next = 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(sender);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching so the self-reposting loop stops with the view.
        removeCallbacks(sender);
        super.onDetachedFromWindow();
    }

    private void send(Barrage barrage) {
        float density = getResources().getDisplayMetrics().density;
        int lineHeight = (int) (32 * density);
        LinearLayout item = new LinearLayout(getContext());
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setBackgroundColor(0x66000000);
        ImageView avatar = new ImageView(getContext());
        item.addView(avatar, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        ImageLoader.getInstance().displayImage(barrage.getImage(), avatar);
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setSingleLine(true);
        text.setText(barrage.getContent());
        text.setPadding((int) (6 * density), 0, (int) (6 * density), 0);
        item.addView(text);
        // Lines the height can hold, at least 1 so nextInt gets a positive bound; e.g. a height of
        // 300 px at density 2 gives lineHeight 64 and 4 lines, so topMargin is 0, 64, 128 or 192.
        int lines = Math.max(1, getHeight() / lineHeight);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, lineHeight);
        params.topMargin = random.nextInt(lines) * lineHeight;
        addView(item, params);
        // Measured by hand because the row has not been laid out yet, and its width sets where the
        // slide ends.
        item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Starts just past the right edge and ends when the row's right edge reaches the left
        // edge, so it is fully off screen at both ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(item, View.TRANSLATION_X, getWidth(), -item.getMeasuredWidth());
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(DURATION);
        final View sent = item;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(sent);
            }
        });
        animator.start();
    }
}
