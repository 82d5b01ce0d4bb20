/*
 * Declares an empty class with no fields, methods or declared supertype.
 */
package com.mellelin.stardream.my.fragment;

public class
MyBaseOrderFragment {
}
