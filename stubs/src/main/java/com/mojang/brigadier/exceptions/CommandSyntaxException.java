package com.mojang.brigadier.exceptions;

/**
 * Stand-in for brigadier's CommandSyntaxException: a typed command that was refused, and why.
 */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
