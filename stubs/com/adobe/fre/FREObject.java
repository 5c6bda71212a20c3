/*
 * Stand-in for the Adobe AIR runtime (the host program, which no registry serves): an
 * ActionScript value passed to or returned from a native function. Only strings are carried here.
 */
package com.adobe.fre;

public class FREObject {

    private final String value;

    private FREObject(String value) {
        this.value = value;
    }

    /**
     * AIR's newObject declares the checked FREWrongThreadException; this stub declares and throws
     * none.
     */
    public static FREObject newObject(String value) {
        return new FREObject(value);
    }

    public String getAsString() {
        return value;
    }
}
