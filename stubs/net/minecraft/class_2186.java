// Stand-in for Minecraft's EntityArgumentType (class_2186), players only, for running the mod here.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Collection;
import java.util.List;

public class class_2186 implements ArgumentType<String> {
    public static class_2186 method_9308() { return new class_2186(); }

    @Override
    public String parse(StringReader reader) { return reader.readWhile(c -> c != ' '); }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        List<class_3222> online = context.getSource().method_9211().method_3760().method_14571();
        // Only @a, @s and player names (in any case) work here; Minecraft's other selectors and
        // bracketed filters go to the name match and find no one.
        List<class_3222> found = switch (selector) {
            case "@a" -> List.copyOf(online);
            case "@s" -> List.of(context.getSource().method_9207());
            default -> online.stream().filter(player -> player.method_7334().getName().equalsIgnoreCase(selector)).toList();
        };
        if (found.isEmpty()) throw new CommandSyntaxException("No player was found");
        return found;
    }
}
