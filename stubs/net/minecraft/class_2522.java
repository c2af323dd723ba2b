// Stand-in for Minecraft's StringNbtReader (class_2522): a plain SNBT parser for running the mod here.
package net.minecraft;

import static net.minecraft.class_2514.of;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2522 {
    private static final String INT = "[-+]?\\d+", REAL = "[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?";
    private final String s;
    private int i;

    private class_2522(String s) { this.s = s; }

    public static class_2487 method_10718(String snbt) throws CommandSyntaxException {
        class_2522 r = new class_2522(snbt);
        class_2487 c = r.compound();
        r.peek();
        if (r.i < snbt.length()) throw r.error("Unexpected trailing data");
        return c;
    }

    private CommandSyntaxException error(String message) {
        return new CommandSyntaxException(message + " at position " + i + ": ..."
                + s.substring(Math.max(0, i - 20), Math.min(s.length(), i)) + "<--[HERE]");
    }

    private char peek() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        return i < s.length() ? s.charAt(i) : 0;
    }

    private void expect(char c) throws CommandSyntaxException {
        if (peek() != c) throw error("Expected '" + c + "'");
        i++;
    }

    private boolean more(char close) throws CommandSyntaxException {
        if (peek() == ',') {
            i++;
            return true;
        }
        expect(close);
        return false;
    }

    private class_2520 value() throws CommandSyntaxException {
        char c = peek();
        if (c == '{') return compound();
        if (c == '[') return list();
        if (c == '"' || c == '\'') return new class_2519(quoted());
        String t = bare();
        if (t.isEmpty()) throw error("Expected value");
        return literal(t);
    }

    private class_2487 compound() throws CommandSyntaxException {
        expect('{');
        class_2487 c = new class_2487();
        if (peek() == '}') {
            i++;
            return c;
        }
        do {
            char q = peek();
            String k = q == '"' || q == '\'' ? quoted() : bare();
            if (k.isEmpty()) throw error("Expected key");
            expect(':');
            c.method_10566(k, value());
        } while (more('}'));
        return c;
    }

    /**
     * Typed arrays such as [I;1,2] fail here with a syntax error, unlike Minecraft, which reads
     * them as array tags.
     */
    private class_2499 list() throws CommandSyntaxException {
        expect('[');
        class_2499 l = new class_2499();
        if (peek() == ']') {
            i++;
            return l;
        }
        do {
            int at = i;
            class_2520 e = value();
            try {
                l.add(e);
            } catch (UnsupportedOperationException x) {
                i = at;
                throw error("Can't mix element types in a list");
            }
        } while (more(']'));
        return l;
    }

    private String quoted() throws CommandSyntaxException {
        char q = s.charAt(i++);
        StringBuilder b = new StringBuilder();
        while (i < s.length()) {
            char c = s.charAt(i++);
            if (c == q) return b.toString();
            // Keeps whatever follows a backslash literally, so \n gives n; Minecraft instead
            // rejects or translates escapes other than the quote and backslash.
            if (c == '\\' && i < s.length()) c = s.charAt(i++);
            b.append(c);
        }
        throw error("Unclosed quoted string");
    }

    private String bare() {
        int start = i;
        while (i < s.length() && String.valueOf(s.charAt(i)).matches("[\\w.+-]")) i++;
        return s.substring(start, i);
    }

    private static class_2520 literal(String t) {
        if (t.equals("true") || t.equals("false")) return of((byte) (t.equals("true") ? 1 : 0));
        char u = Character.toLowerCase(t.charAt(t.length() - 1));
        String n = t.substring(0, t.length() - 1);
        try {
            if (t.matches(INT)) return of(Integer.parseInt(t));
            if (n.matches(INT) && "bsl".indexOf(u) >= 0)
                return u == 'b' ? of(Byte.parseByte(n)) : u == 's' ? of(Short.parseShort(n)) : of(Long.parseLong(n));
            if (n.matches(REAL) && (u == 'f' || u == 'd')) return u == 'f' ? of(Float.parseFloat(n)) : of(Double.parseDouble(n));
            if (t.matches(REAL)) return of(Double.parseDouble(t));
        } catch (NumberFormatException e) {
            // out of range: kept as a string, as the game does
        }
        return new class_2519(t);
    }
}
