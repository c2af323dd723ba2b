// Stand-in for Minecraft's GameMenuScreen (class_433): a plain working version for running the mod here.
package net.minecraft;

public class class_433 extends class_437 {
    /**
     * The showMenu argument is ignored; in Minecraft, false leaves the menu buttons out.
     */
    public class_433(boolean showMenu) { super(class_2561.method_48321("menu.game", "Game Menu")); }

    @Override
    protected void method_25426() {
        method_37063(class_4185.method_46430(class_2561.method_48321("menu.returnToGame", "Back to Game"), b -> method_25419())
                .method_46434(field_22789 / 2 - 102, field_22790 / 4 + 8, 204, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float delta) {
        super.method_25394(g, mouseX, mouseY, delta);
        g.method_27534(field_22793, method_25440(), field_22789 / 2, 40, 0xFFFFFF);
    }
}
