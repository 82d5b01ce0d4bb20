/*
 * Declares an empty class with no fields, methods or state.
 */
package com.mellelin.stardream.response;

public class Test {

}
