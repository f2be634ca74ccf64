/*
 * Declares a public class in this package that has no fields or methods.
 */
package com.telvivik.bet.providers.ext;

public class CtrlConsumer {

}
