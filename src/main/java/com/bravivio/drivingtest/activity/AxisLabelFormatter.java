/*
 * Turns a chart axis value into a label by truncating it to an int and using that as an index into
 * the activity's labels list.
 */
package com.bravivio.drivingtest.activity;

final class AxisLabelFormatter extends com.github.mikephil.charting.e.c {
    private StActivity activity;

    AxisLabelFormatter(StActivity stActivity) {
        this.activity = stActivity;
    }

    @Override
    public final String a(float value) {
        return this.activity.labels.get((int) value);
    }
}
