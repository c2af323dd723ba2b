// Stand-in for Minecraft's MutableText (class_5250): a plain working version for running the mod here.
package net.minecraft;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class class_5250 implements class_2561 {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    private final String literal, key, fallback;
    private final Object[] args;
    private Integer color;

    class_5250(String literal, String key, String fallback, Object... args) {
        this.literal = literal;
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public Integer color() { return color; }

    public class_5250 method_27692(class_124 formatting) {
        color = formatting.method_532();
        return this;
    }

    public class_5250 method_54663(int rgb) {
        color = rgb & 0xFFFFFF;
        return this;
    }

    public class_5250 method_27661() {
        class_5250 t = new class_5250(literal, key, fallback, args);
        t.color = color;
        return t;
    }

    public String getString() {
        if (key == null) return literal;
        Matcher m = ARG.matcher(class_2477.method_10517().method_4679(key, fallback == null ? key : fallback));
        StringBuilder b = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String r = "%";
            if (m.group(2).equals("s")) {
                int n = m.group(1) == null ? next++ : Integer.parseInt(m.group(1)) - 1;
                // A placeholder with no matching argument becomes an empty string here; Minecraft
                // instead shows the whole translation unformatted when an index is out of range.
                r = n >= 0 && n < args.length ? args[n] instanceof class_2561 t ? t.getString() : String.valueOf(args[n]) : "";
            }
            m.appendReplacement(b, Matcher.quoteReplacement(r));
        }
        return m.appendTail(b).toString();
    }

    @Override
    public String toString() { return getString(); }
}
