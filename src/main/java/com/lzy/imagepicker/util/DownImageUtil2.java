/*
 * Empty class with no fields or methods.
 */
package com.lzy.imagepicker.util;

public class DownImageUtil2 {
}
