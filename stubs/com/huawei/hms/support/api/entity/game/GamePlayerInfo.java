package com.huawei.hms.support.api.entity.game;

/** Stand-in for the HMS SDK, which no registry here serves: a game role's server, rank and name. */
public class GamePlayerInfo {

    public String area;
    public String rank;
    public String role;
}
