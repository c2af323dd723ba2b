// Stand-in for Minecraft's PlayerInventory (class_1661): a plain working version for running the mod here.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
    private final class_1657 player;
    private final class_1799[] stacks = new class_1799[41];
    public int field_7545;

    public class_1661(class_1657 player) {
        this.player = player;
        Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override
    public int method_5439() { return stacks.length; }

    @Override
    public class_1799 method_5438(int slot) { return slot >= 0 && slot < stacks.length ? stacks[slot] : class_1799.field_8037; }

    @Override
    public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack == null ? class_1799.field_8037 : stack; }

    @Override
    public void method_5431() {}

    /**
     * Unlike Minecraft, this never merges into matching stacks: it takes the first empty main
     * slot, or else records a drop only when the player is a class_3222.
     */
    public void method_7398(class_1799 stack) {
        if (stack.method_7960()) return;
        for (int i = 0; i < 36; i++) {
            if (stacks[i].method_7960()) { stacks[i] = stack; return; }
        }
        if (player instanceof class_3222 p) {
            p.dropped.add(stack);
            System.out.println(p.method_7334().getName() + " dropped " + stack.method_7947() + " x " + stack.method_7909());
        }
    }
}
