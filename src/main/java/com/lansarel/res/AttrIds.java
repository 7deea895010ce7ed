/*
 * A final class with no fields, methods or constructors declared.
 */
package com.lansarel.res;

public final  class AttrIds {
}
