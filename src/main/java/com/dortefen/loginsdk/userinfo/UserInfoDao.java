package com.dortefen.loginsdk.userinfo;

import java.util.List;

/**
 * Access to the remembered users of the "user" table.
 */
public interface UserInfoDao {

    long insertUser(RememberAccount bean);

    int deleteUser(String uid);

    int updateUser(RememberAccount bean);

    RememberAccount getUserInfo(String uid);

    List<RememberAccount> getUsersSortedByTime(int limit, boolean isAsc);

    int getCount();

    List<RememberAccount> getAllUsers();
}
