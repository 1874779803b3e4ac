package com.talneno.ultimate.agora.token;

public class RtcTokenBuilderSample {

    static int expirationTimeInSeconds =360000;
    static int uid = 2082341273;

    public static String main(String chennalName,String appId,String appCerti) throws Exception {

        RtcTokenBuilder token = new RtcTokenBuilder();
        int timestamp = (int)(System.currentTimeMillis() / 1000 + expirationTimeInSeconds);
        String result = token.buildTokenWithUserAccount(appId, appCerti, chennalName,"0", RtcTokenBuilder.Role.Role_Publisher, timestamp);

        return result;
    }


    public static String main_Attendee(String chennalName,String appId,String appCerti,int uid) throws Exception {

        RtcTokenBuilder token = new RtcTokenBuilder();
        int timestamp = (int)(System.currentTimeMillis() / 1000 + expirationTimeInSeconds);
        String result = token.buildTokenWithUserAccount(appId, appCerti, chennalName, String.valueOf(uid), RtcTokenBuilder.Role.Role_Publisher, timestamp);
        //       //也可以生成以下 RTC Token
        String result2 = token.buildTokenWithUid(appId, appCerti, chennalName, uid, RtcTokenBuilder.Role.Role_Attendee, timestamp);
        return result2;
    }
}
