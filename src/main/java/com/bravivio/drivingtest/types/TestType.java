/*
 * Distinct integer ids, from 1 to 6, for the supported test kinds.
 */
package com.bravivio.drivingtest.types;

public final class TestType {

    public static final int AUS_DMV = 3;
    public static final int CDL = 2;
    public static final int DMV = 1;
    public static final int CNA = 6;
    public static final int CAN_DMV = 4;
    public static final int UK_DMV = 5;

    /**
     * Protected, since the class only holds constants.
     */
    protected TestType() {
    }
}
