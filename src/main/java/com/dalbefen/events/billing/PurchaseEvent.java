package com.dalbefen.events.billing;

/**
 * Published on the store's purchase stream after a purchase or restore updated the unlocked sets.
 */
public class PurchaseEvent {
}
