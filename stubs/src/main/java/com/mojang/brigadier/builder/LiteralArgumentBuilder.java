/*
 * Stand-in for brigadier's LiteralArgumentBuilder: a node matched by its own name.
 */
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private LiteralArgumentBuilder(String literal) {
        super(literal);
    }

    public static <S> LiteralArgumentBuilder<S> literal(String literal) {
        return new LiteralArgumentBuilder<>(literal);
    }

    @Override
    public Object parse(String word) {
        return word.equals(name) ? word : null;
    }
}
