/*
 * Gson model of the level list: a status flag and each level's name with its coin threshold. A
 * missing level array makes getLevel return null.
 */
package com.talneno.ultimate.profile.modelclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The level ladder: each level's name and the spent coins it takes. */
public class LevelRoot {

    @SerializedName("status")
    private boolean status;

    @SerializedName("level")
    private List<LevelItem> level;

    public boolean isStatus() { return status; }

    public List<LevelItem> getLevel() { return level; }

    public static class LevelItem {

        @SerializedName("name")
        private String name;

        /**
         * The threshold is held as a double, so fractional coin amounts from the server are kept.
         */
        @SerializedName("coin")
        private double coin;

        public String getName() { return name; }

        public double getCoin() { return coin; }
    }
}
