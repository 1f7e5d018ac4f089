// Stand-in for brigadier.
package com.mojang.brigadier;

import java.util.*;
import java.util.function.*;

public class CommandDispatcher<S> {
    private final Literal<S> root = new Literal<>("");

    public void register(Literal<S> command) { root.then(command); }

    public int execute(String input, S source) {
        Literal<S> node = root;
        // Only literal words match here; brigadier also parses argument nodes and throws
        // CommandSyntaxException, not IllegalArgumentException.
        for (String word : input.trim().split("\\s+")) {
            node = node.children.get(word);
            if (node == null || !node.requirement.test(source)) throw new IllegalArgumentException("Unknown or denied command: " + input);
        }
        if (node.command == null) throw new IllegalArgumentException("Incomplete command: " + input);
        return node.command.applyAsInt(new Context<>(source));
    }

    public record Context<S>(S getSource) {}

    public static class Literal<S> {
        private final String name;
        private final Map<String, Literal<S>> children = new HashMap<>();
        private Predicate<S> requirement = s -> true;
        private ToIntFunction<Context<S>> command;

        public Literal(String name) { this.name = name; }
        public Literal<S> then(Literal<S> child) { children.put(child.name, child); return this; }
        public Literal<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
        public Literal<S> executes(ToIntFunction<Context<S>> command) { this.command = command; return this; }
    }
}
