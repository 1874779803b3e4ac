/*
 * Gson model of one page of history records plus the range's income and outgoing totals. Missing
 * numeric keys read as 0, and a missing history array makes getHistory return null.
 */
package com.talneno.ultimate.profile.modelclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of point or earnings history, with the range's totals. */
public class HistoryListRoot {

    @SerializedName("status")
    private boolean status;

    @SerializedName("history")
    private List<HistoryItem> history;

    @SerializedName("incomeTotal")
    private double incomeTotal;

    @SerializedName("outgoingTotal")
    private double outgoingTotal;

    public boolean isStatus() { return status; }

    public List<HistoryItem> getHistory() { return history; }

    public double getIncomeTotal() { return incomeTotal; }

    public double getOutgoingTotal() { return outgoingTotal; }

    /** One record; the nullable fields are present only on the records they concern. */
    public static class HistoryItem {
        /**
         * Primitive fields read 0 or false when their key is absent, so an absent value looks the
         * same as an explicit zero or false.
         */
        @SerializedName("rCoin") private double rCoin;
        @SerializedName("diamond") private double diamond;
        @SerializedName("isAdd") private boolean isAdd;
        /**
         * The boxed Double fields stay null when their key is absent. Unboxing one into a double
         * without a null check throws NullPointerException.
         */
        @SerializedName("receivedDiamonds") private Double receivedDiamonds;
        @SerializedName("supportReversed") private boolean supportReversed;
        @SerializedName("giftEarningsUSD") private double giftEarningsUSD;
        @SerializedName("promotionalSupportPoints") private Double promotionalSupportPoints;
        /** Records made under the current rate of 40 points per dollar leave this at 40. */
        @SerializedName("originalPointsPerDollar") private double originalPointsPerDollar = 40;
        @SerializedName("originalDiamond") private Double originalDiamond;
        @SerializedName("userName") private String userName;
        @SerializedName("date") private String date;
        @SerializedName("paymentGateway") private String paymentGateway;
        @SerializedName("type") private int type;

        public double getRCoin() { return rCoin; }
        public double getDiamond() { return diamond; }
        public boolean isAdd() { return isAdd; }
        public Double getReceivedDiamonds() { return receivedDiamonds; }
        public boolean isSupportReversed() { return supportReversed; }
        public double getGiftEarningsUSD() { return giftEarningsUSD; }
        public Double getPromotionalSupportPoints() { return promotionalSupportPoints; }
        public double getOriginalPointsPerDollar() { return originalPointsPerDollar; }
        public Double getOriginalDiamond() { return originalDiamond; }
        public String getUserName() { return userName; }
        public String getDate() { return date; }
        public String getPaymentGateway() { return paymentGateway; }
        public int getType() { return type; }
    }
}
