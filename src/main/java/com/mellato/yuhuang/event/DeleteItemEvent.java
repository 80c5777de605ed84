/*
 * Field-less event; receivers act on its type alone.
 */
package com.mellato.yuhuang.event;

public class DeleteItemEvent {
}
