// Stand-in for the RTC token builder that RtcTokenBuilderSample calls, which is not served: it signs
// the app id, channel, account, role and expiry with HMAC-SHA256 under the app certificate. Its
// tokens are its own format; the Agora stand-in (stubs/java/io/agora/rtc2) does not check tokens.
package com.talneno.ultimate.agora.token;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Builds a signed join token for one channel and account, valid until an expiry in Unix seconds. */
public class RtcTokenBuilder {

    public enum Role { Role_Publisher, Role_Attendee }

    public String buildTokenWithUserAccount(String appId, String appCertificate, String channelName,
                                            String account, Role role, int privilegeTs) throws Exception {
        String content = String.join("\n", appId, channelName, account, role.name(), String.valueOf(privilegeTs));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(appCertificate.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        return base64.encodeToString(content.getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
    }

    /** uid 0 stands for any account. */
    public String buildTokenWithUid(String appId, String appCertificate, String channelName,
                                    int uid, Role role, int privilegeTs) throws Exception {
        return buildTokenWithUserAccount(appId, appCertificate, channelName, uid == 0 ? "" : String.valueOf(uid), role, privilegeTs);
    }
}
