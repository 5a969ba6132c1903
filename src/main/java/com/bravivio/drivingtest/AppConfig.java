/*
 * Holds one shared Boolean flag whose default value is false.
 */
package com.bravivio.drivingtest;

public final class AppConfig {
    public static final Boolean defaultFlag = false;
}
