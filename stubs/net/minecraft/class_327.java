// Stand-in for Minecraft's TextRenderer (class_327): measures 6 units a character and 9 a line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public int method_1727(String s) { return s == null ? 0 : s.length() * 6; }

    public int method_27525(class_5348 text) { return method_1727(text.getString()); }

    public String method_27523(String s, int width) { return s.substring(0, Math.min(s.length(), Math.max(0, width) / 6)); }

    public List<class_5481> method_1728(class_5348 text, int width) {
        // Takes one color from the whole text, so styled parts lose their own colors, unlike
        // Minecraft, which keeps each part's style.
        Integer color = text instanceof class_2561 t ? t.color() : null;
        int max = Math.max(1, width / 6);
        List<class_5481> out = new ArrayList<>();
        for (String para : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : para.split(" ", -1)) {
                if (line.length() > 0 && line.length() + 1 + word.length() > max) {
                    out.add(new class_5481(line.toString(), color));
                    line.setLength(0);
                } else if (line.length() > 0) {
                    line.append(' ');
                }
                for (; word.length() > max; word = word.substring(max)) out.add(new class_5481(word.substring(0, max), color));
                line.append(word);
            }
            out.add(new class_5481(line.toString(), color));
        }
        return out;
    }
}
