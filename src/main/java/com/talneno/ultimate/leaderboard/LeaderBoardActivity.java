package com.talneno.ultimate.leaderboard;

import com.talneno.ultimate.activity.BaseActivity;

/** Rankings (another issue's work). */
public class LeaderBoardActivity extends BaseActivity {
}
