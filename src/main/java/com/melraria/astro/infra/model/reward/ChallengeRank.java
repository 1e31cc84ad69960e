/*
 * Holds a challenge's network, team and user rank numbers; as the has checks show, a rank of zero
 * means that rank is absent.
 */
package com.melraria.astro.infra.model.reward;

public final class ChallengeRank {
    private int network;
    private int team;
    private int user;

    public int getNetwork() {
        return network;
    }

    public int getTeam() {
        return team;
    }

    public int getUser() {
        return user;
    }

    public boolean hasNetworkRank() {
        return network != 0;
    }

    public boolean hasTeamRank() {
        return team != 0;
    }

    public boolean hasUserRank() {
        return user != 0;
    }
}
