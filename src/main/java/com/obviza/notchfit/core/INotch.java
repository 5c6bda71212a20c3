package com.obviza.notchfit.core;

/**
 * A manufacturer's notch support, chosen by NotchFactory.
 */
public interface INotch {
}
