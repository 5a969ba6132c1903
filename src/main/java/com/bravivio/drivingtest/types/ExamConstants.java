package com.bravivio.drivingtest.types;

public interface ExamConstants {

    int DEFAULT_TEST_TYPE = TestType.CAN_DMV;
    Integer REQUEST_CODE = 55381;
    String[] EMPTY_ARGS = new String[0];
}
