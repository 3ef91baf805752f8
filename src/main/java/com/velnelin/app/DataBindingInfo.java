/*
 * Empty class in the app package, declaring no fields or methods.
 */
package com.velnelin.app;

public class DataBindingInfo {
}
