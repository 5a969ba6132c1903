/*
 * Captures ArrayList<ToggleState> as a Gson type token, so decoded JSON elements become
 * ToggleState objects.
 */
package com.bravivio.drivingtest.localdb;

import com.google.gson.reflect.TypeToken;
import com.bravivio.drivingtest.model.ToggleState;

import java.util.ArrayList;

final class QuestionOptionListTypeToken extends TypeToken<ArrayList<ToggleState>> {
}
