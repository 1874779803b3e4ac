/*
 * Gson model of the coin record response: one Totals of income and outgoing for points, and one
 * for earnings.
 */
package com.talneno.ultimate.profile.modelclass;

import com.google.gson.annotations.SerializedName;

/** Totals in and out over a date range: points (diamond) and earnings (rCoin). */
public class CoinRecordRoot {

    @SerializedName("status")
    private boolean status;

    @SerializedName("diamond")
    private Totals diamond;

    @SerializedName("rCoin")
    private Totals rCoin;

    public boolean isStatus() { return status; }

    public Totals getDiamond() { return diamond; }

    public Totals getRCoin() { return rCoin; }

    /**
     * Missing income or outgoing keys read as 0, while a missing diamond or rCoin object makes its
     * getter return null.
     */
    public static class Totals {

        @SerializedName("income")
        private double income;

        @SerializedName("outgoing")
        private double outgoing;

        public double getIncome() { return income; }

        public double getOutgoing() { return outgoing; }
    }
}
