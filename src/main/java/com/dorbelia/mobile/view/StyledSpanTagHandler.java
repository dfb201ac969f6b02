/*
 * Html.TagHandler that styles the text inside one custom tag name, matched case-insensitively,
 * with size, color and font spans taken from the tag's attributes. On both the opening and the
 * closing tag, readAttributes copies the current element's attributes into the shared map by
 * reflection into the XMLReader. The opening tag records where the span starts in the output. The
 * closing tag applies the spans from that offset to the current end, using the map.
 */
package com.dorbelia.mobile.view;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.zalvania.base.util.activity.ActivityHolder;
import com.zalvania.base.util.font.FontManager;
import com.zalvania.base.util.font.TypefaceSpan;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.xml.sax.XMLReader;

public class StyledSpanTagHandler implements Html.TagHandler {

    private String tagName;
    /**
     * Offsets into the Editable; one pair per handler, set by recordStart and applySpans.
     */
    private int spanStart = 0;
    private int spanEnd = 0;
    /**
     * Never cleared, so an attribute seen on an earlier tag keeps its value for later tags that
     * omit it.
     */
    final HashMap<String, String> attributes = new HashMap<String, String>();

    public StyledSpanTagHandler(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void handleTag(final boolean opening, final String tag,
                          final Editable output, final XMLReader xmlReader) {

        if (tag.equalsIgnoreCase(tagName)) {
            readAttributes(xmlReader);
            if (opening) {
                recordStart(tag, output, xmlReader);
            } else {
                applySpans(tag, output, xmlReader);
            }
        }
    }

    /**
     * Apply the size, color and font spans from the tag's attributes to the output.
     */
    public void applySpans(final String tag, final Editable output, final XMLReader xmlReader) {
        spanEnd = output.length();
        String colorS = attributes.get("color");
        String sizeValue = attributes.get("size");
        // Strips a px suffix, so "14px" becomes "14"; a value in another unit such as "1em" stays
        // unchanged and makes parseInt throw NumberFormatException.
        String sizeS = sizeValue != null ? sizeValue.split("px")[0] : null;
        String fontf = attributes.get("font-family");

        if (!TextUtils.isEmpty(sizeS)) {
            // AbsoluteSizeSpan(int) takes pixels; EXCLUSIVE_EXCLUSIVE keeps text later inserted at
            // either end outside the span.
            output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(sizeS)), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(colorS)) {
            // Color.parseColor accepts forms such as "#RRGGBB" or a color name and throws
            // IllegalArgumentException for anything else.
            output.setSpan(new ForegroundColorSpan(Color.parseColor(colorS)), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(fontf)) {
            TypefaceSpan fontspan;
            // "char" selects getBebasFontSpan, any other non-empty family uses getCustomFontSpan,
            // and a null span adds nothing.
            if ("char".equals(fontf)) {
                fontspan = FontManager.getInstance(ActivityHolder.getInstance().getActivity()).getBebasFontSpan();
            } else {
                fontspan = FontManager.getInstance(ActivityHolder.getInstance().getActivity()).getCustomFontSpan();
            }
            if (fontspan != null) {
                output.setSpan(fontspan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

    }

    /**
     * Record the start of your custom span.
     * You can override this method in your subclass
     */
    public void recordStart(final String tag, final Editable output, final XMLReader xmlReader) {
        spanStart = output.length();
    }

    // Reads the current element's attributes through the parser's private fields
    private void readAttributes(final XMLReader xmlReader) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);

            // Attributes are stored five strings apiece in data, with slot 1 read as the name and
            // slot 4 as the value; the second attribute (i = 1) uses data[6] and data[9].
            for (int i = 0; i < len; i++) {
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (Exception e) {
        }
    }
}
