/*
 * Declares an empty class that holds no fields or methods.
 */
package com.zalvania.base;

public class BaseConstants {
}
