/*
 * Stand-in for brigadier's ArgumentType: reads a value from a typed word or refuses it.
 */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
