/*
 * Process-wide holder for the constellation list. It is one static field: the setter replaces it,
 * and the getter hands out that same list, so every caller reads and changes one shared list.
 */
package com.ralrorix.pw.weather.util;

import com.ralrorix.pw.weather.entity.Constellation;

import java.util.ArrayList;

/**
 * Holds the twelve signs for the whole process. LauncherActivity fills it; the sign grid reads it
 * and unlocks entries in place.
 */
public class Seal {

    /**
     * Starts as an empty list, not null, so a read before the list is set finds no signs instead
     * of failing.
     */
    private static ArrayList<Constellation> sConstellationList = new ArrayList<>();

    public static void setConstellationList(ArrayList<Constellation> constellationList) {
        sConstellationList = constellationList;
    }

    public static ArrayList<Constellation> getConstellationList() {
        return sConstellationList;
    }
}
