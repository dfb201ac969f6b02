/*
 * A plain data holder: the text, the startPos, endPos and length that place it in the whole text,
 * and numType, which marks it to be styled as a number. Only the two-argument constructor derives
 * one field from another.
 */
package com.zalvania.base.util.resource;

/**
 * One part of a rich text: its text, where it sits in the whole text, and whether it is a number
 * (numbers get the number font and colour).
 */
public class RichString {

    private String text;
    private int startPos;
    private int endPos;
    private int length;
    private boolean numType;

    /**
     * Leaves text null and every position at 0. Each setter below changes only its own field, so
     * length and endPos are never recomputed when the text changes.
     */
    public RichString() {
    }

    /**
     * A part that is the whole text.
     */
    public RichString(String text, boolean numType) {
        this.text = text;
        this.numType = numType;
        // A null text gets length 0 and the empty range 0..0. For example, "12.50" gives length 5,
        // startPos 0 and endPos 5.
        this.length = text == null ? 0 : text.length();
        this.startPos = 0;
        this.endPos = this.length;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public int getEndPos() {
        return endPos;
    }

    public void setEndPos(int endPos) {
        this.endPos = endPos;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public boolean isNumType() {
        return numType;
    }

    public void setNumType(boolean numType) {
        this.numType = numType;
    }
}
