package com.talneno.ultimate.profile.modelclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The server's app settings (GET setting); the session caches the setting part. */
public class SettingRoot {

    @SerializedName("status")
    private boolean status;

    @SerializedName("setting")
    private Setting setting;

    public Setting getSetting() {
        return setting;
    }

    /** Feature switches, the earnings rates, the games on offer and USDT deposits. */
    public static class Setting {

        @SerializedName("standaloneGamesEnabled")
        private boolean standaloneGamesEnabled;

        @SerializedName("game")
        private List<Game> game;

        /** Earnings (diamonds) per unit of cash when paying out. */
        @SerializedName("rCoinForCaseOut")
        private double rCoinForCaseOut;

        /** Earnings (diamonds) per point when converting earnings into points. */
        @SerializedName("rCoinForDiamond")
        private double rCoinForDiamond;

        @SerializedName("currency")
        private Currency currency;

        /** USDT deposits: whether they are offered, and the address to send to. */
        @SerializedName("usdtDepositEnabled")
        private boolean usdtDepositEnabled;

        @SerializedName("usdtDepositAddress")
        private String usdtDepositAddress;

        public boolean isStandaloneGamesEnabled() {
            return standaloneGamesEnabled;
        }

        public List<Game> getGame() {
            return game;
        }

        public double getRCoinForCashOut() {
            return rCoinForCaseOut;
        }

        public double getRCoinForDiamond() {
            return rCoinForDiamond;
        }

        public Currency getCurrency() {
            return currency;
        }

        public boolean isUsdtDepositEnabled() {
            return usdtDepositEnabled;
        }

        public String getUsdtDepositAddress() {
            return usdtDepositAddress;
        }
    }

    /** The payout currency. */
    public static class Currency {

        @SerializedName("currencyCode")
        private String currencyCode;

        public String getCurrencyCode() {
            return currencyCode;
        }
    }

    /** One game; a missing isActive counts as active. */
    public static class Game {

        @SerializedName("name")
        private String name;

        @SerializedName("isActive")
        private Boolean isActive;

        public String getName() {
            return name;
        }

        public Boolean getIsActive() {
            return isActive;
        }
    }
}
