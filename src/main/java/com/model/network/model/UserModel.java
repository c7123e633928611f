/*
 * Gson shape of a user answer: a wrapper whose user holds id, nickname, coin count and avatar.
 */
package com.model.network.model;

public class UserModel {
    public User user;

    public static class User {
        public String id;
        public String nickName;
        public int pocketCounts;
        public String avatar;
    }
}
