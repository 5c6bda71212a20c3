package com.obviza.notchfit.manufacturer;

import com.obviza.notchfit.core.INotch;

/**
 * An INotch with no members that NotchFactory returns for the manufacturer HUAWEI.
 */
public class HuaweiNotch implements INotch {
}
