/*
 * Declares an empty class, with no fields or methods to call.
 */
package com.talromex.office.utils;

public class SystemUtil {
}
