/*
 * Has no fields or methods; only its type can carry meaning to a receiver.
 */
package com.elreria.baselib.eventbus;

public class SoundEvent {
}
