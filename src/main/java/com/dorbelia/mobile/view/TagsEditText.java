/*
 * Keeps a list of tags parsed from the edited text. The text watcher re-reads the tags when a
 * separator is typed at the end, or when the number of parsed parts changes. The IME action
 * re-reads them and reports the end of input. readTags rebuilds the list, formats numeric tags
 * and, when asked, redraws the text as tags with a background, each followed by one space. The
 * updating flag stays set during that redraw so the watcher ignores the change it causes.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zalvania.base.util.data.YCDecimalFormat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Input of a list of tags (labels, or the yards of a roll): the text is split at spaces, commas
 * and new lines, each part is one tag, shown with a tag background. A tag that is a number is
 * written with the count format, if one is set. The listener hears each change of the tags and
 * the end of the input (the IME action).
 */
public class TagsEditText extends AppCompatEditText {

    /**
     * One or more whitespace characters, ASCII commas or full-width commas; a run of them counts
     * as one separator, e.g. "a, ,b" splits into "a" and "b".
     */
    private static final String SEPARATORS = "[\\s,，]+";

    private List<String> tags = new ArrayList<>();
    private TagsListener tagsListener;
    private YCDecimalFormat countFormat;
    private boolean updating;

    public TagsEditText(Context context) {
        this(context, null);
    }

    public TagsEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public TagsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updating) {
                    return;
                }
                // A separator typed at the end closes the tag being written.
                if (s.length() > 0 && String.valueOf(s.charAt(s.length() - 1)).matches(SEPARATORS)) {
                    readTags(true);
                } else if (parse(s.toString()).size() != tags.size()) {
                    readTags(false);
                }
            }
        });
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, Next or a hardware Enter key all end input; the event is null for IME
                // actions that come without a key event. Returning true consumes the action, so
                // the editor's default handling, such as moving focus on Next, does not run.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    readTags(true);
                    if (tagsListener != null) {
                        tagsListener.onEditingFinished();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private List<String> parse(String text) {
        List<String> result = new ArrayList<>();
        // split drops trailing empty strings but keeps a leading one when the text starts with a
        // separator, e.g. " a b" gives "", "a", "b"; the isEmpty check removes it.
        for (String part : text.split(SEPARATORS)) {
            if (!TextUtils.isEmpty(part)) {
                result.add(part);
            }
        }
        return result;
    }

    private void readTags(boolean redraw) {
        // A new list is assigned rather than the old one cleared, so a list handed earlier to the
        // listener or returned by getTags is not changed by this re-read.
        tags = new ArrayList<>();
        for (String part : parse(getText().toString())) {
            tags.add(format(part));
        }
        if (redraw) {
            draw(tags);
        }
        if (tagsListener != null) {
            tagsListener.onTagsUpdated(tags);
        }
    }

    /**
     * Text that BigDecimal cannot parse, such as a word, is kept as typed; a numeric tag like
     * "12.50" is passed to the count format as a BigDecimal.
     */
    private String format(String tag) {
        if (countFormat != null) {
            try {
                return countFormat.format(new java.math.BigDecimal(tag));
            } catch (NumberFormatException e) {
                return tag;
            }
        }
        return tag;
    }

    private void draw(List<String> values) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (String tag : values) {
            int start = builder.length();
            builder.append(tag);
            // Each tag gets its own span object; EXCLUSIVE_EXCLUSIVE keeps text typed at the tag's
            // edges, and the space appended after it, outside the background.
            builder.setSpan(new BackgroundColorSpan(Color.rgb(0xE7, 0xF6, 0xFE)), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }
        updating = true;
        setText(builder);
        // The cursor goes to the end, after the trailing space, so typing continues with a new
        // tag.
        setSelection(length());
        updating = false;
    }

    public void setTags(CharSequence... values) {
        tags = new ArrayList<>();
        if (values != null) {
            for (CharSequence value : values) {
                // Null, empty and blank values are skipped, and the rest are trimmed before
                // formatting, e.g. " 3 " becomes the tag "3".
                if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.toString().trim())) {
                    tags.add(format(value.toString().trim()));
                }
            }
        }
        draw(tags);
        if (tagsListener != null) {
            tagsListener.onTagsUpdated(tags);
        }
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTagsListener(TagsListener listener) {
        this.tagsListener = listener;
    }

    public void setCountFormat(YCDecimalFormat countFormat) {
        this.countFormat = countFormat;
    }

    /**
     * The size is taken in sp, not pixels.
     */
    public void setYardsTextSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public interface TagsListener {
        // The screens name the end of input in two ways; the view calls onEditingFinished,
        // whose default passes it on to onInputFinished.
        default void onEditingFinished() {
            onInputFinished();
        }

        /**
         * Receives the view's current list object itself, the same one getTags returns until the
         * next re-read or setTags.
         */
        default void onTagsUpdated(Collection<String> tags) { }

        default void onInputFinished() { }
    }
}
