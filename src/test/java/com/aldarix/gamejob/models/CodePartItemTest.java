/*
 * Builds CodePartItem JSON with a ChildList of names and checks the joined text that
 * getSubName(null) returns.
 */
package com.aldarix.gamejob.models;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class CodePartItemTest {
    private static String subName(String... names) {
        StringBuilder json = new StringBuilder("{\"ChildList\":[");
        for (int i = 0; i < names.length; i++) json.append(i > 0 ? "," : "").append("{\"Name\":\"").append(names[i]).append("\"}");
        return new Gson().fromJson(json.append("]}").toString(), CodePartItem.class).getSubName(null);
    }

    @Test
    public void joinsChildNamesUntilTwentyCharsThenEndsWithEtc() {
        // No children give an empty string, and three short names fit within the limit, joined by
        // slashes.
        assertEquals("", subName());
        assertEquals("서울/경기/인천", subName("서울", "경기", "인천"));
        // The first two names joined give 8+1+8 = 17 characters. Adding the third would reach 26,
        // past twenty, so it is dropped and the suffix closes the text.
        assertEquals("AAAAAAAA/BBBBBBBB 등", subName("AAAAAAAA", "BBBBBBBB", "CCCCCCCC"));
    }
}
