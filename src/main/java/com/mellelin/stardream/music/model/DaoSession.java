/*
 * Builds one session over a database that holds a DAO for each of three entity types. Each DAO
 * gets its own copy of the shared configuration, so its identity cache belongs to this session
 * alone. Callers get the DAOs through the getters, or use the session's generic methods, which
 * find a DAO by its entity class.
 */
package com.mellelin.stardream.music.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DreanBeanDao dreanBeanDao;
    private final TokenBeanDao tokenBeanDao;
    private final MusicDao musicDao;

    private final DaoConfig dreanBeanDaoConfig;
    private final DaoConfig tokenBeanDaoConfig;
    private final DaoConfig musicDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each of the three DAO classes; a missing entry gives null
        // and the clone call then throws.
        dreanBeanDaoConfig = daoConfigMap.get(DreanBeanDao.class).clone();
        dreanBeanDaoConfig.initIdentityScope(type);

        tokenBeanDaoConfig = daoConfigMap.get(TokenBeanDao.class).clone();
        tokenBeanDaoConfig.initIdentityScope(type);

        musicDaoConfig = daoConfigMap.get(MusicDao.class).clone();
        musicDaoConfig.initIdentityScope(type);

        dreanBeanDao = new DreanBeanDao(dreanBeanDaoConfig, this);
        tokenBeanDao = new TokenBeanDao(tokenBeanDaoConfig, this);
        musicDao = new MusicDao(musicDaoConfig, this);

        registerDao(DreanBean.class, dreanBeanDao);
        registerDao(TokenBean.class, tokenBeanDao);
        registerDao(Music.class, musicDao);
    }
    
    /**
     * Empties each of the three identity caches, so later loads build new objects instead of
     * returning ones already held.
     */
    public void clear() {
        dreanBeanDaoConfig.clearIdentityScope();
        tokenBeanDaoConfig.clearIdentityScope();
        musicDaoConfig.clearIdentityScope();
    }

    public DreanBeanDao getDreanBeanDao() {
        return dreanBeanDao;
    }

    public TokenBeanDao getTokenBeanDao() {
        return tokenBeanDao;
    }

    public MusicDao getMusicDao() {
        return musicDao;
    }

}
