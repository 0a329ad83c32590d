/*
 * Draws a vertical strip of index letters and reports the letter under the finger. The letters
 * come from a fixed ordered set, filtered to the keys of the map passed with the listener. A
 * touch's y position is turned into a slot index, and the listener gets that letter on down and on
 * every move, then onCancel on up or cancel. IndexControl connects the strip to a
 * LinearLayoutManager and a hint TextView. It looks up the touched letter in the same map to find
 * the list position to scroll to. Until setOnTouchingLetterChangedListener runs, the strip shows
 * only "A" and has no listener, so touches report nothing.
 */
package com.gartero.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Map;

/**
 * 字母列表索引
 */
public class LetterIndexView extends View {

    /**
     * 索引
     */
    private final String[] originalLetters = new String[]{"↑","A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z" ,"#"};

    /**
     * *
     * 当前显示字母索引
     */
    private String[] letters= {"A"} ;

    /**
     * One paint is used both for drawing and for measuring the letter height. It is
     * centre-aligned, so x is the middle of each letter.
     */
    private Paint paint;

    private OnTouchingLetterChangedListener touchingLetterChangedListener;
    /**
     * True from ACTION_DOWN until up or cancel. It gates onHit and the shaded background.
     */
    private boolean hit;


    /**
     * Rounds to the nearest pixel. For example, 12dp at density 2.625 is 31.5, plus 0.5 gives 32.
     */
    private int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    private final int DEFAULT_WIDTH;
    /**
     * The base vertical gap added per letter when the height is wrap-measured.
     */
    private final int latterPadding;

    public LetterIndexView(Context context) {
        this(context, null);
    }

    public LetterIndexView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterIndexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
         DEFAULT_WIDTH = dpToPx(context, 24);
        final int textSize = dpToPx(context, 12);
        latterPadding = dpToPx(context, 8);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#565656"));
        paint.setTextSize(textSize);
    }

    /**
     * Returns the bounds height of the glyph "A" at the current text size. It serves as the row
     * height for every letter.
     */
    private int getLatterHeight() {
        Rect rect = new Rect();
        paint.getTextBounds("A", 0, 1, rect);
        return rect.height();
    }


    /**
     * UNSPECIFIED gives 24dp, AT_MOST caps the width at 24dp, and EXACTLY or any other mode takes
     * the parent's size.
     */
    private int getWidthSize(int widthSpecMode, int widthSpecSize) {
        int widthSize;
        switch (widthSpecMode) {
            case MeasureSpec.UNSPECIFIED:
                widthSize = DEFAULT_WIDTH;
                break;
            case MeasureSpec.AT_MOST:
                widthSize = Math.min(widthSpecSize, DEFAULT_WIDTH);
                break;
            case MeasureSpec.EXACTLY:
            default:
                widthSize = widthSpecSize;
                break;
        }
        return widthSize;
    }

    /**
     * Handles all touches here and always returns true, so the view consumes the whole gesture.
     * hit is set before onHit because onHit ignores calls while hit is false.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hit = true;
                onHit(event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                hit = false;
                if (touchingLetterChangedListener != null) {
                    touchingLetterChangedListener.onCancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onHit(event.getY());
                invalidate();
                return true;
        }
        invalidate();
        return true;
    }

    private void onHit(float y) {
        if (!hit) {
            return;
        }
        if (touchingLetterChangedListener == null || letters.length == 0) {
            return;
        }
        // Maps y proportionally across the padded content area. With content 500px high, no top
        // padding and 5 letters, y=230 gives 230/500*5=2.3, which is index 2. Drags above or below
        // the view are clamped to the first or last letter.
        int index = (int) ((y - getPaddingTop()) / (getHeight() - getPaddingTop() - getPaddingBottom()) * letters.length);
        if (index < 0) {
            index = 0;
        } else if (index > letters.length - 1) {
            index = letters.length - 1;
        }
        String touchingLetter = letters[index];
        touchingLetterChangedListener.onHit(touchingLetter);
    }

    /**
     * A null map leaves both the listener and the letters unchanged. The kept letters follow the
     * order of originalLetters, not the map's order, and keys outside that set are ignored. The
     * buffer is sized to the full set and then trimmed to the number found.
     */
    public void setOnTouchingLetterChangedListener(Map<String,Integer> indexLetters,OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        if(indexLetters==null){
            return ;
        }
        this.touchingLetterChangedListener = onTouchingLetterChangedListener;
        this.letters= new String[originalLetters.length];
        int index=0;
        for(String letter:originalLetters){
            if(indexLetters.containsKey(letter)){
                letters[index++]=letter;
            }
        }
        this.letters = Arrays.copyOf(letters, index);
        // A new layout is requested because the wrap-content height depends on how many letters
        // there are.
        requestLayout();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (hit) {
            canvas.drawColor(Color.parseColor("#bababa"));
        }
        int paddingTop = getPaddingTop();
        // Each letter gets an equal slot and is drawn at the slot's middle. With 500px of content
        // and 5 letters, the slot is 100 and the letters sit at 50, 150, 250 and so on.
        float offset = (getHeight() - paddingTop - getPaddingBottom()) / (float) letters.length;
        float x = getWidth() / 2f;

        for (int i = 0; i < letters.length; i++) {
            canvas.drawText(letters[i], x, offset * (0.5f + i) + paddingTop, paint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass result is replaced below by setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        Log.d("iiiiiii","heithtSpecSize="+heightSpecSize);
        int heightSize;
        switch (heightSpecMode) {
            case MeasureSpec.EXACTLY:
                heightSize = heightSpecSize;
                break;
            case MeasureSpec.AT_MOST:
                int padding = latterPadding;
                // Fewer letters get wider gaps. Twenty or more use 8dp, 10 to 19 use 1.6 times
                // that (truncated), and under 10 use double. For example, 8 letters with a 30px
                // letter height and a 42px gap give the paddings plus 72*8=576.
                if (letters.length < 20&&letters.length>=10) {
                    padding = (int) (latterPadding*1.6);
                }else if(letters.length<10){
                    padding = latterPadding*2;
                }
                heightSize =getPaddingTop()+getPaddingBottom()+ (getLatterHeight()+padding) * letters.length;
                Log.d("iiiiiii","getPaddingTop="+getPaddingTop()+"---getLatterHeight="+getLatterHeight()+"---latterPadding="+latterPadding+"---height="+heightSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                heightSize = heightSpecSize;
                break;
        }

        setMeasuredDimension(getWidthSize(MeasureSpec.getMode(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec)), heightSize);
    }

    /**
     * onHit can repeat the same letter on successive moves, and onCancel ends each gesture.
     */
    public interface OnTouchingLetterChangedListener {
        void onHit(String letter);
        void onCancel();
    }

    public static class IndexControl {
        private final LinearLayoutManager manager;
        private final TextView tv_hint;
        private final Map<String, Integer> letterMap;
        /**
         * Positions at or beyond this count are ignored when scrolling.
         */
        private int itemCount;

        public IndexControl(LinearLayoutManager manager, LetterIndexView index_letter, TextView tv_hint, Map<String, Integer> letterMap,int itemCount) {

            this.manager = manager;
            this.tv_hint = tv_hint;
            this.letterMap = letterMap;
            this.itemCount=itemCount;
            // Registering here replaces any earlier listener on the view and filters its letters
            // to this map's keys.
            index_letter.setOnTouchingLetterChangedListener(letterMap,new LetterChangedListener());
        }

        public class LetterChangedListener implements OnTouchingLetterChangedListener {
            private LetterChangedListener() {
            }

            @Override
            public void onCancel() {
                tv_hint.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onHit(String letter) {
                tv_hint.setVisibility(View.VISIBLE);
                tv_hint.setText(letter);
                // A letter missing from the map yields -1, and nothing scrolls.
                int pos= letterMap.containsKey(letter) ? letterMap.get(letter):-1;
                if (pos < 0) {
                    return;
                }
                if(pos<itemCount) {
                    // Under 8 items a plain scroll is used. Otherwise the position is put at the
                    // top with zero offset and the manager is switched to stack from the end.
                    if(itemCount<8) {
                        manager.scrollToPosition(pos);
                    }else {
                        manager.scrollToPositionWithOffset(pos, 0);
                        manager.setStackFromEnd(true);
                    }
                }
            }
        }

    }
}
