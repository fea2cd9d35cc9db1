/*
 * Stand-in for MPAndroidChart's Legend (com.github.PhilJay:MPAndroidChart, not served): the data-set labels
 * with their colours, drawn at the bottom left when enabled.
 */
package com.github.mikephil.charting.components;

/**
 * Keeps only the inherited state, while MPAndroidChart's Legend also holds its entries, form and
 * layout.
 */
public class Legend extends ComponentBase {
}
