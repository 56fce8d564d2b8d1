// Stand-in for ExpandTextView (com.yinjin.expandtextview, not served): a TextView that shows at most
// maxLineCount lines of its content followed by an "expand" link, or, expanded, the whole content
// followed by a "collapse" link (when collapsing is enabled). Taps on a link go to the listener,
// which answers with setChanged(expanded).
package com.yinjin.expandtextview;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import expand.ExpandListener;

public class ExpandTextView extends AppCompatTextView {
    private int maxLineCount = 3;
    private int marginStartPX;
    private int marginEndPX;
    private boolean underlineEnable = true;
    private boolean collapseEnable;
    private String expandText = "";
    private String collapseText = "";
    private int expandTextColor;
    private int collapseTextColor;
    private String content = "";
    private ExpandListener listener;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxLineCount(int maxLineCount) {
        this.maxLineCount = maxLineCount;
    }

    public void setMarginStartPX(int marginStartPX) {
        this.marginStartPX = marginStartPX;
    }

    public void setMarginEndPX(int marginEndPX) {
        this.marginEndPX = marginEndPX;
    }

    public void setUnderlineEnable(boolean underlineEnable) {
        this.underlineEnable = underlineEnable;
    }

    public void setCollapseEnable(boolean collapseEnable) {
        this.collapseEnable = collapseEnable;
    }

    public void setExpandText(String expandText) {
        this.expandText = expandText;
    }

    public void setCollapseText(String collapseText) {
        this.collapseText = collapseText;
    }

    public void setExpandTextColor(int expandTextColor) {
        this.expandTextColor = expandTextColor;
    }

    public void setCollapseTextColor(int collapseTextColor) {
        this.collapseTextColor = collapseTextColor;
    }

    public void setContent(String content, boolean expanded, ExpandListener listener) {
        this.content = content == null ? "" : content;
        this.listener = listener;
        setMovementMethod(LinkMovementMethod.getInstance());
        setOnClickListener(v -> listener.onTextClick());
        show(expanded);
    }

    public void setChanged(boolean expanded) {
        show(expanded);
        if (expanded) {
            listener.onExpandDone();
        } else {
            listener.onCollapseDone();
        }
    }

    private void show(boolean expanded) {
        // Before layout the view has no width yet: it is the screen less the margins given.
        int width = getWidth() > 0 ? getWidth()
                : Resources.getSystem().getDisplayMetrics().widthPixels - marginStartPX - marginEndPX;
        width = Math.max(1, width - getCompoundPaddingLeft() - getCompoundPaddingRight());
        TextPaint paint = getPaint();
        StaticLayout layout = StaticLayout.Builder.obtain(content, 0, content.length(), paint, width).build();
        if (layout.getLineCount() <= maxLineCount) {
            setText(content);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (expanded) {
            if (!collapseEnable) {
                setText(content);
                return;
            }
            text.append(content).append(' ');
            appendLink(text, collapseText, collapseTextColor, () -> listener.onCollapseClick());
        } else {
            // Cut the last shown line until it holds "… " and the link.
            int lastLine = maxLineCount - 1;
            int start = layout.getLineStart(lastLine);
            int end = layout.getLineEnd(lastLine);
            String tail = "… " + expandText;
            while (end > start && paint.measureText(content, start, end) + paint.measureText(tail) > width) {
                end--;
            }
            String shown = content.substring(0, end);
            while (shown.endsWith("\n")) {
                shown = shown.substring(0, shown.length() - 1);
            }
            text.append(shown).append("… ");
            appendLink(text, expandText, expandTextColor, () -> listener.onExpandClick());
        }
        setText(text);
    }

    private void appendLink(SpannableStringBuilder text, String link, int color, Runnable onClick) {
        int start = text.length();
        text.append(link);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(underlineEnable);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
