package com.huawei.hms.jos.games.player;

import com.huawei.hmf.tasks.Task;

import java.util.UUID;

/** Stand-in for the HMS SDK, which no registry here serves: the current player is the stand-in account. */
public class PlayersClientImpl {

    public static final String PLAYER_ID = "standin-player";

    public Task<Player> getCurrentPlayer() {
        String ts = String.valueOf(System.currentTimeMillis());
        // Always the same player; its sign is a UUID, not a server signature.
        return Task.succeeded(new Player(PLAYER_ID, 1, ts, UUID.nameUUIDFromBytes((PLAYER_ID + ts).getBytes()).toString()));
    }
}
