/*
 * Declares a public class in package io.belriza with no fields or methods.
 */
package io.belriza;

public class MoneyHelper {}
