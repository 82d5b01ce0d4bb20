/*
 * Maps `Music` objects to rows of a SQLite table named "SystemMessage" through greenDAO's
 * `AbstractDao`, which supplies the insert, query, update and delete operations and calls the
 * overrides here. The 45 columns have one fixed order that four places must share: the ordinals in
 * `Properties`, the column list in `createTable`, the 1-based bind indexes in both `bindValues`
 * overloads, and the 0-based cursor offsets in the `readEntity` methods. Writes go entity to
 * `bindValues` to a prepared statement. Reads go cursor to `readEntity` to entity. After an
 * insert, `updateKeyAfterInsert` copies the row id back onto the entity. The static `createTable`
 * and `dropTable` methods need no DAO instance, so a schema can be built before any DAO exists.
 */
package com.mellelin.stardream.music.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long, not long, so a null id can mean the entity has not been inserted yet;
 * `hasKey` and `bindValues` rely on that null.
 */
public class MusicDao extends AbstractDao<Music, Long> {

    /**
     * The table name is hard-coded again as a literal in `createTable` and `dropTable`, so
     * renaming the table means changing all three places together.
     */
    public static final String TABLENAME = "SystemMessage";

    /**
     * Properties of entity Music.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, a primary-key flag and the
         * column name. Id is the only one flagged as key, and ordinal 0 is the cursor offset
         * `readKey` uses. The column name "id" must match the quoted name in `createTable`
         * exactly.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property PersonalMusicId = new Property(1, Long.class, "personalMusicId", false, "PERSONAL_MUSIC_ID");
        public final static Property Lyrics = new Property(2, String.class, "lyrics", false, "LYRICS");
        public final static Property Mv = new Property(3, String.class, "mv", false, "MV");
        /**
         * Type uses the primitive int class, so its column is declared NOT NULL and is read and
         * bound without any null check.
         */
        public final static Property Type = new Property(4, int.class, "type", false, "type");
        public final static Property SongId = new Property(5, long.class, "songId", false, "songId");
        public final static Property Title = new Property(6, String.class, "title", false, "title");
        public final static Property Creationtime = new Property(7, String.class, "creationtime", false, "creationtime");
        public final static Property PlayNum = new Property(8, String.class, "playNum", false, "playNum");
        public final static Property Artist = new Property(9, String.class, "artist", false, "artist");
        public final static Property Album = new Property(10, String.class, "album", false, "album");
        public final static Property AlbumId = new Property(11, long.class, "albumId", false, "albumId");
        public final static Property CoverPath = new Property(12, String.class, "coverPath", false, "coverPath");
        public final static Property Duration = new Property(13, long.class, "duration", false, "duration");
        /**
         * Path is a String, yet its column is NOT NULL, so every stored `Music` needs a non-null
         * path: both `bindValues` overloads bind it with no null guard.
         */
        public final static Property Path = new Property(14, String.class, "path", false, "path");
        public final static Property FileName = new Property(15, String.class, "fileName", false, "fileName");
        public final static Property FileSize = new Property(16, long.class, "fileSize", false, "fileSize");
        public final static Property Artistid = new Property(17, String.class, "artistid", false, "ARTISTID");
        public final static Property MemberId = new Property(18, String.class, "memberId", false, "MEMBER_ID");
        public final static Property EasemobName = new Property(19, String.class, "easemobName", false, "EASEMOB_NAME");
        public final static Property Music = new Property(20, String.class, "music", false, "MUSIC");
        public final static Property Nickname = new Property(21, String.class, "nickname", false, "NICKNAME");
        public final static Property Sex = new Property(22, String.class, "sex", false, "SEX");
        public final static Property Phonenum = new Property(23, String.class, "phonenum", false, "PHONENUM");
        public final static Property Price = new Property(24, String.class, "price", false, "PRICE");
        public final static Property High = new Property(25, String.class, "high", false, "HIGH");
        public final static Property Phone = new Property(26, String.class, "phone", false, "PHONE");
        /**
         * A boolean property has no SQLite type of its own; it is stored in an INTEGER NOT NULL
         * column as 1 or 0 and read back with getShort.
         */
        public final static Property IsAttention = new Property(27, boolean.class, "isAttention", false, "IS_ATTENTION");
        public final static Property Language = new Property(28, String.class, "language", false, "LANGUAGE");
        public final static Property Birthday = new Property(29, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Bodysize = new Property(30, String.class, "bodysize", false, "BODYSIZE");
        public final static Property State = new Property(31, String.class, "state", false, "STATE");
        public final static Property Label = new Property(32, String.class, "label", false, "LABEL");
        public final static Property Age = new Property(33, String.class, "age", false, "AGE");
        public final static Property IsLike = new Property(34, boolean.class, "isLike", false, "IS_LIKE");
        public final static Property Weight = new Property(35, String.class, "weight", false, "WEIGHT");
        public final static Property Detail = new Property(36, String.class, "detail", false, "DETAIL");
        public final static Property Image = new Property(37, String.class, "image", false, "IMAGE");
        public final static Property Poster = new Property(38, String.class, "poster", false, "POSTER");
        public final static Property Backimg = new Property(39, String.class, "backimg", false, "BACKIMG");
        public final static Property Userid = new Property(40, String.class, "userid", false, "USERID");
        public final static Property Area = new Property(41, String.class, "area", false, "AREA");
        public final static Property Money = new Property(42, String.class, "money", false, "MONEY");
        public final static Property Likes = new Property(43, String.class, "likes", false, "LIKES");
        /**
         * Forwards has the last ordinal, 44, so there are 45 properties. A new column needs
         * ordinal 45, a matching line at the end of `createTable`, bind index 46 in both
         * `bindValues` overloads, and offset 45 in both `readEntity` methods.
         */
        public final static Property Forwards = new Property(44, String.class, "forwards", false, "FORWARDS");
    }


    /**
     * Builds a DAO from configuration alone, with no session; greenDAO's DaoConfig carries the
     * table and property metadata used to prepare statements.
     */
    public MusicDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as above, but also passes the owning `DaoSession` on to AbstractDao so the DAO is tied
     * to that session.
     */
    public MusicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "SystemMessage"
        // (...), so running it against an existing table does nothing instead of failing. With
        // false, an existing table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in ordinal order. The trailing numbers in the comments are those
        // ordinals, and each is also the cursor offset used when reading. The id column is INTEGER
        // PRIMARY KEY AUTOINCREMENT, so SQLite assigns a new id when the insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SystemMessage\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PERSONAL_MUSIC_ID\" INTEGER," + // 1: personalMusicId
                "\"LYRICS\" TEXT," + // 2: lyrics
                "\"MV\" TEXT," + // 3: mv
                "\"type\" INTEGER NOT NULL ," + // 4: type
                "\"songId\" INTEGER NOT NULL ," + // 5: songId
                "\"title\" TEXT," + // 6: title
                "\"creationtime\" TEXT," + // 7: creationtime
                "\"playNum\" TEXT," + // 8: playNum
                "\"artist\" TEXT," + // 9: artist
                "\"album\" TEXT," + // 10: album
                "\"albumId\" INTEGER NOT NULL ," + // 11: albumId
                "\"coverPath\" TEXT," + // 12: coverPath
                "\"duration\" INTEGER NOT NULL ," + // 13: duration
                "\"path\" TEXT NOT NULL ," + // 14: path
                "\"fileName\" TEXT," + // 15: fileName
                "\"fileSize\" INTEGER NOT NULL ," + // 16: fileSize
                "\"ARTISTID\" TEXT," + // 17: artistid
                "\"MEMBER_ID\" TEXT," + // 18: memberId
                "\"EASEMOB_NAME\" TEXT," + // 19: easemobName
                "\"MUSIC\" TEXT," + // 20: music
                "\"NICKNAME\" TEXT," + // 21: nickname
                "\"SEX\" TEXT," + // 22: sex
                "\"PHONENUM\" TEXT," + // 23: phonenum
                "\"PRICE\" TEXT," + // 24: price
                "\"HIGH\" TEXT," + // 25: high
                "\"PHONE\" TEXT," + // 26: phone
                "\"IS_ATTENTION\" INTEGER NOT NULL ," + // 27: isAttention
                "\"LANGUAGE\" TEXT," + // 28: language
                "\"BIRTHDAY\" TEXT," + // 29: birthday
                "\"BODYSIZE\" TEXT," + // 30: bodysize
                "\"STATE\" TEXT," + // 31: state
                "\"LABEL\" TEXT," + // 32: label
                "\"AGE\" TEXT," + // 33: age
                "\"IS_LIKE\" INTEGER NOT NULL ," + // 34: isLike
                "\"WEIGHT\" TEXT," + // 35: weight
                "\"DETAIL\" TEXT," + // 36: detail
                "\"IMAGE\" TEXT," + // 37: image
                "\"POSTER\" TEXT," + // 38: poster
                "\"BACKIMG\" TEXT," + // 39: backimg
                "\"USERID\" TEXT," + // 40: userid
                "\"AREA\" TEXT," + // 41: area
                "\"MONEY\" TEXT," + // 42: money
                "\"LIKES\" TEXT," + // 43: likes
                "\"FORWARDS\" TEXT);"); // 44: forwards
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is a no-op rather than an error. All rows
        // are lost either way, so callers usually pair this with `createTable` when rebuilding the
        // schema.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SystemMessage\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Music entity) {
        // Prepared statements are reused across inserts. Without clearing first, a field that is
        // null now would keep the previous entity's value, because null fields below are skipped,
        // not bound. After clearing, a skipped index binds as SQL NULL.
        stmt.clearBindings();

        // Bind indexes are 1-based, so ordinal 0 is index 1. A null id is left unbound (NULL),
        // which lets AUTOINCREMENT pick the id; a set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long personalMusicId = entity.getPersonalMusicId();
        if (personalMusicId != null) {
            stmt.bindLong(2, personalMusicId);
        }

        String lyrics = entity.getLyrics();
        if (lyrics != null) {
            stmt.bindString(3, lyrics);
        }

        String mv = entity.getMv();
        if (mv != null) {
            stmt.bindString(4, mv);
        }
        // Type and songId are bound with no null check, matching their NOT NULL columns; an int
        // type is widened to long by bindLong.
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getSongId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }

        String creationtime = entity.getCreationtime();
        if (creationtime != null) {
            stmt.bindString(8, creationtime);
        }

        String playNum = entity.getPlayNum();
        if (playNum != null) {
            stmt.bindString(9, playNum);
        }

        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(10, artist);
        }

        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(11, album);
        }
        stmt.bindLong(12, entity.getAlbumId());

        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(13, coverPath);
        }
        stmt.bindLong(14, entity.getDuration());
        // Path is bound with no null check, so a `Music` with a null path cannot be written by
        // this method.
        stmt.bindString(15, entity.getPath());

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(16, fileName);
        }
        stmt.bindLong(17, entity.getFileSize());

        String artistid = entity.getArtistid();
        if (artistid != null) {
            stmt.bindString(18, artistid);
        }

        String memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindString(19, memberId);
        }

        String easemobName = entity.getEasemobName();
        if (easemobName != null) {
            stmt.bindString(20, easemobName);
        }

        String music = entity.getMusic();
        if (music != null) {
            stmt.bindString(21, music);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(22, nickname);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(23, sex);
        }

        String phonenum = entity.getPhonenum();
        if (phonenum != null) {
            stmt.bindString(24, phonenum);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(25, price);
        }

        String high = entity.getHigh();
        if (high != null) {
            stmt.bindString(26, high);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(27, phone);
        }
        // True becomes 1 and false becomes 0. `readEntity` turns any non-zero value back into
        // true.
        stmt.bindLong(28, entity.getIsAttention() ? 1L : 0L);

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(29, language);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(30, birthday);
        }

        String bodysize = entity.getBodysize();
        if (bodysize != null) {
            stmt.bindString(31, bodysize);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(32, state);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(33, label);
        }

        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(34, age);
        }
        // isLike uses the same 1/0 encoding as isAttention, at bind index 35 for ordinal 34.
        stmt.bindLong(35, entity.getIsLike() ? 1L: 0L);

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(36, weight);
        }

        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(37, detail);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(38, image);
        }

        String poster = entity.getPoster();
        if (poster != null) {
            stmt.bindString(39, poster);
        }

        String backimg = entity.getBackimg();
        if (backimg != null) {
            stmt.bindString(40, backimg);
        }

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(41, userid);
        }

        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(42, area);
        }

        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(43, money);
        }

        String likes = entity.getLikes();
        if (likes != null) {
            stmt.bindString(44, likes);
        }

        // Forwards is ordinal 44 and binds at index 45, the last placeholder. The statement's
        // column count must equal this highest index.
        String forwards = entity.getForwards();
        if (forwards != null) {
            stmt.bindString(45, forwards);
        }
    }

    /**
     * Same bindings as the `DatabaseStatement` overload, but for Android's own `SQLiteStatement`.
     * AbstractDao may use either one, so both must keep the same indexes, null checks and boolean
     * encoding.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Music entity) {
        // Clears old values for the same reason as the other overload, so null fields end up as
        // SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long personalMusicId = entity.getPersonalMusicId();
        if (personalMusicId != null) {
            stmt.bindLong(2, personalMusicId);
        }

        String lyrics = entity.getLyrics();
        if (lyrics != null) {
            stmt.bindString(3, lyrics);
        }

        String mv = entity.getMv();
        if (mv != null) {
            stmt.bindString(4, mv);
        }
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getSongId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }

        String creationtime = entity.getCreationtime();
        if (creationtime != null) {
            stmt.bindString(8, creationtime);
        }

        String playNum = entity.getPlayNum();
        if (playNum != null) {
            stmt.bindString(9, playNum);
        }

        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(10, artist);
        }

        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(11, album);
        }
        stmt.bindLong(12, entity.getAlbumId());

        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(13, coverPath);
        }
        stmt.bindLong(14, entity.getDuration());
        // Same unguarded path binding as the other overload; a null path is not allowed here
        // either.
        stmt.bindString(15, entity.getPath());

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(16, fileName);
        }
        stmt.bindLong(17, entity.getFileSize());

        String artistid = entity.getArtistid();
        if (artistid != null) {
            stmt.bindString(18, artistid);
        }

        String memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindString(19, memberId);
        }

        String easemobName = entity.getEasemobName();
        if (easemobName != null) {
            stmt.bindString(20, easemobName);
        }

        String music = entity.getMusic();
        if (music != null) {
            stmt.bindString(21, music);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(22, nickname);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(23, sex);
        }

        String phonenum = entity.getPhonenum();
        if (phonenum != null) {
            stmt.bindString(24, phonenum);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(25, price);
        }

        String high = entity.getHigh();
        if (high != null) {
            stmt.bindString(26, high);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(27, phone);
        }
        // Same 1/0 boolean encoding as the other overload, at index 28.
        stmt.bindLong(28, entity.getIsAttention() ? 1L: 0L);

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(29, language);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(30, birthday);
        }

        String bodysize = entity.getBodysize();
        if (bodysize != null) {
            stmt.bindString(31, bodysize);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(32, state);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(33, label);
        }

        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(34, age);
        }
        // Same isLike encoding as the other overload, at index 35.
        stmt.bindLong(35, entity.getIsLike() ? 1L: 0L);

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(36, weight);
        }

        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(37, detail);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(38, image);
        }

        String poster = entity.getPoster();
        if (poster != null) {
            stmt.bindString(39, poster);
        }

        String backimg = entity.getBackimg();
        if (backimg != null) {
            stmt.bindString(40, backimg);
        }

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(41, userid);
        }

        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(42, area);
        }

        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(43, money);
        }

        String likes = entity.getLikes();
        if (likes != null) {
            stmt.bindString(44, likes);
        }

        String forwards = entity.getForwards();
        if (forwards != null) {
            stmt.bindString(45, forwards);
        }
    }

    /**
     * The id column is at offset + 0. It returns null when that cell is NULL; otherwise it returns
     * the stored id, boxed as a Long.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor row, which need not be column
        // 0. With offset 10, the id is read from column 10 and forwards from column 54.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new `Music` from the 45 columns starting at offset, passing them positionally in
     * ordinal order to the `Music` constructor, so that constructor's parameter order must match
     * the ordinals.
     */
    @Override
    public Music readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull first, so an empty cell becomes a Java null. NOT
        // NULL columns (type, songId, albumId, duration, path, fileSize and the two flags) are
        // read directly. Booleans use getShort != 0, so a stored 1 gives true and 0 gives false.
        Music entity = new Music(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // personalMusicId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lyrics
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mv
                cursor.getInt(offset + 4), // type
                cursor.getLong(offset + 5), // songId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // creationtime
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // playNum
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // artist
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // album
                cursor.getLong(offset + 11), // albumId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // coverPath
                cursor.getLong(offset + 13), // duration
                cursor.getString(offset + 14), // path
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // fileName
                cursor.getLong(offset + 16), // fileSize
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // artistid
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // memberId
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // easemobName
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // music
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // nickname
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // sex
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // phonenum
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // price
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // high
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // phone
                cursor.getShort(offset + 27) != 0, // isAttention
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // language
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // birthday
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // bodysize
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // state
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // label
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // age
                cursor.getShort(offset + 34) != 0, // isLike
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // weight
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // detail
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // image
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // poster
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // backimg
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // userid
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // area
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // money
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // likes
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44) // forwards
        );
        // Returns a fresh object on each call; any identity caching is left to AbstractDao.
        return entity;
    }

    /**
     * Fills an existing entity from the cursor instead of creating one, so the caller's object
     * reference stays valid, as when a loaded entity is refreshed. The offsets and null handling
     * match the constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, Music entity, int offset) {
        // A NULL id cell clears the entity's id to null, so `hasKey` will then report false.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPersonalMusicId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLyrics(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMv(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Type is read with getInt and no isNull check, relying on the NOT NULL column.
        entity.setType(cursor.getInt(offset + 4));
        entity.setSongId(cursor.getLong(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreationtime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPlayNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setArtist(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAlbum(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAlbumId(cursor.getLong(offset + 11));
        entity.setCoverPath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDuration(cursor.getLong(offset + 13));
        // Path is read without an isNull check, relying on its NOT NULL column.
        entity.setPath(cursor.getString(offset + 14));
        entity.setFileName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFileSize(cursor.getLong(offset + 16));
        entity.setArtistid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMemberId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setEasemobName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMusic(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setNickname(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSex(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPhonenum(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPrice(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setHigh(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setPhone(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Any non-zero stored value becomes true; with the 1/0 encoding from `bindValues`, only 1
        // and 0 occur in rows written here.
        entity.setIsAttention(cursor.getShort(offset + 27) != 0);
        entity.setLanguage(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setBirthday(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setBodysize(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setState(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setLabel(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setAge(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // Uses the same non-zero test as isAttention, at offset 34.
        entity.setIsLike(cursor.getShort(offset + 34) != 0);
        entity.setWeight(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setDetail(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setImage(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setPoster(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setBackimg(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setUserid(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setArea(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setMoney(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setLikes(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        // Offset 44 is the last column; the method reads exactly 45 columns from offset through
        // offset + 44.
        entity.setForwards(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
    }

    /**
     * Runs after an insert with the row id SQLite returned. Because id is an INTEGER PRIMARY KEY,
     * it is the rowid, so this value is the stored id. For example, if an entity with a null id is
     * inserted and SQLite returns 7, the entity's id becomes 7 and 7 is returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(Music entity, long rowId) {
        // Writing the id back lets a later update or delete of the same object find its row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns the entity's id, or null when the entity itself is null, so callers may pass null
     * without a check.
     */
    @Override
    public Long getKey(Music entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike `getKey`, this calls entity.getId() directly, so it expects a non-null entity. It
     * answers whether the entity has an id yet, for example whether it has been inserted or
     * loaded.
     */
    @Override
    public boolean hasKey(Music entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao update existing rows through the `bindValues` overloads and
     * refill entities through the three-argument `readEntity`.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
