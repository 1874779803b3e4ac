/*
 * Builds and refreshes the room quiz panel inside a supplied LinearLayout, rebuilding its child
 * views from the tool state pushed through update. update stores the state, progress level and
 * permissions, then re-renders when a signature of those inputs changes, or on every push while a
 * quiz is shown. render picks one of four views: setup form, lobby, question/reveal or results.
 * Every user action goes out through RoomToolClient as an action name plus a JSON payload. A
 * half-second ticker on the main looper, started by setVisible and stopped by dispose, updates the
 * countdown against a server-based clock and requests fresh state when time runs out.
 */
package com.talneno.ultimate.live.roomtools;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.talneno.ultimate.R;
import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.bottomsheets.BottomsheetGuestUserProfile;
import com.talneno.ultimate.socket.MySocketManager;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RoomQuizStage {
    private final Activity activity;
    private final String room;
    private final LinearLayout root;
    private final Runnable tools;
    private final String actor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Hold the last objects passed to update as they were given; render, players and tickClock all
     * read them later.
     */
    private JSONObject state, progress;
    /**
     * configure is set by "New game" to show the setup form even though the state still describes
     * a quiz, and is cleared when an active quiz arrives. disposed blocks further updates, ticks
     * and custom-question dialogs. visible gates the ticker loop.
     */
    private boolean manager, allowed, configure, disposed, visible;
    /**
     * serverNow is the server time sent with the last update and receivedAt the elapsedRealtime
     * when it arrived; now() combines them. lastRefresh throttles the state requests made from
     * tickClock.
     */
    private long serverNow, receivedAt, lastRefresh;
    /**
     * Signature of the inputs behind the current views; clearing it to empty forces the next
     * update to re-render.
     */
    private String rendered = "";
    /**
     * Countdown label of the current view; null when the view has none, so tickClock returns
     * early.
     */
    private TextView clock;
    /**
     * Option buttons of the current question, disabled together on answer, timeout or disconnect.
     */
    private final List<TextView> answerButtons = new ArrayList<>();
    /**
     * Reposts itself every 500 ms; the early return on dispose or hide is what ends the loop.
     */
    private final Runnable ticker = new Runnable() {
        @Override public void run() {
            if (disposed || !visible) return;
            tickClock();
            handler.postDelayed(this, 500);
        }
    };

    RoomQuizStage(Activity host, String roomId, LinearLayout root, Runnable tools) {
        activity = host; room = roomId; this.root = root; this.tools = tools;
        // Id of the signed-in user, matched against each player's userId to find this user's
        // entry.
        actor = new SessionManager(host).getUser().getId();
    }

    /**
     * True when the first configured locale is Arabic; tx picks its string from this.
     */
    private boolean ar() {
        return activity.getResources().getConfiguration().getLocales()
                .get(0).getLanguage().equals("ar");
    }

    private String tx(String en, String arabic) {
        return ar() ? arabic : en;
    }

    /**
     * Maps a perk key to its localized label; any unknown key gets the basic label.
     */
    static String perkLabel(Context c, String key) {
        int id;
        switch (key) {
            case "quiz_categories": id = R.string.roomly_perk_categories; break;
            case "quiz_timer": id = R.string.roomly_perk_timer; break;
            case "quiz_long": id = R.string.roomly_perk_long; break;
            case "quiz_teams": id = R.string.roomly_perk_teams; break;
            case "quiz_custom": id = R.string.roomly_perk_custom; break;
            default: id = R.string.roomly_perk_basic;
        }
        return c.getString(id);
    }

    /**
     * admin decides whether setup and end-game controls appear; canRun decides whether a manager
     * may open a new game.
     */
    void update(JSONObject toolState, JSONObject userProgress, boolean admin, boolean canRun,
                long now) {
        if (disposed) return;
        state = toolState; progress = userProgress; manager = admin; allowed = canRun;
        serverNow = now; receivedAt = SystemClock.elapsedRealtime();
        // An active quiz from the server ends a pending local setup form, so the manager moves
        // into the running game.
        if (toolState != null && "quiz".equals(toolState.optString("type"))
                && "active".equals(toolState.optString("status"))) configure = false;
        // Example: in setup mode at level 3 as an allowed admin the signature is
        // "setup:3:true:true". Because the state text is left out in setup mode, server pushes
        // don't rebuild the form and wipe its selections unless level or permissions change.
        String sig = (configure ? "setup" : String.valueOf(toolState)) + ":" + (userProgress != null
                ? userProgress.optInt("level", 1) : 1) + ":" + admin + ":" + canRun;
        // While a quiz is shown it is rebuilt on every update, even with an unchanged signature;
        // other views rebuild only when the signature differs.
        if (!sig.equals(rendered) || toolState != null && "quiz".equals(toolState.optString("type"))
                && !configure) { rendered = sig; render(); }
        // Updates the countdown right away instead of waiting up to 500 ms for the ticker.
        tickClock();
    }

    /**
     * Resetting clock and answerButtons keeps tickClock from touching views of the previous
     * screen.
     */
    private void render() {
        root.removeAllViews(); clock = null; answerButtons.clear();
        // Setup branch: used when configuring, when there is no state, or when the state belongs
        // to another tool type.
        if (configure || state == null || !"quiz".equals(state.optString("type"))) {
            // Another tool that is still active blocks starting a quiz.
            if (state != null && "active".equals(state.optString("status"))) {
                label(tx("Finish the current room tool before starting a quiz.",
                        "أنهِ أداة الغرفة الحالية قبل بدء لعبة الأسئلة."), 15, true);
                button(tx("Open current tool", "فتح الأداة الحالية"), tools);
                return;
            }
            label(tx("Answer together and compete on the scoreboard. Each correct answer earns 10 game points.",
                    "جاوبوا معاً ونافسوا على الترتيب. كل إجابة صحيحة = 10 نقاط للعبة."), 14, false);
            if (!manager) {
                label(tx("Waiting for the room admin to open a game.",
                        "بانتظار مسؤول الغرفة لفتح اللعبة."), 16, true);
                button(tx("Refresh", "تحديث"), () -> RoomToolClient.get(room));
                return;
            }
            if (!allowed) {
                label(tx("New games are unavailable in this room.",
                        "بدء لعبة جديدة غير متاح في هذه الغرفة حالياً."), 15, true);
                button(tx("Refresh", "تحديث"), () -> RoomToolClient.get(room));
                return;
            }
            // Room level gates the options: 1 gives general only, 30 s, 3 questions; 2 adds three
            // categories; 3 the seconds choice; 4 the question count; 5 teams; 6 custom questions.
            int level = progress == null ? 1 : progress.optInt("level", 1);
            List<String> categoryIds = new ArrayList<>(Collections.singletonList("general"));
            List<String> categories = new ArrayList<>(Collections.singletonList(
                    tx("General knowledge", "معلومات عامة")));
            if (level >= 2) {
                categoryIds.addAll(Arrays.asList("science", "sports", "words"));
                categories.addAll(Arrays.asList(tx("Science", "علوم"), tx("Sports", "رياضة"),
                        tx("Words", "كلمات")));
            }
            if (level >= 6) {
                categoryIds.add("custom");
                categories.add(tx("My own questions", "أسئلتي الخاصة"));
            }
            if (level >= 2) label(tx("Question category", "فئة الأسئلة"), 13, true);
            // Every spinner is created and added even when hidden, so the click handler can always
            // read a position; a hidden spinner holds one item, so position 0 yields the default.
            Spinner category = spinner(categories);
            if (level < 2) category.setVisibility(View.GONE);
            List<Integer> secondOptions = level >= 3 ? Arrays.asList(15, 30, 45) : Collections.singletonList(30);
            if (level >= 3) label(tx("Seconds per question", "ثوانٍ لكل سؤال"), 13, true);
            Spinner seconds = spinner(intStrings(secondOptions));
            // Selects 30 by default: index 1 in [15, 30, 45], index 0 in the single-item list.
            seconds.setSelection(secondOptions.indexOf(30));
            if (level < 3) seconds.setVisibility(View.GONE);
            List<Integer> roundOptions = level >= 4 ? Arrays.asList(3, 5, 8) : Collections.singletonList(3);
            if (level >= 4) label(tx("Number of questions", "عدد الأسئلة"), 13, true);
            Spinner rounds = spinner(intStrings(roundOptions));
            if (level < 4) rounds.setVisibility(View.GONE);
            // Below level 3 the seconds and count spinners are both hidden, so the fixed defaults
            // are stated in text.
            if (level < 3) label(tx("3 questions · 30 seconds each", "3 أسئلة · 30 ثانية لكل سؤال"), 15, true);
            CheckBox teams = new CheckBox(activity);
            teams.setText(tx("Two teams · balanced automatic assignment", "فريقان · توزيع تلقائي بالتساوي"));
            teams.setTextColor(color(R.color.roomly_ink));
            teams.setVisibility(level >= 5 ? View.VISIBLE : View.GONE);
            root.addView(teams);
            label(tx("More game options unlock with room progress. See room settings.",
                    "خيارات إضافية بتنفتح مع تقدّم الغرفة. التفاصيل ضمن إعدادات الغرفة."), 12, false);
            // Spinner positions index the parallel lists categoryIds, secondOptions and
            // roundOptions, which is why each id and its label were appended in the same order.
            TextView open = button(tx("Open game lobby", "فتح ساحة الانضمام"), () -> {
                JSONObject settings = new JSONObject();
                try {
                    settings.put("category", categoryIds.get(category.getSelectedItemPosition()));
                    settings.put("seconds", secondOptions.get(seconds.getSelectedItemPosition()));
                    settings.put("rounds", roundOptions.get(rounds.getSelectedItemPosition()));
                    settings.put("teams", teams.isChecked());
                } catch (JSONException ignored) { return; }
                // The custom category gathers its questions through dialogs first; startQuiz is
                // sent only once all are written.
                if ("custom".equals(settings.optString("category"))) {
                    customQuestions(settings, new JSONArray());
                } else RoomToolClient.quiz(room, "startQuiz", settings);
            });

            // Keep the main action right below the intro text.
            root.removeView(open); root.addView(open, 1);
            button(tx("Other room tools", "أدوات الغرفة الأخرى"), tools);
            return;
        }
        // Game branch. me is this user's player entry; if the id appears more than once, the last
        // match wins.
        String phase = state.optString("phase");
        JSONArray players = state.optJSONArray("players"); if (players == null) players = new JSONArray();
        JSONObject me = null;
        for (int i = 0; i < players.length(); i++) {
            JSONObject p = players.optJSONObject(i);
            if (p != null && actor.equals(p.optString("userId"))) me = p;
        }
        boolean joined = me != null;
        // Total question count, 0 when the state omits it.
        int rounds = state.optInt("totalQuestions");
        if ("lobby".equals(phase)) {
            label(tx("Join the challenge", "انضم للتحدّي"), 20, true);
            label(tx("Players: ", "اللاعبون: ") + players.length() + " · " + rounds
                    + tx(" questions", " أسئلة"), 14, false);
            clock = label("", 13, false);
            if (!joined) button(tx("Join game", "انضم للعبة"),
                    () -> RoomToolClient.quiz(room, "joinQuiz", new JSONObject()));
            else label(tx("You joined. Waiting for the start.",
                    "انضممت. بانتظار بدء اللعبة."), 14, true);
            // Starting needs at least two players in team mode and one otherwise.
            if (manager) button(tx("Start questions", "ابدأ الأسئلة"),
                    () -> RoomToolClient.quiz(room, "beginQuiz", new JSONObject()))
                    .setEnabled(players.length() >= (state.optBoolean("teams") ? 2 : 1));
            players(players, false);
            if (manager) cancel();
        } else if ("results".equals(phase)) {
            label(tx("Final results", "النتائج النهائية"), 21, true);
            label(tx("Game points only · thanks for playing!", "نقاط داخل اللعبة فقط · شكراً لمشاركتكم!"), 13, false);
            players(players, true);
            if (manager) {
                // Shows the setup form locally; later updates keep it through the "setup"
                // signature until an active quiz arrives.
                button(tx("New game", "لعبة جديدة"), () -> { configure = true; rendered = ""; render(); });
                cancel();
            }
        } else {
            // questionIndex is zero-based in the state, so 1 is added for display.
            label(tx("Question ", "السؤال ") + (state.optInt("questionIndex") + 1)
                    + tx(" of ", " من ") + rounds, 13, false);
            clock = label("", 14, true);
            label(state.optString("question"), 19, true);
            JSONArray options = state.optJSONArray("options");
            boolean reveal = "reveal".equals(phase);
            boolean answered = me != null && me.optBoolean("answered");
            LinearLayout row = null;
            // Options go two per row, with an even index opening a new row; 4 options give 2 rows,
            // and with 3 the last button fills its row alone because of weight 1 and width 0.
            for (int i = 0; options != null && i < options.length(); i++) {
                if (i % 2 == 0) {
                    row = new LinearLayout(activity);
                    root.addView(row, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                }
                // Copies the loop index into a local the click lambda can capture.
                int choice = i;
                // The answer carries the questionIndex of the state current at click time plus the
                // chosen option index.
                TextView b = button(options.optString(i), () -> {
                    JSONObject answer = new JSONObject();
                    try { answer.put("questionIndex", state.optInt("questionIndex"));
                        answer.put("optionIndex", choice); } catch (JSONException ignored) { return; }
                    // Lock all options as soon as one answer is chosen.
                    for (TextView option : answerButtons) option.setEnabled(false);
                    RoomToolClient.quiz(room, "answerQuiz", answer);
                });
                // Only joined players who have not answered can pick, and never during reveal.
                b.setEnabled(joined && !answered && !reveal);
                // A missing correct index defaults to -1, which matches no option, so nothing gets
                // marked.
                if (reveal && i == state.optInt("correct", -1)) {
                    b.setText("✓ " + options.optString(i));
                    b.setTextColor(color(R.color.roomly_action)); b.setTypeface(null, android.graphics.Typeface.BOLD);
                }
                answerButtons.add(b);
                // button() already appended the view to root, so it is detached before moving into
                // the row.
                root.removeView(b);
                // Shorter screens, under 760 dp, get 48 dp buttons; taller ones get 60 dp.
                b.setMinHeight(dp(activity.getResources().getConfiguration().screenHeightDp < 760 ? 48 : 60));
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, MATCH_PARENT, 1);
                param.setMargins(dp(3), dp(4), dp(3), dp(4)); row.addView(b, param);
            }
            if (!joined) { label(tx("You are watching. Join to answer upcoming questions.",
                    "أنت تشاهد اللعبة. انضم للمشاركة بالأسئلة."), 13, false);
                button(tx("Join game", "انضم للعبة"), () -> RoomToolClient.quiz(room, "joinQuiz", new JSONObject())); }
            else if (answered) {
                String ending = tx("Answer received. Results after the timer.",
                        "وصلت إجابتك. النتيجة بعد انتهاء الوقت.");
                if (reveal) {
                    ending = tx("The correct answer is marked.", "الإجابة الصحيحة معلّمة.");
                    if (state.has("yourAnswer") && !state.isNull("yourAnswer")) {
                        // The differing defaults, -1 and -2, keep a missing value on either side
                        // from counting as a correct answer.
                        ending = state.optInt("yourAnswer", -1) == state.optInt("correct", -2)
                                ? tx("Correct answer · +10 points", "إجابة صحيحة · +10 نقاط")
                                : tx("The correct answer is marked. Try the next question!",
                                "الإجابة الصحيحة معلّمة. جرّب بالسؤال التالي!");
                    }
                }
                label(ending, 13, true);
            }
            if (reveal) {
                label(tx("Next question starts automatically.", "السؤال التالي يبدأ تلقائياً."), 13, false);
            }
            players(players, true);
            if (manager) cancel();
        }
    }

    /** Asks for one custom question per dialog until the round count is reached, then starts the quiz. */
    private void customQuestions(JSONObject settings, JSONArray ready) {
        // ready accumulates across the chain of calls; the disposed check stops the chain if the
        // panel was disposed between dialogs.
        if (disposed) return;
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dp(20), dp(10), dp(20), dp(10));
        EditText question = edit(tx("Question", "السؤال"), 160);
        card.addView(question);
        EditText[] options = new EditText[4];
        for (int i = 0; i < 4; i++) card.addView(options[i] = edit(tx("Answer ", "الإجابة ") + (i + 1), 64));
        TextView label = new TextView(activity);
        label.setText(tx("Correct answer", "الإجابة الصحيحة"));
        label.setTextColor(color(R.color.roomly_ink));
        card.addView(label);
        Spinner correct = new Spinner(activity);
        correct.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item,
                new String[]{"1", "2", "3", "4"}));
        card.addView(correct);
        ScrollView scroll = new ScrollView(activity); scroll.addView(card);
        // Title numbers the next question against the round count, e.g. "2 / 5" after one question
        // is saved.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(tx("Write question ", "كتابة السؤال ") + (ready.length() + 1)
                        + " / " + settings.optInt("rounds"))
                .setView(scroll).setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.okay, null).create();
        // The positive button's listener is replaced after show, so invalid input leaves the
        // dialog open instead of dismissing it.
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(ok -> {
                    String text = question.getText().toString().trim(); Set<String> choices = new HashSet<>();
                    JSONArray list = new JSONArray();
                    for (EditText option : options) {
                        String value = option.getText().toString().trim();
                        // Every trimmed value goes into list, but only non-empty ones into the
                        // set. With answers "a", "a", "b", "c" the set holds 3, so the entry is
                        // rejected.
                        if (!value.isEmpty()) choices.add(value); list.put(value);
                    }
                    // Acceptance needs a non-empty question and four distinct, non-empty answers,
                    // compared as exact strings after trimming.
                    if (text.isEmpty() || choices.size() != 4) {
                        Toast.makeText(activity, tx("Enter a question and four different answers.",
                                "اكتب سؤالاً وأربع إجابات مختلفة."), Toast.LENGTH_LONG).show();
                        return;
                    }
                    try {
                        JSONObject data = new JSONObject();
                        data.put("question", text); data.put("options", list);
                        // The spinner position 0–3 matches the order of the answer fields.
                        data.put("correct", correct.getSelectedItemPosition());
                        ready.put(data);
                        dialog.dismiss();
                        // Opens the next dialog until ready holds the round count. Cancelling at
                        // any point discards the collected questions and sends nothing.
                        if (ready.length() < settings.optInt("rounds")) customQuestions(settings, ready);
                        else { settings.put("questions", ready);
                            RoomToolClient.quiz(room, "startQuiz", settings); }
                    } catch (JSONException ignored) { }
                }));
        dialog.show();
    }

    /**
     * Length filter caps input: 160 characters for the question and 64 for each answer.
     */
    private EditText edit(String hint, int max) {
        EditText field = new EditText(activity); field.setHint(hint);
        field.setTextColor(color(R.color.roomly_ink));
        field.setHintTextColor(color(R.color.roomly_muted));
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        return field;
    }

    /**
     * The close action is sent only after the confirmation dialog's positive button.
     */
    private void cancel() {
        button(tx("End game", "إنهاء اللعبة"), () -> new AlertDialog.Builder(activity)
                .setMessage(tx("End this game for everyone? Room audio and people stay connected.",
                        "إنهاء هذه اللعبة للجميع؟ الحضور والصوت يبقون بالغرفة."))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.okay, (d, w) -> RoomToolClient.quiz(room, "close", new JSONObject()))
                .show());
    }

    /**
     * Team totals are shown when teams are on. Rows follow the server's order, because nothing
     * sorts them here.
     */
    private void players(JSONArray players, boolean showScores) {
        if (state.optBoolean("teams")) {
            int[] teams = new int[2];
            for (int i = 0; i < players.length(); i++) {
                JSONObject p = players.optJSONObject(i);
                // The team index is clamped into 0 or 1: team 5 adds to index 1 and -1 to index 0.
                if (p != null) teams[Math.max(0, Math.min(1, p.optInt("team")))] += p.optInt("score");
            }
            label(tx("Team 1: ", "الفريق 1: ") + teams[0] + "  ·  "
                    + tx("Team 2: ", "الفريق 2: ") + teams[1], 15, true);
        }
        label(showScores ? tx("Scoreboard", "ترتيب اللاعبين")
                : tx("In the lobby", "في ساحة الانضمام"), 14, true);
        // At most the first 10 players get a row; the total is added below when there are more.
        for (int i = 0; i < Math.min(10, players.length()); i++) {
            JSONObject p = players.optJSONObject(i); if (p == null) continue;
            LinearLayout entry = new LinearLayout(activity);
            entry.setGravity(Gravity.CENTER_VERTICAL); entry.setPadding(0, dp(3), 0, dp(3));
            ImageView avatar = new ImageView(activity);
            entry.addView(avatar, new LinearLayout.LayoutParams(dp(30), dp(30)));
            Glide.with(activity).load(p.optString("image")).circleCrop()
                    .placeholder(R.drawable.profile_placeholder).into(avatar);
            TextView name = text(p.optString("name")
                    + (state.optBoolean("teams") ? " · " + tx("Team ", "فريق ") + (p.optInt("team") + 1) : ""),
                    13, false);
            name.setPadding(dp(6), 0, dp(6), 0); entry.addView(name,
                    new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
            entry.addView(text(showScores ? String.valueOf(p.optInt("score")) : "✓", 14, true));
            root.addView(entry);
            String playerId = p.optString("userId"); entry.setMinimumHeight(dp(48));
            // Tapping a row opens the profile sheet only when the host is a FragmentActivity and
            // the player id is non-empty.
            entry.setFocusable(true); entry.setOnClickListener(v -> {
                if (activity instanceof FragmentActivity && !playerId.isEmpty())
                    new BottomsheetGuestUserProfile(playerId, false).show(
                            ((FragmentActivity) activity).getSupportFragmentManager(),
                            "roomMemberProfile");
            });
        }
        if (players.length() > 10) label(tx("Total players: ", "مجموع اللاعبين: ")
                + players.length(), 12, false);
    }


    /**
     * Reads the connection of the shared socket from MySocketManager; a missing socket counts as
     * disconnected.
     */
    private boolean connected() {
        Socket socket = MySocketManager.getInstance().getSocket();
        return socket != null && socket.connected();
    }

    /**
     * Extrapolates server time: serverNow 1,000,000 received 2,500 ms ago gives 1,002,500.
     * Negative elapsed time is clamped to 0, and the device clock is used while no positive server
     * time is known.
     */
    private long now() {
        return serverNow > 0 ? serverNow + Math.max(0, SystemClock.elapsedRealtime() - receivedAt)
                : System.currentTimeMillis();
    }

    private void tickClock() {
        if (clock == null || state == null) return;
        // Rounds up to whole seconds: 1 ms or 1000 ms left show 1, and 1001 ms shows 2. Past or
        // missing endsAt truncates toward zero and is clamped to 0.
        long remaining = Math.max(0, (state.optLong("endsAt") - now() + 999) / 1000);
        // The reconnecting message takes precedence over the countdown.
        clock.setText(!connected() ? tx("Reconnecting… answers are saved on the server.",
                "جارٍ إعادة الاتصال… الإجابات محفوظة على السيرفر.")
                : remaining > 0 ? tx("Time left: ", "الوقت المتبقي: ") + remaining
                + tx(" sec", " ثانية") : tx("Waiting for the server result…",
                "بانتظار نتيجة السيرفر…"));
        // Nothing here re-enables the buttons; only a later render recreates them.
        if (remaining == 0 || !connected()) for (TextView b : answerButtons) b.setEnabled(false);
        long checked = SystemClock.elapsedRealtime();
        // When an active game reaches zero, new state is requested at most once every 3 seconds
        // while visible and connected.
        if (visible && connected() && "active".equals(state.optString("status")) && remaining == 0 && checked - lastRefresh > 3000) {
            lastRefresh = checked; RoomToolClient.get(room);
        }
    }

    /**
     * Removing pending ticks before posting keeps only one loop running; a repeated value changes
     * nothing.
     */
    void setVisible(boolean value) {
        if (visible == value) return;
        visible = value; handler.removeCallbacks(ticker);
        if (value) handler.post(ticker);
    }

    /**
     * Clears every pending callback on the handler; the disposed flag stops later updates, ticks
     * and question dialogs.
     */
    void dispose() { disposed = true; handler.removeCallbacksAndMessages(null); }

    /**
     * Appended to root immediately, so spinners appear in creation order.
     */
    private Spinner spinner(List<String> options) {
        Spinner spinner = new Spinner(activity);
        spinner.setAdapter(new ArrayAdapter<>(activity,
                android.R.layout.simple_spinner_dropdown_item, options));
        spinner.setMinimumHeight(dp(44));
        root.addView(spinner);
        return spinner;
    }

    private List<String> intStrings(List<Integer> values) {
        List<String> strings = new ArrayList<>();
        for (int value : values) strings.add(String.valueOf(value));
        return strings;
    }

    private TextView text(String value, int sp, boolean strong) {
        TextView view = new TextView(activity); view.setText(value); view.setTextSize(sp);
        view.setTextColor(color(strong ? R.color.roomly_ink : R.color.roomly_muted));
        view.setPadding(0, dp(4), 0, dp(4));
        if (strong) view.setTypeface(null, android.graphics.Typeface.BOLD);
        return view;
    }

    /**
     * Adds the view to root, unlike text, which only builds it.
     */
    private TextView label(String value, int sp, boolean strong) {
        TextView view = text(value, sp, strong); root.addView(view); return view;
    }

    /**
     * Full-width tappable card appended to root on creation, which is why callers detach it to
     * reposition it.
     */
    private TextView button(String value, Runnable action) {
        TextView view = text(value, 15, true); view.setMinHeight(dp(46));
        view.setPadding(dp(12), dp(7), dp(12), dp(7));
        view.setGravity(Gravity.CENTER);
        view.setBackgroundResource(R.drawable.bg_room_tool_card); view.setFocusable(true);
        view.setOnClickListener(v -> action.run());
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        param.topMargin = dp(6); root.addView(view, param); return view;
    }

    private int color(int resource) { return ContextCompat.getColor(activity, resource); }
    /**
     * Converts dp to pixels with rounding: at density 2.75, 46 dp gives 126.5, which rounds to
     * 127.
     */
    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
