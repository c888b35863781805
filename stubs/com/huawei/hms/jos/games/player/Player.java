package com.huawei.hms.jos.games.player;

/** Stand-in for the HMS SDK, which no registry here serves: a signed-in player and the signature of its sign-in time. */
public class Player {

    private final String playerId, signTs, playerSign;
    private final int level;

    public Player(String playerId, int level, String signTs, String playerSign) {
        this.playerId = playerId;
        this.level = level;
        this.signTs = signTs;
        this.playerSign = playerSign;
    }

    public String getPlayerId() {
        return playerId;
    }

    public int getLevel() {
        return level;
    }

    public String getSignTs() {
        return signTs;
    }

    public String getPlayerSign() {
        return playerSign;
    }
}
