// Stand-in for Minecraft's AttributeModifiersComponent (class_9285): only its number format, for running the mod here.
package net.minecraft;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class class_9285 {
    public static final DecimalFormat field_49329 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));

    private class_9285() {}
}
