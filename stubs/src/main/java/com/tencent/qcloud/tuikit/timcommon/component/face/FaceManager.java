// Stand-in for TUIKit TIMCommon: the face (emoji) set and the rendering of face keys in text.
package com.tencent.qcloud.tuikit.timcommon.component.face;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceManager {
    private static final Pattern FACE_KEY = Pattern.compile("\\[[^\\[\\]]{1,8}\\]");
    private static final Map<String, Emoji> EMOJIS = new LinkedHashMap<>();

    static {
        String[][] faces = {
                {"[微笑]", "\uD83D\uDE42"}, {"[大笑]", "\uD83D\uDE04"}, {"[偷笑]", "\uD83E\uDD2D"}, {"[害羞]", "\uD83D\uDE0A"},
                {"[可爱]", "\uD83E\uDD70"}, {"[色]", "\uD83D\uDE0D"}, {"[得意]", "\uD83D\uDE0E"}, {"[调皮]", "\uD83D\uDE1C"},
                {"[流泪]", "\uD83D\uDE22"}, {"[大哭]", "\uD83D\uDE2D"}, {"[发怒]", "\uD83D\uDE21"}, {"[惊讶]", "\uD83D\uDE32"},
                {"[疑问]", "\uD83E\uDD14"}, {"[尴尬]", "\uD83D\uDE05"}, {"[难过]", "\uD83D\uDE1F"}, {"[睡]", "\uD83D\uDE34"},
                {"[晕]", "\uD83D\uDE35"}, {"[再见]", "\uD83D\uDC4B"}, {"[强]", "\uD83D\uDC4D"}, {"[弱]", "\uD83D\uDC4E"},
                {"[握手]", "\uD83E\uDD1D"}, {"[胜利]", "\u270C\uFE0F"}, {"[抱拳]", "\uD83D\uDE4F"}, {"[OK]", "\uD83D\uDC4C"},
                {"[鼓掌]", "\uD83D\uDC4F"}, {"[爱心]", "\u2764\uFE0F"}, {"[心碎]", "\uD83D\uDC94"}, {"[玫瑰]", "\uD83C\uDF39"},
                {"[太阳]", "\u2600\uFE0F"}, {"[月亮]", "\uD83C\uDF19"}, {"[咖啡]", "\u2615"}, {"[蛋糕]", "\uD83C\uDF82"},
        };
        for (String[] f : faces) EMOJIS.put(f[0], new Emoji(f[0], f[1]));
    }

    public static List<Emoji> getEmojiList() {
        return new ArrayList<>(EMOJIS.values());
    }

    public static boolean isFaceChar(String faceChar) {
        return faceChar != null && EMOJIS.containsKey(faceChar);
    }

    /** Draws each known face key of text as its face; typing keeps the cursor of an EditText. */
    public static void handlerEmojiText(TextView view, String text, boolean typing) {
        if (view == null) return;
        int selection = view instanceof EditText ? view.getSelectionStart() : -1;
        SpannableStringBuilder ssb = new SpannableStringBuilder(text == null ? "" : text);
        addFaceSpans(ssb, 0);
        view.setText(ssb);
        if (typing && view instanceof EditText) {
            int end = ssb.length();
            ((EditText) view).setSelection(selection < 0 || selection > end ? end : selection);
        }
    }

    /** Shows topic then content; a tap on the topic or on the content goes to the listener. */
    public static void handlerEmojiText(TextView view, String topic, String content, boolean typing,
                                        EmojiClickListener listener, Context context) {
        if (view == null) return;
        String head = topic == null ? "" : topic;
        SpannableStringBuilder ssb = new SpannableStringBuilder(head);
        ssb.append(head.isEmpty() ? "" : " ").append(content == null ? "" : content);
        addFaceSpans(ssb, head.length());
        if (listener != null) {
            if (!head.isEmpty()) {
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        listener.onCycleClick();
                    }
                }, 0, head.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onContentClick();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(view.getCurrentTextColor());
                }
            }, head.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        view.setText(ssb);
        if (typing && view instanceof EditText) ((EditText) view).setSelection(ssb.length());
    }

    private static void addFaceSpans(SpannableStringBuilder ssb, int from) {
        Matcher m = FACE_KEY.matcher(ssb);
        while (m.find()) {
            if (m.start() < from) continue;
            Emoji e = EMOJIS.get(m.group());
            // This stub draws each face as a Unicode character, whereas TUIKit's FaceManager draws
            // each face as an image from its assets.
            if (e != null) ssb.setSpan(new GlyphSpan(e.getGlyph()), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Draws a face's character in place of its key. */
    private static final class GlyphSpan extends ReplacementSpan {
        private final String glyph;

        GlyphSpan(String glyph) {
            this.glyph = glyph;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return Math.round(paint.measureText(glyph));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(glyph, x, y, paint);
        }
    }
}
