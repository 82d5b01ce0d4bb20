/*
 * Stores a login token and a music list through greenDAO on a Robolectric SQLite database, then
 * reads them back. setUp opens a writable database and keeps only the DaoMaster. Each test writes
 * through one session and reads through a second session made from the same master. The checked
 * values therefore come from the table, not from entity objects the writing session still holds.
 * The token test depends on delete-then-insert leaving one row, and the music test depends on rows
 * coming back in the order they were inserted.
 */
package com.mellelin.stardream.music.model;

import com.google.gson.Gson;

import org.greenrobot.greendao.database.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The login token and the music list, stored the way the login and music screens store them and
 * read back through a new session, as at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    /**
     * Made again for every test by setUp; both the writing and the reading session come from it.
     */
    private DaoMaster daoMaster;

    @Before
    public void setUp() {
        // DevOpenHelper creates the tables on first open, so the DAOs can be used straight away.
        Database db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "test.db").getWritableDb();
        daoMaster = new DaoMaster(db);
    }

    @Test
    public void loginTokenIsStoredAndReadBack() {
        Gson gson = new Gson();
        // The %s is filled with a different access token on each pass of the loop. The other
        // fields stay fixed, so only access_token shows which of the two writes survived.
        String answer = "{\"access_token\":\"%s\",\"token_type\":\"bearer\",\"user_id\":\"7\","
                + "\"memberId\":\"42\",\"memberType\":\"1\",\"easemobName\":\"u42\"}";
        DaoSession session = daoMaster.newSession();
        // Two logins in a row. Because deleteAll runs before each insert, the table ends with one
        // row holding "second"; without it the count check at the end could see two rows.
        for (String accessToken : new String[]{"first", "second"}) {
            TokenBean bean = gson.fromJson(String.format(answer, accessToken), TokenBean.class);
            // The login name is not in the JSON answer, so it is set on the bean after parsing and
            // must still round-trip.
            bean.setLoginName("13800000000");
            session.getTokenBeanDao().deleteAll();
            session.getTokenBeanDao().insertOrReplaceInTx(bean);
        }

        // A new session, so the rows are loaded from the database rather than from the writing
        // session's cache.
        List<TokenBean> stored = daoMaster.newSession().getTokenBeanDao().loadAll();
        assertEquals(1, stored.size());
        TokenBean token = stored.get(0);
        assertEquals("second", token.getAccess_token());
        assertEquals("bearer", token.getToken_type());
        assertEquals("7", token.getUser_id());
        assertEquals("42", token.getMemberId());
        assertEquals("1", token.getMemberType());
        assertEquals("u42", token.getEasemobName());
        assertEquals("13800000000", token.getLoginName());
    }

    @Test
    public void musicListIsStoredAndReadBack() {
        // A remote song with an explicit id 11 and type 1; every text field is set, so each column
        // is checked on the way back.
        Music song = new Music();
        song.setType(1);
        song.setId(11L);
        song.setPersonalMusicId(11L);
        song.setTitle("夜曲");
        song.setArtist("歌手");
        song.setPath("http://example.invalid/a.mp3");
        song.setCoverPath("http://example.invalid/a.jpg");
        song.setLyrics("http://example.invalid/a.lrc");
        song.setArtistid("42");
        song.setIsLike(true);
        // A local song with type 0 and no id, carrying the local-only fields (songId, album,
        // duration, fileSize).
        Music local = new Music();
        local.setType(0);
        local.setSongId(5);
        local.setPath("/sdcard/b.mp3");
        local.setAlbum("专辑");
        local.setDuration(180000);
        local.setFileSize(1024);

        DaoSession session = daoMaster.newSession();
        session.getMusicDao().deleteAll();
        session.getMusicDao().insertOrReplaceInTx(Arrays.asList(song, local));

        // The query has no ORDER BY, so the test expects the rows in insertion order: the remote
        // song first, the local one second.
        List<Music> stored = daoMaster.newSession().getMusicDao().queryBuilder().build().list();
        assertEquals(2, stored.size());
        Music first = stored.get(0);
        assertEquals(Long.valueOf(11), first.getId());
        assertEquals(Long.valueOf(11), first.getPersonalMusicId());
        assertEquals(1, first.getType());
        assertEquals("夜曲", first.getTitle());
        assertEquals("歌手", first.getArtist());
        assertEquals("http://example.invalid/a.mp3", first.getPath());
        assertEquals("http://example.invalid/a.jpg", first.getCoverPath());
        assertEquals("http://example.invalid/a.lrc", first.getLyrics());
        assertEquals("42", first.getArtistid());
        assertTrue(first.getIsLike());
        Music second = stored.get(1);
        assertEquals(0, second.getType());
        assertEquals(5, second.getSongId());
        assertEquals("/sdcard/b.mp3", second.getPath());
        assertEquals("专辑", second.getAlbum());
        assertEquals(180000, second.getDuration());
        assertEquals(1024, second.getFileSize());
        // setIsLike was never called on the local song, so it is expected to read back as false.
        assertFalse(second.getIsLike());
    }
}
