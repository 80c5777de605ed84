/*
 * Marker for views a presenter attaches; it declares no methods.
 */
package com.mellato.yuhuang.base;

public interface BaseView {
}
