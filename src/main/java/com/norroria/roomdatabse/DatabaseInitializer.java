/*
 * Static helpers that forward each call to the database's UserDao and run it on the caller's
 * thread, which AppDatabase's main-thread setting allows.
 */
package com.norroria.roomdatabse;

import com.norroria.bean.BeanUserInfo;
import com.norroria.bean.BeanUserPermission;

public class DatabaseInitializer {

    public static BeanUserInfo getUserInfo(AppDatabase db) {
        return db.userDao().getUserInfo();
    }

    /**
     * The DAO insert replaces an existing row with the same primary key instead of failing.
     */
    public static void addUserInfo(AppDatabase db, BeanUserInfo beanUserInfo) {
        db.userDao().insertUserInfo(beanUserInfo);
    }

    public static void updateUserInfo(AppDatabase db, BeanUserInfo beanUserInfo) {
        db.userDao().updateUserInfo(beanUserInfo);
    }

    /**
     * Returns null when no permission row matches both values.
     */
    public static BeanUserPermission getUserPermission(AppDatabase db, String moduleIdentifier, String moduleName) {
        return db.userDao().getUserPermission(moduleIdentifier, moduleName);
    }

    /**
     * This insert uses Room's default abort strategy, so a row whose primary key already exists
     * makes it throw.
     */
    public static void addUserPermission(AppDatabase db, BeanUserPermission beanUserPermission) {
        db.userDao().insertUserPermission(beanUserPermission);
    }

    public static void updateUserPermission(AppDatabase db, BeanUserPermission beanUserPermission) {
        db.userDao().updateUserPermission(beanUserPermission);
    }
}
