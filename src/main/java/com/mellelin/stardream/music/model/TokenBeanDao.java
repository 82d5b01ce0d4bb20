/*
 * Maps TokenBean to a table of twenty text columns keyed by USER_ID, moving values by position
 * between entity fields, statement parameters and cursor columns. Several places follow the same
 * field sequence: the column order in createTable, the ordinals in Properties, the parameter
 * numbers in both bindValues methods and the cursor offsets in both readEntity methods. A new or
 * moved field must be changed in every one of them together. Null fields are stored as SQL NULL
 * and read back as null, and the entity's user_id serves as its key.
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
 * DAO for table "TOKEN_BEAN".
*/
public class TokenBeanDao extends AbstractDao<TokenBean, String> {

    /**
     * The SQL strings below spell out this table name directly, so renaming the table requires
     * editing them too.
     */
    public static final String TABLENAME = "TOKEN_BEAN";

    /**
     * Properties of entity TokenBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which equals the cursor offset and is one less
         * than the bind parameter number; the fourth argument marks the primary key, which only
         * User_id sets.
         */
        public final static Property Access_token = new Property(0, String.class, "access_token", false, "ACCESS_TOKEN");
        public final static Property Token_type = new Property(1, String.class, "token_type", false, "TOKEN_TYPE");
        public final static Property Refresh_token = new Property(2, String.class, "refresh_token", false, "REFRESH_TOKEN");
        public final static Property Expires_in = new Property(3, String.class, "expires_in", false, "EXPIRES_IN");
        public final static Property Scope = new Property(4, String.class, "scope", false, "SCOPE");
        public final static Property Tenant_id = new Property(5, String.class, "tenant_id", false, "TENANT_ID");
        public final static Property License = new Property(6, String.class, "license", false, "LICENSE");
        public final static Property Dept_id = new Property(7, String.class, "dept_id", false, "DEPT_ID");
        /**
         * Ordinal 8 is the primary key, so readKey, getKey and hasKey all refer to this field.
         */
        public final static Property User_id = new Property(8, String.class, "user_id", true, "USER_ID");
        public final static Property Username = new Property(9, String.class, "username", false, "USERNAME");
        public final static Property LoginName = new Property(10, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property Password = new Property(11, String.class, "password", false, "PASSWORD");
        public final static Property Identification = new Property(12, String.class, "identification", false, "IDENTIFICATION");
        public final static Property MemberType = new Property(13, String.class, "memberType", false, "MEMBER_TYPE");
        public final static Property MemberId = new Property(14, String.class, "memberId", false, "MEMBER_ID");
        public final static Property WxOpenid = new Property(15, String.class, "wxOpenid", false, "WX_OPENID");
        public final static Property Guide = new Property(16, String.class, "guide", false, "GUIDE");
        public final static Property EasemobName = new Property(17, String.class, "easemobName", false, "EASEMOB_NAME");
        public final static Property EasemobPassword = new Property(18, String.class, "easemobPassword", false, "EASEMOB_PASSWORD");
        public final static Property EasemobId = new Property(19, String.class, "easemobId", false, "EASEMOB_ID");
    }


    /**
     * Builds the DAO without a session.
     */
    public TokenBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession calls this constructor, passing its own cloned config so the identity cache is
     * per session.
     */
    public TokenBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and is skipped
        // when the table exists; with false it fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is a text primary key declared NOT NULL, so a row cannot be stored without it.
        // ACCESS_TOKEN is UNIQUE, which in SQLite still lets several rows hold NULL there but
        // rejects two equal non-null tokens.
        db.execSQL("CREATE TABLE " + constraint + "\"TOKEN_BEAN\" (" + //
                "\"ACCESS_TOKEN\" TEXT UNIQUE ," + // 0: access_token
                "\"TOKEN_TYPE\" TEXT," + // 1: token_type
                "\"REFRESH_TOKEN\" TEXT," + // 2: refresh_token
                "\"EXPIRES_IN\" TEXT," + // 3: expires_in
                "\"SCOPE\" TEXT," + // 4: scope
                "\"TENANT_ID\" TEXT," + // 5: tenant_id
                "\"LICENSE\" TEXT," + // 6: license
                "\"DEPT_ID\" TEXT," + // 7: dept_id
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 8: user_id
                "\"USERNAME\" TEXT," + // 9: username
                "\"LOGIN_NAME\" TEXT," + // 10: loginName
                "\"PASSWORD\" TEXT," + // 11: password
                "\"IDENTIFICATION\" TEXT," + // 12: identification
                "\"MEMBER_TYPE\" TEXT," + // 13: memberType
                "\"MEMBER_ID\" TEXT," + // 14: memberId
                "\"WX_OPENID\" TEXT," + // 15: wxOpenid
                "\"GUIDE\" TEXT," + // 16: guide
                "\"EASEMOB_NAME\" TEXT," + // 17: easemobName
                "\"EASEMOB_PASSWORD\" TEXT," + // 18: easemobPassword
                "\"EASEMOB_ID\" TEXT);"); // 19: easemobId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOKEN_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TokenBean entity) {
        // Clearing first resets every parameter to NULL. A field that is null and skipped below is
        // then stored as NULL rather than keeping a value left from the previous entity bound to a
        // reused statement.
        stmt.clearBindings();
 
        // Parameter numbers are 1-based, so the field at ordinal 0 goes to parameter 1 and each
        // later field to its ordinal plus one; for example, user_id at ordinal 8 binds to
        // parameter 9.
        String access_token = entity.getAccess_token();
        // Each field is bound only when non-null; a skipped field keeps the NULL set by
        // clearBindings above.
        if (access_token != null) {
            stmt.bindString(1, access_token);
        }
 
        String token_type = entity.getToken_type();
        if (token_type != null) {
            stmt.bindString(2, token_type);
        }
 
        String refresh_token = entity.getRefresh_token();
        if (refresh_token != null) {
            stmt.bindString(3, refresh_token);
        }
 
        String expires_in = entity.getExpires_in();
        if (expires_in != null) {
            stmt.bindString(4, expires_in);
        }
 
        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(5, scope);
        }
 
        String tenant_id = entity.getTenant_id();
        if (tenant_id != null) {
            stmt.bindString(6, tenant_id);
        }
 
        String license = entity.getLicense();
        if (license != null) {
            stmt.bindString(7, license);
        }
 
        String dept_id = entity.getDept_id();
        if (dept_id != null) {
            stmt.bindString(8, dept_id);
        }
 
        // A null user_id leaves the key parameter NULL, which the NOT NULL primary key rejects on
        // insert.
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(9, user_id);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(10, username);
        }
 
        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(11, loginName);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(12, password);
        }
 
        String identification = entity.getIdentification();
        if (identification != null) {
            stmt.bindString(13, identification);
        }
 
        String memberType = entity.getMemberType();
        if (memberType != null) {
            stmt.bindString(14, memberType);
        }
 
        String memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindString(15, memberId);
        }
 
        String wxOpenid = entity.getWxOpenid();
        if (wxOpenid != null) {
            stmt.bindString(16, wxOpenid);
        }
 
        String guide = entity.getGuide();
        if (guide != null) {
            stmt.bindString(17, guide);
        }
 
        String easemobName = entity.getEasemobName();
        if (easemobName != null) {
            stmt.bindString(18, easemobName);
        }
 
        String easemobPassword = entity.getEasemobPassword();
        if (easemobPassword != null) {
            stmt.bindString(19, easemobPassword);
        }
 
        // The last field, ordinal 19, binds to parameter 20, matching the twenty columns of the
        // table.
        String easemobId = entity.getEasemobId();
        if (easemobId != null) {
            stmt.bindString(20, easemobId);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TokenBean entity) {
        // Binds exactly as the method above does, but for the platform statement type. The two
        // methods must bind identical fields to identical positions, or the two statement paths
        // would write rows differently.
        stmt.clearBindings();
 
        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(1, access_token);
        }
 
        String token_type = entity.getToken_type();
        if (token_type != null) {
            stmt.bindString(2, token_type);
        }
 
        String refresh_token = entity.getRefresh_token();
        if (refresh_token != null) {
            stmt.bindString(3, refresh_token);
        }
 
        String expires_in = entity.getExpires_in();
        if (expires_in != null) {
            stmt.bindString(4, expires_in);
        }
 
        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(5, scope);
        }
 
        String tenant_id = entity.getTenant_id();
        if (tenant_id != null) {
            stmt.bindString(6, tenant_id);
        }
 
        String license = entity.getLicense();
        if (license != null) {
            stmt.bindString(7, license);
        }
 
        String dept_id = entity.getDept_id();
        if (dept_id != null) {
            stmt.bindString(8, dept_id);
        }
 
        // The key again lands in parameter 9, after the eight columns that come before USER_ID.
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(9, user_id);
        }
 
        // Fields after the key continue from parameter 10, one past USER_ID's 9.
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(10, username);
        }
 
        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(11, loginName);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(12, password);
        }
 
        String identification = entity.getIdentification();
        if (identification != null) {
            stmt.bindString(13, identification);
        }
 
        String memberType = entity.getMemberType();
        if (memberType != null) {
            stmt.bindString(14, memberType);
        }
 
        String memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindString(15, memberId);
        }
 
        String wxOpenid = entity.getWxOpenid();
        if (wxOpenid != null) {
            stmt.bindString(16, wxOpenid);
        }
 
        String guide = entity.getGuide();
        if (guide != null) {
            stmt.bindString(17, guide);
        }
 
        String easemobName = entity.getEasemobName();
        if (easemobName != null) {
            stmt.bindString(18, easemobName);
        }
 
        String easemobPassword = entity.getEasemobPassword();
        if (easemobPassword != null) {
            stmt.bindString(19, easemobPassword);
        }
 
        // Final field, parameter 20; any field added to the entity needs a matching step here and
        // in the other bindValues.
        String easemobId = entity.getEasemobId();
        if (easemobId != null) {
            stmt.bindString(20, easemobId);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from offset plus 8, the USER_ID column. The offset lets the columns start
        // partway into a wider cursor row, so with offset 3 the key is read from column 11.
        return cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
    }    

    /** @inheritdoc */
    @Override
    public TokenBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from twenty consecutive columns starting at offset, in the
        // constructor's argument order. Each column is checked for NULL first, which gives a null
        // field.
        TokenBean entity = new TokenBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // access_token
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token_type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // refresh_token
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // expires_in
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // scope
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tenant_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // license
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dept_id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // user_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // username
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // loginName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // password
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // identification
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // memberType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // memberId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // wxOpenid
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // guide
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // easemobName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // easemobPassword
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // easemobId
        );
        return entity;
    }
         
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TokenBean entity, int offset) {
        // Refills an existing entity in place from the same column positions and replaces every
        // field, so a field that is NULL in the row is set to null rather than left as it was.
        entity.setAccess_token(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setToken_type(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRefresh_token(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExpires_in(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScope(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTenant_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLicense(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDept_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // USER_ID is overwritten too, so refilling an entity from another user's row changes its
        // key.
        entity.setUser_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUsername(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLoginName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPassword(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIdentification(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMemberType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMemberId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWxOpenid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGuide(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setEasemobName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEasemobPassword(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // The reads end at offset plus 19, so the row must supply twenty columns from offset
        // onward; with fewer, the cursor would read past its last column.
        entity.setEasemobId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(TokenBean entity, long rowId) {
        // The key is the text user_id the entity already carries, so the SQLite row id from the
        // insert is not used.
        return entity.getUser_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TokenBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUser_id();
        } else {
            return null;
        }
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(TokenBean entity) {
        // Unlike getKey, this dereferences the entity, so null input throws; an entity whose
        // user_id is null counts as having no key.
        return entity.getUser_id() != null;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
