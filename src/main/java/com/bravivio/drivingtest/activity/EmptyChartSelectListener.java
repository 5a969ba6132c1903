/*
 * Chart selection listener for PCActivity whose callback does nothing, so selecting an entry has
 * no effect.
 */
package com.bravivio.drivingtest.activity;

final class EmptyChartSelectListener implements com.github.mikephil.charting.h.d {
    private PCActivity activity;

    EmptyChartSelectListener(PCActivity pCActivity) {
        this.activity = pCActivity;
    }

    @Override
    public final void a(com.github.mikephil.charting.d.j entry) {
    }
}
