// Stand-in for Minecraft's NbtList (class_2499): a plain working version for running the mod here.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> items = new ArrayList<>();

    public class_2520 get(int i) { return items.get(i); }
    public int size() { return items.size(); }
    public class_2520 remove(int i) { return items.remove(i); }

    /**
     * Replacing the only element may change the list's type here; Minecraft rejects any type other
     * than the held one.
     */
    public class_2520 set(int i, class_2520 e) {
        check(e, 1);
        return items.set(i, e);
    }

    public void add(int i, class_2520 e) {
        check(e, 0);
        items.add(i, e);
    }

    private void check(class_2520 e, int others) {
        byte t = e.method_10711();
        if (size() > others && t != method_10601())
            throw new UnsupportedOperationException("Cannot put NBT type " + t + " in a list of type " + method_10601());
    }

    public byte method_10601() { return isEmpty() ? 0 : items.get(0).method_10711(); }

    public class_2487 method_10602(int i) {
        return i >= 0 && i < size() && items.get(i) instanceof class_2487 c ? c : new class_2487();
    }

    public class_2499 method_10612() {
        class_2499 l = new class_2499();
        for (class_2520 e : items) l.items.add(e.method_10707());
        return l;
    }

    public class_2520 method_10707() { return method_10612(); }

    public byte method_10711() { return 9; }
}
