// Stand-in for Brigadier's StringReader, for running the mod here.
package com.mojang.brigadier;

import java.util.function.IntPredicate;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }

    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public void skip() { cursor++; }

    public String readWhile(IntPredicate accept) {
        int start = cursor;
        while (canRead() && accept.test(peek())) cursor++;
        return string.substring(start, cursor);
    }
}
