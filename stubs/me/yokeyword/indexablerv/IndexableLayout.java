/*
 * Builds one flat row list for a RecyclerView: each header adapter's optional title and rows, then
 * the adapter's items sorted and grouped under the first letter of their pinyin, with '#' groups
 * last. refresh() rebuilds the rows together with the letter bar's letters and their target rows,
 * and runs after setAdapter, addHeaderAdapter, setCompareMode and setDatas, so these may be called
 * in any order. Touching the bar maps the touch height to a letter and scrolls that letter's row
 * to the top. After setOverlayStyle_Center it also shows the letter until the finger lifts.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for indexablerecyclerview's IndexableLayout (me.yokeyword.indexablerv, not served
 * here): a RecyclerView listing the header rows and then the adapter's items grouped under the
 * first letter of their pinyin (Android's ICU Han-Latin transliteration), with a letter bar on
 * the right that scrolls to a letter and an overlay showing the touched letter.
 */
public class IndexableLayout extends FrameLayout {

    /** sort by the first letter only, keeping the given order within a letter */
    public static final int MODE_FAST = 0;
    /** sort by the whole pinyin */
    public static final int MODE_ALL_LETTERS = 1;

    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;
    private static final int TYPE_HEADER = 100;

    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private final TextView overlay;
    private final RowAdapter rowAdapter = new RowAdapter();
    private final List<IndexableHeaderAdapter> headers = new ArrayList<>();
    private IndexableAdapter adapter;
    private int compareMode = MODE_FAST;
    private boolean showOverlay;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(rowAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams((int) (24 * density), LayoutParams.MATCH_PARENT, Gravity.END));
        overlay = new TextView(context);
        overlay.setTextSize(36);
        overlay.setTextColor(Color.WHITE);
        overlay.setBackgroundColor(Color.argb(160, 0, 0, 0));
        overlay.setGravity(Gravity.CENTER);
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams((int) (72 * density), (int) (72 * density), Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(IndexableAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        refresh();
    }

    public void addHeaderAdapter(IndexableHeaderAdapter headerAdapter) {
        headers.add(headerAdapter);
        refresh();
    }

    public void setOverlayStyle_Center() {
        showOverlay = true;
    }

    public void setCompareMode(int mode) {
        compareMode = mode;
        refresh();
    }

    private static String pinyin(String text) {
        if (text == null) {
            return "";
        }
        try {
            // android.icu exists only from API 24. On older devices, or on any failure, the text
            // is just uppercased, so a Han character stays first and its item falls under '#'.
            return android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII")
                    .transliterate(text).toUpperCase(Locale.ROOT);
        } catch (Throwable e) {
            return text.toUpperCase(Locale.ROOT);
        }
    }

    private static String letterOf(String pinyin) {
        char c = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /** one row of the list: a title, a header row or an item */
    private static class Row {
        int type;
        String title;
        Object data;
        int original = -1;
        IndexableHeaderAdapter header;
    }

    @SuppressWarnings("unchecked")
    void refresh() {
        List<Row> rows = new ArrayList<>();
        List<String> letters = new ArrayList<>();
        final List<Integer> letterRows = new ArrayList<>();
        for (int h = 0; h < headers.size(); h++) {
            IndexableHeaderAdapter header = headers.get(h);
            if (header.index != null) {
                letters.add(header.index);
                letterRows.add(rows.size());
            }
            if (header.indexTitle != null && adapter != null) {
                Row title = new Row();
                title.type = TYPE_TITLE;
                title.title = header.indexTitle;
                rows.add(title);
            }
            for (Object data : header.datas) {
                Row row = new Row();
                row.type = TYPE_HEADER + h;
                row.data = data;
                row.header = header;
                rows.add(row);
            }
        }
        if (adapter != null) {
            List<IndexableEntity> datas = adapter.getDatas();
            final List<String> pinyins = new ArrayList<>();
            List<Integer> order = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity entity = datas.get(i);
                String p = pinyin(entity.getFieldIndexBy());
                entity.setFieldPinyinIndexBy(p);
                pinyins.add(p);
                order.add(i);
            }
            Collections.sort(order, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    String la = letterOf(pinyins.get(a));
                    String lb = letterOf(pinyins.get(b));
                    if (!la.equals(lb)) {
                        // "#" goes after the letters
                        return la.equals("#") ? 1 : lb.equals("#") ? -1 : la.compareTo(lb);
                    }
                    return compareMode == MODE_FAST ? 0 : pinyins.get(a).compareTo(pinyins.get(b));
                }
            });
            String last = null;
            for (int i : order) {
                String letter = letterOf(pinyins.get(i));
                if (!letter.equals(last)) {
                    letters.add(letter);
                    letterRows.add(rows.size());
                    Row title = new Row();
                    title.type = TYPE_TITLE;
                    title.title = letter;
                    rows.add(title);
                    last = letter;
                }
                Row row = new Row();
                row.type = TYPE_CONTENT;
                row.data = datas.get(i);
                row.original = i;
                rows.add(row);
            }
        }
        rowAdapter.rows = rows;
        rowAdapter.notifyDataSetChanged();
        indexBar.letters = letters;
        indexBar.letterRows = letterRows;
        indexBar.invalidate();
    }

    private void scrollToRow(int position) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else if (manager != null) {
            manager.scrollToPosition(position);
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Row> rows = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                return adapter.onCreateContentViewHolder(parent);
            }
            return headers.get(viewType - TYPE_HEADER).onCreateContentViewHolder(parent);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Row row = rows.get(position);
            if (row.type == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.type == TYPE_CONTENT) {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row.data);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IndexableAdapter.OnItemContentClickListener listener = adapter.getOnItemContentClickListener();
                        if (listener != null) {
                            listener.onItemClick(v, row.original, holder.getAdapterPosition(), row.data);
                        }
                    }
                });
            } else {
                row.header.onBindContentViewHolder(holder, row.data);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    /** the letter bar on the right */
    private class IndexBar extends View {
        List<String> letters = new ArrayList<>();
        List<Integer> letterRows = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IndexBar(Context context) {
            super(context);
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (letters.isEmpty()) {
                return;
            }
            float step = (float) getHeight() / letters.size();
            for (int i = 0; i < letters.size(); i++) {
                canvas.drawText(letters.get(i), getWidth() / 2f, step * i + step / 2 + paint.getTextSize() / 3, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (letters.isEmpty()) {
                return false;
            }
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                overlay.setVisibility(GONE);
                return true;
            }
            int i = (int) (event.getY() / getHeight() * letters.size());
            i = Math.max(0, Math.min(letters.size() - 1, i));
            scrollToRow(letterRows.get(i));
            if (showOverlay) {
                overlay.setText(letters.get(i));
                overlay.setVisibility(VISIBLE);
            }
            return true;
        }
    }
}
