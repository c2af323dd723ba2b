// Stand-in for Brigadier's StringArgumentType, for running the mod here.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    private final boolean greedy;

    private StringArgumentType(boolean greedy) { this.greedy = greedy; }

    public static StringArgumentType word() { return new StringArgumentType(false); }
    public static StringArgumentType greedyString() { return new StringArgumentType(true); }
    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        String text = greedy ? reader.readWhile(c -> true) : reader.readWhile(c -> String.valueOf((char) c).matches("[0-9A-Za-z_.+-]"));
        // An empty word throws here, whereas Brigadier's word() returns an empty string.
        if (text.isEmpty() && !greedy) throw new CommandSyntaxException("Expected a word at position " + reader.getCursor());
        return text;
    }
}
