/*
 * Declares an empty public class in the gateway package, with no fields or methods.
 */
package com.demo.gateway;

public class Constant {
}
