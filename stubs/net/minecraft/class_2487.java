// Stand-in for Minecraft's NbtCompound (class_2487): a plain working version for running the mod here.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.StringJoiner;

public class class_2487 implements class_2520 {
    /**
     * Keys keep the order they were added in, so method_10541 and toString list them that way;
     * Minecraft keeps compounds in a HashMap, whose order is not fixed.
     */
    private final Map<String, class_2520> map = new LinkedHashMap<>();

    public class_2520 method_10707() { return method_10553(); }

    public byte method_10711() { return 10; }

    public class_2487 method_10553() {
        class_2487 c = new class_2487();
        map.forEach((k, v) -> c.map.put(k, v.method_10707()));
        return c;
    }

    public class_2487 method_10543(class_2487 other) {
        other.map.forEach((k, v) -> {
            if (v instanceof class_2487 c && map.get(k) instanceof class_2487 mine) mine.method_10543(c);
            else map.put(k, v.method_10707());
        });
        return this;
    }

    public Set<String> method_10541() { return map.keySet(); }
    public boolean method_33133() { return map.isEmpty(); }
    public boolean method_10545(String k) { return map.containsKey(k); }

    public boolean method_10573(String k, int type) {
        class_2520 e = map.get(k);
        return e != null && (e.method_10711() == type || type == 99 && e instanceof class_2514);
    }

    public class_2520 method_10580(String k) { return map.get(k); }
    /**
     * A null value throws NullPointerException here, where Minecraft throws
     * IllegalArgumentException naming the key.
     */
    public class_2520 method_10566(String k, class_2520 v) { return map.put(k, Objects.requireNonNull(v)); }
    public void method_10551(String k) { map.remove(k); }
    public void method_10567(String k, byte v) { map.put(k, class_2514.of(v)); }
    public void method_10569(String k, int v) { map.put(k, class_2514.of(v)); }
    public void method_10548(String k, float v) { map.put(k, class_2514.of(v)); }
    public void method_10549(String k, double v) { map.put(k, class_2514.of(v)); }
    public void method_10556(String k, boolean v) { method_10567(k, (byte) (v ? 1 : 0)); }
    public void method_10582(String k, String v) { map.put(k, new class_2519(Objects.requireNonNull(v))); }

    private Number num(String k) { return map.get(k) instanceof class_2514 n ? n.value() : (Number) 0; }
    public byte method_10571(String k) { return num(k).byteValue(); }
    public int method_10550(String k) { return num(k).intValue(); }
    public float method_10583(String k) { return num(k).floatValue(); }
    public double method_10574(String k) { return num(k).doubleValue(); }
    public boolean method_10577(String k) { return method_10571(k) != 0; }
    public String method_10558(String k) { return map.get(k) instanceof class_2519 s ? s.value() : ""; }
    public class_2487 method_10562(String k) { return map.get(k) instanceof class_2487 c ? c : new class_2487(); }

    public class_2499 method_10554(String k, int type) {
        return map.get(k) instanceof class_2499 l && (l.isEmpty() || l.method_10601() == type) ? l : new class_2499();
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_2487 c && c.map.equals(map); }

    @Override
    public int hashCode() { return map.hashCode(); }

    @Override
    public String toString() {
        StringJoiner j = new StringJoiner(",", "{", "}");
        map.forEach((k, v) -> j.add((k.matches("[\\w.+-]+") ? k : class_2519.quote(k)) + ":" + v));
        return j.toString();
    }
}
