/*
 * Three modes, EXAM_MODE, READ_MODE and SKIPPED_EXAM_MODE, compared by identity.
 */
package com.bravivio.drivingtest.types;

public enum ExamMode {

     EXAM_MODE,
     READ_MODE,
     SKIPPED_EXAM_MODE

}
