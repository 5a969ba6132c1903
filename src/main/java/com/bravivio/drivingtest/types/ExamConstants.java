/*
 * Shared constants: the default test type, which is TestType.CAN_DMV (4), a request code, an empty
 * string array for calls that need no arguments, and the list of offered provinces.
 */
package com.bravivio.drivingtest.types;

public interface ExamConstants {

    int DEFAULT_TEST_TYPE = TestType.CAN_DMV;
    Integer REQUEST_CODE = 55381;
    String[] EMPTY_ARGS = new String[0];
    /**
     * The provinces and territories offered on the home screen; each name, lower case with
     * underscores, is also the name of its flag drawable.
     */
    String[] STATES = {"Alberta", "British Columbia", "Manitoba", "New Brunswick",
            "Newfoundland and Labrador", "Northwest Territories", "Nova Scotia", "Nunavut",
            "Ontario", "Prince Edward Island", "Quebec", "Saskatchewan", "Yukon"};
}
