// Stand-in for Minecraft's NbtString (class_2519): a plain working version for running the mod here.
package net.minecraft;

public record class_2519(String value) implements class_2520 {
    public class_2520 method_10707() { return this; }

    public byte method_10711() { return 8; }

    @Override
    public String toString() { return quote(value); }

    static String quote(String s) {
        char q = s.indexOf('"') >= 0 && s.indexOf('\'') < 0 ? '\'' : '"';
        StringBuilder b = new StringBuilder().append(q);
        for (char c : s.toCharArray()) {
            if (c == q || c == '\\') b.append('\\');
            b.append(c);
        }
        return b.append(q).toString();
    }
}
