/*
 * Lines jump to the new position without a scrolling animation, and each is drawn as one text line
 * with no wrapping, unlike lrcview, which animates the move and wraps long lines.
 */
package me.wcy.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for lrcview's LrcView (me.wcy.lrcview, not served here): reads an LRC file, draws its
 * lines centred on the line of the current play time, and follows updateTime. Without lyrics it
 * shows the label. A tap on a line hands that line's time to the OnPlayClickListener.
 */
public class LrcView extends View {

    public interface OnPlayClickListener {
        boolean onPlayClick(long time);
    }

    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");

    private final List<Long> times = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private String label = "";
    private int current;
    private OnPlayClickListener onPlayClickListener;

    public LrcView(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes go only to View, and text size and colours are fixed here, while lrcview
     * reads them from its own attributes.
     */
    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = 15 * getResources().getDisplayMetrics().scaledDensity;
        normalPaint.setTextSize(textSize);
        normalPaint.setColor(Color.LTGRAY);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(textSize);
        currentPaint.setColor(Color.WHITE);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        lineHeight = textSize * 2;
    }

    public void setOnPlayClickListener(OnPlayClickListener listener) {
        this.onPlayClickListener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public boolean hasLrc() {
        return !times.isEmpty();
    }

    /** reads the lines of an LRC file; a missing or unreadable file leaves no lyrics */
    public void loadLrc(File file) {
        times.clear();
        texts.clear();
        current = 0;
        final List<Object[]> lines = new ArrayList<>();
        if (file != null && file.isFile()) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        Matcher m = TIME.matcher(line);
                        List<Long> lineTimes = new ArrayList<>();
                        int end = 0;
                        while (m.find() && m.start() == end) {
                            long ms = Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000;
                            if (m.group(3) != null) {
                                // the fraction of a second, to milliseconds
                                ms += Long.parseLong((m.group(3) + "00").substring(0, 3));
                            }
                            lineTimes.add(ms);
                            end = m.end();
                        }
                        String text = line.substring(end).trim();
                        for (long t : lineTimes) {
                            lines.add(new Object[]{t, text});
                        }
                    }
                } finally {
                    reader.close();
                }
            } catch (IOException | NumberFormatException e) {
                lines.clear();
            }
        }
        Collections.sort(lines, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                return Long.compare((Long) a[0], (Long) b[0]);
            }
        });
        for (Object[] line : lines) {
            times.add((Long) line[0]);
            texts.add((String) line[1]);
        }
        invalidate();
    }

    /** moves the highlight to the last line that starts at or before time (ms) */
    public void updateTime(long time) {
        int line = 0;
        for (int i = 0; i < times.size(); i++) {
            if (times.get(i) <= time) {
                line = i;
            } else {
                break;
            }
        }
        if (line != current) {
            current = line;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float centre = getHeight() / 2f;
        if (!hasLrc()) {
            canvas.drawText(label == null ? "" : label, x, centre, currentPaint);
            return;
        }
        for (int i = 0; i < texts.size(); i++) {
            float y = centre + (i - current) * lineHeight;
            if (y < -lineHeight || y > getHeight() + lineHeight) {
                continue;
            }
            canvas.drawText(texts.get(i), x, y, i == current ? currentPaint : normalPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasLrc() || onPlayClickListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A tap on a line seeks here, whereas lrcview lets the user drag the lyrics and calls
            // onPlayClick from its play button.
            int line = current + Math.round((event.getY() - getHeight() / 2f) / lineHeight);
            if (line >= 0 && line < times.size() && onPlayClickListener.onPlayClick(times.get(line))) {
                updateTime(times.get(line));
            }
        }
        return true;
    }
}
