package com.adobe.air;

import com.adobe.fre.FREExtension;

/**
 * The extension class that the AIR runtime loads; a subclass gives createContext.
 */
public abstract class BaseExtension implements FREExtension {
}
