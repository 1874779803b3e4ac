/*
 * Shows an agency screen in one of two modes, chosen by whether the launching intent carries an
 * agencyId. Without one, it fetches "myAgency" and renders the caller's host terms, team
 * membership, owner tools and coaching sessions. With one, it fetches "agencyPage" and renders
 * that agency's public page. Because onResume calls load, the content is rebuilt on every return
 * to the screen, and each join, leave or cancel request reloads through its callback. The loading
 * flag prevents overlapping fetches, and activeSheet keeps at most one bottom sheet open.
 */
package com.talneno.ultimate.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.BidiFormatter;

import com.bumptech.glide.Glide;
import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.activity.CreateComplainActivity;
import com.talneno.ultimate.profile.activity.CommunityProfileActivity;
import com.talneno.ultimate.profile.activity.HostTargetsActivity;
import com.talneno.ultimate.profile.activity.PortalLauncher;
import com.talneno.ultimate.retrofit.Const;
import com.talneno.ultimate.social.RoomlySheet;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SocialClient;
import com.talneno.ultimate.social.SocialDates;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.util.Locale;

/** Combined host-team portal and separate Agency-owner management dashboard. */
public final class AgencyCenterActivity extends BaseActivity {
    /**
     * target is null in own-agency mode and holds the agency id in public-page mode. body is the
     * single container that every render clears and refills.
     */
    private SocialClient api; private LinearLayout body; private String target;
    /**
     * currentPolicy is assigned only by mine and read by the join sheet, which can only be opened
     * from a screen that mine built. loading is true while a fetch is outstanding.
     */
    private JsonObject currentPolicy; private boolean loading; private RoomlySheet activeSheet;

    /**
     * A null agencyId arrives as a null extra, which puts the screen in own-agency mode.
     */
    public static void open(Activity activity, String agencyId) {
        activity.startActivity(new Intent(activity, AgencyCenterActivity.class).putExtra("agencyId", agencyId));
    }
    private int dp(int value) { return RoomlyUi.dp(this, value); }
    private String localize(String en, String ar) { return RoomlyUi.tr(this, en, ar); }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // onCreate does not fetch, because onResume always follows it and calls load.
        super.onCreate(savedInstanceState); target=getIntent().getStringExtra("agencyId"); api=new SocialClient(this);
        body=AccountUi.page(this, localize("Agency","الوكالة"));
    }
    @Override protected void onResume(){ super.onResume(); load(); }
    private void note(LinearLayout parent, String text, int sp, boolean bold){ parent.addView(RoomlyUi.text(this,text,sp,bold)); }
    private void action(LinearLayout parent, String text, boolean primary, Runnable run){ parent.addView(RoomlyUi.button(this,text,primary,run)); }

    private void load(){
        // Returning early while a request is in flight stops a resume or a Retry tap from starting
        // a second fetch. Both callbacks clear the flag, so a failed request does not block later
        // loads.
        if(loading)return; loading=true; body.removeAllViews();
        note(body, localize("Loading…","جارٍ التحميل…"), 16, false);
        // In own mode, validateMine runs before mine. A rejected payload then reaches the
        // RuntimeException handler and shows the error view. A RuntimeException thrown inside mine
        // or page also ends in showError, which clears any partly built content.
        api.get(target==null?"myAgency":"agencyPage?agencyId="+Uri.encode(target), data->{ loading=false; try{ if(target==null){validateMine(data);mine(data);} else page(data); }catch(RuntimeException ignored){ showError(); } }, error->{ loading=false; showError(); });
    }
    private void mine(JsonObject data){
        // The policy is cached here so that the join sheet can repeat the caller's host share
        // without another request.
        body.removeAllViews(); JsonObject policy=data.getAsJsonObject("policy"); currentPolicy=policy;
        // agency is null both when the key is absent and when it is JSON null, and the heading and
        // team card branch on that.
        JsonObject agency=data.has("agency")&&!data.get("agency").isJsonNull()?data.getAsJsonObject("agency"):null;
        final String ownedAgencyId=SocialClient.str(data,"ownedAgencyId");
        // Hosts see their team status as the subtitle, while other accounts see a generic
        // management subtitle.
        AccountUi.heading(body, localize("My work & team","عملي وفريقي"),
                sessionManager.getUser()!=null&&sessionManager.getUser().isHostAccount()
                        ?(agency!=null
                                ? localize("You are part of ", "أنت ضمن فريق ") + SocialClient.str(agency, "name")
                                : localize("You work independently. Joining a team is optional.", "تعمل بشكل مستقل. الانضمام لفريق اختياري."))
                        : localize("Agency management", "إدارة الوكالة"));
        if (sessionManager.getUser()!=null&&sessionManager.getUser().isHostAccount()) {
            LinearLayout terms=AccountUi.card(body);
            AccountUi.row(terms,"◆", localize("My share", "حصتي"),
                    SocialClient.number(policy,"hostPercent") + localize("% of eligible paid services", "% من الخدمات المدفوعة المؤهلة"), null);
            AccountUi.row(terms,"↗", localize("My withdrawal minimum", "الحد الأدنى لسحبي"),
                    cash(policy,"minimumUSD"), null);
            // agencyBenefit chooses between the reduced-minimum note and the independent-terms
            // note.
            AccountUi.note(terms, SocialClient.bool(policy,"agencyBenefit")
                    ? localize("Your team gives you the reduced withdrawal minimum. Its commission comes from the platform's share.", "فريقك يمنحك حد السحب المخفّض. عمولة الوكالة من حصة التطبيق.")
                    : localize("Independent withdrawal terms apply. Your share stays the same when you join a team.", "تطبق شروط السحب المستقل. حصتك تبقى نفسها عند الانضمام لفريق."));
            LinearLayout team=AccountUi.card(body);
            AccountUi.heading(team, localize("My host team","فريقي كمضيف"),
                    localize("Training, scheduled sessions and support. Your earned money stays yours.", "تدريب ومواعيد جلسات ودعم. أرباحك المكتسبة تبقى لك."));
            // Exactly one outcome applies, in priority order: current member (open or leave),
            // pending request (cancel), allowed to join (join by code), otherwise a plain note.
            if(agency!=null){
                AccountUi.row(team,SocialClient.str(agency,"symbol"),SocialClient.str(agency,"name"),
                        localize("Team page, hosts and events","صفحة الفريق والمضيفات والفعاليات"),()->open(this,SocialClient.str(agency,"id")));
                // The policy is passed along so the leave sheet can quote standardMinimumUSD, the
                // minimum that applies after leaving.
                AccountUi.compactAction(team,localize("Leave this agency","مغادرة الوكالة"),()->leaveAgency(agency,policy));
            } else if(data.has("pendingJoin") && !data.get("pendingJoin").isJsonNull()){
                JsonObject pending=data.getAsJsonObject("pendingJoin");
                AccountUi.note(team,localize("Joining request is awaiting the agency owner's approval.", "طلب الانضمام ينتظر موافقة صاحب الوكالة."));
                // The cancel request is keyed by the pending request's _id, and the reload
                // afterwards replaces this card with the new state.
                action(team,localize("Cancel request", "إلغاء الطلب"),false,()->api.durable("cancelAgencyJoin",SocialClient.body("id",SocialClient.str(pending,"_id")),x->load()));
            } else if(SocialClient.bool(data,"canJoin")) action(team,localize("Join a team by its code", "انضم لفريق برمزه"),true,this::joinByCode);
            else AccountUi.note(team,localize("Your account has no active agency membership.", "حسابك غير منضم لوكالة حالياً."));
            if (sessionManager.getUser()!=null&&sessionManager.getUser().isHostAccount()) {
                AccountUi.row(AccountUi.card(body),"🎯",localize("My goals & performance","أهدافي وأدائي"),localize("Daily, weekly and monthly tracking. No earnings are withheld.","متابعة يومية وأسبوعية وشهرية، دون حجز الأرباح."),()->AccountUi.open(this,HostTargetsActivity.class));
            }
        }
        // Owners get the summary and the management card. Everyone else, hosts included, gets the
        // request-to-open entry.
        if(!ownedAgencyId.isEmpty()) {
            // The summary is optional, and isJsonObject also skips it when it is JSON null.
            if(data.has("ownerSummary")&&data.get("ownerSummary").isJsonObject()) ownerSummary(data.getAsJsonObject("ownerSummary"));
            LinearLayout owned=AccountUi.card(body);
            AccountUi.heading(owned,localize("The agency I manage","الوكالة التي أديرها"),localize("Manage hosts, the agency identity and team performance.","إدارة المضيفات وهوية الوكالة وأداء الفريق."));
            // The portal is opened with the language stored in a fresh SessionManager under
            // Const.SELECTED_LANGUAGE.
            AccountUi.row(owned,"♜",localize("Manage my team","إدارة فريقي"),localize("Members, events and support","الأعضاء والفعاليات والدعم"),()->PortalLauncher.open(this,localize("Agency center","مركز الوكالة"),"agency",new SessionManager(this).getStringValue(Const.SELECTED_LANGUAGE)));
            AccountUi.compactAction(owned,localize("View my agency's public page","عرض صفحة وكالتي العامة"),()->open(this,ownedAgencyId));
        } else {
            // An agency request reuses the complaint screen, flagged by the agencyRequest extra.
            AccountUi.row(AccountUi.card(body),"♜",localize("Request to open an agency","طلب فتح وكالة"),localize("Build a team · administrator approval required","تكوين فريق · يتطلب موافقة الإدارة"),()->startActivity(new Intent(this,CreateComplainActivity.class).putExtra("agencyRequest",true)));
        }
        // Gson returns null for a missing key, so both a missing and an empty coaching array add
        // no section.
        JsonArray coaching=data.getAsJsonArray("coaching");
        if(coaching!=null&&!coaching.isEmpty()){AccountUi.section(body,localize("Upcoming coaching","مواعيد المتابعة القادمة"));for(JsonElement el:coaching)event(el.getAsJsonObject());}
    }

    private void showError() {
        body.removeAllViews();
        note(body, localize("Agency unavailable. Refresh or try again later.", "تعذّر تحميل الوكالة. حدّث الصفحة أو حاول لاحقاً."), 16, true);
        // Retry calls load directly. Both load callbacks clear loading before the error view is
        // built, so this button is never blocked by the guard.
        action(body, localize("Retry", "إعادة المحاولة"), true, this::load);
    }

    /**
     * Checks field presence and ranges only and builds nothing. ownerSummary and its wallet are
     * checked only when present and not JSON null, matching how mine and ownerSummary render them.
     */
    private void validateMine(JsonObject data) {
        JsonObject policy = InventorySnapshot.object(data, "policy");
        // A share must lie between 0 and 100, the same range applied to the owner summary's two
        // percentages.
        InventorySnapshot.integer(policy, "hostPercent", 0, 100);
        InventorySnapshot.number(policy, "minimumUSD");
        InventorySnapshot.number(policy, "standardMinimumUSD");
        if (data.has("ownerSummary") && !data.get("ownerSummary").isJsonNull()) {
            JsonObject summary = InventorySnapshot.object(data, "ownerSummary");
            // Counts only need to be non-negative, up to Integer.MAX_VALUE.
            for (String field : new String[]{"memberCount", "activeHosts", "hostingMinutes"}) {
                InventorySnapshot.integer(summary, field, 0, Integer.MAX_VALUE);
            }
            for (String field : new String[]{"hostPercent", "agencyPercent"}) {
                InventorySnapshot.integer(summary, field, 0, 100);
            }
            if (summary.has("wallet") && !summary.get("wallet").isJsonNull()) {
                JsonObject wallet = InventorySnapshot.object(summary, "wallet");
                InventorySnapshot.number(wallet, "availableUSD");
                InventorySnapshot.number(wallet, "pendingWithdrawalUSD");
            }
        }
    }
    /** Overview of the team managed by the agency owner. */
    private void ownerSummary(JsonObject summary){
        LinearLayout card=AccountUi.card(body);
        AccountUi.heading(card,localize("My team's overview","ملخص فريقي"),SocialClient.str(summary,"name"));
        AccountUi.row(card,"👥",localize("Team members","مضيفات الفريق"),SocialClient.number(summary,"memberCount")+localize(" hosts · "," مضيفة · ")+SocialClient.number(summary,"activeHosts")+localize(" active in the last 7 days"," نشطة خلال آخر 7 أيام"),null);
        AccountUi.row(card,"🎙",localize("Active team hosting time","وقت استضافة الفريق النشط"),SocialClient.number(summary,"hostingMinutes")+localize(" minutes"," دقيقة"),null);
        if(summary.has("wallet")&&summary.get("wallet").isJsonObject()){
            JsonObject wallet=summary.getAsJsonObject("wallet");
            AccountUi.row(card,"↗",localize("Available agency earnings","أرباح الوكالة المتاحة"),cash(wallet,"availableUSD"),null);
            AccountUi.row(card,"☷",localize("Reserved for payout review","محجوز لطلبات السحب"),cash(wallet,"pendingWithdrawalUSD"),null);
        }
        AccountUi.note(card,localize("Active here means at least 30 hosting minutes over 2 days during the last 7 days.","النشاط هنا يعني 30 دقيقة استضافة على الأقل خلال يومين من آخر 7 أيام."));
        // The note reads each percentage as dollars per $100. For example, hostPercent 70 and
        // agencyPercent 20 render "$70 to the host and $20 to the agency".
        int hostPercent=SocialClient.number(summary,"hostPercent"),agencyPercent=SocialClient.number(summary,"agencyPercent");
        AccountUi.note(card,localize("For each $100 of eligible team services: $","لكل 100 دولار من خدمات الفريق المؤهلة: ")+hostPercent+localize(" to the host and $"," دولار للمضيفة و")+agencyPercent+localize(" to the agency. The agency share comes from the platform, not the host; there is no second weekly deduction."," دولار للوكالة. حصة الوكالة من التطبيق، دون خصم إضافي من المضيفة أو خصم أسبوعي ثانٍ."));
    }
    /**
     * Dismisses any sheet still open before creating a new one, so two sheets never stack.
     * onDestroy relies on this single reference.
     */
    private RoomlySheet sheet(String title){ if(activeSheet!=null)activeSheet.dialog.dismiss(); activeSheet=new RoomlySheet(this,title); return activeSheet; }
    private void leaveAgency(JsonObject agency,JsonObject policy){
        RoomlySheet s=sheet(localize("Leave agency?","مغادرة الوكالة؟"));
        AccountUi.note(s.body,localize("Your earned balance and existing payout requests remain. Future withdrawals follow the independent minimum: ","يبقى رصيدك المكتسب وطلبات السحب السابقة. حد السحب المستقل لاحقاً: ")+cash(policy,"standardMinimumUSD"));
        // The sheet closes before the request is sent, and the screen reloads only through the
        // success callback.
        AccountUi.action(s.body,localize("Leave agency","مغادرة الوكالة"),true,()->{s.dialog.dismiss();api.durable("leaveAgency",SocialClient.body("agencyId",SocialClient.str(agency,"id")),x->load());});
        s.dialog.show();
    }
    private void joinByCode(){
        RoomlySheet s=sheet(localize("Join an agency","الانضمام لوكالة"));
        // Numeric input only. The search regex enforces the same 1 to 12 digit limit.
        EditText input=AccountUi.field(s.body,localize("Agency code","رمز الوكالة"),localize("Enter the agency code","أدخل رمز الوكالة"),InputType.TYPE_CLASS_NUMBER,12);
        // The one-element array lets the search lambda reach the button that the same call creates
        // and returns.
        LinearLayout result=RoomlyUi.column(this);final TextView[] searchButton={null};
        searchButton[0]=AccountUi.action(s.body,localize("Find agency","بحث عن الوكالة"),true,()->{
            String code=input.getText().toString().trim();
            // For example, "00123" passes, while "12a" or a 13-digit code shows a field error
            // without sending a request.
            if(!code.matches("[0-9]{1,12}")){input.setError(localize("Enter a valid agency code","أدخل رمز وكالة صالحاً"));return;}
            // Disabling the button blocks duplicate searches until either callback re-enables it.
            // Clearing result removes the previous agency or message.
            searchButton[0].setEnabled(false);result.removeAllViews();
            // Responses that arrive after the sheet is dismissed are dropped. An id that is not 24
            // hex characters, or a missing name, falls into the catch and shows the invalid-code
            // note instead of a join button.
            api.get("agencyByCode?code="+Uri.encode(code),data->{if(!s.dialog.isShowing())return;searchButton[0].setEnabled(true);try{JsonObject item=InventorySnapshot.object(data,"agency");String id=InventorySnapshot.requiredText(item,"id"),name=InventorySnapshot.requiredText(item,"name");if(!id.matches("[a-fA-F0-9]{24}"))throw new IllegalArgumentException("agency");AccountUi.heading(result,name,localize("Confirm the team before requesting to join","تأكد من الفريق قبل طلب الانضمام"));AccountUi.note(result,localize("Joining needs the owner's approval. Your host share remains ","الانضمام يحتاج موافقة صاحب الوكالة. تبقى حصتك ")+SocialClient.number(currentPolicy,"hostPercent")+localize("%. You may leave while keeping your earned balance.","%. يمكنك المغادرة مع حفظ أرباحك المكتسبة."));AccountUi.action(result,localize("Send joining request","إرسال طلب الانضمام"),true,()->{s.dialog.dismiss();api.durable("joinAgency",SocialClient.body("agencyId",id),x->load());});}catch(RuntimeException ignored){AccountUi.note(result,localize("Agency unavailable or invalid code.","الوكالة غير متاحة أو الرمز غير صحيح."));}
            },error->{if(s.dialog.isShowing()){searchButton[0].setEnabled(true);AccountUi.note(result,localize("Could not find this agency. Check the code and connection.","تعذّر العثور على الوكالة. تحقق من الرمز والاتصال."));}});
        });
        // result is added after the button, so search output appears below it.
        s.body.addView(result);s.dialog.show();
    }

    /**
     * Formats with Locale.US and two decimals, so 12.5 becomes "$12.50". The bidi wrap keeps "$"
     * beside the digits inside Arabic text. A missing key or null object throws, and the method
     * returns "—" instead.
     */
    private String cash(JsonObject object,String key){try{return BidiFormatter.getInstance().unicodeWrap(String.format(Locale.US,"$%.2f",object.get(key).getAsDouble()));}catch(Exception e){return"—";}}
    /** Public page of an agency. */
    private void page(JsonObject data){body.removeAllViews();JsonObject agency=data.getAsJsonObject("agency");String theme=SocialClient.str(agency,"theme");int primary="midnight".equals(theme)?Color.rgb(40,43,64):"forest".equals(theme)?Color.rgb(33,84,72):"coral".equals(theme)?Color.rgb(133,59,58):Color.rgb(247,236,226);boolean dark="midnight".equals(theme)||"forest".equals(theme)||"coral".equals(theme);LinearLayout cover=AccountUi.card(body);cover.setBackground(RoomlyUi.shape(this,primary,24));ImageView logo=new ImageView(this);LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(dp(88),dp(88));params.gravity=Gravity.CENTER;cover.addView(logo,params);Glide.with(this).load(SocialClient.str(agency,"logo")).circleCrop().into(logo);TextView nameView=RoomlyUi.text(this,SocialClient.str(agency,"symbol")+"  "+SocialClient.str(agency,"name"),25,true);nameView.setGravity(Gravity.CENTER);nameView.setTextColor(dark?Color.WHITE:Color.rgb(58,42,44));cover.addView(nameView);TextView level=RoomlyUi.text(this,localize("Agency level ","مستوى الوكالة ")+SocialClient.number(agency,"tier"),14,true);level.setTextColor(dark?Color.rgb(248,223,195):Color.rgb(130,64,57));level.setGravity(Gravity.CENTER);cover.addView(level);if(!SocialClient.str(agency,"description").isEmpty())note(body,SocialClient.str(agency,"description"),16,false);note(body,localize("Official room: ","الغرفة الرسمية: ")+SocialClient.str(agency,"roomTitle"),18,true);action(body,localize("Visit the room owner's profile","زيارة ملف صاحب الغرفة"),false,()->CommunityProfileActivity.open(this,SocialClient.str(agency,"ownerId")));JsonArray events=data.getAsJsonArray("events");if(events!=null&&!events.isEmpty()){note(body,localize("Upcoming events","الفعاليات القادمة"),21,true);for(JsonElement el:events)event(el.getAsJsonObject());}JsonArray hosts=data.getAsJsonArray("hosts");note(body,localize("Agency hosts","مضيفات الوكالة"),21,true);if(hosts==null||hosts.isEmpty())note(body,localize("No hosts are listed yet.","لا توجد مضيفات ظاهرات بالقائمة بعد."),15,false);else for(JsonElement el:hosts){JsonObject host=el.getAsJsonObject();LinearLayout card=AccountUi.card(body);ImageView image=new ImageView(this);card.addView(image,new LinearLayout.LayoutParams(dp(56),dp(56)));Glide.with(this).load(SocialClient.str(host,"image")).circleCrop().into(image);action(card,SocialClient.str(host,"name"),false,()->CommunityProfileActivity.open(this,SocialClient.str(host,"id")));}}
    /**
     * If startsAt does not parse, the raw string is shown unchanged. For example, an unreadable
     * value still appears as the card's date line.
     */
    private void event(JsonObject item){LinearLayout card=AccountUi.card(body);note(card,SocialClient.str(item,"title"),18,true);String date=SocialClient.str(item,"startsAt");try{date=DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.SHORT).format(SocialDates.parse(date));}catch(Exception ignored){}note(card,date,13,true);if(!SocialClient.str(item,"body").isEmpty())note(card,SocialClient.str(item,"body"),15,false);}
    /**
     * Dismisses an open sheet so its window is not left behind. The null check covers an api that
     * onCreate never assigned.
     */
    @Override protected void onDestroy(){if(activeSheet!=null)activeSheet.dialog.dismiss();if(api!=null)api.close();super.onDestroy();}
}
