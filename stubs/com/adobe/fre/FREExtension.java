/*
 * Stand-in for the Adobe AIR runtime (the host program, which no registry serves): the interface
 * of the class that the runtime loads from the extension's descriptor.
 */
package com.adobe.fre;

public interface FREExtension {

    FREContext createContext(String contextType);
}
