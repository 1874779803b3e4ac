/*
 * Produces RTC tokens for a channel through RtcTokenBuilder, each expiring a fixed 360000 seconds
 * after the call; one method issues a publisher token for the user account "0", the other an
 * attendee token for a given numeric uid.
 */
package com.talneno.ultimate.agora.token;

public class RtcTokenBuilderSample {

    static int expirationTimeInSeconds =360000;
    static int uid = 2082341273;

    public static String main(String channelName,String appId,String appCertificate) throws Exception {

        RtcTokenBuilder token = new RtcTokenBuilder();
        // Absolute expiry in Unix seconds: a clock of 1700000000 gives 1700360000, which still
        // fits in an int.
        int timestamp = (int)(System.currentTimeMillis() / 1000 + expirationTimeInSeconds);
        return token.buildTokenWithUserAccount(appId, appCertificate, channelName,"0", RtcTokenBuilder.Role.Role_Publisher, timestamp);
    }


    public static String main_Attendee(String channelName,String appId,String appCertificate,int uid) throws Exception {

        RtcTokenBuilder token = new RtcTokenBuilder();
        int timestamp = (int)(System.currentTimeMillis() / 1000 + expirationTimeInSeconds);
        String result = token.buildTokenWithUserAccount(appId, appCertificate, channelName, String.valueOf(uid), RtcTokenBuilder.Role.Role_Publisher, timestamp);
        //       //也可以生成以下 RTC Token
        return token.buildTokenWithUid(appId, appCertificate, channelName, uid, RtcTokenBuilder.Role.Role_Attendee, timestamp);
    }
}
