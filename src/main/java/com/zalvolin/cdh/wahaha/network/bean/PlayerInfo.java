/*
 * Holds a room player's id, nickname and photo as public fields, and lets them travel in Intents
 * and Bundles as a Parcelable.
 */
package com.zalvolin.cdh.wahaha.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房间内的玩家(围观者或当前游戏者)
 */
public class PlayerInfo implements Parcelable {

    public String id;
    public String nick_name;
    public String user_photo;

    public PlayerInfo() {
    }

    protected PlayerInfo(Parcel in) {
        // Fields are read in the same order writeToParcel writes them: id, nick_name, user_photo.
        // Changing one order without the other mixes the values up.
        id = in.readString();
        nick_name = in.readString();
        user_photo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nick_name);
        dest.writeString(user_photo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlayerInfo> CREATOR = new Creator<PlayerInfo>() {
        @Override
        public PlayerInfo createFromParcel(Parcel in) {
            return new PlayerInfo(in);
        }

        @Override
        public PlayerInfo[] newArray(int size) {
            return new PlayerInfo[size];
        }
    };
}
