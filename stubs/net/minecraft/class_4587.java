// Stand-in for Minecraft's MatrixStack (class_4587): a stack of 2D transforms for the Java2D painter.
package net.minecraft;

import java.awt.geom.AffineTransform;
import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<AffineTransform> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new AffineTransform()); }

    public void method_22903() { stack.push(new AffineTransform(stack.peek())); }

    public void method_22909() { stack.pop(); }

    public void method_46416(float x, float y, float z) { stack.peek().translate(x, y); }

    public void method_22905(float x, float y, float z) { stack.peek().scale(x, y); }

    public AffineTransform peek() { return stack.peek(); }
}
