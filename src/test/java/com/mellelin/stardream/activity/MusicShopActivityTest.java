package com.mellelin.stardream.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.R;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.music.activity.MusicActivity;
import com.mellelin.stardream.music.activity.SearchMusicActivity;
import com.mellelin.stardream.music.service.AudioPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The music shop lists the members' songs; a list of it opens in the player, where two songs are
 * played one after the other; its search finds a song by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicShopActivityTest {

    /**
     * The same URLs are used for both seeded songs and for the media info registered with the
     * shadow player, so each song resolves to playable media.
     */
    private static final String[] SONGS = {"https://media.example/music/wind.mp3", "https://media.example/music/star.mp3"};

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * Signing out here keeps the member from this test from staying logged in for the next test.
     */
    @After
    public void tearDown() {
        Backend.stop();
        Members.signOut();
    }

    @Test
    public void shopListOpensAndPlaysTwoSongs() throws Exception {
        // signIn returns the member id, which the seeded songs use as their artistid so that they
        // belong to this member.
        String member = Members.signIn("15717000021", "abcd1234");
        // the member's songs, as 上传歌曲 posts them; the device can play both files
        Members.seed("personalmusic", "name", "晚风", "singer1", "小星", "music", SONGS[0], "artistid", member);
        Members.seed("personalmusic", "name", "星光", "singer1", "小星", "music", SONGS[1], "artistid", member);
        for (String song : SONGS) {
            // MediaInfo(180000, 0) gives each file a duration of 180000 ms, which is three
            // minutes, and no preparation delay, so playback can start at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(180000, 0));
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_star).performClick();
        Members.idle();
        main.findViewById(R.id.ll_music).performClick();
        MusicShopActivity shop = Robolectric.buildActivity(MusicShopActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView lists = shop.findViewById(R.id.fr_listview);
        // Waits for the wrapped adapter to hold all 8 shop entries, because they load
        // asynchronously.
        Members.waitFor(() -> ((HeaderViewListAdapter) lists.getAdapter()).getWrappedAdapter().getCount() == 8);
        // the original songs' newest list, the latest first
        ViewGroup newest = lists.getAdapter().getView(2, null, lists).findViewById(R.id.ll_body);
        assertEquals(2, newest.getChildCount());
        assertEquals("星光", ((TextView) newest.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Position 2 counts list headers, the same index used for the newest list above, so this
        // opens that list in the player.
        lists.performItemClick(null, 2, 0);
        Intent open = shadowOf(shop).getNextStartedActivity();
        MusicActivity player = Robolectric.buildActivity(MusicActivity.class, open).setup().get();
        ListView songs = player.findViewById(R.id.lv_local_music);
        Members.waitFor(() -> songs.getAdapter().getCount() == 2);
        TextView playing = player.findViewById(R.id.tv_play_bar_title);
        // Idling after each tap lets the play bar update before its title is read.
        songs.performItemClick(null, 0, 0);
        Members.idle();
        assertEquals("晚风", playing.getText().toString());
        songs.performItemClick(null, 1, 0);
        Members.idle();
        assertEquals("星光", playing.getText().toString());
        // Checked after the second tap, so switching songs must leave playback running.
        assertTrue(AudioPlayer.get().isPlaying());

        // the shop's search finds a song by its name
        EditText search = shop.findViewById(R.id.edit_search);
        search.setText("晚风");
        // Fires the keyboard's search action, which the shop answers by starting
        // SearchMusicActivity.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchMusicActivity found = Robolectric.buildActivity(SearchMusicActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        assertEquals("晚风", Members.onlyRow(found.getWindow().getDecorView(), R.id.tv_title));
        // closing the search plays nothing
        found.findViewById(R.id.ll_close).performClick();
        Members.idle();
        assertTrue(found.isFinishing());
        // isPreparing is checked as well, so a song that is still starting up also fails the
        // check.
        assertFalse(AudioPlayer.get().isPlaying() || AudioPlayer.get().isPreparing());
        // nor does closing the list's player
        player.findViewById(R.id.ll_close).performClick();
        Members.idle();
        assertFalse(AudioPlayer.get().isPlaying() || AudioPlayer.get().isPreparing());
    }
}
