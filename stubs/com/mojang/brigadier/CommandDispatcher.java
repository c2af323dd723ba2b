// Stand-in for Brigadier's CommandDispatcher, for running the mod here.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, source -> true, null);

    public CommandNode<S> getRoot() { return root; }

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        CommandNode<S> node = walk(input, source, args);
        if (node.command == null) throw unknown();
        return node.command.run(new CommandContext<>(source, args));
    }

    public List<String> suggest(String partialInput, S source) {
        int start = partialInput.lastIndexOf(' ') + 1;
        Map<String, Object> args = new HashMap<>();
        List<String> result = new ArrayList<>();
        try {
            for (CommandNode<S> child : walk(partialInput.substring(0, Math.max(0, start - 1)), source, args).getChildren()) {
                if (!child.canUse(source)) continue;
                if (child.type == null && child.getName().startsWith(partialInput.substring(start))) result.add(child.getName());
                if (child.suggestions != null) result.addAll(child.suggestions.getSuggestions(new CommandContext<>(source, args),
                        new SuggestionsBuilder(partialInput, start)).join().getList());
            }
        } catch (CommandSyntaxException e) {
            return List.of();
        }
        return result;
    }

    // Each step's text must end at a space or at the end; a trailing space is ignored.
    private CommandNode<S> walk(String input, S source, Map<String, Object> args) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) reader.skip();
            if (!reader.canRead()) break;
            int start = reader.getCursor();
            CommandNode<S> next = null;
            // Children are tried in the order added, and the first that parses wins; a parse
            // exception from an argument type ends the walk at once. Brigadier instead prefers a
            // matching literal and otherwise tries every argument child, keeping the best parse.
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.canUse(source)) continue;
                reader.setCursor(start);
                Object value = child.type == null ? reader.readWhile(c -> c != ' ') : child.type.parse(reader);
                if ((!reader.canRead() || reader.peek() == ' ') && (child.type != null || value.equals(child.getName()))) {
                    if (child.type != null) args.put(child.getName(), value);
                    next = child;
                    break;
                }
            }
            if (next == null) throw unknown();
            node = next;
        }
        return node;
    }

    private static CommandSyntaxException unknown() { return new CommandSyntaxException("Unknown or incomplete command"); }
}
