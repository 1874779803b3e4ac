/*
 * Builds a one-paragraph call price description in English or Arabic for either the paying
 * customer or the earning side. Price versions below 3 return only a per-started-minute sentence
 * using perMinute, with no payer text. From version 3 on, the text states baseRate billed by
 * seconds and adds a 50% note when grace is positive. It then appends the customer's perMinute
 * hold or the earner's terms.
 */
package com.talneno.ultimate.account;

public final class CallPricing {

    private CallPricing() {
    }

    public static String terms(boolean ar, boolean customer, int perMinute, int baseRate, int grace, int priceVersion) {
        if (priceVersion < 3) {
            return perMinute + (ar
                    ? " نقطة لكل دقيقة بدأت بعد اتصال الطرفين."
                    : " points per started minute after both participants connect.");
        }
        String normal = baseRate + (ar
                ? " نقطة / دقيقة، تُحسب بالثواني المكتملة بعد اتصال الطرفين."
                : " points/minute, billed by completed connected seconds.");
        // For example, English, customer, baseRate 30, grace 60 and perMinute 40 give "30
        // points/minute, ..." plus "50% off the next 60 seconds ...", followed by a hold of 40
        // points.
        String detail = grace > 0
                ? normal + (ar
                ? " خصم 50% للـ " : " 50% off the next ") + grace
                + (ar ? " ثانية بينكما، بعدها يعود السعر العادي. المدة مشتركة بين الصوت والفيديو ولا تتجدد بإعادة المتابعة."
                : " seconds between you, then the standard price applies. Shared across voice and video; refollowing does not reset it.")
                : normal;
        return detail + (customer
                ? (ar ? " الخصم من رصيدك المدفوع فقط. يُحجز " : " Charged only to your paid balance. A temporary hold of ")
                    + perMinute + (ar
                        ? " نقطة عند الاتصال ويُعاد الجزء غير المستخدم عند الإنهاء."
                        : " points is placed on connection; the unused amount returns when the call ends.")
                : (ar ? " الزبون يدفع، وأنت تحصلين على حصتك دون خصم من رصيدك. يلزم قبوله للسعر."
                    : " The customer pays and must accept the price. You earn your share without being charged."));
    }
}
