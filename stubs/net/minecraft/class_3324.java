// Stand-in for Minecraft's PlayerManager (class_3324): a plain working version for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> online = new ArrayList<>();

    public List<class_3222> method_14571() { return online; }
}
