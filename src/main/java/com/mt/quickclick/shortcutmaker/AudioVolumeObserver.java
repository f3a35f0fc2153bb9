/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.mt.quickclick.shortcutmaker;

public class AudioVolumeObserver {
}
