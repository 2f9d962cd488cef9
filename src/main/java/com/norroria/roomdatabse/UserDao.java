/*
 * Room data access for the user row and the per-module permission rows; Room generates the
 * implementation.
 */
package com.norroria.roomdatabse;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.norroria.bean.BeanUserInfo;
import com.norroria.bean.BeanUserPermission;

@Dao
public interface UserDao {

    /**
     * With no ORDER BY, which row comes back when several exist is not fixed; an empty table gives
     * null.
     */
    @Query("SELECT * FROM user_info LIMIT 1")
    BeanUserInfo getUserInfo();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUserInfo(BeanUserInfo beanUserInfo);

    /**
     * Matches the row by primary key and changes nothing when no row has it.
     */
    @Update
    void updateUserInfo(BeanUserInfo beanUserInfo);

    @Query("SELECT * FROM user_permission WHERE moduleIdentifier = :moduleIdentifier AND moduleName = :moduleName LIMIT 1")
    BeanUserPermission getUserPermission(String moduleIdentifier, String moduleName);

    @Insert
    void insertUserPermission(BeanUserPermission beanUserPermission);

    @Update
    void updateUserPermission(BeanUserPermission beanUserPermission);
}
