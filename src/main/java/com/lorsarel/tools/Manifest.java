/*
 * Declares an empty final class in this package.
 */
package com.lorsarel.tools;

public final class Manifest{

}
