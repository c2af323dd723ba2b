// Stand-in for Minecraft's Entity (class_1297): a plain working version for running the mod here.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_1297 {
    private final Set<String> tags = new LinkedHashSet<>();
    private double x, y, z;

    public class_1297(class_1937 world) {}

    public boolean method_5687(int level) { return false; }

    public Set<String> method_5752() { return tags; }

    public boolean method_5780(String tag) { return tags.add(tag); }

    public boolean method_5738(String tag) { return tags.remove(tag); }

    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public class_5455 method_56673() { return class_5455.field_40585; }

    /**
     * Unlike Minecraft, which saves position, tags and more, writing here returns the compound
     * untouched and reading ignores it.
     */
    public class_2487 method_5647(class_2487 nbt) { return nbt; }

    public void method_5651(class_2487 nbt) {}
}
