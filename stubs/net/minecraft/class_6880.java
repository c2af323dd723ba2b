// Stand-in for Minecraft's RegistryEntry (class_6880): a plain working version for running the mod here.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    String method_55840();

    record class_6883<T>(class_5321<T> key, T comp_349) implements class_6880<T> {
        @Override
        public String method_55840() { return key.method_29177().toString(); }

        @Override
        public String toString() { return "Reference{" + key.method_29177() + "}"; }
    }
}
