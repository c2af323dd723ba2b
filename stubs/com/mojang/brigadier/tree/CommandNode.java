// Stand-in for Brigadier's CommandNode (root, literal and argument in one), for running the mod here.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    public final ArgumentType<?> type;
    public final Command<S> command;
    private final Predicate<S> requirement;
    public final SuggestionProvider<S> suggestions;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, ArgumentType<?> type, Command<S> command, Predicate<S> requirement, SuggestionProvider<S> suggestions) {
        this.name = name;
        this.type = type;
        this.command = command;
        this.requirement = requirement;
        this.suggestions = suggestions;
    }

    public String getName() { return name; }
    public Collection<CommandNode<S>> getChildren() { return children.values(); }
    public CommandNode<S> getChild(String name) { return children.get(name); }
    /**
     * A second child with the same name replaces the first here; Brigadier merges its command and
     * children into the existing node.
     */
    public void addChild(CommandNode<S> node) { children.put(node.name, node); }
    public boolean canUse(S source) { return requirement.test(source); }
}
