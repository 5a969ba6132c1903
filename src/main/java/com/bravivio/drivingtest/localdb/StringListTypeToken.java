/*
 * Captures ArrayList<String> as a Gson type token for decoding the optionsList JSON column.
 */
package com.bravivio.drivingtest.localdb;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
