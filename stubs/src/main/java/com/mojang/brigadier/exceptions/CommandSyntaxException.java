/*
 * Stand-in for brigadier's CommandSyntaxException: a typed command that was refused, and why.
 */
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
