/*
 * Empty class that declares no fields or methods.
 */
package com.mellelin.stardream.xmb98.fragment;

public class PlaceholderFragment {

}
