/*
 * Pairs a method name with its argument array; the same array object is stored and returned, so
 * later changes to it show through.
 */
package com.selbeto.EXC.Entities;

/**
 * A server-side method and the arguments to call it with.
 */
public class MethodInfo {

    private final String name;
    private final Object[] args;

    public MethodInfo(String name, Object[] args) {
        this.name = name;
        this.args = args;
    }

    public String getName() {
        return name;
    }

    public Object[] getArgs() {
        return args;
    }
}
