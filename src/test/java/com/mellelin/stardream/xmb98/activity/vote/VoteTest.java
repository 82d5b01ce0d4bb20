/*
 * Runs the app's vote screens against a backend started for each test. Records are created through
 * the add paths of the vote API. The ranking screen is reached the way a member reaches it: by
 * opening the match screen and clicking its rank header. Every check that follows a network step
 * polls with Members.waitFor until the screen shows the expected state.
 */
package com.mellelin.stardream.xmb98.activity.vote;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.http.Http;
import com.pelvotia.anlib.http.HttpCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member votes for a player of a match on the ranking screen: the count shown rises by one, and
 * the backend keeps it; the ranking lists the players by their votes.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets its own backend; tearDown signs the member out first and only then stops
        // the backend.
        Backend.start();
    }

    @After
    public void tearDown() {
        Members.signOut();
        Backend.stop();
    }

    @Test
    public void voteForPlayer() throws Exception {
        // The returned id becomes the player's userId below, tying the player row to this member.
        String memberId = Members.signIn("13800003333", "abcd1234");
        // the operators' side opens a match and admits the member's video as a player
        String matchId = add("match", "title", "星梦大赛");
        add("matchPlayer", "matchId", matchId, "userId", memberId, "username", "小明", "personalVedioId", "2001");

        Intent rank = ranking(matchId, "星梦大赛");
        View row = playerRow(rank);
        TextView num = row.findViewById(R.id.tv_num);
        // No matchTicket has been added yet, so the count starts at zero.
        assertEquals("0", num.getText().toString());
        row.findViewById(R.id.ll_vote).performClick();
        // The count changes only after the backend answers the click, so the check polls instead
        // of reading at once.
        Members.waitFor(() -> "1".equals(num.getText().toString()));

        // a fresh ranking reads the vote from the backend
        assertEquals("1", ((TextView) playerRow(rank).findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void rankingByVotes() throws Exception {
        Members.signIn("15717000061", "abcd1234");
        String matchId = add("match", "title", "星梦排行赛");
        // four players, the first with 3 votes, the next with 2, 1 and none
        String[] players = {"小红", "小明", "小刚", "小丽"};
        for (int i = 0; i < players.length; i++) {
            // These players carry no userId, unlike the one in voteForPlayer.
            add("matchPlayer", "matchId", matchId, "username", players[i], "personalVedioId", "300" + i);
            // Player i gets 3 - i tickets, since the inner loop runs from i up to 2: 小红 (i = 0)
            // gets three, 小明 two, 小刚 one and 小丽 none.
            for (int vote = i; vote < 3; vote++) {
                add("matchTicket", "matchId", matchId, "personalVedioId", "300" + i);
            }
        }

        MatchVoteRankActivity screen = Robolectric.buildActivity(MatchVoteRankActivity.class, ranking(matchId, "星梦排行赛")).setup().get();
        // All four players must have loaded before any row is read.
        Members.waitFor(() -> screen.adapter.getCount() == 4);
        for (int i = 0; i < players.length; i++) {
            // Rows are built straight from the adapter with no recycled view, so row i shows the
            // i-th player in the order the screen sorted them.
            View row = screen.adapter.getView(i, null, screen.listView);
            assertEquals(players[i], ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            // The counts 3, 2, 1 and 0 are all distinct, so the expected order by votes is
            // unambiguous.
            assertEquals(String.valueOf(3 - i), ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
        }
        // past the three medals the rank is written
        assertEquals("4", ((TextView) screen.adapter.getView(3, null, screen.listView).findViewById(R.id.tv_vote_num)).getText().toString());
    }

    /** the match screen loads the match, its ranking opens from the header: answers that screen's intent */
    private static Intent ranking(String matchId, String title) {
        // The match screen is given only the matchId and loads the rest itself.
        VoteActivity match = Robolectric.buildActivity(VoteActivity.class, new Intent().putExtra("matchId", matchId)).setup().get();
        // XMBGlobalData.matchs is static and outlives a test, so the title is compared too. This
        // makes the wait end on this match and not on one left from an earlier test.
        Members.waitFor(() -> XMBGlobalData.matchs != null && title.equals(XMBGlobalData.matchs.getTitle()));
        match.ll_rank.performClick();
        // Robolectric records the started intent without launching it, so each call to playerRow
        // builds a fresh ranking screen from that intent.
        Intent rank = shadowOf(match).getNextStartedActivity();
        assertEquals(MatchVoteRankActivity.class.getName(), rank.getComponent().getClassName());
        return rank;
    }

    /** the one player's row of a ranking screen opened with the intent, once loaded */
    private static View playerRow(Intent rank) {
        MatchVoteRankActivity screen = Robolectric.buildActivity(MatchVoteRankActivity.class, rank).setup().get();
        // There are two waits: first the adapter must hold the one player, then the list must have
        // laid out its children.
        Members.waitFor(() -> screen.adapter.getCount() == 1);
        Members.waitFor(() -> screen.listView.getChildCount() == 2);
        // The list holds one child ahead of the player's row, so the row is child 1.
        return screen.listView.getChildAt(1);
    }

    /** creates a record through the vote API's add path, as the operators' side does; answers its id */
    private static String add(String entity, String... fields) {
        Map<String, String> map = new HashMap<>();
        // Fields come as key, value pairs; an odd count makes fields[i + 1] run past the end of
        // the array.
        for (int i = 0; i < fields.length; i += 2) {
            map.put(fields[i], fields[i + 1]);
        }
        // A one-element array lets the callback hand the id out, because a local that the callback
        // captures cannot be reassigned.
        final String[] id = new String[1];
        // For example, "matchPlayer" gives the verb addMatchPlayer, posted to
        // /api/matchPlayer/addMatchPlayer.
        String verb = "add" + Character.toUpperCase(entity.charAt(0)) + entity.substring(1);
        Http.post(App.mContext, map, "https://apps.votehub.example/api/" + entity + "/" + verb, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                // An answer without an id gives an empty string through optString, which still
                // ends the wait below.
                id[0] = ((JSONObject) o).optJSONObject("data").optString("id");
            }
        });
        Members.waitFor(() -> id[0] != null);
        return id[0];
    }
}
