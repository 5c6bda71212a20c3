/*
 * Stand-in for the Adobe AIR runtime (the host program, which no registry serves): a native
 * function that ActionScript calls by the name its context maps it to.
 */
package com.adobe.fre;

public interface FREFunction {

    FREObject call(FREContext context, FREObject[] args);
}
